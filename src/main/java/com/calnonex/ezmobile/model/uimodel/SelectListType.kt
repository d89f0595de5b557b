/*
 * Maps the integer codes 0 to 7 to named constants, and back again through fromInt.
 */
package com.calnonex.ezmobile.model.uimodel

enum class SelectListType(val value: Int) {
    Group(0),
    Stage(1),
    Validation(2),
    ValidationComplete(3),
    AddGroup(4),
    SelectField(5),
    SelectRecipient(6),
    SelectIssueBucket(7);

    companion object {
        fun fromInt(value: Int): SelectListType {
            // Throws NoSuchElementException for any code outside 0 to 7.
            return entries.first { it.value == value }
        }
    }
}
