/*
 * Stores photo attachments for the current inspection and starts their upload. savePhoto builds an
 * InspAttEntity from the capture details and AppVariables.currentInspectionId, then inserts it
 * through JobRepository on the IO dispatcher. When AppVariables.uploadPhotoByThread is set, it
 * also publishes the entity as PhotoSaved through state. uploadPhoto takes such an entity and runs
 * SyncRepository.uploadPhotos inside a TaskManager task keyed by the photo id. getProductCode
 * reads the job header synchronously, on whatever thread calls it.
 */
package com.calnonex.ezmobile.ui.camera

import android.app.Application
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.repository.JobRepository
import com.calnonex.ezmobile.repository.SyncRepository
import com.calnonex.ezmobile.utils.TaskManager
import com.calnonex.ezmobile.utils.XLog
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class CameraViewModel @Inject constructor(
    application: Application,
    private val jobRepository: JobRepository,
    private val syncRepository: SyncRepository
) : AndroidViewModel(application) {

    /**
     * Nullable, so the state can hold no event; only savePhoto writes it, from a background
     * coroutine.
     */
    private val _state = MutableLiveData<CameraState?>()
    public val state: LiveData<CameraState?>
        get() = _state

    /**
     * These fields are not read here. savePhoto's String parameters of the same names shadow them,
     * so the entity always gets the passed strings.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    fun savePhoto(
        name: String,
        size: Size,
        selectedStage: String,
        takenTime: Date,
        latitude: String,
        longitude: String,
        camera: String = "",
        fromAlbum: Boolean = false,
        linkCode: String = "",
        desc: String = "",
        issueId: Long = 0L
    ) {
        val inspAttEntity = InspAttEntity(
            inspectionId = AppVariables.currentInspectionId,
            stage = selectedStage,
            name = name,
            lat = latitude,
            lng = longitude,
            width = size.width,
            height = size.height,
            takenTime = takenTime,
            fromAlbum = fromAlbum,
            camera = camera,
            linkCode = linkCode,
            issueId = issueId,
            desc = desc
        )
        // The insert runs off the main thread, which is why the result is published with postValue
        // rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {

            val inspectionId = jobRepository.insertInspAtt(inspAttEntity)

            if (AppVariables.uploadPhotoByThread) {
                // The value returned by the insert is copied into the entity's id before
                // publishing, so uploadPhoto can key its task by it. With the flag off, nothing is
                // posted.
                inspAttEntity.id = inspectionId
                _state.postValue(PhotoSaved(inspAttEntity))
            }
        }
    }

    fun getProductCode(inspectionId: Int): String {
        return jobRepository.getHeaderByJobId(inspectionId).productCode
    }

    fun uploadPhoto(photo: InspAttEntity) {

        try {
            // A failing upload is logged and TaskManager.shutdown is called. The outer catch only
            // covers exceptions thrown by launchTask itself.
            TaskManager.launchTask(photo.id) {
                try {
                    syncRepository.uploadPhotos(
                        AppVariables.currentInspectionId,
                        null,
                        inspAtt = photo
                    )
                } catch (e: Exception) {
                    XLog.e(e.message)
                    TaskManager.shutdown()
                }
            }
        } catch (e: Exception) {
            XLog.e(e.message)
        }
    }
}
