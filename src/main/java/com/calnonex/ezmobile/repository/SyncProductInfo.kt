/*
 * Stores a downloaded product response in local storage, as an extension on SyncRepository. A
 * reset can clear products first. It then inserts the top-level products, stamped with
 * lastSyncTime, along with the company relations and group sort. Next, for each product detail, it
 * inserts groups, factors, etdata, stages, sub-stages and ranks, each tagged with that detail's
 * formCoId and productCode. Any null list is skipped, and deleteInActive runs last.
 */
package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.model.network.download.jobproductlist.ResponseProductModel
import com.calnonex.ezmobile.model.network.download.jobproductlist.toCompanyEntity
import com.calnonex.ezmobile.model.network.download.jobproductlist.toEtDataEntity
import com.calnonex.ezmobile.model.network.download.jobproductlist.toFctGrpEntity
import com.calnonex.ezmobile.model.network.download.jobproductlist.toFctGrpSortEntity
import com.calnonex.ezmobile.model.network.download.jobproductlist.toPrcFctEntity
import com.calnonex.ezmobile.model.network.download.jobproductlist.toPrcFctRankEntity
import com.calnonex.ezmobile.model.network.download.jobproductlist.toProductEntity
import com.calnonex.ezmobile.model.network.download.jobproductlist.toStageEntity
import com.calnonex.ezmobile.model.network.download.jobproductlist.toSubStageEntity

internal suspend fun SyncRepository.syncProductInfo(resetMode: Boolean, responseProduct: ResponseProductModel) {
    // With resetMode true, productRepository.deleteAll runs before any insert, so the new rows
    // replace the old product data instead of being added on top of it.
    if (resetMode) {
        productRepository.deleteAll()
    }
    // Each non-null list is mapped to entities and spread as varargs into a single insert call, so
    // an empty list still makes one call with no rows.
    responseProduct.productList?.let {
        productRepository.insertProduct(* it.map { obj -> obj.toProductEntity(lastSyncTime) }.toTypedArray())
    }
    responseProduct.companyRelation?.let {
        insptrRepository.insertCompany(* it.map { obj -> obj.toCompanyEntity() }.toTypedArray())
    }
    responseProduct.groupSort?.let {
        productRepository.insertFctGrpSort(* it.map { obj -> obj.toFctGrpSortEntity() }.toTypedArray())
    }
    responseProduct.productDetails?.forEach { productDetail ->
        productDetail.groupList?.let {
            productRepository.insertFctGrp(* it.map { obj -> obj.toFctGrpEntity(productDetail.formCoId, productDetail.productCode) }.toTypedArray())
        }
        // Example photo URLs keyed by "<groupCode>_<factorCode>"
        val examplePhotoMap = productDetail.examplePhotoList?.map { it.code to it.url }?.toMap()
        // With groupCode "G1" and factorCode "F2", the factor looks up "G1_F2" in the photo map.
        // If the photo list was null or has no entry for that key, the factor gets an empty
        // string. If photo codes repeat, toMap keeps the last URL.
        productDetail.factorList?.let {
            productRepository.insertPrcFct(* it.map { obj ->
                val key = "${obj.groupCode}_${obj.factorCode}"
                val value = examplePhotoMap?.get(key) ?: ""
                obj.toPrcFctEntity(productDetail.formCoId, productDetail.productCode, value)
            }.toTypedArray())
        }
        productDetail.etdataList?.let {
            productRepository.insertEtData(* it.map { obj -> obj.toEtDataEntity(productDetail.formCoId, productDetail.productCode) }.toTypedArray())
        }
        productDetail.stageList?.let {
            productRepository.insertStage(* it.map { obj -> obj.toStageEntity(productDetail.formCoId, productDetail.productCode) }.toTypedArray())
        }
        productDetail.subStageList?.let {
            productRepository.insertSubStage(* it.map { obj -> obj.toSubStageEntity(productDetail.formCoId, productDetail.productCode) }.toTypedArray())
        }
        productDetail.ranks?.let {
            productRepository.insertPrcFctRank(* it.map { obj -> obj.toPrcFctRankEntity(productDetail.formCoId, productDetail.productCode) }.toTypedArray())
        }
    }
    // This runs exactly once, after all inserts, even when every list in the response was null.
    productRepository.deleteInActive()
}
