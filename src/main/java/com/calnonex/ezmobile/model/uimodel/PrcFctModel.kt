/*
 * Pairs one PrcFctEntity with a set of EtDataEntity values looked up by string key.
 */
package com.calnonex.ezmobile.model.uimodel

import com.calnonex.ezmobile.model.entity.EtDataEntity
import com.calnonex.ezmobile.model.entity.PrcFctEntity

data class PrcFctModel(
    val prcFct: PrcFctEntity,
    val etData: Map<String, EtDataEntity>
)
