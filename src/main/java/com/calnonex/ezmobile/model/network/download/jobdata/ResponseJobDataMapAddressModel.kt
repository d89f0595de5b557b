/*
 * Holds one address entry of downloaded job data, which TikXml maps to a maa element whose six
 * child tags match the names in the PropertyElement annotations.
 */
package com.calnonex.ezmobile.model.network.download.jobdata

import com.calnonex.ezmobile.model.network.converter.XMLEscapeStringConverter
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * Every property is non-null, so when parsing, the adapter's !! checks throw if any string child
 * element is missing.
 */
@Xml(name = "maa")
class ResponseJobDataMapAddressModel(
    /**
     * Inspection ID
     */
    @PropertyElement(name = "i")
    val inspectionId: Int,
    /**
     * New Address
     */
    @PropertyElement(name = "nad", converter = XMLEscapeStringConverter::class)
    val newAddress: String,
    /**
     * Address
     */
    @PropertyElement(name = "ad", converter = XMLEscapeStringConverter::class)
    val address: String,
    /**
     * City
     */
    @PropertyElement(name = "ci", converter = XMLEscapeStringConverter::class)
    val city: String,
    /**
     * State
     */
    @PropertyElement(name = "st", converter = XMLEscapeStringConverter::class)
    val state: String,
    /**
     * Zip
     */
    @PropertyElement(name = "zi", converter = XMLEscapeStringConverter::class)
    val zip: String,
)
