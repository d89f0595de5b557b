/*
 * Deletes photos by id. Without background upload, it removes each image file and then its records
 * at once. With background upload, it only updates each photo's sync status and posts
 * PhotoDeleted.
 */
package com.calnonex.ezmobile.ui.job

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.utils.PhotoUtils

internal suspend fun JobDetailViewModel.deletePhotos(ids: LongArray) {
    // 未开启后台上传：直接删除本地图片及其记录
    if (!AppVariables.uploadPhotoByThread) {
        jobRepository.getInspAttsById(*ids).forEach {
            PhotoUtils.deletePhoto(it.inspectionId, it.name)
        }
        jobRepository.deleteInspAttByIds(*ids)
    } else {
        // 开启后台上传：仅更新图片的同步状态
        for (id in ids) {
            jobRepository.updateSyncStatus(
                id, 2,
                0, 1, 3, 4
            )
        }
        // Only this branch notifies observers; the direct-delete branch posts no state.
        _state.postValue(PhotoDeleted(ids))
    }
}
