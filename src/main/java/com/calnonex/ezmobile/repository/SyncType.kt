/*
 * Lists the sync operations, each with a fixed integer code; fromInt maps a code back and throws
 * NoSuchElementException for unknown codes.
 */
package com.calnonex.ezmobile.repository

enum class SyncType(val value: Int) {
    Download(0),

    AutoDownload(1),

    Upload(2),

    Sync(3),

    ResetForm(4),

    DownloadDoc(5),

    UploadSingleJob(6),

    UploadSingleJobData(7),

    RefreshData(8),

    UploadRejectJob(9),

    UploadPhoto(10);

    companion object {
        fun fromInt(value: Int): SyncType = SyncType.values().first { it.value == value }
    }
}
