package com.calnonex.ezmobile.ui.job

import android.app.Application
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.uimodel.ActionModel
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.ValidatorModel
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.repository.JobRepository
import com.calnonex.ezmobile.repository.SyncRepository
import com.calnonex.ezmobile.ui.layout.ActionModule
import com.calnonex.ezmobile.ui.layout.BaseRenderModule
import com.calnonex.ezmobile.ui.layout.LayoutModule
import com.calnonex.ezmobile.ui.layout.ValidationModule
import com.calnonex.ezmobile.ui.layout.ValidationType
import com.calnonex.ezmobile.utils.TaskManager
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.getDateTimeForNote
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class JobDetailViewModel(application: Application) : AndroidViewModel(application) {

    //region Member variables
    private val _state = MutableLiveData<JobDetailState>()
    private lateinit var jobRepository: JobRepository
    private lateinit var insptrRepository: InsptrRepository
    private lateinit var fieldList: List<JobDataItemModel>
    private lateinit var actionList: List<ActionModel>
    /**
     * Readable from outside but set only in this class; reading it before assignment throws.
     */
    lateinit var validatorList: List<ValidatorModel>
        private set
    private lateinit var syncRepository: SyncRepository
    //endregion

    fun updateFieldGroupDisplay(fieldList: List<JobDataItemModel>): List<JobDataItemModel>{
        // Returns the same list instance it was given, not a copy.
        LayoutModule.updateFieldDisplay(insptrRepository, fieldList, this.jobDetail, this.insptr)
        return fieldList
    }

    fun checkValidator(fieldList: List<JobDataItemModel>, validatorList: List<ValidatorModel>) {
            ValidationModule.checkValidator(insptrRepository, fieldList, validatorList, jobDetail, insptr)
    }

    fun checkAttachmentValidator(){
        /* Handle Attachment Validator */
        val validatorList = validatorList.filter { m -> m.type == ValidationType.AttachmentValidator }
        checkValidator(fieldList, validatorList)
    }

    fun runAction(groupCode: String, factorCode: String, fieldList: List<JobDataItemModel>, actionList: List<ActionModel>, commentsCode: String): Boolean{
        return ActionModule.runAction(groupCode, factorCode, insptrRepository, fieldList, actionList, jobDetail, insptr, commentsCode)
    }

    fun getJobNote(): LiveData<List<InspLogEntity>>{
        // The inspection id is read once here, so a later change to currentInspectionId does not
        // switch this stream.
        return jobRepository.getJobNote(AppVariables.currentInspectionId).asLiveData()
    }

    fun getJobNoteStr(notes: List<InspLogEntity>): String{
        val sb = StringBuilder("")
        // Newest notes first; only note types "0" and "10165" are shown
        notes.sortedByDescending { it.timeStamp }.forEach {
            if(it.type == "0" || it.type == "10165") {
                // The separator goes only between entries, so the result has no leading blank
                // lines and is "" when no note matches.
                if (sb.isNotEmpty()) sb.append("\r\n\r\n")
                // Only the first "By " is removed, e.g. writer "By Admin" gives "[Admin <time>]
                // <log>".
                sb.append("[" + it.writer.replaceFirst("By ", "") + " " + getDateTimeForNote(it.timeStamp) + "] " + it.log)
            }
        }
        return sb.toString()
    }

    fun getJobPhoto(): LiveData<List<InspAttEntity>>{
        return jobRepository.getJobPhoto(AppVariables.currentInspectionId).asLiveData()
    }

    fun getJobPhotos(): List<InspAttEntity>{
        var list: List<InspAttEntity> = listOf()

        // Blocks the calling thread until the photo query returns.
        runBlocking{
            list = jobRepository.getJobPhotoList(AppVariables.currentInspectionId)
        }
        return list
    }

    fun updateJobInspAtt(list: List<InspAttEntity>){
        this.jobDetail.inspAtt = list
    }

    fun updateJobInspAtt(){
        this.jobDetail.inspAtt = getJobPhotos()
    }

    fun deletePhoto(ids: LongArray){
        // Blocks the calling thread until the delete finishes.
        runBlocking{
            jobRepository.deletePhoto(ids)
        }
    }

    fun deleteGroup(groupCode: String, matchGroupCode: String){
        // The last group sharing the same real group code is never removed
        val groupCount = jobDetail.inspFGs.values.filter{ it.inspFG.realGroupCode == matchGroupCode }.count()
        if(groupCount <= 1) return
        jobDetail.inspFGs.remove(groupCode)
    }

    fun addGroup(groupCode: String){
        BaseRenderModule.addGroup(jobDetail, groupCode)
    }

    fun updatePhotoStage(ids: LongArray, stageCode: String){
        viewModelScope.launch(Dispatchers.IO){
            jobRepository.updatePhotoStage(ids, stageCode)

            // With uploadPhotoByThread off, the stage change is still saved but no state is
            // posted.
            if(!AppVariables.uploadPhotoByThread) return@launch

            ids.forEach{
                // Runs once per id, and only when uploadPhotoByThread is set; PhotoChanged is
                // posted after every id has been updated.
                jobRepository.updateSyncStatus(it, 3, *arrayOf(0, 1).toIntArray())
            }
            _state.postValue(PhotoChanged(ids))
        }
    }

    fun uploadPhotoChanges(ids: LongArray){
        try{
            ids.forEach {
                // A failed upload is logged and TaskManager.shutdown is called from inside that
                // task. The outer catch only sees exceptions thrown while launching tasks.
                TaskManager.launchTask(it){
                    try{
                        syncRepository.uploadPhotoChanges(it)
                    }
                    catch (ex: Exception){
                        XLog.e(ex.message)
                        TaskManager.shutdown()
                    }
                }
            }
        }
        catch(ex: Exception){
            XLog.e(ex.message)
        }
    }

    fun updatePhotoDeleted(ids: LongArray){
        try{
            ids.forEach {
                // Same failure handling as uploadPhotoChanges: log, then TaskManager.shutdown.
                TaskManager.launchTask(it){
                    try{
                        syncRepository.uploadPhotoDeleted(it)
                    }
                    catch (ex: Exception){
                        XLog.e(ex.message)
                        TaskManager.shutdown()
                    }
                }
            }
        }
        catch(ex: Exception){
            XLog.e(ex.message)
        }
    }

    fun savePhoto(name: String, size: Size, selectedStage: String, takenTime: Date, latitude: String, longitude: String, camera: String = "", fromAlbum: Boolean = false, linkCode: String = "", desc: String = "", issueId: Long = 0){
        // Id 0 is a placeholder that the insert replaces with the generated row id.
        val att = InspAttEntity(0, AppVariables.currentInspectionId, null, selectedStage,
            name, null, latitude, longitude, size.width, size.height, takenTime, false, false, fromAlbum, camera, 0, linkCode, desc, issueId, 0, 0)
        viewModelScope.launch(Dispatchers.IO){
            val recordId = jobRepository.insertInspAtt(att)
            if(!AppVariables.uploadPhotoByThread) return@launch

            // The id is known only after the insert returns, so PhotoSaved observers receive the
            // stored record's id. With uploadPhotoByThread off, nothing is posted and att.id stays
            // 0.
            att.id = recordId
            _state.postValue(PhotoSaved(att))
        }
    }
}
