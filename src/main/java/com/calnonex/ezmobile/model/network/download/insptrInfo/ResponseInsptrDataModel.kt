/*
 * Describes the <fri> response: one inspector-info element plus the option list nested under
 * <ops>, read and written by ResponseInsptrDataModel$$TypeAdapter.
 */
package com.calnonex.ezmobile.model.network.download.insptrInfo

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Path
import com.tickaroo.tikxml.annotation.Xml

@Xml(name = "fri")
class ResponseInsptrDataModel(
    @Element
    val insptrInfo: ResponseInsptrInfoDataModel,
    @Element
    @Path("ops")
    val optionList: List<ResponseInsptrOptionModel>
) : BaseDataModel()
