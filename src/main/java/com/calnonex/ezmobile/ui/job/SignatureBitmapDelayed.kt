/*
 * Waits 500 ms, then puts the item's signature image on the holder's signature pad; callable only
 * from a coroutine.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.databinding.AdapterJobdataItemSignatureBinding
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import kotlinx.coroutines.delay

internal suspend fun setSignatureBitmapDelayed(viewHolder: JobDataAdapter.JobDataAdapterItem<AdapterJobdataItemSignatureBinding>, item: JobDataItemModel) {
    delay(500)
    viewHolder.binding.signaturePad.setSignatureBitmap(item.signatureImage)
}
