/*
 * A record of barcode, code, name and count that implements Serializable, and every field can
 * change after construction.
 */
package com.calnonex.ezmobile.model.uimodel

import java.io.Serializable

data class ScannerModel(var barCode: String, var code: String, var name: String, var count: Int) :
    Serializable
