/*
 * Holds rule functions for inspection forms. There are two kinds: Boolean validators that read
 * answers from a JobInfoModel, and action handlers that rewrite field values, read-only flags or
 * disabled option lists. Both kinds read and write through BaseRenderModule, which keys each
 * answer by group code and factor code. Action handlers mostly decode their targets from
 * ActionModel.parameter strings such as "GROUP_FACTOR", "source|target" or "'a','b'". Validators
 * take (jobDetail, insptr, fieldList, groupCode, factorCode) while actions take (jobDetail,
 * fieldList, insptr, action, commentsCode), so the argument order differs between the two kinds.
 * Multi-select answers are stored as pipe-delimited strings like "|A|B|", and setCompleteButton is
 * the one member that also posts a local broadcast carrying a button label.
 */
package com.calnonex.ezmobile.ui.layout

import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.uimodel.ActionModel
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.JobInfoModel
import com.calnonex.ezmobile.model.entity.InsptrEntity
import com.calnonex.ezmobile.utils.compareDates
import com.calnonex.ezmobile.utils.getDate
import com.calnonex.ezmobile.utils.getDateStr
import com.calnonex.ezmobile.utils.getIntervalHours
import com.calnonex.ezmobile.utils.isSaturday
import com.calnonex.ezmobile.utils.getDoubleValue
import com.calnonex.ezmobile.utils.getDoubleStr
import com.calnonex.ezmobile.utils.getIntValue

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

import kotlin.math.floor

/**
 * Has no fields, so every function works only on its arguments and BaseRenderModule lookups, and
 * one instance can serve any number of jobs.
 */
class ClientFunctionModule {
    /**
     * Passes when BaseRenderModule reports a Save or Accept signature type for the job, or when
     * the header's skipSignature flag is exactly 1. Any other signature type fails while the flag
     * is not 1.
     */
    fun IsSignatureExists(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        var sigType = BaseRenderModule.getSignatureType(jobDetail)
        return sigType == SignatureType.Save || sigType == SignatureType.Accept ||
                jobDetail.header.skipSignature == 1
    }

    // method: setSignatureReadOnly
    fun setSignatureReadOnly(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Only for an Accept signature, it locks the signed-by and signature-date header fields by
        // reusing setTextBoxReadOnly with a quoted two-part parameter. Because the flag is '1'
        // rather than '0', each field is locked only when it already holds a value, so an empty
        // signer name stays editable. One ActionModel instance is reused, and its parameter is
        // overwritten between the two calls.
        if (BaseRenderModule.getSignatureType(jobDetail) == SignatureType.Accept) {
            val readOnlyAction = ActionModel()
            readOnlyAction.parameter = "'HEADER_SIGBY','1'"
            setTextBoxReadOnly(jobDetail, fieldList, insptr, readOnlyAction, "")
            readOnlyAction.parameter = "'HEADER_SIGD','1'"
            setTextBoxReadOnly(jobDetail, fieldList, insptr, readOnlyAction, "")
        }
    }

    /**
     * Returns true when the inspection was not late: the completion date must not be after
     * header.dueDate, and, when HEADER_WED parses as MM/dd/yyyy, not after that revisit date
     * either. Example: due 03/10, WED 03/12, inspected 03/11 is after the due date, so the result
     * is false.
     */
    fun IsLaterComplete(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val dueDate: Date = jobDetail.header.dueDate
        val revisitDate = getDate(BaseRenderModule.getFieldValue(jobDetail, "HEADER", "WED"), "MM/dd/yyyy")
        // Inspection completion date
        var inspDate = jobDetail.header.inspectedDate
        // An inspected date earlier than the getDate(2000, 1, 1) cutoff is not used; the
        // completion date BaseRenderModule derives from the attachments for this product code is
        // used instead.
        if (inspDate != null && inspDate.before(getDate(2000, 1, 1))) {
            inspDate = BaseRenderModule.getCompletionDate(jobDetail.inspAtt, jobDetail.header.productCode)
        }

        // header.inspectedDate must be non-null by this point, because the !! assertion throws
        // otherwise; the cutoff replacement above only runs for a non-null date.
        var inspectLate = inspDate!!.after(dueDate)
        // A blank or unparseable WED leaves revisitDate null, which counts as not late for this
        // second test.
        val isLateExceptionalCase = if (revisitDate != null) inspDate.after(revisitDate) else false
        return !inspectLate && !isLateExceptionalCase
    }

    /**
     * Counts the non-empty pieces of the pipe-delimited answer at groupCode/factorCode and passes
     * at two or more. "|A|B|" splits into "", "A", "B", "" and keeps 2, so it passes; an empty
     * answer keeps 0 and fails.
     */
    fun IsMoreThen2Selected(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val fieldValue =
            BaseRenderModule.getFieldValue(jobDetail, groupCode, factorCode)
        return fieldValue.split("|").filter { it.isNotEmpty() }.size >= 2
    }

    /**
     * Same counting as IsMoreThen2Selected with a threshold of three, so "|A|B|" fails and
     * "|A|B|C|" passes.
     */
    fun IsMoreThen3Selected(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val fieldValue =
            BaseRenderModule.getFieldValue(jobDetail, groupCode, factorCode)
        return fieldValue.split("|").filter { it.isNotEmpty() }.size >= 3
    }

    /**
     * Reads the fixed answer 9_13A rather than the groupCode/factorCode arguments, passing when it
     * lists at least three non-empty entries.
     */
    fun AtLeast3VisualReasons(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val fieldValue =
            BaseRenderModule.getFieldValue(jobDetail, "9", "13A")
        return fieldValue.split("|").filter { it.isNotEmpty() }.size >= 3
    }

    /**
     * Same rule as AtLeast3VisualReasons applied to the fixed answer 9_10A.
     */
    fun AtLeast3OccuVisualReasons(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val fieldValue =
            BaseRenderModule.getFieldValue(jobDetail, "9", "10A")
        return fieldValue.split("|").filter { it.isNotEmpty() }.size >= 3
    }

    /**
     * Requires the man-hour answers 9_32, 9_34, 9_36 and 9_38 to be pairwise different for as many
     * units as the building type names: two for Duplex, three for Triplex, four for Quadriplex.
     * Each branch applies only when the last unit's answer is non-empty, so a Triplex with 9_36
     * blank falls through to true. Example: Duplex with "4" and "4" fails, "4" and "5" passes.
     * Values compare as strings, so "4" and "4.0" count as different.
     */
    fun UniqueCheck(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val buildingType = BaseRenderModule.getFieldValue(jobDetail, "1", "1")
        val manHours1 = BaseRenderModule.getFieldValue(jobDetail, "9", "32")
        val manHours2 = BaseRenderModule.getFieldValue(jobDetail, "9", "34")
        val manHours3 = BaseRenderModule.getFieldValue(jobDetail, "9", "36")
        val manHours4 = BaseRenderModule.getFieldValue(jobDetail, "9", "38")

        return if (buildingType == "Duplex" && manHours2.length > 0){
            manHours1 != manHours2
        } else if (buildingType == "Triplex" && manHours3.length > 0){
            manHours1 != manHours2 && manHours1 != manHours3 && manHours2 != manHours3
        } else if (buildingType == "Quadriplex" && manHours4.length > 0){
            manHours1 != manHours2 && manHours1 != manHours3 && manHours1 != manHours4 &&
                    manHours2 != manHours3 && manHours2 != manHours4 && manHours3 != manHours4
        } else {
            true
        }
    }

    /**
     * Passes while at most 100 attachments are pictures outside stages starting with D_ or V_; D_
     * is the prefix every getDamageStageCode result carries, so those pictures are left out of the
     * count. The 101st counted picture makes it fail.
     */
    fun ExceedPhotoLimit(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        return jobDetail.inspAtt.filter { it.type == "Picture" && !it.stage.startsWith("D_") &&
                !it.stage.startsWith("V_")}.size <= 100
    }

    /**
     * Builds a map from damage stage code to required picture count, adding 3 for each damage
     * entry, then fails if any stage has fewer Picture attachments with exactly that stage.
     * Example: two DAM groups both naming Roof map D_RO to 6, so five D_RO pictures fail and six
     * pass.
     */
    fun RequireDamage(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val noDamage = BaseRenderModule.getFieldValue(jobDetail, "PROP", "NDS")
        var damageImageCount = HashMap<String, Int>()
        // New damage entries in DAM groups count only when PROP_NDS is exactly "Yes"; previously
        // reported damage below is counted either way.
        if (noDamage == "Yes") {
            for(damage in BaseRenderModule.getMultipleGroup(jobDetail, "DAM")) {
                var stage = getDamageStageCode(BaseRenderModule.getFieldValue(jobDetail, damage.inspFG.groupCode, "PRODA"))
                // Damage names getDamageStageCode does not know map to an empty code and add no
                // requirement.
                if (stage.count() == 0)
                    continue
                // containsKey has just confirmed the entry, so the let block always runs and an
                // existing stage grows by 3.
                if (damageImageCount.containsKey(stage)) {
                    damageImageCount[stage]?.let {
                        damageImageCount.put(stage, it + 3)
                    }
                } else {
                    damageImageCount.put(stage, 3)
                }
            }
        }
        for(prevDamage in BaseRenderModule.getMultipleGroup(jobDetail, "PREDAM")) {
            val damage = BaseRenderModule.getFieldValue(jobDetail, prevDamage.inspFG.groupCode, "PRODA")
            val status = BaseRenderModule.getFieldValue(jobDetail, prevDamage.inspFG.groupCode, "DS")
            // Previously reported damage is skipped when its DS status is blank, Not Present or
            // Did Not Enter Property; any other status adds 3 pictures to its stage just like a
            // new damage entry.
            if (status == "Not Present" || status == "" || status == "Did Not Enter Property")
                continue
            var stage = getDamageStageCode(damage)
            if (stage.count() == 0)
                continue
            if (damageImageCount.containsKey(stage)) {
                damageImageCount[stage]?.let {
                    damageImageCount.put(stage, it + 3)
                }
            } else {
                damageImageCount.put(stage, 3)
            }
        }

        // A stage shared by a new and a previous damage entry needs the combined count, since both
        // loops add to the same key.
        for((key, value) in damageImageCount) {
            val photoCount = jobDetail.inspAtt.filter { it.type == "Picture" && it.stage == key }.size
            if (value > photoCount) {
                return false
            }
        }
        return true
    }
    /**
     * Maps a damage name to its photo stage code by exact, case-sensitive match, so spacing and
     * punctuation must match too, including the double space in the AC/heater name. Some names
     * share a code (the two oil-spill names, the two appliance names, and Infestation with
     * Termite), so their requirements add up under one stage. Unknown names return an empty
     * string, which RequireDamage treats as no requirement.
     */
    fun getDamageStageCode(damageName: String): String {
        when(damageName) {
            "Hurricane" -> { return "D_HU"}
            "Data Entry/Other" -> { return "D_1"}
            "Unfinished Rehab" -> { return "D_UR"}
            "Siding" -> { return "D_SI"}
            "Plumbing" -> { return "D_PL"}
            "Vandalism" -> { return "D_6"}
            "Missing appliances" -> { return "D_MA"}
            "Freezing" -> { return "D_FR"}
            "Untypical" -> { return "D_5"}
            "Missing/Damaged Sump Pump" -> { return "D_MDS"}
            "Mildew/Mold" -> { return "D_2"}
            "Animal Present" -> { return "D_AP"}
            "Boiler Explosion" -> { return "D_B"}
            "Sidewalk Damage" -> { return "D_SWD"}
            "Vacant Lot (Property Demolished)" -> { return "D_VLP"}
            "Driveway" -> { return "D_DR"}
            "Oil Spill" -> { return "D_0"}
            "Meth Lab" -> { return "D_ML"}
            "Walls/Doors/Insulation/Windows(notvandalism)" -> { return "D_WDIW"}
            "BP Oil Spill" -> { return "D_0"}
            "Earthquake" -> { return "D_E"}
            "Foundation" -> { return "D_FO"}
            "Fire" -> { return "D_FI"}
            "Hail" -> { return "D_HA"}
            "Roof" -> { return "D_RO"}
            "Wind" -> { return "D_W"}
            "Flood" -> { return "D_FL"}
            "Other" -> { return "D_O"}
            "Smoke" -> { return "D_SM"}
            "Storm" -> { return "D_S"}
            "Water" -> { return "D_7"}
            "Graffiti" -> { return "D_GR"}
            "Infestation", "Termite" -> { return "D_TE"}
            "Mud / Landslide" -> { return "D_L"}
            "Flooring/Baseboard" -> { return "D_FB"}
            "Downed/Damaged Trees" -> { return "D_DD"}
            "Missing/Damaged  AC/heater" -> { return "D_MDA"}
            "Defective Paint" -> { return "D_DP"}
            "Tornado" -> { return "D_4"}
            "Roof Leak" -> { return "D_R"}
            "Theft Peril" -> { return "D_3"}
            "ExteriorPorch/Decking/Fence" -> { return "D_EPDF"}
            "Exposed Electrical" -> { return "D_EE"}
            "Environmental Hazard" -> { return "D_EH"}
            "Owner Neglect" -> { return "D_ON"}
            "Appliances" -> { return "D_MA"}
            "Missing/Damaged water heater/tank" -> { return "D_MDW"}
            else -> {return ""}
        }
    }
    /**
     * Reconciles the VIOC_RR prompt with the posted notices. It collects the distinct violation
     * types entered in VIOL groups, works out which types the notices in PN groups call for, and
     * writes a message only when it differs from the current one. It always returns true, so it
     * acts through that side effect rather than by failing validation.
     */
    fun SetViolationR(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        var sysViolationTypes: ArrayList<String> = ArrayList<String>()
        for(violation in BaseRenderModule.getMultipleGroup(jobDetail, "VIOL")) {
            val type = BaseRenderModule.getFieldValue(jobDetail, violation.inspFG.groupCode, "VT")
            // Keeps each entered violation type once, so the contains checks below test against
            // the set of entered types.
            if (!sysViolationTypes.contains(type))
                sysViolationTypes.add(type)
        }
        var reqViolations = ArrayList<String>()
        var needAnyViolation = false
        val PNViolation = listOf("Violation Posted", "Red Tag", "Unsafe", "Condemnation Notice", "Interior Debris Notice",
            "Demolition Notice", "Do Not Enter Notice", "Do Not Occupy Notice", "Exterior Debris Notice", "Grass Notice",
            "Health Notice", "Meth Lab Notice", "Safety Notice")
        // ViolationNotices must keep this order, because the when below maps each notice to its
        // required violation type by index; inserting a name would shift every later mapping.
        val ViolationNotices  = listOf("Condemnation Notice", "Interior Debris Notice",
            "Demolition Notice", "Do Not Enter Notice", "Do Not Occupy Notice", "Exterior Debris Notice", "Grass Notice",
            "Health Notice", "Meth Lab Notice", "Safety Notice")

        for(PN in BaseRenderModule.getMultipleGroup(jobDetail, "PN")) {
            val notice = BaseRenderModule.getFieldValue(jobDetail, PN.inspFG.groupCode, "TY")
            if (PNViolation.contains(notice)) {
                when (notice) {
                    "Violation Posted","Red Tag","Unsafe" -> {
                        // The three general notices name no type: any entered violation satisfies
                        // them, so needAnyViolation becomes true only when no violation exists.
                        // Each such notice reassigns the flag, but all get the same value because
                        // the entered types do not change during the loop.
                        needAnyViolation = if (sysViolationTypes.isEmpty() ) true else false
                    }
                    else -> {
                        // Example: a Grass Notice has index 6 and requires Grass; if no VIOL group
                        // has VT = Grass, Grass is added. The same notice in two PN groups adds
                        // its type twice, and the joined message then names it twice.
                        val index = ViolationNotices.indexOf(notice)
                        when(index) {
                            0 -> {
                                if (!sysViolationTypes.contains("Condemned"))
                                    reqViolations.add("Condemned")
                            }
                            1 -> {
                                if (!sysViolationTypes.contains("Debris"))
                                    reqViolations.add("Debris")
                            }
                            2 -> {
                                if (!sysViolationTypes.contains("Demolished"))
                                    reqViolations.add("Demolished")
                            }
                            3 -> {
                                if (!sysViolationTypes.contains("Do Not Enter Notice"))
                                    reqViolations.add("Do Not Enter Notice")
                            }
                            4 -> {
                                if (!sysViolationTypes.contains("Do Not Occupy Notice"))
                                    reqViolations.add("Do Not Occupy Notice")
                            }
                            5 -> {
                                if (!sysViolationTypes.contains("Exterior Debris Notice"))
                                    reqViolations.add("Exterior Debris Notice")
                            }
                            6 -> {
                                if (!sysViolationTypes.contains("Grass"))
                                    reqViolations.add("Grass")
                            }
                            7 -> {
                                if (!sysViolationTypes.contains("Health Notice"))
                                    reqViolations.add("Health Notice")
                            }
                            8 -> {
                                if (!sysViolationTypes.contains("Meth Lab Notice"))
                                    reqViolations.add("Meth Lab Notice")
                            }
                            9 -> {
                                if (!sysViolationTypes.contains("Safety Notice"))
                                    reqViolations.add("Safety Notice")
                            }
                        }
                    }
                }
            }
        }
        val RRValue = BaseRenderModule.getFieldValue(jobDetail, "VIOC", "RR")
        // Specific missing types take priority over the generic Any message, and no requirement
        // clears RR. When RR is blank, the short text "Violations are required" is written first;
        // only a later run, finding RR non-blank and different, replaces it with the full text.
        // Once the full text is stored, repeated runs write nothing.
        if (reqViolations.isEmpty() && needAnyViolation) {
            if (RRValue == "") {
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "VIOC", "RR", "Violations are required")
            } else if (RRValue != "Existing postings indicate that the following Violations are required: Any") {
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "VIOC", "RR", "Existing postings indicate that the following Violations are required: Any")
            }
        } else if (reqViolations.isNotEmpty()) {
            val reqViolationStr = "Existing postings indicate that the following Violations are required: " + reqViolations.joinToString(", ")
            if (RRValue == "") {
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "VIOC", "RR", "Violations are required")
            } else if (RRValue != reqViolationStr) {
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "VIOC", "RR", reqViolationStr)
            }
        } else {
            if (RRValue != "") {
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "VIOC", "RR", "")
            }
        }
        return true
    }
    /**
     * Scans the general comments (INSC with an empty factor code) and each DAM group's DD
     * description for flagged words and keeps the VIOC_RO prompt in step, always returning true.
     * Example: "Red tag on door, contact police" yields red tag, police, contact in word-list
     * order, not text order. As in SetViolationR, a blank RO first gets the short question and
     * only a later run gets the full text; with no matches a non-blank RO is cleared.
     */
    fun SetViolationO(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        var ros = checkKeyWord(BaseRenderModule.getFieldValue(jobDetail, "INSC", ""))
        for(damage in BaseRenderModule.getMultipleGroup(jobDetail, "DAM")) {
            // Matches from every damage description are appended, so a word found in several
            // places is listed once per place.
            var temp = checkKeyWord(BaseRenderModule.getFieldValue(jobDetail, damage.inspFG.groupCode, "DD"))
            if (temp.size > 0)
                ros.addAll(temp)
        }
        val ROValue = BaseRenderModule.getFieldValue(jobDetail, "VIOC", "RO")
        if (ros.size > 0) { // There is violation comments
            var ROStr = "The following term(s) \'"+ ros.joinToString(", ") +"\' were found in Notes. Would you like to add a violation(s)?"
            if (ROValue == "") {
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "VIOC", "RO", "Would you like to add a violation(s)?")
            } else if (ROValue != ROStr) {
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "VIOC", "RO", ROStr)
            }
        } else {
            if (ROValue != "") {
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "VIOC", "RO", "")
            }
        }
        return true
    }

    /**
     * Returns each word of the fixed list that appears as a whole word, ignoring case. The \b
     * boundaries mean "demolished" in the text matches demolished but not demolish, and
     * "violations" matches violations but not violation. The words contain no regex
     * metacharacters, so building the pattern from them keeps them literal.
     */
    private fun checkKeyWord(comments: String) : ArrayList<String> {
        val specialWorks = listOf("red tag", "unsafe", "demolition", "demolished", "demolish", "condemn", "condemned",
            "condemnation", "violation", "violations", "police", "contact")
        var results = ArrayList<String>()
        for (word in specialWorks) {
            val p = Pattern.compile("\\b$word\\b", Pattern.CASE_INSENSITIVE)
            val m = p.matcher(comments)
            var b = m.find()
            if (b) {
                results.add(word)
            }
        }
        return results
    }

    /**
     * Returns exactly what RequireVacantCertificate returns for the same arguments.
     */
    fun RequireCertificate(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        return RequireVacantCertificate(jobDetail, insptr, fieldList, groupCode, factorCode)
    }

    /**
     * Decides by product code whether a vacancy certificate is required; every branch but one also
     * requires the inspector to have no stored signature. Unlisted product codes fall through to
     * false. Vacancy is read from different answers per product: pipe-coded occupancy values |V|
     * or |P|, a building-vacant Yes, or a header vacancy label.
     */
    fun RequireVacantCertificate(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        if (jobDetail.header.productCode == "MCS-INSP") {
            var templateType = BaseRenderModule.getFieldValue(jobDetail, "HEADER", "TYPE")
            var custID = BaseRenderModule.getFieldValue(jobDetail, "HEADER", "CUST")
            // One customer and template combination is exempt before any vacancy test runs.
            if (custID == "569" && (templateType == "QC-FNMA" || templateType == "Condition - Re-Check"))
                return false

            var occVacType = BaseRenderModule.getFieldValue(jobDetail, "PROP", "OPYSTATUS")
            var buildingVacType = BaseRenderModule.getFieldValue(jobDetail, "PROP", "BULTYPE")
            // Example for this branch: OPYSTATUS "|P|" with a BULTYPE lacking |V| and no signature
            // requires the certificate, while a BULTYPE containing |V| does not.
            if (insptr.signature.length == 0 && !buildingVacType.contains("|V|") && (occVacType.contains("|V|") || occVacType.contains("|P|"))) {
                return true
            }
        } else if (jobDetail.header.productCode == "CPX-OV" || jobDetail.header.productCode == "CPX-NC" ||
                jobDetail.header.productCode == "CPX-NSD") {

            var occVacType = BaseRenderModule.getFieldValue(jobDetail, "OCC", "OCC")
            var buildingVacType = BaseRenderModule.getFieldValue(jobDetail, "VA", "FIR") // Building Vacants
            if (insptr.signature.length == 0 && buildingVacType == "Yes" && (occVacType.contains("|V|") || occVacType.contains("|P|"))) {
                return true
            }
        } else if (jobDetail.header.productCode == "SPEC-INSP" || jobDetail.header.productCode == "SPEC-INSP2") {
            var headerVacType = BaseRenderModule.getFieldValue(jobDetail, "0", "27")
            var companyName = BaseRenderModule.getFieldValue(jobDetail, "HEADER", "CN")
            // The header vacancy label is looked up by substring inside a pipe-joined list of five
            // labels, and one named company is excluded from the requirement.
            if (insptr.signature.length == 0 && companyName != "HomeStar Field Services LLC"
                && "|Vacant - Secure|Vacant - Not Secure|Vacant - Abandoned|Partial Vacant - Secure|Partial Vacant - Not Secure|".contains(headerVacType)) {
                return true
            }
        } else if (jobDetail.header.productCode == "FS-OccVer4") {
            var headerVacType = BaseRenderModule.getFieldValue(jobDetail, "0", "27")
            if (insptr.signature.length == 0 && "|Vacant - Secure|Vacant - Not Secure|Vacant - Abandoned|Partial Vacant - Secure|Partial Vacant - Not Secure|".contains(headerVacType)) {
                return true
            }
        } else if (jobDetail.header.productCode == "SPEC-LOSS2") {
            // This branch reverses the signature test: it returns true exactly when the inspector
            // has a signature, whatever the answers.
            return insptr.signature.length != 0
        } else if (jobDetail.header.productCode == "MCS-PHO2") {
            var occVacType = BaseRenderModule.getFieldValue(jobDetail, "PROP", "OCC")
            if (insptr.signature.length == 0 && occVacType.contains("|V|")) {
                return true
            }
        }
        return false
    }
    /**
     * Passes when the number of selected LC items equals the number of selections defined on the
     * first non-title MHI_LC field, or when the MHI_RAL text is non-empty; with no such field in
     * fieldList it passes. Example: a field defining 5 locations with "|a|b|c|d|e|" selected
     * passes, while four selected and a blank RAL fails.
     */
    fun IsAllLocationChecked(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val selectedValues =
            BaseRenderModule.getFieldValue(jobDetail,"MHI", "LC").trim('|').split("|")
        val lcFieldItems = fieldList.filter {it.groupCode == "MHI" &&
                it.factorCode == "LC" && it.type != ControlType.Title}
        if (lcFieldItems.isEmpty()) {
            return true
        }
        val totalValues = lcFieldItems.first()
        var txtOthers = BaseRenderModule.getFieldValue(jobDetail,"MHI", "RAL")
        // Selected All OR Selected Other
        return selectedValues.size == totalValues.selections.size || txtOthers.count() > 0
    }
    /**
     * Counts Yes answers among 9_1 to 9_6 plus 9_10, at most seven, and passes at three or fewer.
     */
    fun ValidateAtMost3VisualReasons(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        var count = 0
        for (i in 1..6) {
            var fieldValue = BaseRenderModule.getFieldValue(jobDetail, "9", i.toString())
            if (fieldValue == "Yes") {
                count++
            }
        }
        var fieldValue = BaseRenderModule.getFieldValue(jobDetail, "9", "10")
        if (fieldValue == "Yes") {
            count++
        }
        return count <= 3
    }

    /**
     * Same seven answers as ValidateAtMost3VisualReasons, but passes only at exactly three Yes.
     */
    fun Validate3VisualReasons(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        var count = 0
        for (i in 1..6) {
            var fieldValue = BaseRenderModule.getFieldValue(jobDetail, "9", i.toString())
            if (fieldValue == "Yes") {
                count++
            }
        }
        var fieldValue = BaseRenderModule.getFieldValue(jobDetail, "9", "10")
        if (fieldValue == "Yes") {
            count++
        }
        return count == 3
    }

    /**
     * Counts only 9_1 to 9_6, leaving out 9_10, and passes at three or more.
     */
    fun ValidateAtLeast3VisualReasons(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        var count = 0
        for (i in 1..6) {
            var fieldValue = BaseRenderModule.getFieldValue(jobDetail, "9", i.toString())
            if (fieldValue == "Yes") {
                count++
            }
        }
        return count >= 3
    }

    /**
     * Reads VACANT_VAITS whatever groupCode and factorCode are, passing when it lists at least
     * five non-empty items.
     */
    fun ValidateAtLeast5VacancyComments(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        //VACANT_VAITS
        var vaitsFieldValue = BaseRenderModule.getFieldValue(jobDetail, "VACANT", "VAITS")
        val selectedValues = vaitsFieldValue.split("|").filter { it.isNotEmpty() }
        return selectedValues.size >= 5
    }

    /**
     * Passes only for exactly two non-empty pipe items, so three selections fail here although
     * IsMoreThen2Selected would pass them.
     */
    fun Is2Selected(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val fieldValue =
            BaseRenderModule.getFieldValue(jobDetail, groupCode, factorCode)
        return fieldValue.split("|").filter { it.isNotEmpty() }.size == 2
    }

    /**
     * PROP_BULTYPE must be |V| or the header building type wrapped in pipes. Example: BTC "S"
     * accepts "|S|" and "|V|" but rejects "|S|V|". Either value being empty skips the check.
     */
    fun CheckBuildingType(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        var buildingType = BaseRenderModule.getFieldValue(jobDetail, "PROP", "BULTYPE")
        var headerBuildingType = BaseRenderModule.getFieldValue(jobDetail, "HEADER", "BTC")
        if (buildingType.length == 0 || headerBuildingType.length == 0)
            return true
        return buildingType == "|V|" || buildingType == "|" + headerBuildingType + "|"
    }
    /**
     * Passes when at least one of the seven answers 5_0 to 5_6 is exactly "Yes"; all blank or No
     * fails.
     */
    fun ValidationExteriorDamage(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        var sat30d = BaseRenderModule.getFieldValue(jobDetail, "5", "0")
        var sat6m = BaseRenderModule.getFieldValue(jobDetail, "5", "1")
        var satDed = BaseRenderModule.getFieldValue(jobDetail, "5", "2")
        var satCond = BaseRenderModule.getFieldValue(jobDetail, "5", "3")
        var satVacant = BaseRenderModule.getFieldValue(jobDetail, "5", "4")
        var satNew = BaseRenderModule.getFieldValue(jobDetail, "5", "5")
        var satFor = BaseRenderModule.getFieldValue(jobDetail, "5", "6")
        return sat30d == "Yes" || sat6m == "Yes" || satDed == "Yes" || satCond == "Yes" || satVacant == "Yes" || satNew == "Yes" || satFor == "Yes"
    }
    /**
     * Counts answers exactly equal to "|Y|" among PAQA01 to PAQA10, so a multi-value answer such
     * as "|Y|N|" does not count; passes at three or more.
     */
    fun IsMoreThen3YesSelected(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        //GENPA_PAQA01 ~ GENPA_PAQA10
        var a1 = BaseRenderModule.getFieldValue(jobDetail, "GENPA", "PAQA01")
        var a2 = BaseRenderModule.getFieldValue(jobDetail, "GENPA", "PAQA02")
        var a3 = BaseRenderModule.getFieldValue(jobDetail, "GENPA", "PAQA03")
        var a4 = BaseRenderModule.getFieldValue(jobDetail, "GENPA", "PAQA04")
        var a5 = BaseRenderModule.getFieldValue(jobDetail, "GENPA", "PAQA05")
        var a6 = BaseRenderModule.getFieldValue(jobDetail, "GENPA", "PAQA06")
        var a7 = BaseRenderModule.getFieldValue(jobDetail, "GENPA", "PAQA07")
        var a8 = BaseRenderModule.getFieldValue(jobDetail, "GENPA", "PAQA08")
        var a9 = BaseRenderModule.getFieldValue(jobDetail, "GENPA", "PAQA09")
        var a10 = BaseRenderModule.getFieldValue(jobDetail, "GENPA", "PAQA10")
        val countYes = listOf(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10).count{ it == "|Y|"}
        return countYes >= 3
    }
    /**
     * Compares the computed area PROL × PROW with the entered TLS area. Non-integer or blank
     * inputs become 0, and any zero skips the check. Example: 50 and 100 give 5000, which passes
     * for TLS 4000 and fails for TLS 6000. Decimal inputs such as "50.5" fail toInt and so also
     * skip the check.
     */
    fun CheckLawnSize(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        // GCD_PROL GCD_PROW GCD_TLS
        val lotWidth = BaseRenderModule.getFieldValue(jobDetail,"GCD", "PROL")
        val lotLength = BaseRenderModule.getFieldValue(jobDetail,"GCD", "PROW")
        val lotSqFt = BaseRenderModule.getFieldValue(jobDetail,"GCD", "TLS")
        var lotW = 0
        try {
            lotW = lotWidth.toInt()
        } catch (ex: Exception) {
            lotW = 0
        }

        var lotL = 0
        try {
            lotL = lotLength.toInt()
        } catch (ex: Exception) {
            lotL = 0
        }
        var lotSqFeet = 0
        try {
            lotSqFeet = lotSqFt.toInt()
        } catch (ex: Exception) {
            lotSqFeet = 0
        }
        val lSqFt = lotW * lotL

        return lSqFt == 0 || lotSqFeet == 0 || lSqFt >= lotSqFeet
    }

    fun ValidateDate(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        var isOk = false
        // With setLenient(false), parse rejects out-of-range parts such as month 13 instead of
        // rolling them into the next year; an empty ESTCMP also fails because parse throws.
        val format = SimpleDateFormat("MM/dd/yy")
        format.setLenient(false)
        // GPCOC ESTCMP
        val edwDate = BaseRenderModule.getFieldValue(jobDetail, "GPCOC", "ESTCMP")
        try {
            format.parse(edwDate)
            // Date is ok
            isOk = true
        } catch (pe: Exception) {
            isOk = false
            // Date is invalid
        }
        return isOk
    }


    /**
     * An empty or unparseable BOIN_WD passes; otherwise it passes when compareDates of that date
     * against header.issuedDate is zero or positive.
     */
    fun WinterizationCompare(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        // BOIN_WD
        var bcDate = BaseRenderModule.getFieldValue(jobDetail, "BOIN", "WD")

        val wDate = getDate(bcDate)?:return true
        return compareDates(wDate, jobDetail.header.issuedDate) >= 0
    }
    /**
     * Same rule as WinterizationCompare applied to the AT_AD appointment date.
     */
    fun AppointmentDateCompare(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        // AT_AD
        var appointDate = BaseRenderModule.getFieldValue(jobDetail, "AT", "AD")
        val aDate = getDate(appointDate)?:return true
        return compareDates(aDate, jobDetail.header.issuedDate) >= 0
    }

    /**
     * Passes when the answer has at most 10 characters; an empty answer passes. The 8, 2 and 29
     * variants below differ only in the limit.
     */
    fun Is10MaxLength(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val fieldValue =
            BaseRenderModule.getFieldValue(jobDetail, groupCode, factorCode)
        return fieldValue.count() <= 10
    }

    fun Is8MaxLength(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val fieldValue =
            BaseRenderModule.getFieldValue(jobDetail, groupCode, factorCode)
        return fieldValue.count() <= 8
    }

    fun Is2MaxLength(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val fieldValue =
            BaseRenderModule.getFieldValue(jobDetail, groupCode, factorCode)
        return fieldValue.count() <= 2
    }

    fun Is29MaxLength(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val fieldValue =
            BaseRenderModule.getFieldValue(jobDetail, groupCode, factorCode)
        return fieldValue.count() <= 29
    }

    /**
     * Passes only for a one- or two-character whole number above zero: "12" passes, while "0",
     * "-1", "123", "ab" and an empty answer fail.
     */
    fun GrassHeightValidation(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val fieldValue =
            BaseRenderModule.getFieldValue(jobDetail, groupCode, factorCode)
        if (fieldValue.count() <= 2) {
            try {
                if (fieldValue.toInt()>0) {
                   return true
                }
            } catch (ex: Exception) {
                return false
            }
        }
        return false
    }
    /**
     * Fails when attempt AT_1 has any value but AT_AD is empty, and also when getDate returns null
     * for AT_AD. Otherwise it passes when getIntervalHours from header.issuedDate to the
     * appointment is at most 168 hours, seven days.
     */
    fun CheckAppointmentDate(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        val fieldValue =
            BaseRenderModule.getFieldValue(jobDetail, "AT", "AD")
        val hasAttempt =
            BaseRenderModule.getFieldValue(jobDetail, "AT", "1").count() > 0
        if(hasAttempt && fieldValue.length == 0) {
            return false // Attempt performed, No appointment date selected
        }

        val appointmentDate = getDate(fieldValue) ?: return false
        val intervalHours = getIntervalHours(jobDetail.header.issuedDate, appointmentDate)

        return  intervalHours <= 168
    }
    /**
     * All three attempt dates FATT, SATT and TATT must parse, at least one must fall on a
     * Saturday, and at least one attempt time parsed as HH:mm must be at hour 17 or later. The
     * Saturday and the evening need not be the same attempt: a Saturday 10:00 first attempt with a
     * Tuesday 18:30 second attempt passes.
     */
    fun ValidationSaterdayAndEvening(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        groupCode: String, factorCode: String): Boolean {
        // FATT_DATE, SATT_DATE, TATT_DATE
        val FDate = BaseRenderModule.getFieldValue(jobDetail, "FATT", "DATE")
        val SDate = BaseRenderModule.getFieldValue(jobDetail, "SATT", "DATE")
        val TDate = BaseRenderModule.getFieldValue(jobDetail, "TATT", "DATE")
        val dFirst = getDate(FDate)
        val dSecond = getDate(SDate)
        val dThird = getDate(TDate)
        if (dFirst == null || dSecond == null || dThird == null) {
            return false
        }
        if (!isSaturday(dFirst) && !isSaturday(dSecond) && !isSaturday(dThird)) {
            return false
        }
        // At least one is Saterday
        // FATT_TIME, SATT_TIME, TATT_TIME
        val FTime = BaseRenderModule.getFieldValue(jobDetail, "FATT", "TIME")
        val STime = BaseRenderModule.getFieldValue(jobDetail, "SATT", "TIME")
        val TTime = BaseRenderModule.getFieldValue(jobDetail, "TATT", "TIME")

        val fTime = getDate(FTime, "HH:mm")
        val sTime = getDate(STime, "HH:mm")
        val tTime = getDate(TTime, "HH:mm")
        // An unparseable or blank time does not count toward the evening test; it does not fail
        // the check by itself.
        return (fTime != null && fTime.hours >= 17) ||
                (sTime != null && sTime.hours >= 17) ||
                (tTime != null && tTime.hours >= 17)
    }

    /**
     * Takes its third argument as a pattern string, not a group code, and reads the second ",
     * "-separated piece as a group title with quotes and closing parenthesis stripped. Example:
     * "x, 'Kitchen')" yields Kitchen, which passes only if fieldList has a Title item named
     * Kitchen. Fewer than two pieces pass.
     */
    fun ValidateRoomPhotos(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        pattern: String, factorCode: String): Boolean {
        val eles = pattern.split(", ")
        if (eles.size < 2){
            return true
        }
        val groupTitle = eles[1].replace("\'", "").replace(")", "")
        return fieldList.any { it.name == groupTitle && it.type == ControlType.Title }
    }

    /**
     * Passes when any picture has stage L, or when AT_AD is set and at least one picture has stage
     * SIG; otherwise it fails.
     */
    fun RequireLossDraftDocument(
        jobDetail: JobInfoModel, insptr: InsptrEntity, fieldList: List<JobDataItemModel>,
        pattern: String, factorCode: String): Boolean {
        if (jobDetail.inspAtt.filter { it.type == "Picture" && it.stage == "L" }.count() > 0) {
            return true
        }

        val sigCount1 = jobDetail.inspAtt.filter { it.type == "Picture" && it.stage == "SIG" }.count()
        if (BaseRenderModule.getFieldValue(jobDetail, "AT", "AD").length > 0 && sigCount1 > 0) {
            return true
        }
        return false
    }


    // method "setSingleValue"
    fun setSingleValue(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // Parameter is "sourceControl|GROUP_FACTOR": the source is read through getControlValue
        // and copied into the target answer. A parameter without "|" throws on eles[1], and a
        // target without "_" returns without writing.
        var eles = action.parameter.split("|")
        val fromFactorCode = eles[0]
        var value = BaseRenderModule.getControlValue(jobDetail, insptr, fromFactorCode)
        val toFactorCode = eles[1]
        var toFactor = toFactorCode.split("_")
        if (toFactor.size < 2) {
            return
        }
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, toFactor[0], toFactor[1], value)
    }

    // method "SetLaterCompleteReason"
    fun SetLaterCompleteReason(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // Writes the text after "|" into the GROUP_FACTOR named before it, but only when
        // IsLaterComplete passes; example "A_B|text" stores text in A_B. Extra "|" pieces after
        // the second are ignored.
        if (IsLaterComplete(jobDetail, insptr, fieldList, "", "")) {
            val eles = action.parameter.split("|")
            val toFactor = eles[0].split("_")
            if (toFactor.size < 2) {
                return
            }
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, toFactor[0], toFactor[1], eles[1])
        }
    }

    // method setFirstName
    fun setFirstName(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // A copy carries the prefixed parameter, so the caller's action.parameter is left
        // untouched.
        setSingleValue(jobDetail, fieldList, insptr, action.copy(parameter = "TextBoxFirstName|" + action.parameter), commentsCode)
    }


    // method: setCommentsPrefix
    fun setCommentsPrefix(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Uses the first Note field of the commentsCode group as the comment text; without one
        // nothing happens.
        val commentItems: List<JobDataItemModel> =
            fieldList.filter { it.groupCode == commentsCode && it.type == ControlType.Note }
        if (commentItems.isEmpty()) {
            return
        }
        val commentCtrl = commentItems.first()

        // parameter, "|on"(last is radio status)
        val strs = action.parameter.split("|")
        // Parameter is "prefix|on" or "prefix|<other>". Every existing copy of the prefix is
        // removed first, so turning it on twice still leaves one prefix at the front, and turning
        // it off removes it wherever it sits. Example: prefix "Vacant: " and comment "door open"
        // become "Vacant: door open". A parameter without "|" throws on strs[1].
        var prefix = strs[0]
        var parameter = strs[1]

        /* if status is "on" then add prefix to comment
           else remove prefix from comment
         */
        if (parameter == "on") {
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, commentsCode, "", prefix + commentCtrl.value.replace(prefix, ""))
        } else
        {
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, commentsCode, "", commentCtrl.value.replace(prefix, ""))
        }
    }
    // method: disableAttempt
    fun disableAttempt(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // disable "NCA#"
        BaseRenderModule.setFieldReadOnly(jobDetail, fieldList, "AT" + action.parameter, "NCA" + action.parameter)
        // disable "DA#"
        BaseRenderModule.setFieldReadOnly(jobDetail, fieldList, "AT" + action.parameter, "DA" + action.parameter)
        // disable all items except the current value on AP#, TI#, CA#
        // AP#

        var disableItems = getFieldDisableItems(fieldList, "AT" + action.parameter + "_AP" + action.parameter, listOf(BaseRenderModule.getControlValue(jobDetail, insptr, "AT" + action.parameter + "_AP" + action.parameter)))
        // The control name "ATn_APn" is split on "_", so first() is the group and last() the
        // factor; with parameter 2 that is AT2 and AP2. The current value is the one option left
        // enabled, so the saved choice stays selectable while the others are disabled; TIn and CAn
        // below follow the same steps.
        BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, ("AT" + action.parameter + "_AP" + action.parameter).split("_").first(), ("AT" + action.parameter + "_AP" + action.parameter).split("_").last(), disableItems)
        // TI#
        disableItems = getFieldDisableItems(fieldList, "AT" + action.parameter + "_TI" + action.parameter, listOf(BaseRenderModule.getControlValue(jobDetail, insptr, "AT" + action.parameter + "_TI" + action.parameter)))
        BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, ("AT" + action.parameter + "_TI" + action.parameter).split("_").first(), ("AT" + action.parameter + "_TI" + action.parameter).split("_").last(), disableItems)
        // CA#
        disableItems = getFieldDisableItems(fieldList, "AT" + action.parameter + "_CA" + action.parameter, listOf(BaseRenderModule.getControlValue(jobDetail, insptr, "AT" + action.parameter + "_CA" + action.parameter)))
        BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, ("AT" + action.parameter + "_CA" + action.parameter).split("_").first(), ("AT" + action.parameter + "_CA" + action.parameter).split("_").last(), disableItems)

        // Runs last, after NCAn and DAn are locked and the option lists narrowed, calling
        // setFieldReadOnly on group ATn with an empty factor code.
        BaseRenderModule.setFieldReadOnly(jobDetail, fieldList, "AT" + action.parameter, "")
    }
    // method: DisableOccupancyVerifiedBy
    fun DisableOccupancyVerifiedBy(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Parameter "true" disables every PROP_OPYVER option except the six listed codes; any
        // other parameter clears the disabled list so all options return.
        if (action.parameter == "true") {
            var disableItems = getFieldDisableItems(fieldList, "PROP_OPYVER", listOf("V", "N", "O", "MB", "MC", "M"))
            BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, "PROP", "OPYVER", disableItems)

        } else {
            BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, "PROP", "OPYVER", listOf())
        }
    }
    // method: setPropertyShowsDamageByReadOnly
    fun setPropertyShowsDamageByReadOnly(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Parameter is the control name GROUP_FACTOR. When its answer contains item 13, every
        // other item is disabled so only 13 stays selectable; otherwise nothing is disabled.
        val eles = action.parameter.split("_")
        if (eles.size < 2) {
            return
        }
        if (BaseRenderModule.getControlValue(jobDetail, insptr, action.parameter).contains("|13|")) {
            val disableItems = getFieldDisableItems(fieldList, action.parameter, listOf("13"))
            BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, eles[0], eles[1], disableItems)
        } else {
            BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, eles[0], eles[1], listOf())
        }
    }
    // method: setCLItemByReadOnly
    fun setCLItemByReadOnly(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Parameter "'GROUP_FACTOR','item'" with quotes stripped. When the item is selected, all
        // other items are disabled; when not, the disabled list is cleared. A factor code without
        // "_" throws on factors[1].
        val params = action.parameter.split(",")
        if (params.size < 2) {
            return
        }
        val factorCode = params[0].replace("'", "")
        val item = params[1].replace("'", "")
        val factors = factorCode.split("_")
        if (BaseRenderModule.getControlValue(jobDetail, insptr, factorCode).contains("|" + item + "|")) {
            val disableItems = getFieldDisableItems(fieldList, factorCode, listOf(item))
            BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, factors[0], factors[1], disableItems)
        } else {
            BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, factors[0], factors[1], listOf())
        }
    }
    // method: setLossDraftsCalculator
    fun setLossDraftsCalculator(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // total|paid|remaining amount target|percent target
        val params = action.parameter.split("|")
        // Parameter is four control names: total, paid, remaining-amount target and percent
        // target, each target as GROUP_FACTOR. Nothing happens if either input is blank. Example:
        // total 1000 and paid 250 give remaining 750 and percent 25, both written and locked; paid
        // of 1000 or more clears both targets and unlocks them. Remaining is truncated by toInt,
        // so 750.75 is written as 750.
        if (params.size != 4) {
            return
        }
        val totalValue = BaseRenderModule.getControlValue(jobDetail, insptr, params[0])
        val paidValue = BaseRenderModule.getControlValue(jobDetail, insptr, params[1])
        val amountTarget = params[2]
        val percentTarget = params[3]
        if (totalValue.length == 0 || paidValue.length == 0) {
            return
        }
        val total = getDoubleValue(totalValue)
        val paid = getDoubleValue(paidValue)
        val amountFactors = amountTarget.split("_")
        val percentFactors = percentTarget.split("_")
        if (total != null && paid != null) {
            val remaining = total - paid
            if (remaining > 0.0) {
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, amountFactors[0], amountFactors[1], remaining.toInt().toString())
                val percent = getPercent(paid, total).toInt()
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, percentFactors[0], percentFactors[1], percent.toString())
                BaseRenderModule.setFieldReadOnly(jobDetail, fieldList, amountFactors[0], amountFactors[1])
                BaseRenderModule.setFieldReadOnly(jobDetail, fieldList, percentFactors[0], percentFactors[1])
            } else {
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, amountFactors[0], amountFactors[1], "")
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, percentFactors[0], percentFactors[1], "")
                BaseRenderModule.setFieldReadOnly(jobDetail, fieldList, amountFactors[0], amountFactors[1], false)
                BaseRenderModule.setFieldReadOnly(jobDetail, fieldList, percentFactors[0], percentFactors[1], false)
            }
            return
        }
        // Reached only when a non-blank input fails getDoubleValue: the targets keep their values
        // but are unlocked.
        BaseRenderModule.setFieldReadOnly(jobDetail, fieldList, amountFactors[0], amountFactors[1], false)
        BaseRenderModule.setFieldReadOnly(jobDetail, fieldList, percentFactors[0], percentFactors[1], false)
    }

    // percentage rounded down, at least 1
    private fun getPercent(num: Double, total: Double): Double {
        // Example: paid 250 of 1000 gives 25; paid 5 of 1000 gives floor(0.5) = 0, which is
        // reported as 1. Any value of 1 or less returns 1.
        val percent = floor(num / total * 100)
        return if (percent <= 1.0) 1.0 else percent
    }

    // method: set3InspDates
    fun set3InspDates(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Writes three inspection dates based on today and on the day of month of header.dueDate.
        // For a due day above 2, the first is today, the second is the 1st and the third the 2nd
        // of the current month. Due day 2 writes today, then the 1st twice; due day 1 writes today
        // three times. Example: run on the 20th with due day 15 gives the 20th, the 1st and the
        // 2nd of this month.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val day = jobDetail.header.dueDate.date
        // The branches depend on the day of month of header.dueDate. At 2 or less, the later
        // inspection dates collapse onto earlier ones.
        if (day > 2) {
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, "GENERAL", "FIRINSP", getDateStr(calendar.time))
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, "GENERAL", "SECINSP", getDateStr(calendar.time))
            calendar.set(Calendar.DAY_OF_MONTH, 2)
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, "GENERAL", "THIRINSP", getDateStr(calendar.time))
        } else if (day == 2) {
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, "GENERAL", "FIRINSP", getDateStr(calendar.time))
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, "GENERAL", "SECINSP", getDateStr(calendar.time))
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, "GENERAL", "THIRINSP", getDateStr(calendar.time))
        } else if (day <= 1) {
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, "GENERAL", "FIRINSP", getDateStr(calendar.time))
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, "GENERAL", "SECINSP", getDateStr(calendar.time))
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, "GENERAL", "THIRINSP", getDateStr(calendar.time))
        }
    }

    // method: setTextValue
    fun setTextValue(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // source "group#factor" | target "group#factor" or "group_factor"
        val eles = action.parameter.split("|")
        // Parameter "SRCGROUP#SRCFACTOR|TARGET", where the target may use # or _; example
        // "1#2|3_4" copies answer 1/2 into 3/4. The source is read with getFieldValue, not
        // getControlValue, and a missing "|" or "#" throws on index 1.
        val fromFactor = eles[0].split("#")
        val fromGroupCode = fromFactor[0]
        val fromFactorCode = fromFactor[1]
        val value = BaseRenderModule.getFieldValue(jobDetail, fromGroupCode, fromFactorCode)
        val toFactor = eles[1].replace("#", "_").split("_")
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, toFactor[0], toFactor[1], value)
    }

    /**
     * Sums the parsed control values in fromItems and writes the result with two decimals to the
     * GROUP_FACTOR in toItemStr; blank or unparseable items add nothing. The sum is rounded up
     * with CEILING at two decimals, so 10.001 becomes 10.01. String.format uses the default
     * locale, so the decimal separator may be a comma.
     */
    private fun sumAllField(fromItems: List<String>, toItemStr: String, jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity) {
        val strs = toItemStr.split("_")
        if (strs.size < 2) return
        var sum = getDoubleValue(BaseRenderModule.getControlValue(jobDetail, insptr, fromItems[0]))?:0.0
        for(idx in 1..fromItems.size - 1) {
            val v = getDoubleValue(BaseRenderModule.getControlValue(jobDetail, insptr, fromItems[idx]))
            if (v != null) {
                sum += v
            }
        }
        sum = BigDecimal.valueOf(sum).setScale(2, RoundingMode.CEILING).toDouble()

        BaseRenderModule.updateFieldValue(jobDetail, fieldList, strs[0], strs[1] , String.format("%.2f", sum))
    }
    // method: setCalculatorfield
    fun setCalculatorfield(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // sum fields to output
        var fromItems = listOf("224_12", "224_20", "224_28", "224_32", "224_4", "224_8")
        // Parameter is the GROUP_FACTOR that receives the sum of the six fixed source controls.
        sumAllField(fromItems, action.parameter, jobDetail, fieldList, insptr)
    }
    // method: setCalculatorfield1
    fun setCalculatorfield1(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Same as setCalculatorfield with four fixed source controls; the numbered variants below
        // differ only in their group prefix.
        var fromItems = listOf("226_12", "226_20", "226_4", "226_8")
        sumAllField(fromItems, action.parameter, jobDetail, fieldList, insptr)
    }

    // method: setCalculatorfield2
    fun setCalculatorfield2(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        var fromItems = listOf("236_12", "236_20", "236_4", "236_8")
        sumAllField(fromItems, action.parameter, jobDetail, fieldList, insptr)
    }

    // method: setCalculatorfield3
    fun setCalculatorfield3(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        var fromItems = listOf("244_12", "244_20", "244_4", "244_8")
        sumAllField(fromItems, action.parameter, jobDetail, fieldList, insptr)
    }

    // method: setCalculatorfield4
    fun setCalculatorfield4(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        var fromItems = listOf("252_12", "252_20", "252_4", "252_8")
        sumAllField(fromItems, action.parameter, jobDetail, fieldList, insptr)
    }

    // method: setCalculatorfield5
    fun setCalculatorfield5(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        var fromItems = listOf("260_12", "260_20", "260_4", "260_8")
        sumAllField(fromItems, action.parameter, jobDetail, fieldList, insptr)
    }

    // method: setCalculatorfield6
    fun setCalculatorfield6(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        var fromItems = listOf("268_12", "268_20", "268_4", "268_8")
        sumAllField(fromItems, action.parameter, jobDetail, fieldList, insptr)
    }

    // method: setNoAccessBecause
    fun setNoAccessBecause(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Moves the current OCCU_NOACC text into OCCU_NOACCO and sets NOACC to "*Other"; the old
        // value must be read before the overwrite.
        var oldTxt = BaseRenderModule.getFieldValue(jobDetail, "OCCU", "NOACC")
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, "OCCU", "NOACC", "*Other")
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, "OCCU", "NOACCO", oldTxt)
    }

    // method: SetDamageSelected
    fun SetDamageSelected(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Sets PROP_DPHD to No only when there are no PREDAM groups; any previous damage entry
        // leaves it unchanged.
        var cnt = BaseRenderModule.getMultipleGroupCount(jobDetail, "PREDAM")
        if (cnt > 0) {
            return
        }
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, "PROP", "DPHD", "No")
    }
    // method: resetAllDamageDropdownOnMobile
    fun resetAllDamageDropdownOnMobile(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // Clears DCO and DCA in the group of the first expression in the action's criteria; an
        // empty expression list makes first() throw NoSuchElementException.
        var expr = action.actionCriteria.expressions.first()
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, expr.groupCode, "DCO", "")
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, expr.groupCode, "DCA", "")
    }

    // method: SetNewDamageSelected
    fun SetNewDamageSelected(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // With no PREDAM groups, sets PROP_NDS to Yes and disables only its No option (exceptMode
        // false), so the answer cannot be switched back.
        var cnt = BaseRenderModule.getMultipleGroupCount(jobDetail, "PREDAM")
        if (cnt > 0) {
            return
        }
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, "PROP", "NDS", "Yes")
        var disableItems = getFieldDisableItems(fieldList, "PROP_NDS", listOf("No"), false)
        BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, "PROP", "NDS", disableItems)
    }
    // method: setInspectorFullName
    fun setInspectorFullName(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // Copies the TextBoxFullName control value into the GROUP_FACTOR named by the parameter; a
        // parameter without "_" writes nothing.
        val fullName = BaseRenderModule.getControlValue(jobDetail, insptr, "TextBoxFullName")
        val eles = action.parameter.split("_")
        if (eles.size < 2) return
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, eles[0], eles[1], fullName)
    }

    // method: getFullLotSize
    fun getFullLotSize(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // WCY_30G * WCY_30H => WCY_30I
        val lW = BaseRenderModule.getControlValue(jobDetail, insptr, "WCY_30G")
        // Multiplies WCY_30G by WCY_30H into WCY_30I. Blank or unparseable inputs count as 0, and
        // only both being 0 skips the write, so one missing side writes 0.
        val lL = BaseRenderModule.getControlValue(jobDetail, insptr, "WCY_30H")

        var lotWidth = getDoubleValue(lW)?:0.0
        var lotLength = getDoubleValue(lL)?:0.0

        if (lotWidth == 0.0 && lotLength == 0.0) {
            return
        }
        var fullLot = lotWidth * lotLength
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, "WCY", "30I", getDoubleStr(fullLot))
    }
    /**
     * Returns the hours between two h:mma clock times, both parsed against one fixed date so only
     * the time of day matters. Example: 9:30AM to 5:15PM gives (17 - 9) + (15 - 30)/60 = 7.75. A
     * blank or unparseable time returns 0.0, and an end before the start gives a negative result.
     */
    private fun CalEndStartHours(jobDetail: JobInfoModel, insptr: InsptrEntity, factorCode1: String, factorCode2: String): Double {
        val sFrom = BaseRenderModule.getControlValue(jobDetail, insptr, factorCode1)
        val sTo = BaseRenderModule.getControlValue(jobDetail, insptr, factorCode2)
        if (sFrom.length == 0 || sTo.length == 0) {
            return 0.0
        }

        val dFrom = getDate("01/01/2013 " + sFrom, "MM/dd/yyyy h:mma")
        val dTo = getDate("01/01/2013 " + sTo, "MM/dd/yyyy h:mma")
        if (dFrom == null || dTo == null) {
            return 0.0
        }
        var calendar = Calendar.getInstance()
        calendar.time = dFrom
        val fromHourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val fromMinute = calendar.time.minutes

        calendar.time = dTo
        val toHourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val toMinute = calendar.time.minutes
        return ((toHourOfDay - fromHourOfDay) + (toMinute - fromMinute) / 60.0)
    }
    // method: getTotalManHours  (total hours)
    fun getTotalManHours(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // WCE_34G * (34I - 34H) =  34J
        val mHrs = getDoubleValue(BaseRenderModule.getControlValue(jobDetail, insptr, "WCE_34G"))

        // Writes the WCE_34G worker count times the WCE_34H to WCE_34I span to 34J; example 3 ×
        // 7.75 = 23.25. An unparseable worker count writes 0.
        var total = 0.0
        val diff = CalEndStartHours(jobDetail, insptr, "WCE_34H", "WCE_34I")

        if (mHrs != null) {
            total = mHrs * diff
        }
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, "WCE", "34J", getDoubleStr(total))
    }
    // method: getTotalAccessHours
    fun getTotalAccessHours(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // 35C - 35B = 35D
        val total = CalEndStartHours(jobDetail, insptr, "WCA_35B", "WCA_35C")
        // Writes the WCA_35B to WCA_35C span in hours to 35D, which is 0 when either time is
        // missing.
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, "WCA", "35D", getDoubleStr(total))
    }
    // method: getPerimeterLotSize
    fun getPerimeterLotSize(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // WCY_30J * WCY_30K = WCY_30L
        val lW = BaseRenderModule.getControlValue(jobDetail, insptr, "WCY_30J")
        // Same rule as getFullLotSize for WCY_30J × WCY_30K into 30L.
        val lL = BaseRenderModule.getControlValue(jobDetail, insptr, "WCY_30K")

        val lotWidth = getDoubleValue(lW)?:0.0
        val lotLength = getDoubleValue(lL)?:0.0

        if (lotWidth == 0.0 && lotLength == 0.0) {
            return
        }
        val fullLot = lotWidth * lotLength
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, "WCY", "30L", getDoubleStr(fullLot))
    }

    // method: GetDateCurrentVacancyPosting  Date of Current Vacancy Posting (DVP)
    fun GetDateCurrentVacancyPosting(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // Writes the inspected date when the header has one, else today's date.
        val inspect = (if (jobDetail.header.inspectedDate == null) Date() else jobDetail.header.inspectedDate ) as Date
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, "VACANT", "DVP", getDateStr(inspect))
    }

    // method: setToday
    fun setToday(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // Always overwrites the GROUP_FACTOR with today's date string, unlike setTodayDate, which
        // only fills a blank value.
        var eles = action.parameter.split("_")
        if (eles.size < 2) {
            return
        }
        val today = Date()
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, eles[0], eles[1], getDateStr(today))
    }
    // method: setTodayDate
    fun setTodayDate(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // Leaves an existing value alone, so rerunning the action keeps the first recorded date.
        var eles = action.parameter.split("_")
        if (eles.size < 2) {
            return
        }
        val value = BaseRenderModule.getFieldValue(jobDetail, eles[0], eles[1])
        if (value.length == 0) {
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, eles[0], eles[1], getDateStr(Date()))
        }
    }

    /**
     * Fills a blank target with the start date BaseRenderModule derives from the attachments and
     * product code, in the given timestamp pattern, then locks the field whether or not it was
     * filled.
     */
    fun setStartingDate(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {

        var eles = action.parameter.split("_")
        if (eles.size < 2) {
            return
        }
        val value = BaseRenderModule.getFieldValue(jobDetail, eles[0], eles[1])
        if (value.length == 0) {
            // getStartDate
            val sDate = BaseRenderModule.getStartDate(jobDetail.inspAtt, jobDetail.header.productCode)
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, eles[0], eles[1], getDateStr(sDate, "yyyy-MM-dd'T'HH:mm:ss.SSZ"))
        }
        BaseRenderModule.setFieldReadOnly(jobDetail, fieldList, eles[0], eles[1])
    }

    // setQualityRating
    fun SetQualityRatingValue(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        val debris = BaseRenderModule.getFieldValue(jobDetail, "QUA", "rblExteriorDebrisRate").replace("|", "")
        val property = BaseRenderModule.getFieldValue(jobDetail, "QUA", "rblExteriorDebrisRate").replace("|", "")
        val resident = BaseRenderModule.getFieldValue(jobDetail, "QUA", "rblExteriorDebrisRate").replace("|", "")
        val noAccess = BaseRenderModule.getFieldValue(jobDetail, "QUA", "rblExteriorDebrisRate").replace("|", "")
        val hazards = BaseRenderModule.getFieldValue(jobDetail, "QUA", "rblExteriorDebrisRate").replace("|", "")

        var iDebris = debris.getIntValue()
        var iProperty = property.getIntValue()
        var iResident = resident.getIntValue()
        var iNoAccess = noAccess.getIntValue()
        var iHazards = hazards.getIntValue()
        // Any rating that getIntValue cannot parse stops the update and leaves rblQualityRating
        // unchanged.
        if (iDebris == null || iProperty == null || iResident == null || iNoAccess == null || iHazards == null) {
            return
        }

        // Five integer ratings average to a multiple of 0.2, so the bands work out as: up to 1.6
        // Poor (P), 1.8 to 2.4 Average (A), 2.6 and 2.8 Good (G), 3.0 and above Excellent (E).
        // Example: ratings summing to 12 average 2.4 and give |A|, while a sum of 13 gives 2.6 and
        // |G|.
        val avg = (iDebris + iProperty + iResident + iNoAccess + iHazards) / 5.0
        var sQuality = "|E|"
        if (avg <= 1.7) { // poor
            sQuality = "|P|"
        } else if (avg >= 1.8 && avg <= 2.4) { // Average
            sQuality = "|A|"
        } else if (avg >= 2.5 && avg <= 2.9) { // Good
            sQuality = "|G|"
        } else { // Excellent
            sQuality = "|E|"
        }

        BaseRenderModule.updateFieldValue(jobDetail, fieldList, "QUA", "rblQualityRating", sQuality)
    }

    /**
     * Parameter "SOURCE|GROUP": the source control value is written into every Radiolist field of
     * that group except one named OC. For one product code the OTHER_OFKR question is skipped so
     * it keeps its own answer.
     */
    fun setGroupValue(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        var eles = action.parameter.split("|")
        if (eles.size < 2) {
            return
        }

        val value = BaseRenderModule.getControlValue(jobDetail, insptr, eles[0])

        // radio button
        // "OTHER": "OFKR" : Was interior of property accessible?
        var fields = fieldList.filter { it.groupCode == eles[1] && it.type == ControlType.Radiolist && it.name != "OC"}
        for(field in fields) {

            // Disable change the value of keyboard access question in Quality Control(QC) templates
            if (jobDetail.header.productCode == "RP-CHK2" && field.groupCode == "OTHER" && field.factorCode == "OFKR"){
                continue
            }

            BaseRenderModule.updateFieldValue(jobDetail, fieldList, field.groupCode, field.factorCode, value)
        }
    }
    // copy the source value to every target field
    fun setETDuplicatedValue(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // Parameter "SOURCE|G_F|G_F|...": the source is read once and written to each target, and
        // a target without "_" throws on factors[1]. setEDDuplicatedValue below behaves
        // identically.
        var eles = action.parameter.split("|")
        if (eles.size <= 1) {
            return
        }
        val value = BaseRenderModule.getControlValue(jobDetail, insptr, eles[0])

        for (idx in 1..eles.size - 1) {
            var factors = eles[idx].split("_")
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, factors[0], factors[1], value)
        }
    }

    // copy the source value to every target field
    fun setEDDuplicatedValue(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        var eles = action.parameter.split("|")
        if (eles.size <= 1) {
            return
        }
        val value = BaseRenderModule.getControlValue(jobDetail, insptr, eles[0])

        for (idx in 1..eles.size - 1) {
            var factors = eles[idx].split("_")
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, factors[0], factors[1], value)
        }
    }

    /* method "AppendInscComments"
       Append the parameter text to the comments, removing any earlier occurrence first.
    */
    fun AppendInscComments(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {

        // Example: parameter " No access." on comments "Door locked. No access." gives the same
        // text again rather than a doubled sentence, because the old copy is removed before
        // appending.
        val commentItems: List<JobDataItemModel> =
            fieldList.filter { it.groupCode == commentsCode && it.type == ControlType.Note }
        if (commentItems.isEmpty()) {
            return
        }
        val commentCtrl = commentItems.first()

        var commentValue = commentCtrl.value.replace(action.parameter, "") + action.parameter

        BaseRenderModule.updateFieldValue(jobDetail, fieldList, commentsCode, "", commentValue)
    }

    /* method "RemoveInscComments"
        Remove the parameter text from the comments.
    */
    fun RemoveInscComments(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Removes every occurrence of the parameter text, not only the most recently appended one.
        val commentItems: List<JobDataItemModel> =
            fieldList.filter { it.groupCode == commentsCode && it.type == ControlType.Note }
        if (commentItems.isEmpty()) {
            return
        }
        val commentCtrl = commentItems.first()

        var commentValue = commentCtrl.value.replace(action.parameter, "")
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, commentsCode, "", commentValue)
    }
    // method setCommentsByChecklist(
    fun setCommentsByChecklist(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Parameter names the source as GROUP_FACTOR, or as a bare GROUP to use that group's Note
        // field; any other number of "_" pieces is also looked up as a Note of the first piece.
        // Checklist sources go to setCommentsForCheckList and others to setCommentsForField, both
        // with an empty prefix, and nothing happens if the field is not in fieldList.
        val c = BaseRenderModule.getControlValue(jobDetail, insptr, action.parameter)
        val cmts = BaseRenderModule.getFieldValue(jobDetail, commentsCode, "")
        val factors = action.parameter.split("_")

        var toFactors: JobDataItemModel?
        if (factors.size == 2) {
            toFactors = fieldList.firstOrNull { it.groupCode == factors[0] && it.factorCode == factors[1] }
        } else {
            toFactors = fieldList.firstOrNull { it.groupCode == factors[0] && it.type == ControlType.Note }
        }

        if (toFactors == null) {
            return
        }
        if (toFactors.type == ControlType.ChecklistMultiple || toFactors.type == ControlType.ChecklistSingle) {
            BaseRenderModule.setCommentsForCheckList(toFactors, cmts, c, "", jobDetail, fieldList, commentsCode)
        } else {
            BaseRenderModule.setCommentsForField(toFactors, cmts, c, "", jobDetail, fieldList, commentsCode)
        }
    }

    // method setCommentsByChecklist2(
    fun setCommentsByChecklist2(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Parameter "'GROUP_FACTOR','prefix'"; same lookup and dispatch as setCommentsByChecklist,
        // but the second item is passed as the prefix. A parameter without a comma throws on
        // params[1].
        var params = action.parameter.split(",")

        var s1 = params[0].trim().replace("'", "")
        var s2 = params[1].trim().replace("'", "")
        val c = BaseRenderModule.getControlValue(jobDetail, insptr, s1)
        val cmts = BaseRenderModule.getFieldValue(jobDetail, commentsCode, "")
        val factors = params[0].replace("'", "").split("_")

        var toFactors: JobDataItemModel?
        if (factors.size == 2) {
            toFactors = fieldList.firstOrNull { it.groupCode == factors[0] && it.factorCode == factors[1] }
        } else {
            toFactors = fieldList.firstOrNull { it.groupCode == factors[0] && it.type == ControlType.Note }
        }

        if (toFactors == null) {
            return
        }
        if (toFactors.type == ControlType.ChecklistMultiple || toFactors.type == ControlType.ChecklistSingle) {
            BaseRenderModule.setCommentsForCheckList(toFactors, cmts, c, s2, jobDetail, fieldList, commentsCode)
        } else {
            BaseRenderModule.setCommentsForField(toFactors, cmts, c, s2, jobDetail, fieldList, commentsCode)
        }
    }

    // method: disableControl
    // "Parameter": "'condition field','value','target field'"
    fun disableControl(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // With no exceptions, getFieldDisableItems returns every option of the target, so a match
        // disables the whole option list and a mismatch clears it. Example: "'A_B','|Y|','C_D'"
        // disables all of C_D while A_B's control value is exactly |Y|, pipes included.
        val params = action.parameter.split(",")
        if (params.size != 3) {
            return
        }
        val condition = params[0].replace("'", "")
        val value = params[1].replace("'", "")
        val factorCode = params[2].replace("'", "")

        val factors = factorCode.split("_")
        var disableItems = getFieldDisableItems(fieldList, factorCode, listOf())

        val selected = BaseRenderModule.getControlValue(jobDetail, insptr, condition)
        if (selected == value) {
            BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, factors[0], factors[1], disableItems)
        } else {
            BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, factors[0], factors[1], listOf())
        }
    }
    // method: setUnionComment
    fun setUnionComment(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // Parameter "'label','source1','source2'", where the third item may be empty. Non-empty
        // values are joined with ", " and passed to setCommentsForField with no field and prefix
        // "label - "; values Locked and Gated give "Locked, Gated".
        var eles = action.parameter.split(",")

        if (eles.size != 3) {
            return
        }
        var s1 = eles[0].replace("'", "")
        var s2 = eles[1].replace("'", "")
        var s3 = eles[2].replace("'", "")
        val c1 = BaseRenderModule.getControlValue(jobDetail, insptr, s2)
        val c2 = if (s3.length > 0 )BaseRenderModule.getControlValue(jobDetail, insptr, s3) else ""

        var results = ArrayList<String>()

        if (c1.length > 0) {
            results.add(c1)
        }
        if (c2.length > 0) {
            results.add(c2)
        }
        val cmts = BaseRenderModule.getFieldValue(jobDetail, commentsCode, "")

        BaseRenderModule.setCommentsForField(null,cmts, results.joinToString(", "), s1 + " - ", jobDetail, fieldList, commentsCode)
    }

    // method: resetDropdownOptions
    // "Parameter": "'target field','option|option|...'" - the listed options are disabled
    fun resetDropdownOptions(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // params
        var params = action.parameter.split(",")
        // Parameter "'GROUP_FACTOR','opt|opt'": the listed options replace the disabled list
        // outright, and blank pieces are dropped, so "|a||b|" disables a and b.
        if (params.size != 2) {
            return
        }

        // factorcode
        val factors = params[0].replace("'", "").split("_")
        val options = params[1].replace("'", "")
        val s1 = factors[0]
        val s2 = factors[1]
        var excludes = options.split("|").filter { it.trim().length > 0 }
        BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, s1, s2, excludes)
    }

    // method "AppendComments"
    fun AppendComments(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // Writes the INR_NOACC control value into the comments with prefix "No Access - ",
        // choosing the checklist or plain-field helper from that field's control type; nothing
        // happens if fieldList lacks the field.
        val inrNoAcc = BaseRenderModule.getControlValue(jobDetail, insptr, "INR_NOACC")
        val comments = BaseRenderModule.getFieldValue(jobDetail, commentsCode, "")
        val fInsrNHM = fieldList.firstOrNull { it.groupCode == "INR" && it.factorCode == "NOACC" }
        if (fInsrNHM == null) {
            return
        }

        if (fInsrNHM.type == ControlType.ChecklistMultiple || fInsrNHM.type == ControlType.ChecklistSingle) {
            BaseRenderModule.setCommentsForCheckList(fInsrNHM, comments, inrNoAcc, "No Access - ", jobDetail, fieldList, commentsCode)
        } else {
            BaseRenderModule.setCommentsForField(fInsrNHM, comments, inrNoAcc, "No Access - ", jobDetail, fieldList, commentsCode)
        }
    }

    // SetCommentsKeyNumber
    fun SetCommentsKeyNumber(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // ADDVACANT_KEYNO ADDVACANT_TDOOR
        val value1 = BaseRenderModule.getControlValue(jobDetail, insptr, "ADDVACANT_KEYNO")
        // Rebuilds the key note in the commentsCode Note field. Any earlier "Key # ... tried on
        // ... door; " phrase is removed first; then, if both values are present, one new phrase is
        // appended after a space. Example: "Gate open." with key 12 and door Back becomes "Gate
        // open. Key # 12 tried on Back door; ". With either value blank, only the removal is
        // saved.
        val value2 = BaseRenderModule.getControlValue(jobDetail, insptr, "ADDVACANT_TDOOR")
        val cmtItems: List<JobDataItemModel> =
            fieldList.filter { it.groupCode == commentsCode &&
                    it.type == ControlType.Note }

        if (cmtItems.isEmpty()){
            return
        }
        val cmtCtrl = cmtItems.first()
        val curCmt = cmtCtrl.value
        // The pattern is greedy and . stops at line breaks, so on one line it removes everything
        // from the first "Key #" through the last "door;" plus trailing whitespace, including any
        // text in between.
        val regex = Regex("Key #.*tried on.*door;\\s*")
        var cmt = regex.replace(curCmt, "")
        var sb = StringBuilder(cmt)

        if (value2.length == 0 || value1.length == 0){
            BaseRenderModule.updateFieldValue(jobDetail, fieldList, commentsCode, "", sb.toString())
            return
        }

        cmt = sb.toString()
        cmt = cmt.trim()
        sb = StringBuilder(cmt)
        if (cmt.length > 0) {
            sb.append(" ")
        }

        sb = sb.append("Key # " + value1 + " tried on " + value2 + " door; ")
        cmt = sb.toString()
        BaseRenderModule.updateFieldValue(jobDetail, fieldList, commentsCode, "", cmt)
    }
    // SetForSaleDisabled
    fun SetForSaleDisabled(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // PROP_SALE

        var value = BaseRenderModule.getControlValue(jobDetail, insptr, "PROP_SALE")
        // A bare value such as "R" is wrapped to "|R|" so the contains tests work for single and
        // multi-value answers. If |R| is present, B is disabled; else if |B| is present, R and P
        // are disabled; otherwise nothing is. R wins when both are selected.
        if (value.length > 0 && !value.startsWith("|")) {
            value = "|" + value + "|"
        }

        var isReoOR = false
        var isBOR = false

        if (value.contains("|R|")) {
            isReoOR = true
        } else if ( value.contains("|B|")) {
            isBOR = true
        }

        if (isReoOR) {
            BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, "PROP", "SALE", listOf("B"))
        } else if (isBOR) {
            BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, "PROP", "SALE", listOf("R","P"))
        } else {
            BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, "PROP", "SALE", listOf())
        }
    }

    // SetMetersOffAndUtility
    fun SetMetersOffAndUtility(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // Chooses the vacancy-items control by product code; for any other product both codes stay
        // empty and the lookup uses the control name "_".
        var factorCode = ""
        var groupCode = ""
        if (jobDetail.header.productCode == "FA-INSP") {
            groupCode = "OCCU"
            factorCode = "VAITS"
        } else if (jobDetail.header.productCode == "CW-INSP") {
            groupCode = "VACANT"
            factorCode = "VAITS"
        } else if (jobDetail.header.productCode == "FIS") {
            groupCode = "8"
            factorCode = "VAITS"
        } else if (jobDetail.header.productCode == "MCS-INSP") {
            groupCode = "PROP"
            factorCode = "VAITS"
        }

        var vaits = BaseRenderModule.getControlValue(jobDetail, insptr, "${groupCode}_${factorCode}")

        // With an empty parameter and |MO| among the vacancy items, it sets the product's three
        // utility answers to off, writing "No" or "|N|" as that product stores them, then returns.
        if (action.parameter.length == 0 && vaits.contains("|MO|")) { // checked "|MO|"
            if (jobDetail.header.productCode == "FA-INSP") {
                // UTIL_ELECTRIC UTIL_GAS UTIL_WATER => No
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "UTIL", "ELECTRIC", "No")
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "UTIL", "GAS", "No")
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "UTIL", "WATER", "No")
            } else if (jobDetail.header.productCode == "CW-INSP") {
                // VACANT_VINUTG VACANT_VINUTW VACANT_VINUTE => N
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "VACANT", "VINUTG", "|N|")
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "VACANT", "VINUTW", "|N|")
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "VACANT", "VINUTE", "|N|")
            } else if (jobDetail.header.productCode == "FIS") {
                // 13_0 13_2 13_4 => No
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "13", "0", "No")
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "13", "2", "No")
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "13", "4", "No")
            } else if (jobDetail.header.productCode == "MCS-INSP") {
                // ELECT, GAS, WATER => N
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "ADDVACANT", "ELECT", "|N|")
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "ADDVACANT", "GAS", "|N|")
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "ADDVACANT", "WATER", "|N|")
            }
            return
        }

        if (!vaits.contains("|MO|")) {
            return
        }
        // a utility turned on removes "|MO|" from the vacancy items
        var electric = BaseRenderModule.getControlValue(jobDetail, insptr, action.parameter)
        // With a parameter naming a utility control, an on answer ("Yes", or one containing |Y|,
        // depending on product) removes MO from the vacancy items; example "|V|MO|X|" becomes
        // "|V|X|".
        if ( (jobDetail.header.productCode == "FA-INSP" && electric == "Yes") ||
            (jobDetail.header.productCode == "CW-INSP" && electric.contains("|Y|")) ||
            (jobDetail.header.productCode == "MCS-INSP" && electric.contains("|Y|")) ||
            (jobDetail.header.productCode == "FIS" && electric == "Yes")) {

            vaits = vaits.replace("|MO|", "|")
            // For this product the write names PROP_VAITS directly, the same pair chosen for it
            // above.
            if (jobDetail.header.productCode == "MCS-INSP") {
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, "PROP", "VAITS", vaits)
            } else {
                BaseRenderModule.updateFieldValue(jobDetail, fieldList, groupCode, factorCode, vaits)
            }
        }
    }

    /* method setTextBoxReadOnly
       Param: "group_factor", or "'group_factor','flag'" where '0' always applies
       and any other flag applies only when the field has a value
    */
    fun setTextBoxReadOnly(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {
        // A parameter with no comma is split directly on "_"; quoted two-part parameters go
        // through the trimming below. The flag is compared including its quotes, so an unquoted 0
        // is treated like any other flag.
        var actionLst = action.parameter.split(",")
        if (actionLst.size == 1) {
            var eles = action.parameter.split("_")
            if (eles.size < 2) {
                return
            }
            BaseRenderModule.setFieldReadOnly(jobDetail, fieldList, eles[0], eles[1])
        } else {
            val param = actionLst[0]
            var s = 0
            var e = param.length - 1
            // Trim "'" at front and at end
            var findHeader = false
            // Strips leading quotes by moving s forward, then trailing quotes by moving e back.
            // Example: "'HEADER_SIGBY'" ends with s = 1 and e = 12, giving HEADER_SIGBY; quotes
            // inside the name are kept.
            while (s <= e) {
                var checkChar = if (!findHeader) s else e
                if (param[checkChar] == '\'') {
                    if (!findHeader) {
                        s++
                    } else {
                        e--
                    }
                } else {
                    if (!findHeader) {
                        findHeader = true
                    } else {
                        break
                    }
                }
            }

            var eles = param.subSequence(s, e + 1).toString().split("_")
            if (eles.size < 2) {
                return
            }

            var value = BaseRenderModule.getFieldValue(jobDetail, eles[0], eles[1])

            if (actionLst[1] == "'0'" || value.length > 0) {
                BaseRenderModule.setFieldReadOnly(jobDetail, fieldList, eles[0], eles[1])
            }
        }
    }

    /**
     * Reads the product code and the AT_AD appointment date and hands them to
     * changeCompleteButton, which may broadcast a new button label.
     */
    fun setCompleteButton(
        jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity,
        action: ActionModel, commentsCode: String) {

        val pC = jobDetail.header.productCode

        var appDate = BaseRenderModule.getFieldValue(jobDetail, "AT", "AD")

        changeCompleteButton(pC, appDate)
    }

    private fun changeCompleteButton(pC: String, appDate: String) {
        val products = "|MCS-LOSS|NFR-LOSS|XO-LDI|XO-LDICD|XO-CDLDI|XO-CFLDI|XO-CFWLD|XO-LDIMH|" +
                "XO-MH30|XO-DLDI|XO-NCDLD|AS-LDIOV|ALT-DLD|"

        // Only codes in the pipe-joined list are handled, matched as "|code|" so one code cannot
        // match inside a longer one. A blank appointment date or one after now gives Save, and an
        // earlier date gives Complete; a date that does not parse as MM/dd/yyyy sends nothing.
        if (products.contains("|" + pC + "|")) {

            if (appDate.length == 0) {
                this.sendLocationBroadcast("Save")
            } else {
                val tally = getDate(appDate, "MM/dd/yyyy") ?: return
                if (tally.after(Date())) // future job
                {
                    this.sendLocationBroadcast("Save")
                } else {
                    this.sendLocationBroadcast("Complete")
                }
            }
        }
    }

    /**
     * Posts through a main-looper Handler, so the LocalBroadcastManager send runs on the main
     * thread whichever thread called this. The action EZ_DATA_UI_UPDATE and extra
     * EZ_DATA_COMPLETE_BTN must match the receiver's filter and key. AppVariables.context must be
     * set, since the !! assertion throws inside the posted block otherwise.
     */
    private fun sendLocationBroadcast(btnText: String) {
        val intent = Intent("EZ_DATA_UI_UPDATE")
        intent.putExtra("EZ_DATA_COMPLETE_BTN", btnText)
        Handler(Looper.getMainLooper()).post {
            LocalBroadcastManager.getInstance(AppVariables.context!!).sendBroadcast(intent)
        }
    }

    // Private functions
    private fun getFieldDisableItems(fieldList: List<JobDataItemModel>,
                                     factorCode: String, exceptItems: List<String>, exceptMode: Boolean = true): ArrayList<String> {
        // Finds the first non-title field for GROUP_FACTOR, or the group's first Note field when
        // the code does not split into two parts. It lists option identifiers from that field's
        // selections: selection.name for valueType 2, selection.value otherwise, and exceptItems
        // must use the same kind. exceptMode true returns every option not listed, false only the
        // listed ones that exist. A missing field yields an empty list. Example: options Y, N, U
        // with exceptItems [Y] give [N, U] in except mode and [Y] otherwise.
        var result = ArrayList<String>()
        val factors = factorCode.split("_")
        val fields: List<JobDataItemModel>
        if(factors.size == 2) {
            fields = fieldList.filter {
                it.groupCode == factors[0] && it.factorCode == factors[1] &&
                        it.type != ControlType.Title
            }
        } else {
            fields = fieldList.filter { it.groupCode == factorCode && it.type == ControlType.Note}
        }

        if(fields.isEmpty()) {
            return result
        }

        val field = fields.first()

        if (exceptMode) {   // every item except the listed ones
            for(selection in field.selections){
                if (field.valueType == 2) {
                    if (!exceptItems.contains(selection.name)) {
                        result.add(selection.name)
                    }
                } else {
                    if(!exceptItems.contains(selection.value)) {
                        result.add(selection.value)
                    }
                }
            }
        } else {    // only the listed items
            for(selection in field.selections){
                if(field.valueType == 2) {
                    if (exceptItems.contains(selection.name)) {
                        result.add(selection.name)
                    }
                } else {
                    if(exceptItems.contains(selection.value)) {
                        result.add(selection.value)
                    }
                }
            }
        }
        return result
    }

    /**
     * Parameter "GROUP_FACTOR|item,item": exactly the listed items that exist on the field become
     * the disabled list, replacing any earlier one. A parameter without "|" throws on params[1].
     */
    fun SetCLItemDisable(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>,
                         insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // "Parameter": "group_factor|item,item,..."
        var params = action.parameter.split("|")
        var targetFactors = params[0].split("_")
        if (targetFactors.size < 2) {
            return
        }
        var disableItems = getFieldDisableItems(fieldList, params[0], params[1].split(","), false)
        BaseRenderModule.updateFieldDisableItems(jobDetail, fieldList, targetFactors[0], targetFactors[1], disableItems)
    }

    /**
     * Leaves selectable only option V and the option equal to the HEADER_BTC value, the same pair
     * CheckBuildingType accepts.
     */
    fun DisableBuildingType(jobDetail: JobInfoModel, fieldList: List<JobDataItemModel>, insptr: InsptrEntity, action: ActionModel, commentsCode: String) {
        // Disable every PROP_BULTYPE option except "V" and the header building type HEADER_BTC
        val targetFactor = "PROP_BULTYPE"
        val headerBTC = "HEADER_BTC"
        val value = BaseRenderModule.getControlValue(jobDetail, insptr, headerBTC)

        var disableItems = getFieldDisableItems(fieldList, targetFactor, listOf("V", value))
        BaseRenderModule.updateFieldDisableItems(
            jobDetail,
            fieldList,
            targetFactor.split("_")[0],
            targetFactor.split("_")[1],
            disableItems
        )
    }

    /**
     * Always passes, whatever the answers.
     */
    fun Is3CommentsSelected(jobDetail: JobInfoModel, insptr: InsptrEntity,
                       fieldList: List<JobDataItemModel>, groupCode: String, factorCode: String):Boolean {
        return true
    }
}
