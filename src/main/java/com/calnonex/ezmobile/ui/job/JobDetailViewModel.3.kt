package com.calnonex.ezmobile.ui.job

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.InsptnSubEntity
import com.calnonex.ezmobile.model.entity.JobActionEntity
import com.calnonex.ezmobile.model.entity.JobActionType
import com.calnonex.ezmobile.model.uimodel.ScannerModel
import com.calnonex.ezmobile.repository.JobRepository
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JobDetailViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var jobRepository: JobRepository

    private var timerElapsedTime: Long = 0L
    private var timerRunning: Boolean = false

    fun updateTimerElapsedTime() {

        val timer = getJobDetail().insptnSub.filter {
            it.type == "T" && it.createdBy == AppVariables.inspectorId
        }

        if (timer.isNullOrEmpty()) {
            return
        }

        timerRunning =  (timer[0].value.isNotEmpty()) && (timer[0].name.isNotEmpty())
        // All timer fields hold epoch seconds, not milliseconds.
        val now =  System.currentTimeMillis() / 1000
        val start =  timer[0].value.toLong()
        val end: Long =  if ((timer[0].name.isEmpty()) || (timer[0].name == "done")) {
            0
        } else {
            timer[0].name.toLong()
        }
        var accByTime: Long =  if (timer[0].volume.isEmpty()) {
            0
        } else {
            timer[0].volume.toLong()
        }

        if (timerRunning) {
            // While running, time since the last resume (or since start if never resumed) is
            // added. Example: volume 300, name 1500, now 1550 gives 350.
            accByTime += now - if (end > 0) {
                end
            } else {
                start
            }
        }

        timerElapsedTime = accByTime
    }

    private suspend fun updateTimer(type: JobActionType, date: Date) {

        val timer = getJobDetail().insptnSub.filter {
            it.type == "T" && it.createdBy == AppVariables.inspectorId
        }

        val isRecordStartTime: Boolean =
            type == JobActionType.Started || type == JobActionType.Resumed

        if (!timer.isNullOrEmpty()) {

            if (isRecordStartTime) {
                // Set end time to name
                val start = timer[0].value.toLong()
                val accByTime = timer[0].volume.toLong()
                // On start or resume, total becomes the paused seconds so far (now - start -
                // running seconds), and name holds this resume time. Example: start 1000, paused
                // with 300 s run, resumed at 1500 gives total 200 and name 1500.
                timer[0].total = (date.time / 1000 - start - accByTime).toString()
                timer[0].name = (date.time / 1000).toString()
            } else {
                // Accumulate timer
                val start = timer[0].value.toLong()
                if (timer[0].total.isEmpty()) timer[0].total = "0"
                val accByTime = timer[0].total.toLong()
                // On pause or stop, volume becomes the running seconds so far (now - start -
                // paused seconds). Continuing the example, pausing at 1600 gives volume 1600 -
                // 1000 - 200 = 400.
                timer[0].volume = (date.time / 1000 - start - accByTime).toString()

                if (type == JobActionType.Departed) {
                    timer[0].name = "done"
                } else {
                    timer[0].name = ""
                }
            }
            timer[0].synced = 0
            jobRepository.updateInsptnSub(timer[0])

        } else {
            val currentDate = Date()
            val insptnSub = InsptnSubEntity(
                0,
                getJobDetail().header.inspectionId,
                "T",
                "HEADER",
                "EZTIMER",
                (date.time / 1000).toString(),
                (date.time / 1000).toString(), "0", "0",
                0, AppVariables.inspectorId, currentDate
            )

            // A first action that is not a start or resume leaves the new timer stopped.
            if (!isRecordStartTime) {
                insptnSub.name = ""
            }

            insptnSub.id = run {
                jobRepository.insertInsptnSub(
                    insptnSub
                )
            }
            // Added to the cached list so later calls update this record instead of creating
            // another.
            getJobDetail().insptnSub += insptnSub
        }

        updateTimerElapsedTime()
    }

    private suspend fun addJobAction(date: Date, type: JobActionType) {

        if (type == JobActionType.Paused || type == JobActionType.Resumed) {
            getJobDetail().header.actionType = type.value
            // Pause and resume are always appended; this count of earlier ones numbers each new
            // entry.
            val pauseCount: Int =
                getJobDetail().jobAction.count {
                    it.type == JobActionType.Paused.value || it.type == JobActionType.Resumed.value
                }

            val jobAction = JobActionEntity(
                getJobDetail().header.inspectionId, type.value, pauseCount, 0, date
            )
            getJobDetail().jobAction += jobAction
            jobRepository.insertJobAction(jobAction)

        } else {
            // Insert if not exist
            var exist = getJobDetail().jobAction.any { it -> it.type == type.value }

            // Other action types are recorded at most once.
            if (!exist) {
                val jobAction = JobActionEntity(
                    getJobDetail().header.inspectionId, type.value, 0, 0, date
                )

                getJobDetail().jobAction += jobAction
                jobRepository.insertJobAction(jobAction)
            }
        }

        // Runs after the action is cached, so the timer matches the new state.
        updateTimer(type, date)
    }

    fun updateScannerInfo(
        fctGrpCode: String,
        prcFctCode: String,
        scannerList: ArrayList<ScannerModel>,
        overWrite: Boolean = false,
    ) {
        // Returns at once; the save runs on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            scannerInfoUpdate(scannerList, this@JobDetailViewModel, fctGrpCode, prcFctCode, overWrite)
        }
    }

    fun updateScanItem(fctGrpCode: String, prcFctCode: String, newValue: String) {

        // prcFctCode must be "code__id"; without "__", or with a non-numeric id, this throws.
        val realPrcFctCode = prcFctCode.split("__")[0]
        val realInsptnSubId = prcFctCode.split("__")[1]
        // Get item
        val item = getJobDetail().insptnSub.firstOrNull {
            it.type == "S" && it.fctGrpCode == fctGrpCode && it.prcFctCode == realPrcFctCode && it.id == realInsptnSubId.toLong()
        }

        if (item != null) {
            updateScannerInfo(
                fctGrpCode, realPrcFctCode,
                arrayListOf(
                    ScannerModel(item.total, item.value, item.name, if (newValue.isEmpty()) 0 else newValue.toInt())
                ),
                overWrite = true
            )
        }
    }
}
