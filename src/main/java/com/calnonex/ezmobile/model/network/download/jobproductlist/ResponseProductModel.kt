/*
 * Declares the forms download root, which holds four optional lists. Each list's items sit under
 * their own wrapper element (ps, as, fts or cs), and a list stays null when its wrapper brings no
 * items.
 */
package com.calnonex.ezmobile.model.network.download.jobproductlist

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "forms")
class ResponseProductModel(
    @Element @Path("ps") val productList: List<ResponseProductItemModel>?,
    @Element @Path("as") val productDetails: List<ResponseProductDetailModel>?,
    @Element @Path("fts") val groupSort: List<ResponseProductGroupSortModel>?,
    @Element @Path("cs") val companyRelation: List<ResponseCompanyRelationModel>?
): BaseDataModel()
