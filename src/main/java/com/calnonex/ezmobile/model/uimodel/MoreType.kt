/*
 * Maps the integer codes 0 to 14 to named constants, and back again through fromInt.
 */
package com.calnonex.ezmobile.model.uimodel

enum class MoreType(val value: Int) {
    SwitchAccount(0),
    CheckAppUpdate(1),
    RequireValidation(2),
    SavaPhotoToAlbum(3),
    PhotoGeocodes(4),
    ClearBackup(5),
    Logout(6),
    UploadImmediately(7),
    AutoInvoiceTimeSheet(8),
    DefaultSort(9),
    RefreshData(10),
    Thumbnail(11),
    KeepCancelJob(12),
    ClearPhotoAlbum(13),
    DeleteAlbumBackups(14);

    companion object {
        fun fromInt(value: Int): MoreType {
            // Throws NoSuchElementException for a code with no entry, such as 15 or -1.
            return entries.first { it.value == value }
        }
    }
}
