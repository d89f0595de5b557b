/*
 * Bundles a product, which may be null, with FctGroupModel and PrcFctRankEntity maps keyed by
 * string, and two separate lists of PrcFctEntity.
 */
package com.calnonex.ezmobile.model.uimodel

import com.calnonex.ezmobile.model.entity.PrcFctEntity
import com.calnonex.ezmobile.model.entity.PrcFctRankEntity
import com.calnonex.ezmobile.model.entity.ProductEntity

data class ProductInfoModel(
    val product: ProductEntity?,
    val fctGrps: Map<String, FctGroupModel>,
    val formRanks: Map<String, PrcFctRankEntity>,
    val formulaFields: List<PrcFctEntity>,
    val encryptFields: List<PrcFctEntity>
)
