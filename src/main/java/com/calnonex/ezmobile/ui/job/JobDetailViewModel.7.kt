package com.calnonex.ezmobile.ui.job

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.StageEntity
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.JobInfoServiceModel
import com.calnonex.ezmobile.model.uimodel.ProductInfoModel
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel
import com.calnonex.ezmobile.model.uimodel.ValidatorModel
import com.calnonex.ezmobile.ui.layout.BaseRenderModule
import com.calnonex.ezmobile.ui.layout.ControlType
import com.calnonex.ezmobile.ui.layout.ExpressionOperator
import com.calnonex.ezmobile.ui.layout.ValidationType
import com.calnonex.ezmobile.utils.XLog

class JobDetailViewModel (application: Application) : AndroidViewModel(application) {

    lateinit var stages : List<StageEntity>
        private set
    private lateinit var fieldList : List<JobDataItemModel>
    lateinit var validatorList : List<ValidatorModel>
        private set
    private lateinit var currentErrorField : String
    private lateinit var productDetail: ProductInfoModel

    // Get the number of required photo slots for this inspection. Default 0
    fun getRequiredPhotoCount() : Int {
        val stageArray = ArrayList<String>()
        var required = 0

        // Only the first expression of each validator counts. The first validator seen for a stage
        // decides that stage, and later validators for the same stage are skipped.
        validatorList.filter { it.needCheck && it.type == ValidationType.AttachmentValidator }.forEach { crt ->
            if (crt.validationCriteria.expressions.isNotEmpty()) {
                val stage = crt.validationCriteria.expressions.first().attachmentStage
                if (stage.isNotEmpty() && !stageArray.contains(stage)) {
                    val count = crt.validationCriteria.expressions.first().compareValue.toInt()
                    // The stage is recorded even when its operator adds nothing, so a later
                    // GreaterThan validator for that stage cannot add to the total.
                    stageArray.add(stage)

                    if (crt.validationCriteria.expressions.first().operator == ExpressionOperator.GreaterThan || crt.validationCriteria.expressions.first().operator == ExpressionOperator.GreaterThanEqual) {
                        required += count
                    }
                }
            }
        }

        // A negative compare value can push the sum below zero, so the result is clamped to 0.
        return if (required >= 0) required else 0
    }

    // Get the number of photos taken for this inspection
    fun getTakenPhotoCount() : Int {
        // For EZcare, pictures with onWeb 0 or 1 are counted; otherwise only onWeb 0
        return if (AppVariables.isEZcare)
            jobDetail.inspAtt.count { it.type == "Picture" && (it.onWeb == 0 || it.onWeb == 1) }
        else
            jobDetail.inspAtt.count { it.type == "Picture" && it.onWeb == 0 }
    }

    // Build the stage selection list, with the remaining photo count for stages in error
    fun getStageSelectionList() : ArrayList<SelectListItemModel> {
        val photoList = jobDetail.inspAtt.filter { it.type == "Picture" }.groupBy { it.stage }
        val errorList: MutableMap<String, String> = mutableMapOf()

        validatorList.filter { it.isError && it.type == ValidationType.AttachmentValidator }.forEach { crt ->
            if (crt.validationCriteria.expressions.isNotEmpty()) {
                val stage = crt.validationCriteria.expressions.first().attachmentStage
                val count = crt.validationCriteria.expressions.first().compareValue.toInt()

                val takenList = photoList.filter { it.key == stage }
                // Example: 3 required and 1 picture taken for the stage gives remain 2 and the
                // text ">= 2".
                val remain = count - takenList.values.sumOf { it.size }

                var desc = ""
                if (remain > 0 && stage.isNotEmpty()) {
                    if (crt.validationCriteria.expressions.first().operator == ExpressionOperator.GreaterThan || crt.validationCriteria.expressions.first().operator == ExpressionOperator.GreaterThanEqual)
                        desc = ">= $remain"
                }

                // A stage in error always gets an entry, even with empty text, and the first
                // validator wins.
                if (stage.isNotEmpty() && !errorList.containsKey(stage))
                    errorList[stage] = desc
            }
        }

        // Return this to send out to UI
        val output = ArrayList<SelectListItemModel>()
        output.addAll(
            stages.map {
                SelectListItemModel(
                    priority = it.priorityNum,
                    value = it.stageCode,
                    name = it.desc,
                    statusText = if (errorList.containsKey(it.stageCode)) errorList[it.stageCode].toString() else "",
                )
            }
                .sortedWith(compareByDescending<SelectListItemModel> { if (AppVariables.isEZcare) it.name else it.statusText }
                    .thenBy { it.value })
                .toList()
        )

        return output
    }

    // Find the stage matching a UI field code; returns the stage code and the normalized field code
    fun getCameraStage(code: String) : Pair<String, String> {
        var stageCode = ""
        var suffix = ""
        var item = ""
        val input = code.split("_")

        // A code without "_" has no suffix, so it skips the photo stage lookup and is matched by
        // name only. A code with more than one "_" matches nothing.
        if (input.size == 1) {
            item = code
            stageCode = code
        }
        else if (input.size == 2) {
            item = input[0]
            suffix = input[1]
            stageCode = "${item}_${suffix}"
        }

        var selection = ""

        if (item.isNotEmpty() && suffix.isNotEmpty()) {
            val foundStage = BaseRenderModule.getFieldPhotoStage(productDetail, item, suffix)
            if (foundStage.isNotEmpty()) {
                val matchStage = stages.firstOrNull { it.stageCode == foundStage }

                if (matchStage != null)
                    selection = matchStage.stageCode
            }
        }

        if (selection.isEmpty()) {
            val fieldName = BaseRenderModule.getFieldName(productDetail, item, "")

            if (fieldName.isNotEmpty()) {
                // A stage matches when its name equals the field name ignoring case, or when
                // removing it leaves a bracket. For example, field "Roof (front)" and stage "Roof"
                // leave "(front)".
                val stageNames = stages.filter { it.desc.lowercase() == fieldName.lowercase() || fieldName.lowercase().replace(it.desc.lowercase(), "").trim().startsWith("(")}

                if (stageNames.isNotEmpty())
                    selection = stageNames.first().stageCode
            }
        }

        return Pair(selection, stageCode)
    }

    // Move to the next visible field in error and return its index among the visible fields, or -1
    fun getNextRequired(fieldList: List<JobDataItemModel>): Int {
        var nextFound = false
        var nextIndex = -1

        // currentErrorField holds "group_factor", so group and factor codes must not contain "_".
        if (currentErrorField.isNotEmpty())
        {
            for (question in fieldList.filter { it.visibility == 0 }) {
                // Only find non Title question
                if (question.type != ControlType.Title) {
                    if (nextFound) {
                        if (question.isError) {
                            currentErrorField = "${question.groupCode}_${question.factorCode}"
                            break
                        }
                    }

                    if (question.groupCode == currentErrorField.split("_")[0] && question.factorCode == currentErrorField.split("_")[1]) {
                        // Clearing the field lets the search restart from the top when no later
                        // error exists, which wraps past the last one.
                        currentErrorField = ""
                        nextFound = true
                    }
                }
            }
        }

        // Search from the beginning of question list
        if (currentErrorField.isEmpty()) {
            val firstError = fieldList.firstOrNull { it.visibility == 0 && it.isError }

            if (firstError != null)
                currentErrorField = "${firstError.groupCode}_${firstError.factorCode}"
        }

        if (currentErrorField.isNotEmpty()) {
            if (fieldList.isNotEmpty()) {
                val visibleList = fieldList.filter { it.visibility == 0 }
                val index = fieldList.first { it.groupCode == currentErrorField.split("_")[0] && it.factorCode == currentErrorField.split("_")[1] && it.type != ControlType.Title }
                // The index counts only visible fields, matching what the UI shows.
                nextIndex = visibleList.indexOf(index)
            }
        }
        else {
            XLog.i("All required questions have been answered.")
        }

        return nextIndex
    }

    fun getServiceItems() : ArrayList<JobInfoServiceModel> {
        val items = ArrayList<JobInfoServiceModel>()

        jobDetail.inspST.forEach {
            items.add(JobInfoServiceModel(
                it.serviceType,
                it.instructions
            ))
        }

        return items
    }

}
