package com.calnonex.ezmobile.model.network.download.formui

import com.calnonex.ezmobile.model.network.base.BaseDataModel
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml

/**
 * Asks for the form files named by its <fui> items (fileSync).
 */
@Xml(name = "dfuis")
class RequestFormUIModel(
    @Element val formUINames: List<RequestFormUINamesModel>
) : BaseDataModel()
