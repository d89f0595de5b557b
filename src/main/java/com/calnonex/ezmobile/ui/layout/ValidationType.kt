/*
 * Enumerates five validator kinds as constants, declared in this order.
 */
package com.calnonex.ezmobile.ui.layout

enum class ValidationType {
    RequiredFieldValidator,
    AttachmentValidator,
    CompareValidator,
    RegularExpressionValidator,
    CustomValidator
}
