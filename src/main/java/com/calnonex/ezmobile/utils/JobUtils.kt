/*
 * Shared top-level helpers for the job screens that turn job and photo records into display text,
 * list items and cached settings. Much of the output depends on global state in AppVariables.
 * isEZcare switches date fields, date formats and sort order, while context, baseURL,
 * userCompanyId and currentProductLanguage feed the date colouring, photo URLs, product filtering
 * and translation. The date formatter asserts AppVariables.context is non-null before applying any
 * red span, so it throws if that context has not been set.
 */
package com.calnonex.ezmobile.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.webkit.MimeTypeMap
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.PropertyPhotoEntity
import com.calnonex.ezmobile.model.entity.StageEntity
import com.calnonex.ezmobile.model.uimodel.JobListItemModel
import com.calnonex.ezmobile.model.uimodel.JobPhotoItemModel
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.repository.ProductRepository
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Builds one of three layouts. "Due  Cancel" is used for a cancelled web job (cancelDate set and
 * webStatus "X"). Otherwise "Due  Start" is used when windowStartDate is set, and otherwise due
 * only. The first two apply only outside EZcare, where dueDateRep is shown in short form; EZcare
 * shows dueDate in long form. Red spans are then placed by character offsets into that string.
 */
fun getJobStartDue(job: JobListItemModel): SpannableString {
    var startDueString = ""
    var startFlag = false
    var cancelFlag = false
    when {
        job.cancelDate != null && job.webStatus == "X" && !AppVariables.isEZcare -> {
            startDueString = "Due: ${getShortDateStringForList(job.dueDateRep)}  Cancel: ${getShortDateStringForList(job.cancelDate)}"
            cancelFlag = true
        }

        job.windowStartDate != null && !AppVariables.isEZcare -> {
            startDueString = "Due: ${getShortDateStringForList(job.dueDateRep)}  Start: ${getShortDateStringForList(job.windowStartDate)}"
            startFlag = true
        }

        else -> when {
            AppVariables.isEZcare -> startDueString = "Due: ${getLongDateStringForList(job.dueDate)}"
            else -> startDueString = "Due: ${getShortDateStringForList(job.dueDateRep)}"
        }
    }
    val startDueSS = SpannableString(startDueString)

    // A missing label is recorded as the string length, which the endPos test below uses to tell
    // which label exists.
    val startPos = if (startFlag) startDueString.indexOf("Start:") else startDueString.length
    val cancelPos = if (cancelFlag) startDueString.indexOf("Cancel:") else startDueString.length
    val dueDate = when {
        AppVariables.isEZcare -> job.dueDate
        else -> job.dueDateRep
    }
    // The due date turns red when isDateNotGreaterThanCurrent holds. The span starts at 5, just
    // past "Due: ", and ends two characters before the next label to skip the double space.
    // Example: in "Due: 03/04  Start: 03/09", "Start:" is at 12, so the span 5..10 covers "03/04".
    if (dueDate.isDateNotGreaterThanCurrent()) {
        val redColor = AppVariables.context!!.getColor(R.color.red)
        // Colour only the due date, stopping before the "Start:" or "Cancel:" part
        val endPos = if (startDueString.length != startPos) {
            startPos - 2
        } else if (startDueString.length != cancelPos) {
            cancelPos - 2
        } else {
            startDueString.length
        }
        startDueSS.setSpan(
            ForegroundColorSpan(redColor),
            5,
            endPos,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    // The cancel date is always red when shown; 8 is the length of "Cancel: ", so the span covers
    // only the date after the label.
    if (cancelFlag) {
        val redColor = AppVariables.context!!.getColor(R.color.red)
        val endPos = startDueString.length
        startDueSS.setSpan(
            ForegroundColorSpan(redColor),
            cancelPos + 8,
            endPos,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    // 7 is the length of "Start: ". In the example above the span runs from 19 to the end,
    // covering "03/09", and it is applied only when the start date passes the same test as the due
    // date.
    if (startFlag && job.windowStartDate != null && job.windowStartDate.isDateNotGreaterThanCurrent()) {
        val redColor = AppVariables.context!!.getColor(R.color.red)
        val endPos = startDueString.length
        startDueSS.setSpan(
            ForegroundColorSpan(redColor),
            startPos + 7,
            endPos,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    return startDueSS
}

/**
 * Opens directions in the Google Maps app only, since setPackage pins the intent to it; the
 * destination goes into the query as passed, with no encoding here. If no activity resolves, a
 * warning dialog appears instead, and its OK button only dismisses it.
 */
fun openGoogleMapsForDirections(context: Context, destination: String) {
    val encodedAddress = destination
    val gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$encodedAddress")

    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    mapIntent.setPackage("com.google.android.apps.maps")

    if (mapIntent.resolveActivity(context.packageManager) != null) {
        context.startActivity(mapIntent)
    } else {
        MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.warning))
            .setMessage("Google Maps app is not installed")
            .setPositiveButton(context.getString(R.string.ok)) { _, _ -> }
            .show()
    }
}

/**
 * 根据文件名获取MIME类型
 * @param filename 文件名（如 "photo.jpg"）
 * @return MIME类型字符串，如果无法识别则返回null
 */
fun getMimeType(filename: String): String? {
    // substringAfterLast returns the empty default when there is no dot, so "README" gives null,
    // as does "photo." with nothing after its dot. "IMG.JPG" is lowercased to "jpg" before lookup.
    val extension = filename.substringAfterLast('.', "").lowercase(Locale.getDefault())
    return if (extension.isNotEmpty()) {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    } else {
        null
    }
}

/**
 * EZcare gets 14 options in its own order. Others get 9, all drawn from the EZcare set but
 * reordered to start with address.
 */
fun getSortList(context: Context): List<String> {
    val sortList = when {
        AppVariables.isEZcare -> {
            listOf(
                context.getString(R.string.job_list_sort_due),
                context.getString(R.string.job_list_sort_priority),
                context.getString(R.string.job_list_sort_assigned),
                context.getString(R.string.job_list_sort_next_arrival),
                context.getString(R.string.job_list_sort_start),
                context.getString(R.string.job_list_sort_sort),
                context.getString(R.string.job_list_sort_property_name),
                context.getString(R.string.job_list_sort_unit_zone),
                context.getString(R.string.job_list_sort_product_code),
                context.getString(R.string.job_list_sort_job_id),
                context.getString(R.string.job_list_sort_status),
                context.getString(R.string.job_list_sort_address),
                context.getString(R.string.job_list_sort_city),
                context.getString(R.string.job_list_sort_zip),
            )
        }

        else -> {
            listOf(
                context.getString(R.string.job_list_sort_address),
                context.getString(R.string.job_list_sort_city),
                context.getString(R.string.job_list_sort_zip),
                context.getString(R.string.job_list_sort_job_id),
                context.getString(R.string.job_list_sort_due),
                context.getString(R.string.job_list_sort_assigned),
                context.getString(R.string.job_list_sort_start),
                context.getString(R.string.job_list_sort_status),
                context.getString(R.string.job_list_sort_sort),
            )
        }
    }
    return sortList
}

/**
 * Rebuilds the cached UPLOAD_INCOMPLETE_PRODUCT string from two comma-separated options, dropping
 * blank entries. It saves even an empty result, so a missing option clears the previous value.
 */
fun setUploadIncompleteList(insptrRepository: InsptrRepository, productRepository: ProductRepository) {
    val uploadIncompleteJobStr = StringBuilder()
    val uploadIncompleteJobOption = insptrRepository.getOptionByCode("UploadIncompleteJob")?.value?.split(",")?.filter { it.isNotEmpty() }
    uploadIncompleteJobOption?.forEach { prod ->
        if (prod.contains("|")) {
            uploadIncompleteJobStr.append(prod)
        } else {
            val companyIndustry = prod.split("_")
            if (companyIndustry.size == 2 && AppVariables.userCompanyId.toString() == companyIndustry[0]) {
                val productList = productRepository.getProductByIndustry(companyIndustry[1]).joinToString("|")
                // An industry with no products adds nothing rather than an empty "||".
                if (productList.isNotEmpty()) {
                    uploadIncompleteJobStr.append("|$productList|")
                }
            }
        }
    }
    val uploadIncompleteJobSpecialOption = insptrRepository.getOptionByCode("UploadIncompleteJobSpecial")?.value?.split(",")?.filter { it.isNotEmpty() }
    // Each entry of the special option is a product prefix; its matches are appended as another
    // pipe-wrapped group after the first option's output.
    uploadIncompleteJobSpecialOption?.forEach {
        val productList = productRepository.getProductByPrefix(it).joinToString("|")
        if (productList.isNotEmpty()) {
            uploadIncompleteJobStr.append("|$productList|")
        }
    }
    DataStoreUtils.saveSyncStringData("UPLOAD_INCOMPLETE_PRODUCT", uploadIncompleteJobStr.toString())
}

/**
 * Returns the code of the first stage, in list order, that matches the title, or an empty string.
 * The when branches are exclusive per stage: a description containing "/" is tested only by its
 * trimmed alternatives, so the "#" rules are never tried for that stage. A stage with an empty
 * description, or an alternative that is empty after trimming, matches any title.
 */
fun getPropertyPhotoStage(context: Context, title: String, stages: List<StageEntity>): String {
    stages.forEach { stage ->
        when {
            title.contains(stage.desc) -> return stage.stageCode
            stage.desc.contains("/") -> {
                stage.desc.split("/").forEach { desc ->
                    if (title.contains(desc.trim())) return stage.stageCode
                }
            }

            // Titles like "X#2" match a description written "X2", or "X 2" when X equals one of
            // the four localized bath, bathroom, bedroom or balcony stage names. Only the first
            // two #-separated parts are used.
            title.contains("#") -> {
                if (title.replace("#", "") == stage.desc) return stage.stageCode
                else {
                    val arr = title.split("#")
                    if (arr.size >= 2 && (
                                arr[0] == context.getString(R.string.property_stage_bath) ||
                                        arr[0] == context.getString(R.string.property_stage_bathroom) ||
                                        arr[0] == context.getString(R.string.property_stage_bedroom) ||
                                        arr[0] == context.getString(R.string.property_stage_balcony)
                                )
                    ) {
                        if ("${arr[0]} ${arr[1]}" == stage.desc) return stage.stageCode
                    }
                }
            }
        }
    }
    return ""
}

/**
 * Builds a sample-photo item from its URL alone, with id -1 and the current time. Type 2 is set
 * after construction, distinct from the 1, 5 and 6 used by the other converters.
 */
fun convertExamplePhotoToPhotoItem(
    groupCode: String,
    factorCode: String,
    url: String,
): JobPhotoItemModel {
    val photo = JobPhotoItemModel(
        -1,
        "",
        "",
        url,
        "",
        Date(),
        true,
        false,
        false,
    )
    photo.type = 2
    return photo
}

/**
 * Maps each stored property photo to an item with id -1 and type 1. Its URL is built as baseURL +
 * "propertyPhoto/{propertyId}/{stageCode}/{fileName}"; baseURL is concatenated directly, so it
 * must already end in a slash.
 */
fun convertPropertyToPhotoItem(photoList: List<PropertyPhotoEntity>): List<JobPhotoItemModel> {
    val photoItems = photoList.map {
        JobPhotoItemModel(
            -1,
            it.fileName,
            it.stageCode,
            "${AppVariables.baseURL}propertyPhoto/${it.propertyId}/${it.stageCode}/${it.fileName}",
            it.desc,
            Date(),
            true,
            false,
            false,
        ).apply {
            type = 1
        }
    }
    return photoItems
}

/**
 * A "Picture" is kept in four cases: onWeb 0 with syncStatus not 2, onWeb 1 with syncStatus 1, 3
 * or 4, syncStatus 1 with a nonzero webId whatever onWeb is, or a history record with onWeb 2 and
 * syncStatus 1. A "ProPicture" is kept only for onWeb 2 with syncStatus 1, and any other type is
 * dropped.
 */
fun convertToPhotoItem(photoList: List<InspAttEntity>): List<JobPhotoItemModel> {
    return photoList
        .filter {
            (
                    it.type == "Picture" &&
                            (
                                    (it.onWeb == 0 && it.syncStatus != 2) ||
                                            (it.onWeb == 1 && (it.syncStatus == 1 || it.syncStatus == 3 || it.syncStatus == 4)) ||
                                            (it.syncStatus == 1 && it.webId != 0L) ||
                                            (it.onWeb == 2 && it.isHistory && it.syncStatus == 1)
                                    )
                    ) ||
                    (it.type == "ProPicture" && it.onWeb == 2 && it.syncStatus == 1)
        }
        .map {
            // The seventh argument is true for a signature file (name containing
            // "signatureByEZ.jpg", compared case-insensitively via uppercase) or when both lat and
            // lng are non-empty. && binds tighter than ||, so the coordinate pair is tested
            // together.
            JobPhotoItemModel(
                it.id,
                it.name,
                it.stage,
                "",
                "",
                it.takenTime,
                it.name.uppercase().contains("signatureByEZ.jpg".uppercase()) ||
                        it.lat.isNotEmpty() && it.lng.isNotEmpty(),
                when {
                    // The eighth argument is true for the signature file or for any onWeb value
                    // other than 0 and 1, such as the 2 carried by history and ProPicture records.
                    it.name.uppercase()
                        .contains("signatureByEZ.jpg".uppercase()) -> true

                    it.onWeb != 0 && it.onWeb != 1 -> true

                    else -> false
                },
                false,
                inspectionId = it.inspectionId,
            ).apply {
                // ProPicture takes precedence over the history flag; other records keep the
                // model's default type.
                if (it.type == "ProPicture") type = 5
                else if (it.isHistory) type = 6
            }
        }
}

/**
 * Only exact, case-sensitive "Yes", "No" and "N/A" are translated, and only for es, fr, de and pt.
 * Any other text or language is returned unchanged, and Spanish "No" stays the same.
 */
fun getYesNoTextByLanguage(text: String): String {
    return when (AppVariables.currentProductLanguage) {
        "es" -> getSpanishText(text)
        "fr" -> getFrenchText(text)
        "de" -> getGermanText(text)
        "pt" -> getPortugueseText(text)
        else -> text
    }
}

private fun getSpanishText(text: String): String {
    return when (text) {
        "Yes" -> "Sí"
        "No" -> "No"
        "N/A" -> "N/a"
        else -> text
    }
}

private fun getFrenchText(text: String): String {
    return when (text) {
        "Yes" -> "Oui"
        "No" -> "Non"
        "N/A" -> "N/a"
        else -> text
    }
}

private fun getGermanText(text: String): String {
    return when (text) {
        "Yes" -> "Ja"
        "No" -> "Nein"
        "N/A" -> "N/a"
        else -> text
    }
}

private fun getPortugueseText(text: String): String {
    return when (text) {
        "Yes" -> "Sim"
        "No" -> "Não"
        "N/A" -> "N / D"
        else -> text
    }
}

/**
 * getDisplayName(Locale) gives the long standard-time name in English, so a zone observing
 * daylight saving still reads "Pacific Standard Time" in summer.
 */
fun getCurrentTimeZone(): String {
    val tz = TimeZone.getDefault()
    return tz.getDisplayName(Locale.US)
}

fun getDoubleValue(value: String): Double? {
    return try {
        value.toDoubleOrNull()
    } catch (e: Exception) {
        null
    }
}

/**
 * Non-integers such as "3.5" and values beyond Int range such as "3000000000" give null.
 */
fun getIntValue(value: String): Int? {
    return try {
        value.toIntOrNull()
    } catch (e: Exception) {
        null
    }
}

/**
 * Whole values drop the fraction, so 3.0 becomes "3"; others are rounded to two decimals, so 2.5
 * becomes "2.50". String.format uses the default locale, so the decimal separator may be a comma.
 */
fun getDoubleStr(value: Double): String {
    return if (value % 1 == 0.0) {
        value.toInt().toString()
    } else {
        String.format("%.2f", value)
    }
}

/**
 * Unlike getDoubleValue, unparseable text gives 0.0 instead of null, so callers cannot tell "0"
 * from invalid input.
 */
fun getCurrentValue(value: String): Double = try {
    value.toDouble()
} catch (_: NumberFormatException) {
    0.0
}
