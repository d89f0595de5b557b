/*
 * Shared helpers for rendering inspection forms from XML and keeping the job model in step with
 * them. getXMLFile locates the form file, and getExpression and the lookup functions turn XML
 * attributes into model values. checkExpressionCriteria evaluates parsed expressions against
 * stored answers, control values and attachment counts. Writers such as updateFieldValue,
 * setFieldReadOnly and updateFieldDisableItems change both the visible JobDataItemModel and the
 * stored answers in JobInfoModel, creating group and answer entries when they are missing. The
 * comment helpers keep a "; "-separated list in the group note named by commentsCode.
 */
package com.calnonex.ezmobile.ui.layout

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.InspFGEntity
import com.calnonex.ezmobile.model.entity.InspNaEntity
import com.calnonex.ezmobile.model.entity.InsptnEntity
import com.calnonex.ezmobile.model.entity.InsptrEntity
import com.calnonex.ezmobile.model.uimodel.JobDataItemExpression
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.JobDataItemSelection
import com.calnonex.ezmobile.model.uimodel.JobInfoModel
import com.calnonex.ezmobile.model.uimodel.JobInspFGModel
import com.calnonex.ezmobile.model.uimodel.ProductInfoModel
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.utils.FileUtils
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.compareDates
import com.calnonex.ezmobile.utils.getYesNoTextByLanguage

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * updateFieldValue compares valueType with 1 to normalize pipe lists, and updateFieldDisableItems
 * compares it with 2 for plain-text matching.
 */
const val JOB_ITEM_VALUE_TYPE_CODE = 1
const val JOB_ITEM_VALUE_TYPE_TEXT = 2

/**
 * Both name and value are the localized text. They are computed once, when this file's top-level
 * properties are first initialized.
 */
val JOB_ITEM_YES_NO = listOf(
    JobDataItemSelection(getYesNoTextByLanguage("Yes"), getYesNoTextByLanguage("Yes")),
    JobDataItemSelection(getYesNoTextByLanguage("No"), getYesNoTextByLanguage("No"))
)

val JOB_ITEM_YES_NO_NA = listOf(
    JobDataItemSelection(getYesNoTextByLanguage("Yes"), getYesNoTextByLanguage("Yes")),
    JobDataItemSelection(getYesNoTextByLanguage("No"), getYesNoTextByLanguage("No")),
    JobDataItemSelection(getYesNoTextByLanguage("N/A"), getYesNoTextByLanguage("N/A"))
)

object BaseRenderModule {
    // Finds the form XML of the given kind in the form UI folder. It tries
    // TYPE_formCoId_productCode_service.xml, then the _EZ name, then the plain name, and then the
    // same three with company 25. The first existing name wins, and null means none exists. Names
    // are uppercased both for the existence check and in the returned path, so ACTIONS, 7, "abc"
    // first tries ACTIONS_7_ABC_<SERVICE>.XML.
    fun getXMLFile(
        xmlFileType: XmlFileType,
        productCode: String,
        formCoId: Int,
        serviceCode: String
    ): File? {

        // VALIDATION maps to the VALIDATORS prefix and LAYOUT to LAYOUT; any other kind uses
        // ACTIONS.
        var type = "ACTIONS"
        when(xmlFileType){
            XmlFileType.LAYOUT -> {
                type = "LAYOUT"
            }
            XmlFileType.VALIDATION -> {
                type = "VALIDATORS"
            }
            else -> {}
        }

        var fileName = ""
        var isFileExist = false
        val uiFormDir = FileUtils.getOutputFormUIFolder()

        if (serviceCode.isNotEmpty()) {
            // Drops every non-alphanumeric character, and also an s that directly follows a quote
            // or apostrophe, so "Roof Check's" becomes "RoofCheck".
            val MatchRegex = Regex("(?:[^a-zA-Z0-9]|(?<=['\"])s)")
            var cleanServiceCode = MatchRegex.replace(serviceCode, "")
            cleanServiceCode = cleanServiceCode.replace(" ", "")
            fileName = "$type" + "_" + "$formCoId" + "_" + "$productCode" + "_" + "$cleanServiceCode" + ".xml"
            isFileExist = FileUtils.isFileExist(uiFormDir, fileName.uppercase())
        }


        if (!isFileExist) {
            fileName = "$type" + "_" + "$formCoId" + "_" + "$productCode" + "_" + "EZ" + ".xml"
            isFileExist = FileUtils.isFileExist(uiFormDir, fileName.uppercase())
        }


        if (!isFileExist) {
            fileName = "$type" + "_" + "$formCoId" + "_" + "$productCode" + ".xml"
            isFileExist = FileUtils.isFileExist(uiFormDir, fileName.uppercase())
        }

        // fall back to the forms of company 25
        if (!isFileExist && formCoId != 25) {
            if (serviceCode.isNotEmpty()) {
                val MatchRegex = Regex("(?:[^a-zA-Z0-9]|(?<=['\"])s)")
                var cleanServiceCode = MatchRegex.replace(serviceCode, "")
                cleanServiceCode = cleanServiceCode.replace(" ", "")
                fileName = "$type" + "_" + "25" + "_" + "$productCode" + "_" + "$cleanServiceCode" + ".xml"
                isFileExist = FileUtils.isFileExist(uiFormDir, fileName.uppercase())
            }

            if (!isFileExist) {
                fileName = "$type" + "_" + "25" + "_" + "$productCode" + "_" + "EZ" + ".xml"
                isFileExist = FileUtils.isFileExist(uiFormDir, fileName.uppercase())
            }


            if (!isFileExist) {
                fileName = "$type" + "_" + "25" + "_" + "$productCode" + ".xml"
                isFileExist = FileUtils.isFileExist(uiFormDir, fileName.uppercase())
            }
        }

        if (!isFileExist) {
            return null
        }

        // Joins the folder's string form with the uppercased name; the file is not checked again
        // here.
        val uiFormFilePath = "$uiFormDir/${fileName.uppercase()}"
        return File(uiFormFilePath)

    }

    // Maps two-letter control codes, with several codes sharing a control: ET and RB give
    // Radiolist, EY and RY give RadiolistYesNo, and RN and YN give RadiolistYesNoNa. Any unknown
    // or empty code gives Label, including the empty string getFieldType passes for a missing
    // factor.
    fun getItemType(type: String): ControlType {
        when (type) {
            "CA" -> {
                return ControlType.Calendar
            }
            "CB" -> {
                return ControlType.Checkbox
            }
            "CL" -> {
                return ControlType.ChecklistMultiple
            }
            "CS" -> {
                return ControlType.ChecklistSingle
            }
            "ED" -> {
                return ControlType.Textbox
            }
            "ET" -> {
                return ControlType.Radiolist
            }
            "EY" -> {
                return ControlType.RadiolistYesNo
            }
            "IN" -> {
                return ControlType.Instruction
            }
            "LB" -> {
                return ControlType.Label
            }
            "RB" -> {
                return ControlType.Radiolist
            }
            "RN" -> {
                return ControlType.RadiolistYesNoNa
            }
            "RY" -> {
                return ControlType.RadiolistYesNo
            }
            "YN" -> {
                return ControlType.RadiolistYesNoNa
            }
            else -> {
                return ControlType.Label
            }
        }
    }

    // Unknown or misspelled operator names fall back to Equal, and no name maps to Function.
    fun getExpressionOperator(operator: String): ExpressionOperator {
        when (operator) {
            "LessThan" -> {
                return ExpressionOperator.LessThan

            }
            "GreaterThan" -> {
                return ExpressionOperator.GreaterThan
            }
            "Contain" -> {
                return ExpressionOperator.Contain
            }
            "GreaterThanEqual" -> {
                return ExpressionOperator.GreaterThanEqual
            }
            "DataTypeCheck" -> {
                return ExpressionOperator.DataTypeCheck
            }
            "Equal" -> {
                return ExpressionOperator.Equal
            }
            "LessThanEqual" -> {
                return ExpressionOperator.LessThanEqual
            }
            "NotEqual" -> {
                return ExpressionOperator.NotEqual
            }
            else -> {
                return ExpressionOperator.Equal
            }
        }
    }

    // Builds wording for a validation message. Ordering operators name the data type and switch to
    // earlier/later for dates: GreaterThan with Date gives "a valid Date and later than", and with
    // Integer gives "a valid Integer and greater than". DataTypeCheck reads as "equal to", and
    // Function yields an empty string.
    fun getExpressionOperatorDesc(
        operator: ExpressionOperator,
        type: ValidatorDataType
    ): String {
        var operatorDesc = ""
        val validDataTypeDesc = getValidatorDataTypeDesc(type)
        when (operator) {
            ExpressionOperator.Contain -> {
                operatorDesc = "contain"
            }
            ExpressionOperator.Equal -> {
                operatorDesc = "equal to"
            }
            ExpressionOperator.NotEqual -> {
                operatorDesc = "not equal to"
            }
            ExpressionOperator.LessThan -> {
                operatorDesc = "a valid $validDataTypeDesc and " + (if (type == ValidatorDataType.Date) "earlier" else "less") + " than"
            }
            ExpressionOperator.LessThanEqual -> {
                operatorDesc = "a valid $validDataTypeDesc and " + (if (type == ValidatorDataType.Date) "earlier" else "less") + " than or equal to"
            }
            ExpressionOperator.GreaterThan -> {
                operatorDesc = "a valid $validDataTypeDesc and " + (if (type == ValidatorDataType.Date) "later" else "greater") + " than"
            }
            ExpressionOperator.GreaterThanEqual -> {
                operatorDesc = "a valid $validDataTypeDesc and " + (if (type == ValidatorDataType.Date) "later" else "greater") + " than or equal to"
            }
            ExpressionOperator.DataTypeCheck -> {
                operatorDesc = "equal to"
            }
            ExpressionOperator.Function -> {}
        }

        return operatorDesc
    }

    // Any name other than Double, Integer or Date gives String.
    fun getValidatorDataType(type: String): ValidatorDataType {
        when (type) {
            "Double" -> {
                return ValidatorDataType.Double
            }
            "Integer" -> {
                return ValidatorDataType.Integer
            }
            "Date" -> {
                return ValidatorDataType.Date
            }
            else -> {
                return ValidatorDataType.String
            }
        }
    }

    fun getValidatorDataTypeDesc(type: ValidatorDataType): String {
        when (type) {
            ValidatorDataType.Double -> {
                return "Double"
            }
            ValidatorDataType.Integer -> {
                return "Integer"
            }
            ValidatorDataType.Date -> {
                return "Date"
            }
            else -> {
                return "String"
            }
        }
    }

    // Group codes whose fctGrp.instanceType is true, meaning the groups that may appear several
    // times in a job. exportAction uses them to mark expressions and values for per-instance
    // expansion.
    fun getAllMultiGroup(product: ProductInfoModel): List<String> {
        return product.fctGrps.values.filter { it.fctGrp.instanceType == true }.map { it.fctGrp.groupCode }
    }


    // Instances are matched by realGroupCode, so this counts every instance created from the
    // template group.
    fun getMultipleGroupCount(jobDetail: JobInfoModel, groupCode: String): Int {
        return jobDetail.inspFGs.values.filter { it.inspFG.realGroupCode == groupCode }.size
    }

    fun getMultipleGroup(jobDetail: JobInfoModel, groupCode: String): List<JobInspFGModel> {
        return jobDetail.inspFGs.values.filter { it.inspFG.realGroupCode == groupCode }
    }

    // Each new instance gets a random UUID as its map key and an empty answer map; the same UUID
    // is passed to InspFGEntity along with groupCode.
    fun addGroup(jobDetail: JobInfoModel, groupCode: String) {
        val newInstanceCode = UUID.randomUUID().toString()
        val newInspFG =
            InspFGEntity(jobDetail.header.inspectionId, newInstanceCode, groupCode)

        jobDetail.inspFGs[newInstanceCode] =
            JobInspFGModel(newInspFG, mutableMapOf())

    }

    // Returns the factor description when both codes are given, the group name when only groupCode
    // is given, and an empty string when either lookup misses.
    fun getFieldName(
        product: ProductInfoModel,
        groupCode: String,
        factorCode: String
    ): String {
        if (groupCode.isNotEmpty() && factorCode.isNotEmpty()) {
            val fctGrp = product.fctGrps[groupCode] ?: return ""
            return fctGrp.prcFcts[factorCode]?.prcFct?.desc ?: return ""
        } else if (groupCode.isNotEmpty()) {
            val fctGrp = product.fctGrps[groupCode] ?: return ""
            return fctGrp.fctGrp.fctGrpName ?: return ""
        } else {
            return ""
        }
    }


    fun getFieldPhotoStage(
        product: ProductInfoModel,
        groupCode: String,
        factorCode: String
    ): String {
        // An empty string when the group, the factor or its photo stage is missing.
        return product.fctGrps[groupCode]?.prcFcts?.get(factorCode)?.prcFct?.photoStage() ?: ""
    }


    fun getFieldType(
        product: ProductInfoModel,
        groupCode: String,
        factorCode: String
    ): ControlType {
        val type = product.fctGrps[groupCode]?.prcFcts?.get(factorCode)?.prcFct?.type ?: ""
        return getItemType(type)
    }


    // Signature pictures are looked up at stage C_DS for MCS-INSP and at SIG otherwise.
    fun getSignatureStage(jobDetail: JobInfoModel): String {
        return if (jobDetail.header.productCode == "MCS-INSP") "C_DS" else "SIG";
    }

    // Classifies the first Picture attachment at the signature stage by file name.
    // acceptedSignatureByEZ.jpg gives Accept and signatureByEZ.jpg gives Save; any other name, or
    // no attachment, gives None.
    fun getSignatureType(
        jobDetail: JobInfoModel
    ): SignatureType {
        var signatureType = SignatureType.None
        val stage = getSignatureStage(jobDetail)
        val attachment =
            jobDetail.inspAtt.find { it.type == "Picture" && it.stage == stage }
                ?: return signatureType
        if (attachment.name == "acceptedSignatureByEZ.jpg") {
            signatureType = SignatureType.Accept
        } else if (attachment.name == "signatureByEZ.jpg") {
            signatureType = SignatureType.Save
        }
        return signatureType
    }


    // Decodes the signature picture from the job's attachment folder. It returns null when there
    // is no such attachment, and BitmapFactory also returns null when the file cannot be decoded.
    fun getSignatureImage(
        jobDetail: JobInfoModel
    ): Bitmap? {
        val stage = getSignatureStage(jobDetail)
        val attachment =
            jobDetail.inspAtt.find { it.type == "Picture" && it.stage == stage } ?: return null
        val attachmentFolder = PhotoUtils.getOutputJobFolder(jobDetail.header.inspectionId)
        val imagePath = "${attachmentFolder.absolutePath}/${attachment.name}"
        return BitmapFactory.decodeFile(imagePath)
    }

    // Returns the count as a string because checkExpressionCriteria compares it like any other
    // value, for example GreaterThan "0". An empty stage counts attachments of that type at every
    // stage.
    private fun getAttachmentCount(
        jobDetail: JobInfoModel,
        type: String,
        stage: String
    ): String {
        val attachments = if (stage.isEmpty()) {
            jobDetail.inspAtt.filter { it.type == type }
        } else {
            jobDetail.inspAtt.filter { it.type == type && it.stage == stage }
        }

        return attachments.size.toString()
    }

    // Considers only Picture attachments with onWeb 0. Returns true as soon as one has both lat
    // and lng, false when every such picture lacks one of them, and true when there are none.
    fun hasPhotoGeocodes(inspAtts: List<InspAttEntity>): Boolean {
        var result = true
        val attachments = inspAtts.filter { it.type == "Picture" && it.onWeb == 0 }
        for (attachment in attachments) {
            if (attachment.lng.isNotEmpty() && attachment.lat.isNotEmpty()) {
                return true
            }
            result = false
        }
        return result;
    }

    fun hasPhoto(inspAtts: List<InspAttEntity>): Boolean {
        return inspAtts.any { it.type == "Picture" }
    }

    // Picks the earliest takenTime among Picture attachments, as ordered by compareDates; for
    // MCS-INSP, pictures whose stage starts with C_ are skipped. EZcare mode, or no qualifying
    // picture, gives the current time.
    fun getStartDate(inspAtts: List<InspAttEntity>, productCode: String): Date {
        if (AppVariables.isEZcare) {
            return Date()
        }
        var startDate: Date? = null
        for (attachment in inspAtts) {
            if (attachment.type == "Picture") {
                if (productCode == "MCS-INSP" && attachment.stage.startsWith("C_")) {

                } else {
                    if (startDate == null) {
                        startDate = attachment.takenTime
                    } else if (compareDates(attachment.takenTime, startDate!!) < 0) {
                        startDate = attachment.takenTime
                    }
                }
            }
        }
        return startDate ?: Date()
    }

    // Mirrors getStartDate but keeps the latest takenTime instead.
    fun getCompletionDate(inspAtts: List<InspAttEntity>, productCode: String): Date {
        if (AppVariables.isEZcare) {
            return Date()
        }
        var completionDate: Date? = null
        for (attachment in inspAtts) {
            if (attachment.type == "Picture") {
                if (productCode == "MCS-INSP" && attachment.stage.startsWith("C_")) {

                } else {
                    if (completionDate == null) {
                        completionDate = attachment.takenTime
                    } else if (compareDates(attachment.takenTime, completionDate!!) > 0) {
                        completionDate = attachment.takenTime
                    }
                }
            }
        }
        return completionDate ?: Date()
    }


    // With both codes, returns the answer stored under factorCode in the group entry keyed by
    // groupCode. With a group code only, returns that group's note in inspNA. Otherwise, or when
    // the entry is missing, returns an empty string.
    fun getFieldValue(
        jobDetail: JobInfoModel,
        groupCode: String,
        factorCode: String
    ): String {
        if (groupCode.isNotEmpty() && factorCode.isNotEmpty()) {
            val inspFG = jobDetail.inspFGs[groupCode] ?: return ""
            return inspFG.insptn[factorCode]?.value ?: return ""
        } else if (groupCode.isNotEmpty()) {
            return jobDetail.inspNA[groupCode]?.note ?: return ""
        } else {
            return ""
        }
    }

    // Picks the contractor code for the job's owner company from a "|"-separated list of
    // companyId&code entries, where a 0& entry applies to any company. Entries are scanned in
    // order and the last match wins: "0&AAA|12&BBB" gives BBB for owner 12 and AAA for owner 5.
    // With no match, the whole list string is returned.
    private fun getContractorCode(jobDetail: JobInfoModel, contractorCodeList: String): String {
        val codeList = contractorCodeList.split("|")
        val compId = "${jobDetail.header.ownerCoId}&"
        var result = ""
        codeList.forEach {
            if (it.indexOf("0&") == 0) {
                result = it.substring(2)
            } else if (it.indexOf(compId) == 0) {
                result = it.substring(compId.length)
            }
        }
        if (result == "") {
            result = contractorCodeList
        }
        return result
    }

    // Resolves a named form control to text for criteria checks. Built-in names read the job
    // header, the inspector or app settings, and a stored value then overrides that. A name with
    // an underscore splits into group and factor, so "G1_F2" reads answer F2 of group G1; any
    // other name reads the group note of that name. The built-in value survives only when no
    // stored value exists.
    fun getControlValue(
        jobDetail: JobInfoModel,
        insptr: InsptrEntity,
        controlName: String
    ): String {
        var value = ""
        when (controlName) {
            "DropDownListServiceType" -> {
                value = jobDetail.header.serviceCode
            }
            "TextBoxRepPhone" -> {
                value = insptr.phone
                if (jobDetail.header.productCode.startsWith("ALT-") && value.isNotEmpty()) {
                    value = value.replace("(", "")
                        .replace(")", "")
                        .replace("-", "")
                    // A phone number such as "5551234567" becomes "(555)-123-4567". After
                    // stripping, shorter than 6 characters stay as they are: insert(9) needs 6.
                    if (value.length >= 6) value =
                        StringBuilder(value)
                            .insert(0, "(")
                            .insert(4, ")")
                            .insert(5, "-")
                            .insert(9, "-")
                            .toString()
                }
            }
            "TextBoxCompanyId" -> {
                value = AppVariables.userCompanyId.toString()
            }
            "DeviceType" -> {
                value = "EZMobile Android"
            }
            "TextboxName" -> {
                value = jobDetail.header.description
            }
            "TextBoxContractorCode" -> {
                value = getContractorCode(jobDetail, insptr.contractorCode)
            }
            "TextBoxOwnerCoId" -> {
                value = jobDetail.header.ownerCoId.toString()
            }
            "TextBoxFirstName" -> {
                value = insptr.firstName
            }
            "TextBoxFullName" -> {
                value = insptr.firstName + " " + insptr.lastName
            }
            "TextBoxInspectorId" -> {
                value = insptr.inspectorId.toString()
            }
            "TextBoxABCCode" -> {
                // Takes the first "|"-separated entry that is not "*", so "*|X1|X2" gives X1; if
                // every entry is "*", the raw string is kept.
                value = insptr.abcCode
                val tempValue = insptr.abcCode.split("|")
                for (temp in tempValue) {
                    if (temp != "*") {
                        value = temp
                        break
                    }
                }
            }
            "TextBoxInsptrEmail" -> {
                value = insptr.email
            }
            "TextBoxLastName" -> {
                value = insptr.lastName
            }
            "TextBoxStatus" -> {
                value = jobDetail.header.status
            }
            "TextBoxNotes" -> {
                value = jobDetail.header.note
            }
        }

        if (controlName.contains("_")) {
            val parts = controlName.split("_")
            value = jobDetail.inspFGs[parts[0]]?.insptn?.get(parts[1])?.value ?: value
        } else {
            value = jobDetail.inspNA[controlName]?.note ?: value
        }

        return value

    }

    // Sets the read-only flag on the first non-Title field with these codes and on its stored
    // answer. It creates the group entry keyed by groupCode, and an empty answer, when they are
    // missing, so the flag is kept before the user answers. A call with only a group code changes
    // just the visible field.
    fun setFieldReadOnly(
        jobDetail: JobInfoModel,
        fieldList: List<JobDataItemModel>,
        groupCode: String,
        factorCode: String,
        readOnly: Boolean = true
    ) {
        val fields = fieldList.filter {
            it.groupCode == groupCode && it.factorCode == factorCode
                    && it.type != ControlType.Title
        }
        if (fields.isNotEmpty()) {
            fields.first().readOnly = readOnly
        }

        if (groupCode.isNotEmpty() && factorCode.isNotEmpty()) {
            val insptn = jobDetail.inspFGs[groupCode]
            if (insptn == null) {
                val spfg = InspFGEntity(jobDetail.header.inspectionId, groupCode, groupCode)
                jobDetail.inspFGs[groupCode] = JobInspFGModel(spfg, mutableMapOf())
            }

            val insptnItem = insptn?.insptn?.get(factorCode)
            if (insptnItem != null) {
                insptnItem.readOnly = readOnly
            } else {
                val newInsptnItem = InsptnEntity(
                    jobDetail.header.inspectionId,
                    groupCode,
                    factorCode,
                    "",
                    ""
                )
                newInsptnItem.readOnly = readOnly
                // Looks the group up again because insptn is still null when the entry was just
                // created above.
                jobDetail.inspFGs[groupCode]?.insptn?.put(factorCode, newInsptnItem)
            }
        }
    }

    // Stores the disabled options on the first non-Title matching field and clears any of them
    // that is currently selected, in both the field and the stored answer. It returns without
    // change when no field matches. Nothing is cleared when the stored answer does not exist yet.
    fun updateFieldDisableItems(
        jobDetail: JobInfoModel,
        fieldList: List<JobDataItemModel>,
        groupCode: String,
        factorCode: String,
        disableItems: List<String>
    ) {
        val fields = fieldList.filter {
            it.groupCode == groupCode && it.factorCode == factorCode
                    && it.type != ControlType.Title
        }
        if (fields.isNotEmpty()) {
            fields.first().disableItems = disableItems
        }

        val field = fields.firstOrNull() ?: return
        if (groupCode.isNotEmpty() && factorCode.isNotEmpty()) {
            val insptn = jobDetail.inspFGs[groupCode]
            if (insptn == null) {
                val spfg = InspFGEntity(jobDetail.header.inspectionId, groupCode, groupCode)
                jobDetail.inspFGs[groupCode] = JobInspFGModel(spfg, mutableMapOf())
            }
            val insptnItem = insptn?.insptn?.get(factorCode)
            if (insptnItem != null) {
                // Text-valued fields compare the raw value, and single-selection fields compare
                // one option stored as "|x|". Multi-selection fields remove only the disabled
                // entry: "|A|B|" with A disabled becomes "|B|", and "|A|" becomes empty.
                if (field.valueType == 2) {
                    disableItems.forEach {
                        if (it.isNotEmpty() && it == insptnItem.value) {
                            insptnItem.value = ""
                            field.value = ""
                            field.valueChanged = true
                        }
                    }
                } else if (field.singleSelection) {
                    disableItems.forEach {
                        if (it.isNotEmpty() && "|$it|" == insptnItem.value) {
                            insptnItem.value = ""
                            field.value = ""
                            field.valueChanged = true
                        }
                    }
                } else {
                    var values = field.value.split("|").filter { it.isNotEmpty() }
                    disableItems.forEach {
                        if (field.value.contains("|$it|")) {
                            if (values.all { t -> t == it }) {
                                field.value = ""
                            } else {
                                val tmpValues = values.filter { t -> t != it }
                                values = tmpValues
                                field.value = "|${tmpValues.joinToString("|")}|"
                            }
                            insptnItem.value = field.value
                            field.valueChanged = true
                        }
                    }
                }
            }
        }

    }

    // Only the first Signature control in EZSIGNATUREGROUP is updated.
    fun updateSignature(
        fieldList: List<JobDataItemModel>,
        type: SignatureType,
        image: Bitmap?
    ) {
        val fields = fieldList.filter {
            it.groupCode == "EZSIGNATUREGROUP"
                    && it.type == ControlType.Signature
        }
        if (fields.isNotEmpty()) {
            fields.first().signatureImage = image
            fields.first().signatureType = type
        }
    }


    // Writes newValue to the first non-Title field with these codes and to the job model. For
    // valueType 1, the value is normalized to a pipe-wrapped list, so "A||B" becomes "|A|B|" and
    // "" or "|" becomes empty. Scan items update their matching insptnSub volume. Otherwise, both
    // codes write the group answer, creating the group and answer when needed, and a group code
    // alone writes the group note in inspNA. An empty groupCode writes nothing to the model.
    fun updateFieldValue(
        jobDetail: JobInfoModel,
        fieldList: List<JobDataItemModel>,
        groupCode: String,
        factorCode: String,
        newValue: String
    ) {
        var validValue = newValue
        val fields = fieldList.filter {
            it.groupCode == groupCode && it.factorCode == factorCode
                    && it.type != ControlType.Title
        }

        var isScanItem = false
        if (fields.isNotEmpty()) {
            if (fields.first().valueType == 1) {
                val newValues = newValue.split("|").filter { it.isNotEmpty() }
                validValue = if (newValues.isNotEmpty()) {
                    "|" + newValues.joinToString("|") + "|"
                } else {
                    ""
                }
            }
            // The comparison must run before the assignment below, or valueChanged would always be
            // false.
            fields.first().valueChanged = fields.first().value != validValue
            fields.first().value = validValue
            if (fields.first().type == ControlType.ScanItem) {
                isScanItem = true
            } else if (fields.first().type == ControlType.Calendar) {
            }
        }

        if (isScanItem) {
            // scan item factor codes are "<factorCode>__<subId>"
            val factorCodeValues = factorCode.split("__")
            val realFactorCode = factorCodeValues[0]
            val subID = factorCodeValues[1]
            // Only sub rows of type S for this group, real factor and numeric id are updated; when
            // no row matches, the model stays unchanged.
            val tmpSub = jobDetail.insptnSub.find {
                it.type == "S" && it.fctGrpCode == groupCode && it.prcFctCode == realFactorCode
                        && it.id == subID.toLong()
            }
            if (tmpSub != null) {
                tmpSub.volume = validValue
            }
        } else {
            if (groupCode.isNotEmpty() && factorCode.isNotEmpty()) {
                val insptn = jobDetail.inspFGs[groupCode]
                if (insptn == null) {
                    val spfg = InspFGEntity(jobDetail.header.inspectionId, groupCode, groupCode)
                    jobDetail.inspFGs[groupCode] = JobInspFGModel(spfg, mutableMapOf())
                }
                // insptn is still null when the group was just created, so the new answer is
                // stored through a fresh lookup below.
                val insptnItem = insptn?.insptn?.get(factorCode)
                if (insptnItem != null) {
                    insptnItem.value = validValue
                } else {
                    val newInsptnItem = InsptnEntity(
                        jobDetail.header.inspectionId,
                        groupCode,
                        factorCode,
                        validValue,
                        ""
                    )
                    jobDetail.inspFGs[groupCode]?.insptn?.put(factorCode, newInsptnItem)
                }
            } else if (groupCode.isNotEmpty()) {
                val insptnNA = jobDetail.inspNA[groupCode]
                if (insptnNA == null) {
                    val inspNa = InspNaEntity(
                        jobDetail.header.inspectionId,
                        groupCode,
                        validValue,
                        ""
                    )
                    jobDetail.inspNA[groupCode] = inspNa
                } else {
                    insptnNA.note = validValue
                }
            }
        }

    }

    // Reads one expression element from its attributes and text, with matchGroupCode starting
    // equal to groupCode. A control attribute shaped like group_factor, with no explicit codes,
    // becomes a field expression and its controlCode is cleared, so "G1_F2" gives groupCode G1 and
    // factorCode F2; other controls stay control lookups. An attachmentStage of "*" is ignored.
    // The element text becomes compareValue, and nextText leaves the parser on the closing tag.
    @Throws(IOException::class, XmlPullParserException::class)
    fun getExpression(parser: XmlPullParser): JobDataItemExpression {
        val expression = JobDataItemExpression()
        val groupCodeValue = parser.getAttributeValue(null, "groupCode")
        val factorCodeValue = parser.getAttributeValue(null, "factorCode")
        if (groupCodeValue != null) {
            expression.groupCode = groupCodeValue
            expression.matchGroupCode = groupCodeValue
        }
        if (factorCodeValue != null) {
            expression.factorCode = factorCodeValue
        }
        val controlValue = parser.getAttributeValue(null, "control")
        if (controlValue != null) {
            expression.controlCode = controlValue
            val controlCodes = controlValue.split("_")
            if (controlCodes.count() > 1 && expression.groupCode.isEmpty() && expression.factorCode.isEmpty()) {
                expression.groupCode = controlCodes[0]
                expression.matchGroupCode = controlCodes[0]
                expression.factorCode = controlCodes[1]
                expression.controlCode = ""
            }
        }
        val attachmentTypeValue = parser.getAttributeValue(null, "attachmentType")
        if (attachmentTypeValue != null) {
            expression.attachmentType = attachmentTypeValue
        }
        val attachmentStage = parser.getAttributeValue(null, "attachmentStage")
        if (attachmentStage != null && attachmentStage != "*") {
            expression.attachmentStage = attachmentStage
        }
        val operatorValue = parser.getAttributeValue(null, "operator")
        if (operatorValue != null) {
            expression.operator = getExpressionOperator(operatorValue)
        }
        val historyJobValue = parser.getAttributeValue(null, "historyJob")
        if (historyJobValue != null) {
            expression.historyJob = historyJobValue
        }

        expression.compareValue = parser.nextText()

        return expression
    }

    // Evaluates parsed expressions against the job. Each expression reads a control value, else an
    // attachment count, else a stored field value, and yields one boolean. With an empty pattern,
    // or one containing Validate or Require, the results are ANDed, and an empty list gives true.
    // Otherwise the n-th expression replaces {n} in the pattern with 1 or 0, turning "{0} AND {1}"
    // into "1 AND 0", and insptrRepository.checkExpressionPattern decides.
    fun checkExpressionCriteria(
        insptrRepository: InsptrRepository,
        expressions: List<JobDataItemExpression>,
        pattern: String,
        jobDetail: JobInfoModel,
        insptr: InsptrEntity
    ): Boolean {
        var result = true
        var pattern = pattern
        var index = 0
        var compareValue = ""
        // DataTypeCheck keeps the result of the previous expression
        var singleResult = false
        expressions.forEach { expression ->
            if (expression.controlCode.isNotEmpty()) {
                compareValue = getControlValue(jobDetail, insptr, expression.controlCode)
            } else {
                if (expression.attachmentType.isNotEmpty()) {
                    compareValue = getAttachmentCount(
                        jobDetail,
                        expression.attachmentType,
                        expression.attachmentStage
                    )
                } else {
                    compareValue =
                        getFieldValue(jobDetail, expression.groupCode, expression.factorCode)
                }

            }
            when (expression.operator) {
                ExpressionOperator.Equal -> {
                    // A stored multi-selection matches when any of its entries appears in the
                    // expression's "|"-separated list, ignoring case, so "|A|C|" against "B|C" is
                    // true. A single value is looked up the same way, so "b" matches "A|B".
                    if (compareValue.contains("|")) {
                        singleResult = false
                        val compareValues = compareValue.split("|")
                        compareValues.forEach {
                            if (it.isNotEmpty()) {
                                singleResult =
                                    singleResult || ("|" + expression.compareValue + "|").contains(
                                        "|$it|",
                                        ignoreCase = true
                                    )
                            }
                        }
                    } else {
                        singleResult = ("|" + expression.compareValue + "|").contains(
                            "|$compareValue|",
                            ignoreCase = true
                        )
                    }
                }
                ExpressionOperator.NotEqual -> {
                    // The negation of Equal: true only when no stored entry appears in the
                    // expression's list.
                    if (compareValue.contains("|")) {
                        singleResult = true
                        val compareValues = compareValue.split("|")
                        compareValues.forEach {
                            if (it.isNotEmpty()) {
                                singleResult =
                                    singleResult && !("|" + expression.compareValue + "|").contains(
                                        "|$it|",
                                        ignoreCase = true
                                    )
                            }
                        }
                    } else {
                        singleResult = !("|" + expression.compareValue + "|").contains(
                            "|$compareValue|",
                            ignoreCase = true
                        )
                    }
                }
                ExpressionOperator.Contain -> {
                    singleResult = compareValue.contains(expression.compareValue, ignoreCase = true)
                }
                ExpressionOperator.DataTypeCheck, ExpressionOperator.Function -> {}
                ExpressionOperator.LessThan, ExpressionOperator.LessThanEqual, ExpressionOperator.GreaterThan, ExpressionOperator.GreaterThanEqual -> {
                    // Non-numeric or empty text counts as 0.0 on both sides, so an unanswered
                    // field is LessThan "5".
                    val compareValueNumber = compareValue.toDoubleOrNull() ?: 0.0
                    val expressionCompareValue = expression.compareValue.toDoubleOrNull() ?: 0.0

                    when (expression.operator) {
                        ExpressionOperator.LessThan -> singleResult =
                            compareValueNumber < expressionCompareValue
                        ExpressionOperator.LessThanEqual -> singleResult =
                            compareValueNumber <= expressionCompareValue
                        ExpressionOperator.GreaterThan -> singleResult =
                            compareValueNumber > expressionCompareValue
                        ExpressionOperator.GreaterThanEqual -> singleResult =
                            compareValueNumber >= expressionCompareValue
                        else -> {
                            singleResult = false
                        }
                    }
                }
            }

            if (pattern.isEmpty() || pattern.contains("Validate") || pattern.contains("Require")) {
                result = result && singleResult
            } else {
                var newPattern: String
                if (singleResult) {
                    // Every occurrence of {index} is replaced, so a placeholder may repeat; index
                    // advances only in pattern mode.
                    newPattern = pattern.replace("{$index}", "1")
                } else {
                    newPattern = pattern.replace("{$index}", "0")
                }
                pattern = newPattern;
                index++
            }
        }
        return if (pattern.isNotEmpty() && !pattern.contains("Validate") && !pattern.contains("Require")) {
            insptrRepository.checkExpressionPattern(pattern)
        } else {
            result
        }
    }

    // Rewrites the comments note so it lists the checklist's current selections. Notes starting
    // with the prefix are removed first, then every option name found as "name; ", and then the
    // selected option names are appended, after the prefix when one is given. Multi checklists
    // match option values inside the pipe list; single checklists match an option name equal to
    // value. Example with no prefix: "Note; Leak", options Leak and Crack (values equal to names),
    // and value "|Crack|" give "Note; Crack; ".
    fun setCommentsForCheckList(
        field: JobDataItemModel,
        comments: String,
        value: String,
        prefix: String,
        jobDetail: JobInfoModel,
        fieldList: List<JobDataItemModel>,
        commentsCode: String
    ) {
        var comments = comments
        if (prefix.isNotEmpty() && comments.contains(prefix)) {
            val notes = (comments + " ").split("; ").filter { !it.startsWith(prefix) }
            val tempNotes = notes.filter { it.trim().isNotEmpty() }
            comments = if (tempNotes.isNotEmpty()) {
                tempNotes.joinToString("; ")
            } else {
                ""
            }
        }
        field.selections.forEach {
            if ("${comments.trim()}; ".contains("${it.name}; ")) {
                comments = "${comments.trim()}; ".replace("${it.name}; ", "")
            }
        }

        if (comments.isNotEmpty() && !comments.trim().endsWith(";")) {
            comments = "${comments.trim()}; "
        }

        var notes = ""
        var addedNotes = listOf<JobDataItemSelection>()
        if (field.type == ControlType.ChecklistMultiple) {
            if (!value.startsWith("|")) {
                addedNotes =
                    field.selections.filter { ("|" + value + "|").contains("|" + it.value + "|") }
            } else {
                addedNotes =
                    field.selections.filter { value.contains("|" + it.value + "|") }
            }
        } else {
            addedNotes =
                field.selections.filter { value == it.name }
        }
        addedNotes.forEach {
            notes += "${it.name}; "
        }

        val newComments =
            comments + (if (prefix.isNotEmpty() && notes.isNotEmpty()) prefix + notes else notes)

        updateFieldValue(
            jobDetail,
            fieldList,
            commentsCode,
            "",
            newComments
        )
    }

    // Replaces this field's note in the comments. Every note starting with the prefix is dropped,
    // and "prefix value; " is appended when value is non-empty. Example: "A; Roof - old; " with
    // prefix "Roof - " and value "new" gives "A; Roof - new; ", while an empty value just removes
    // the old note.
    fun setCommentsForField(
        field: JobDataItemModel?,
        comments: String,
        value: String,
        prefix: String,
        jobDetail: JobInfoModel,
        fieldList: List<JobDataItemModel>,
        commentsCode: String
    ) {
        var comments = comments
        if (prefix.isNotEmpty() && comments.contains(prefix)) {
            val notes = (comments + " ").split("; ").filter { !it.startsWith(prefix) }
            val tempNotes = notes.filter { it.trim().isNotEmpty() }
            comments = if (tempNotes.isNotEmpty()) {
                tempNotes.joinToString("; ")
            } else {
                ""
            }
        }
        val notes = comments.split(";")
        val newNotes = mutableListOf<String>()
        notes.forEach { note ->
            val trimNote = note.trim()
            if (trimNote.isNotEmpty() && !trimNote.startsWith(prefix)) {
                newNotes.add(trimNote)
            }
        }
        val commentSegment = newNotes.joinToString("; ")

        val notes1 =
            if (commentSegment.isNotEmpty()) commentSegment + "; " else ""
        val newComments =
            notes1 + (if (value.isNotEmpty() && prefix.isNotEmpty()) prefix + value + "; " else "")
        updateFieldValue(
            jobDetail,
            fieldList,
            commentsCode,
            "",
            newComments
        )
    }


    // A strict MM/dd/yyyy check: with leniency off, "13/01/2020" is rejected rather than rolled
    // into the next year.
    fun isDate(input: String): Boolean {
        val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy")
        simpleDateFormat.isLenient = false
        return try {
            simpleDateFormat.parse(input)
            true
        } catch (ex: Exception) {
            false
        }
    }

    // Values outside the Int range, such as "2147483648", return false.
    fun isInteger(input: String): Boolean {
        return try {
            input.toInt()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    fun isDouble(input: String): Boolean {
        return try {
            input.toDouble()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }
}
