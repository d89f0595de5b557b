/*
 * Pairs an FctGrpEntity with a string-keyed map of PrcFctModel values.
 */
package com.calnonex.ezmobile.model.uimodel

import com.calnonex.ezmobile.model.entity.FctGrpEntity

data class FctGroupModel(
    val fctGrp: FctGrpEntity,
    val prcFcts: Map<String, PrcFctModel>
)
