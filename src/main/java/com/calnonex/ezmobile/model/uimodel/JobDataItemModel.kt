/*
 * Holds the state of one job data entry shown on screen: its codes, name, value and prompt, the
 * control type, selectable options, display criteria, validation and read-only flags, popup and
 * camera flags, and any captured signature or photos. Every property is mutable and has a default,
 * so an instance can be built with no arguments and filled in step by step.
 */
package com.calnonex.ezmobile.model.uimodel

import android.graphics.Bitmap
import com.calnonex.ezmobile.ui.layout.ControlType
import com.calnonex.ezmobile.ui.layout.SignatureType

/**
 * Kotlin generates equals, hashCode, toString and copy from every constructor property; copy is
 * shallow, so a copied item shares its selections, disableItems and photoList lists,
 * displayCriteria and signatureImage with the original.
 */
data class JobDataItemModel(var index: Int = 0,
                            var groupCode: String = "",
                            var factorCode: String = "",
                            var matchGroupCode: String = "",
                            var multiple: Boolean = false,
                            var name: String = "",
                            var value: String = "",
                            var prompt: String = "",
                            var type: ControlType = ControlType.Label,
                            var valueType: Int = 2,
                            var singleSelection: Boolean = false,
                            var selections: List<JobDataItemSelection> = emptyList(),
                            var visibility: Int = 0,
                            var captionStyle: String = "",
                            var displayCriteria: JobDataItemCriteria = JobDataItemCriteria(),
                            var isError: Boolean = false,
                            var readOnly : Boolean = false,
                            var disableItems: List<String> = emptyList(),
                            var valueChanged: Boolean = false,
                            var showDynamicPopup: Boolean = false,
                            var showInventoryPopup: Boolean = false,
                            var skipValidation: Boolean = false,
                            var signatureType: SignatureType = SignatureType.None,
                            var signatureImage: Bitmap? = null,
                            var showCamera: Boolean = false,
                            var isScanItem: Boolean = false,
                            var examplePhoto: String = "",
                            var photoList: List<BaseJobPhotoModel> = emptyList()) {
}
