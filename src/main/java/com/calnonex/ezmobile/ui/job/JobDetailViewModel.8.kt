package com.calnonex.ezmobile.ui.job

import android.app.Application
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.entity.InsptnEntity
import com.calnonex.ezmobile.model.uimodel.JobInfoItemModel
import com.calnonex.ezmobile.model.uimodel.JobInfoItemType
import com.calnonex.ezmobile.model.uimodel.JobInspFGModel
import com.calnonex.ezmobile.model.uimodel.ProductInfoModel
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.ui.layout.BaseRenderModule
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.getLongDateStringForData

class JobDetailViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var jobOtherInfo: JobOtherInfo
    private lateinit var productDetail: ProductInfoModel
    private val insptrRepository: InsptrRepository

    /***
     *
     * Builds the header rows of this job: documents, job information and the filled header factors
     */
    fun getHeaderGroupData(infoList: List<Pair<String, String>>): ArrayList<JobInfoItemModel> {
        val jobInfoList = ArrayList<JobInfoItemModel>()

        //Cover Document
        var item = getApplication<Application>().getString(R.string.job_info_order_doc)
        // Document groups are added in the order Cover, Document, Property, and that order is kept
        // in the result.
        addDocument("Cover", item, jobInfoList)

        //Document Document
        item = getApplication<Application>().getString(R.string.job_info_doc)
        addDocument("Document", item, jobInfoList)

        //Property Document
        item = getApplication<Application>().getString(R.string.job_info_property_doc)
        addDocument("Property", item, jobInfoList)

        val list = ArrayList<JobInfoItemModel>()

        //Tag Number
        if (AppVariables.isEZcare && jobDetail.header.tag.isNotEmpty()) {
            item = getApplication<Application>().getString(R.string.job_info_tag)
            list.add(JobInfoItemModel(item, jobDetail.header.tag, -1))
        }

        //Team List
        if (jobDetail.header.teamList.isNotEmpty()) {
            val allRecipients = insptrRepository.allRecipients
            val assignedTo = ArrayList<String>()
            jobDetail.header.teamList.split(",").forEach {
                var inspName = ""
                // Each comma-separated piece must be a bare integer. A space or an empty piece,
                // such as "12, 13" or "12,", makes toInt throw.
                if (it.toInt() != AppVariables.inspectorId) {
                    val recipient =
                        allRecipients.firstOrNull() { recipient -> recipient.inspectorId == it.toInt() }
                    inspName =
                        if (recipient != null) recipient.firstName + " " + recipient.lastName else ""
                } else {
                    // The signed-in inspector is named from insptr, not the recipient list. Ids
                    // with no matching recipient give an empty name and are left out.
                    inspName = insptr.fullName
                }

                if (inspName.isNotEmpty()) {
                    assignedTo.add(inspName)
                }
            }
            if (assignedTo.isNotEmpty()) {
                item = getApplication<Application>().getString(R.string.job_info_assigned_to)
                list.add(JobInfoItemModel(item, assignedTo.joinToString(", "), -1))
            }
        }

        // "Created by" is shown only in EZcare, for product codes starting with "VR-MAIN", and
        // only when an owner contact is set.
        if (AppVariables.isEZcare && jobDetail.header.productCode.startsWith("VR-MAIN")) {
            if (jobDetail.header.ownerContact.isNotEmpty()) {
                item = getApplication<Application>().getString(R.string.job_info_created_by)
                list.add(JobInfoItemModel(item, jobDetail.header.ownerContact, -1))
            }
        }

        //Due Date
        if (AppVariables.isEZcare) {
            item = getApplication<Application>().getString(R.string.job_info_due_date)
            // EZcare shows dueDate; all other builds show dueDateRep.
            list.add(JobInfoItemModel(item, jobDetail.header.dueDate.getLongDateStringForData(), -1))
        } else {
            item = getApplication<Application>().getString(R.string.job_info_due_date)
            list.add(JobInfoItemModel(item, jobDetail.header.dueDateRep.getLongDateStringForData(), -1))
        }

        //Window Start Time
        jobDetail.header.windowStartDate?.let {
            // The start-date icon is red in Save and ReadOnly modes and white in all other modes.
            val color =
                if (editMode == EditMode.Save || editMode == EditMode.ReadOnly) {
                    AppVariables.context?.let {
                        ContextCompat.getColor(
                            it, R.color.red
                        )
                    }
                } else {
                    Color.WHITE
                }

            if (AppVariables.isEZcare) {
                item = getApplication<Application>().getString(R.string.job_info_start_date)
            } else {
                item = getApplication<Application>().getString(R.string.job_info_window_start_date)
            }
            list.add(
                JobInfoItemModel(
                    item, jobDetail.header.windowStartDate!!.getLongDateStringForData(),
                    -1,
                    iconColor = color!!
                )
            )
        }

        if (isRental) {
            //Staff Models
            infoList.forEach {
                // Known staff keys map to their string resources. Any other key is shown as it is.
                item = when (it.first) {
                    "Housekeeper" -> getApplication<Application>().getString(R.string.job_info_rep_ic)
                    "Linen" -> getApplication<Application>().getString(R.string.job_info_rep_il)
                    "Maintenance" -> getApplication<Application>().getString(R.string.job_info_rep_ih)
                    "Other Staff" -> getApplication<Application>().getString(R.string.job_info_rep_io)
                    "Pool" -> getApplication<Application>().getString(R.string.job_info_rep_ip)
                    "Inspector" -> getApplication<Application>().getString(R.string.job_info_rep_ir)
                    "Piece Rate" -> getApplication<Application>().getString(R.string.job_info_rep_pr)
                    else -> it.first
                }

                list.add(JobInfoItemModel(item, it.second, -1))
            }

            val userPayType = DataStoreUtils.readStringData(
                "userPayType",
                "0"
            )

            if (userPayType == "2" && jobDetail.header.cleaningFee.isNotEmpty()) {
                val fee = jobDetail.header.cleaningFee.toDouble()
                if (fee != 0.0) {
                    item = getApplication<Application>().getString(R.string.job_info_client_fee)
                    list.add(JobInfoItemModel(item, String.format("%.2f", fee), -1))
                }
            }
        } else {

            item = getApplication<Application>().getString(R.string.job_info_desc)
            list.add(JobInfoItemModel(item, jobDetail.header.description, -1))

            //Client Name
            if (jobOtherInfo.clientName.isNotEmpty()) {
                item = getApplication<Application>().getString(R.string.job_info_client)
                list.add(JobInfoItemModel(item, jobOtherInfo.clientName, -1))
            }

            //Product
            item = getApplication<Application>().getString(R.string.job_info_product)
            list.add(JobInfoItemModel(item, jobDetail.header.productCode, -1))

            //Service Type
            if (jobDetail.header.serviceCode.isNotEmpty()) {
                item = getApplication<Application>().getString(R.string.job_info_service_type)
                list.add(JobInfoItemModel(item, jobDetail.header.serviceCode, -1))
            }
        }

        // Holds the header factors, keyed the same way as the product's HEADER factors, so they
        // can be looked up below.
        val fctGroupMap = mutableMapOf<String, InsptnEntity>()
        // Filled header factors, shown after the job information ordered by priority
        val headerFactorList = ArrayList<JobInfoItemModel>()

        val headerGroup = (jobDetail.inspFGs["HEADER"] as JobInspFGModel?)
        if (headerGroup != null) {
            // Keeps only header factors that have a non-empty value and pass all four predicates.
            headerGroup.insptn?.entries?.forEach { mapEntries ->
                if (mapEntries.value.value.isNotEmpty() && predicate1(mapEntries.value.factorCode)
                    && predicate2(mapEntries.value.factorCode)
                    && predicate3(mapEntries.value.factorCode)
                    && predicate4(mapEntries.value.factorCode)
                ) {
                    fctGroupMap[mapEntries.key] = mapEntries.value
                }
            }
            fctGroupMap.entries.forEach { map ->
                val fctGroup = productDetail.fctGrps["HEADER"]
                val fctFactors = fctGroup?.prcFcts
                val fctFactor = if (fctGroup != null && fctFactors != null) {
                    fctFactors[map.key]
                } else null
                // Factors that the product's HEADER group does not define are dropped.
                if (fctFactor != null) {
                    //Show windowStartDate or nextArrivalDate
                    if (AppVariables.isEZcare && (fctFactor.prcFct.factorCode == "WSD" || fctFactor.prcFct.factorCode == "ARRD")) {
                        val windowDate = if (fctFactor.prcFct.factorCode == "WSD") {
                            if (jobDetail.header.windowStartDate != null) {
                                jobDetail.header.windowStartDate!!.getLongDateStringForData()
                            } else ""
                        } else {
                            if (fctFactor.prcFct.factorCode == "ARRD" && jobDetail.header.nextArrivalDate != null) {
                                jobDetail.header.nextArrivalDate!!.getLongDateStringForData()
                            } else ""
                        }

                        if (windowDate.isNotEmpty()) {
                            headerFactorList.add(
                                JobInfoItemModel(
                                    fctFactor.prcFct.desc,
                                    windowDate,
                                    priority = fctFactor.prcFct.priorityNum
                                )
                            )
                        }

                        // Skips the generic row below, so for WSD and ARRD the job's own header
                        // date is shown instead of the stored factor value. If that date is null,
                        // no row is added at all.
                        return@forEach
                    }

                    headerFactorList.add(
                        JobInfoItemModel(
                            fctFactor.prcFct.desc,
                            map.value.value,
                            priority = fctFactor.prcFct.priorityNum
                        )
                    )
                }
            }
        }

        val results = ArrayList<JobInfoItemModel>()
        results.addAll(jobInfoList)
        results.addAll(list)
        // Header factors are sorted by priority on their own and always follow the documents and
        // job information. The sort is stable, so equal priorities keep their map order.
        results.addAll(headerFactorList.sortedWith(compareBy { it.priority }))
        return results
    }

    /**
     * Add document to Document Types
     * */
    private fun addDocument(
        type: String,
        desc: String,
        jobDocuments: ArrayList<JobInfoItemModel>
    ) {
        val docList = jobDetail.inspAtt.mapNotNull { insAtt ->
            if (insAtt.type == type) {
                insAtt
            } else null
        }

        //Documents Group (Need to sync)
        val docDownloadList = docList.mapNotNull {  /*mapNotNull  : Remove Null Data*/
            // Only entries with onWeb 3 are listed. Those with syncStatus 0 still need downloading
            // and are shown only as a count, for example "Cover doc: Download (2)".
            if (it.onWeb == 3 && it.syncStatus == 0) {
                return@mapNotNull it
            } else return@mapNotNull null
        }

        // The download row comes before the title of the synced documents of the same type.
        if (docDownloadList.isNotEmpty()) {
            jobDocuments.add(
                JobInfoItemModel(
                    "$desc: Download (${docDownloadList.size})",
                    "",
                    priority = -1,
                    iconColor = -1,
                    itemType = JobInfoItemType.DocumentTitle,
                    type = type
                )
            )
        }

        //Documents Group (No need to sync)
        val docAttList = docList.mapNotNull {  /*mapNotNull  : Remove Null Data*/
            // Entries with syncStatus 1 get a title row followed by one row per document name. Any
            // other status is not shown.
            if (it.onWeb == 3 && it.syncStatus == 1) {
                return@mapNotNull it
            } else return@mapNotNull null
        }

        if (docAttList.isNotEmpty()) {
            jobDocuments.add(
                JobInfoItemModel(
                    desc,
                    "",
                    priority = -1,
                    iconColor = -1,
                    itemType = JobInfoItemType.DocumentTitle,
                    type = type
                )
            )

            docAttList.forEach { document ->
                jobDocuments.add(
                    JobInfoItemModel(
                        document.name,
                        "",
                        priority = -1,
                        iconColor = -1,
                        itemType = JobInfoItemType.Document,
                        type = type
                    )
                )
            }
        }
    }

    /**
     * Builds the message shown before accepting a signature. It returns an empty string when the
     * box is filled and both 'Signature By' and 'Signature Date' have values.
     */
    fun checkSignature(isEmpty: Boolean): String {
        // Splits into the group "HEADER" and the field "SIGBY".
        val key = "HEADER_SIGBY".split("_")
        val signedBy = BaseRenderModule.getFieldValue(jobDetail, key.first(), key.last())

        val key2 = "HEADER_SIGD".split("_")
        val signedDate = BaseRenderModule.getFieldValue(jobDetail, key2.first(), key2.last())

        val sb = StringBuilder("")
        if (isEmpty) {
            sb.append("Please write your signature in the box before pressing 'Accept' button.\n\n")
        }

        if (signedBy.isEmpty()) {
            sb.append("'Signature By' is required.\n")
        }

        if (signedDate.isEmpty()) {
            sb.append("'Signature Date' is required.")
        }

        // Drops trailing newlines. For example, when only the box is empty, the message ends right
        // after "button." with no blank lines.
        return sb.toString().trimEnd('\n')
    }

}
