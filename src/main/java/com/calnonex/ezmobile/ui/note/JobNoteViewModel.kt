/*
 * Backs a job's note thread. It turns stored inspection logs into display rows, saves new notes
 * locally along with one recipient row per cc id, and uploads pending notes. getJobNote reads
 * either the topic or the job notes from the repository as a Flow, then filters and maps each log
 * into a JobNoteItemModel. It resolves cc ids to names through the recipients list held by the
 * view model. saveNote and uploadNote share the state LiveData: each first posts JobNoteLoading,
 * then a success value or JobNoteError.
 */
package com.calnonex.ezmobile.ui.note

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.entity.InspLogCCEntity
import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.entity.RecipientEntity
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.uimodel.JobNoteItemModel
import com.calnonex.ezmobile.model.uimodel.MessageSender
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.repository.JobRepository
import com.calnonex.ezmobile.repository.SyncRepository
import com.calnonex.ezmobile.utils.XLog
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class JobNoteViewModel @Inject constructor(
    application: Application,
    private val jobRepository: JobRepository,
    private val syncRepository: SyncRepository,
    private val insptrRepository: InsptrRepository
) : AndroidViewModel(application) {

    /**
     * Written with postValue only, because updates come from coroutines, including one running on
     * the IO dispatcher.
     */
    private val _state: MutableLiveData<JobNoteState> = MutableLiveData()
    val state: LiveData<JobNoteState>
        get() = _state

    /**
     * Read once when the view model is built. Each emission of getJobNote resolves cc ids against
     * whatever list this field holds at that moment.
     */
    var recipients: List<RecipientEntity> = insptrRepository.getAllRecipients()

    fun getTopicName(topicId: Long): String {
        // An unknown topic yields an empty string rather than null.
        return jobRepository.getTopic(topicId)?.title ?: ""
    }

    /**
     * An inspectionId of 0 means the notes belong to the topic alone; any other value reads the
     * job's notes and ignores topicId.
     */
    fun getJobNote(inspectionId: Int, topicId: Long) : LiveData<List<JobNoteItemModel>> {
        var flow: Flow<List<InspLogEntity>> =
            if (inspectionId == 0)
                jobRepository.getTopicNote(topicId)
            else
                jobRepository.getJobNote(inspectionId)
        if (AppVariables.isEZcare) {
            // EZcare does not show notes of type "2" or "-1"
            flow = flow.map { list -> list.filter { it.type != "2" &&
                it.type != "-1" }
            }
        }

        // The writer label depends on type: "2" gives the property-note string, "10165" gives the
        // redo title, and any other type uses the stored writer with "By " removed (saveNote adds
        // that prefix). The row counts as sent by me only when the note's inspector id equals the
        // current inspector.
        return flow.map { list -> list.map { note ->
                    JobNoteItemModel(
                    writer = if (note.type == "2")
                        getApplication<Application>()
                            .getString(R.string.job_info_property_note)
                    else if (note.type == "10165")
                        getApplication<Application>()
                            .getString(R.string.job_data_redo_note_title)
                    else
                        note.writer.replace("By ", ""),
                    messageType = if (AppVariables.inspectorId == note.inspectorId)
                        MessageSender.SENT_BY_ME
                    else
                        MessageSender.SENT_TO_ME,
                    timestamp = note.timeStamp,
                    log = note.log,
                    ccNames = StringBuilder("").let {
                        // Example: ccToList "5,7,9" with current inspector 7, where 5 is Ann and 9
                        // is Bo, gives "Ann, Bo, me". Without 7 the builder holds "Ann, Bo, "
                        // (length 9), and deleteCharAt(7) turns it into "Ann, Bo ".
                        var meIsInList = false
                        val toInsId = it
                        if (note.ccToList.isNotEmpty()) {
                            // Every entry must parse as an integer. Otherwise toInt throws inside
                            // the flow's map and the LiveData stops receiving lists.
                            val selected = note.ccToList.split((","))
                            for (i in selected) {
                                if (i.toInt() == AppVariables.inspectorId) {
                                    meIsInList = true
                                } else {
                                    // An id with no matching recipient adds nothing. Each matching
                                    // recipient appends its name followed by ", ".
                                    recipients
                                        .filter { recipient -> recipient.inspectorId == i.toInt() }
                                        .forEach { recipient ->
                                            toInsId.append(recipient.fullName)
                                            toInsId.append(", ")
                                        }
                                }
                            }
                        }
                        // "me" always comes last and follows the trailing ", " of any names, so no
                        // trimming is done in that case.
                        if (meIsInList) {
                            toInsId.append("me")
                        } else if (toInsId.isNotEmpty() && toInsId.length > 2) {
                            toInsId.deleteCharAt(toInsId.length - 2)
                        }
                        toInsId.toString()
                    },
                    inspectorId = note.inspectorId
                )
            }
        }.asLiveData()
    }

    /**
     * Result.SuccessWithInfo posts nothing, so the state stays at JobNoteLoading in that case.
     */
    fun uploadNote() {
        viewModelScope.launch {
            _state.postValue(JobNoteLoading)
            try {
                when (val result = syncRepository.uploadJobNote()) {
                    is Result.Error -> {
                        _state.postValue(JobNoteError(getApplication<Application>()
                            .getString(R.string.sync_failed)))
                    }
                    is Result.ErrorMessage -> {
                        _state.postValue(JobNoteError(result.message))
                    }
                    is Result.NetworkError -> {
                        _state.postValue(JobNoteError(getApplication<Application>()
                            .getString(R.string.bad_network_view_tip)))
                    }
                    is Result.Success -> {
                        _state.postValue(JobNoteUploadSuccess(
                            getApplication<Application>()
                                .getString(R.string.job_note_upload_message_success)))
                    }
                    is Result.SuccessWithInfo -> {}
                }
            } catch (ex: Exception) {
                // Exceptions thrown by the repository are logged and mapped to the generic
                // upload-failed message.
                XLog.e("uploadNote error: $ex")
                _state.postValue(JobNoteError(
                    getApplication<Application>()
                        .getString(R.string.job_note_upload_failed)))
            }
        }
    }

    fun saveNote(inspectionId: Int, topicId: Long, selectRecipient: List<String>, note: String) {
        viewModelScope.launch {
            _state.postValue(JobNoteLoading)
            try {
                // Only a job note (topicId 0) takes the risk id from the job header; topic notes
                // keep 0.
                var riskId = 0
                if (topicId == 0L) {
                    val header = jobRepository.getHeaderByJobId(inspectionId)
                    riskId = header.riskId
                }
                val inspLog = InspLogEntity(
                    inspectionId = inspectionId,
                    inspectorId = AppVariables.inspectorId,
                    // Recipients are stored comma-joined. Each one must be an integer id because
                    // getJobNote parses it with toInt().
                    ccToList = selectRecipient.joinToString(","),
                    riskId = riskId,
                    writer = "By ${insptrRepository.getInsptrFullName()}",
                    log = note,
                    type = "0",
                    timeStamp = Date(),
                    topicId = topicId
                )

                // The log row is inserted first, because every cc row stores the id returned by
                // that insert as its logId.
                withContext(Dispatchers.IO) {
                    val insLogId = jobRepository.insertInspLog(inspLog)
                    // A non-integer recipient throws here and lands in the catch below, after the
                    // log row has already been inserted.
                    val insLogCCs = selectRecipient
                        .asSequence()
                        .map { c ->
                            InspLogCCEntity(
                                logId = insLogId,
                                inspectionId = inspectionId,
                                inspectorId = c.toInt()
                            )
                        }.toList()
                    jobRepository.insertInspLogCCs(* insLogCCs.toTypedArray())
                    // Runs on the IO thread, which is why postValue is used; the message is empty.
                    _state.postValue(JobNoteSaveSuccess(""))
                }
            } catch (ex: Exception) {
                // Save failures are logged under the same "uploadNote error" text and show the
                // same upload-failed message as uploadNote.
                XLog.e("uploadNote error: $ex")
                _state.postValue(JobNoteError(
                    getApplication<Application>()
                        .getString(R.string.job_note_upload_failed)))
            }
        }
    }
}
