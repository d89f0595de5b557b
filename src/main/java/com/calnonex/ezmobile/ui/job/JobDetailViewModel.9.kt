package com.calnonex.ezmobile.ui.job

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.JobInfoModel
import com.calnonex.ezmobile.repository.JobRepository
import com.calnonex.ezmobile.repository.SyncRepository
import com.calnonex.ezmobile.ui.layout.BaseRenderModule
import com.calnonex.ezmobile.ui.layout.SignatureAction
import com.calnonex.ezmobile.ui.layout.SignatureType
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.XLog
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JobDetailViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var jobRepository: JobRepository
    lateinit var syncRepository: SyncRepository
    private var jobDetail: JobInfoModel? = null
    private val _state = MutableLiveData<JobDetailState>()

    private lateinit var fieldList:List<JobDataItemModel>

    /**
     * A null bitmap makes Accept and Save do nothing. fieldList must be set before any action
     * except Skip, or the lateinit access throws.
     */
    fun saveSignature(action: SignatureAction, bitmap: Bitmap?) {
        if(action == SignatureAction.Accept) {
            bitmap?.let {
                // Accepting replaces the saved draft. The "signatureByEZ.jpg" attachment is
                // deleted before the accepted image is written under a different file name.
                val existPhoto =getJobDetail().inspAtt.find {
                    it.name == "signatureByEZ.jpg"
                }
                existPhoto?.let {
                    deletePhoto(longArrayOf(existPhoto.id))
                }
                val pwd = PhotoUtils.getOutputJobFolder(getJobDetail().header.inspectionId).absolutePath
                val fileName = "$pwd/acceptedSignatureByEZ.jpg"
                val size = PhotoUtils.saveBitmap(it, fileName)
                BaseRenderModule.updateSignature(fieldList, SignatureType.Accept, bitmap)
                savePhoto("acceptedSignatureByEZ.jpg", size, BaseRenderModule.getSignatureStage(getJobDetail()))
            }
        }else if(action == SignatureAction.Save){
            bitmap?.let {
                val pwd = PhotoUtils.getOutputJobFolder(getJobDetail().header.inspectionId).absolutePath
                val fileName = "$pwd/signatureByEZ.jpg"
                val size = PhotoUtils.saveBitmap(it, fileName)
                BaseRenderModule.updateSignature(fieldList, SignatureType.Save, bitmap)
                savePhoto("signatureByEZ.jpg", size, BaseRenderModule.getSignatureStage(getJobDetail()))
            }

        }else if(action == SignatureAction.Skip){
            // Only the in-memory header flag changes here. Nothing is written to the repository by
            // this branch.
            getJobDetail().header.skipSignature = 1
        }else if(action == SignatureAction.Reset){
            val existPhoto =getJobDetail().inspAtt.find {
                it.name == "signatureByEZ.jpg"
            }
            existPhoto?.let {
                // The entry is dropped from the in-memory list first, so updateJobInspAtt and the
                // render below see it gone without waiting for the IO delete.
                getJobDetail().let {
                    it.inspAtt = it.inspAtt.filter {
                        it.name != "signatureByEZ.jpg"
                    }
                }
                // The database row and then the file are removed off the main thread.
                viewModelScope.launch(Dispatchers.IO){
                    jobRepository.deleteInspAttByIds(longArrayOf(existPhoto.id))
                    PhotoUtils.deletePhoto(existPhoto.inspectionId, existPhoto.name)
                }

            }
            updateJobInspAtt()
            BaseRenderModule.updateSignature(fieldList, SignatureType.None, null)
        }
    }

    /**
     * Matches by file name. An existing attachment keeps its id and gets the new size and time;
     * otherwise a new row is inserted. Either write runs asynchronously on IO.
     */
    private fun savePhoto(fileName: String, size: android.util.Size, selectedStage: String) {
        val existPhoto =getJobDetail().inspAtt.find {
            it.name == fileName
        }
        existPhoto?.let {
            it.width = size.width
            it.height = size.height
            it.takenTime = Date()
            viewModelScope.launch(Dispatchers.IO){
                jobRepository.updateInspAtt(it)
            }
        }?:let {
            val inspAttEntity = InspAttEntity(
                inspectionId = getJobDetail().header.inspectionId,
                name = fileName,
                attType = selectedStage,
                width = size.width,
                height = size.height,
                takenTime = Date()
            )
            viewModelScope.launch(Dispatchers.IO){
                jobRepository.insertInspAtts(arrayOf(inspAttEntity))
            }

        }
        updateJobInspAtt()
    }

    fun downloadJobInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val rese =
                BaseRenderModule.getFieldValue(getJobDetail(), "HEADER", "RESE")
            try{
                val result = syncRepository.downloadRelatedJobNote(getJobDetail().header.inspectionId,rese)
                if (result is Result.Error) {
                    XLog.e(getApplication<Application>().getString(R.string.sync_failed))
                    // Any failed note download ends the whole coroutine, so related reps are not
                    // fetched. A thrown exception is only logged, and the rep download still runs.
                    return@launch
                }else if(result is Result.ErrorMessage){
                    XLog.e(result.message)
                    return@launch
                }else if(result is Result.NetworkError){
                    XLog.e(getApplication<Application>().getString(R.string.bad_network_view_tip))
                    return@launch
                }else if(result is Result.Success){

                }else if(result is Result.SuccessWithInfo){

                }
            }catch (e:Exception){XLog.e(e.message)}

            try{
                val result = syncRepository.downloadRelatedRep(getJobDetail().header.inspectionId)
                if (result is Result.Error) {
                    XLog.e(getApplication<Application>().getString(R.string.sync_failed))
                }else if(result is Result.NetworkError){
                    XLog.e(getApplication<Application>().getString(R.string.bad_network_view_tip))
                }else if(result is Result.ErrorMessage){
                    XLog.e(result.message)
                    return@launch
                }else if(result is Result.SuccessWithInfo){
                    // postValue is used because this runs on Dispatchers.IO. Only SuccessWithInfo
                    // produces a state; the other outcomes are just logged.
                    _state.postValue(
                        JobDetailRelatedRepDownloaded(
                            getHeaderGroupData((result.data as List<Pair<String, String>>))
                        )
                    )
                }
            }catch (e:Exception){XLog.e(e.message)}
        }
    }

}
