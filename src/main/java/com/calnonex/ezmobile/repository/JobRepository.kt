/*
 * Reads and writes locally stored inspection jobs and the rows that hang off each job, keyed by
 * inspectionId, through a set of injected DAOs. Most methods hand one call straight to one DAO.
 * getJobDetail joins the header, group, factor, NA, log, attachment, action, sub-row and property
 * data into one JobInfoModel. saveJob writes an edited model back: it replaces the job's group,
 * factor and NA rows and copies selected header fields onto the stored header. deleteJob and
 * deleteArchivedJob clear a job's rows, with deleteJob optionally keeping the header and photos so
 * deleteArchivedJob can remove them later.
 */
package com.calnonex.ezmobile.repository

import com.calnonex.ezmobile.db.TransactionRunnerDao
import com.calnonex.ezmobile.db.dao.HeaderDao
import com.calnonex.ezmobile.db.dao.InspAttDao
import com.calnonex.ezmobile.db.dao.InspFGDao
import com.calnonex.ezmobile.db.dao.InspLogCCDao
import com.calnonex.ezmobile.db.dao.InspLogDao
import com.calnonex.ezmobile.db.dao.InspNaDao
import com.calnonex.ezmobile.db.dao.InspSTDao
import com.calnonex.ezmobile.db.dao.InsptnDao
import com.calnonex.ezmobile.db.dao.InsptnSubDao
import com.calnonex.ezmobile.db.dao.IssueBucketDao
import com.calnonex.ezmobile.db.dao.IssueDao
import com.calnonex.ezmobile.db.dao.JobActionDao
import com.calnonex.ezmobile.db.dao.MapAddressDao
import com.calnonex.ezmobile.db.dao.PropertyDao
import com.calnonex.ezmobile.db.dao.PropertyPhotoDao
import com.calnonex.ezmobile.db.dao.TopicDao
import com.calnonex.ezmobile.model.entity.HeaderEntity
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.InspFGEntity
import com.calnonex.ezmobile.model.entity.InspLogCCEntity
import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.entity.InspNaEntity
import com.calnonex.ezmobile.model.entity.InspSTEntity
import com.calnonex.ezmobile.model.entity.InsptnEntity
import com.calnonex.ezmobile.model.entity.InsptnSubEntity
import com.calnonex.ezmobile.model.entity.IssueBucketEntity
import com.calnonex.ezmobile.model.entity.IssueEntity
import com.calnonex.ezmobile.model.entity.JobActionEntity
import com.calnonex.ezmobile.model.entity.JobNoteEntity
import com.calnonex.ezmobile.model.entity.JobStatusEntity
import com.calnonex.ezmobile.model.entity.MapAddressEntity
import com.calnonex.ezmobile.model.entity.PropertyEntity
import com.calnonex.ezmobile.model.entity.PropertyPhotoEntity
import com.calnonex.ezmobile.model.entity.TopicEntity
import com.calnonex.ezmobile.model.uimodel.JobInfoModel
import com.calnonex.ezmobile.model.uimodel.JobInspFGModel
import com.calnonex.ezmobile.model.uimodel.JobListItemModel
import com.calnonex.ezmobile.model.uimodel.MessageItemModel
import com.calnonex.ezmobile.utils.EncryptUtils
import com.calnonex.ezmobile.utils.XLog

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The constructor is empty and every DAO below is a lateinit field filled by field injection, so
 * calling any method before injection has run throws UninitializedPropertyAccessException.
 */
class JobRepository @Inject constructor() {
    @Inject
    lateinit var headerDao: HeaderDao

    @Inject
    lateinit var inspAttDao: InspAttDao

    @Inject
    lateinit var inspFGDao: InspFGDao

    @Inject
    lateinit var inspLogCCDao: InspLogCCDao

    @Inject
    lateinit var inspLogDao: InspLogDao

    @Inject
    lateinit var inspNaDao: InspNaDao

    @Inject
    lateinit var inspSTDao: InspSTDao

    @Inject
    lateinit var insptnDao: InsptnDao

    @Inject
    lateinit var insptnSubDao: InsptnSubDao

    @Inject
    lateinit var issueBucketDao: IssueBucketDao

    @Inject
    lateinit var issueDao: IssueDao

    @Inject
    lateinit var jobActionDao: JobActionDao

    @Inject
    lateinit var mapAddressDao: MapAddressDao

    @Inject
    lateinit var propertyDao: PropertyDao

    @Inject
    lateinit var propertyPhotoDao: PropertyPhotoDao

    @Inject
    lateinit var topicDao: TopicDao

    /**
     * Invoked with a block in saveJob, deleteJob, deleteArchivedJob and updatePhotoStage so that
     * each of those groups of writes runs together inside one transactionRunnerDao call.
     */
    @Inject
    lateinit var transactionRunnerDao: TransactionRunnerDao

    /**
     * Hands back the DAO's flow unchanged; collectors get the job list items as the DAO emits
     * them.
     */
    fun getJobList(): Flow<List<JobListItemModel>> {
        return headerDao.getAllJobs()
    }

    fun getJobToUploadPhoto() : List<HeaderEntity> {
        return headerDao.getJobToUploadPhoto()
    }

    fun getAllActiveJobs() : List<JobStatusEntity> {
        return headerDao.getAllActiveJobs()
    }

    fun getAllActiveJobIds() : List<Int> {
        return headerDao.getAllActiveJobIds()
    }

    fun getNeedDeletedJobs(time: Date) : List<HeaderEntity> {
        return headerDao.getNeedDeletedJobs(time)
    }

    /**
     * productList is passed on as one String and lastUploadTime as a Date; how they narrow the job
     * ids is decided by the DAO query.
     */
    fun getJobToUpload(
        productList: String,
        lastUploadTime: Date,
    ) : List<Int>
    {
        return headerDao.getJobToUpload(productList, lastUploadTime)
    }

    /**
     * Takes the same arguments as getJobToUpload but calls a separate DAO query.
     */
    fun getJobToUploadIgnorePhoto(
        productList: String,
        lastUploadTime: Date,
    ) : List<Int>
    {
        return headerDao.getJobToUploadIgnorePhoto(productList, lastUploadTime)
    }

    fun getRejectJobToUpload(
    ) : List<Int>
    {
        return headerDao.getRejectJobToUpload()
    }

    fun getAllProperties4Status() : List<String> {
        return headerDao.getAllProperties4Status()
    }

    suspend fun resetPropertyInfo() {
        headerDao.resetPropertyInfo()
    }

    fun getAllProperties() : List<PropertyEntity> {
        return propertyDao.getAllProperties()
    }

    suspend fun updatePropertyInfo(
        propertyId: String,
        unitStatus: String,
        unitZone: String
    ) {
        headerDao.updatePropertyInfo(propertyId, unitStatus, unitZone);
    }

    suspend fun updateActionType(
        inspectionId: Int,
        actionType: Int,
    ) {
        headerDao.updateActionType(inspectionId, actionType)
    }

    fun getAllTopicIds() : List<TopicEntity> {
        return topicDao.getAllTopicIds()
    }

    fun getTopic(id: Long) : TopicEntity? {
        return topicDao.getTopic(id)
    }

    fun getInspAttOnLocal(inspectionId: Int) : List<InspAttEntity> {
        return inspAttDao.getInspAttOnLocal(inspectionId)
    }

    /**
     * The local attachments of the job that belong to an issue (issuePhoto) or to no issue.
     */
    fun getInspAttOnLocal(inspectionId: Int, issuePhoto: Boolean) : List<InspAttEntity> {
        // A row with issueId 0 counts as not belonging to an issue: with issuePhoto false, rows
        // whose issueId is 0 are kept; with issuePhoto true, a row with issueId 5 is kept and one
        // with 0 is dropped.
        return getInspAttOnLocal(inspectionId).filter { (it.issueId != 0L) == issuePhoto }
    }

    fun getJobStatus(inspectionId: Int) : String {
        return headerDao.getJobStatus(inspectionId)
    }

    fun getHeaderByJobId(inspectionId: Int) : HeaderEntity {
        // The !! turns a missing header row into a NullPointerException, so callers must pass an
        // id that exists.
        return headerDao.getHeaderByJobId(inspectionId)!!
    }

    fun getJobDetail(inspectionId: Int): JobInfoModel {

        // Same precondition as getHeaderByJobId: an unknown inspectionId throws here before any
        // other table is read.
        val header = headerDao.getHeaderByJobId(inspectionId)!!

        val insptns = insptnDao.getInsptnByJobId(inspectionId)
        // Keyed by groupCode; each entry pairs the group row with its factor rows keyed by
        // factorCode.
        val inspFGs: MutableMap<String, JobInspFGModel> = mutableMapOf()
        for (inspFG in inspFGDao.getInspFGByJobId(inspectionId)) {
            val insptnMap: MutableMap<String, InsptnEntity> = mutableMapOf()
            // The full factor list is filtered again for every group. If two factor rows share a
            // factorCode within one group, the later one overwrites the earlier in the map.
            for (insptn in insptns.filter{ x -> x.groupCode == inspFG.groupCode }) {
                insptnMap[insptn.factorCode] = insptn
            }

            val jobInspFG = JobInspFGModel(
                inspFG = inspFG,
                insptn = insptnMap
            )

            // If two group rows share a groupCode, the later one replaces the earlier, and its
            // factor map is the same set of rows, since both were filtered by that groupCode.
            inspFGs[jobInspFG.inspFG.groupCode] = jobInspFG
        }

        val inspNaItems: MutableMap<String, InspNaEntity> = mutableMapOf()
        for (inspNA in inspNaDao.getInspNaByJobId(inspectionId)) {
           // One NA row is kept per groupCode, the last one read winning.
           inspNaItems[inspNA.groupCode] = inspNA
        }

        val inspST= inspSTDao.getInspSTByJobId(inspectionId)

        val inspLog = inspLogDao.getInspLogByJobId(inspectionId)

        val inspAtt = inspAttDao.getInspAttByJobId(inspectionId)

        val jobAction = jobActionDao.getJobActionByJobId(inspectionId)

        var propertyPhotos: List<PropertyPhotoEntity> = emptyList()

        // With an empty propertyId no property data is read: propertyPhotos stays empty and the
        // header keeps the notes it already had.
        if (header.propertyId.isNotEmpty()) {
            propertyPhotos = propertyPhotoDao.getPropertyPhoto(header.propertyId)

            val property = propertyDao.getProperty(header.propertyId)

            if (property != null) {
                // The property's notes overwrite the header's notes only in the returned model.
                // saveJob does not copy these two fields onto the stored header, so they are not
                // written back through it.
                header.maintenanceNote = property.maintenanceNote
                header.linenNote = property.linenNote
            }
        }

        // The sub-rows read here are passed into the model as insptnSub.
        val pausedResumeDtl = insptnSubDao.getInsptnSubByJobId(inspectionId)

        // encryptFields starts empty here. saveJob encrypts only values listed in it, so a model
        // built by this method saves plain values unless the caller fills that list first.
        return JobInfoModel(
            header = header,
            inspFGs = inspFGs,
            inspNA = inspNaItems,
            inspAtt = inspAtt,
            inspST = inspST,
            inspLog = inspLog,
            insptnSub = pausedResumeDtl,
            encryptFields = emptyList(),
            jobAction = jobAction.toMutableList(),
            propertyPhoto = propertyPhotos
        )
    }

    /**
     * Status is compared against the model's current header status before it is overwritten, and
     * the stored header row must already exist or the !! below throws.
     */
    suspend fun saveJob(
        jobInfo: JobInfoModel,
        status: String,
        inspectedDate: Date,
    ) {
        transactionRunnerDao {
            val inspFGItems : MutableList<InspFGEntity> = mutableListOf()
            val insptnItems : MutableList<InsptnEntity> = mutableListOf()

            // A new EncryptUtils is created for each save and used for every matching value in it.
            val utils = EncryptUtils()

            for (inspFG in jobInfo.inspFGs.values) {
                inspFGItems.add(inspFG.inspFG)

                for (insptn in inspFG.insptn.values) {
                    // Values of fields listed in encryptFields are stored encrypted
                    if (jobInfo.encryptFields.any { x -> x.groupCode == insptn.groupCode && x.factorCode == insptn.factorCode }
                        && insptn.value.isNotEmpty()
                    ) {
                        insptn.value = utils.encryptAES(insptn.value)
                    }

                    insptnItems.add(insptn)
                }
            }

            // All group, factor and NA rows for the job are deleted and then re-inserted from the
            // model. Rows removed from the model therefore disappear from the tables, and the
            // delete uses the header's inspectionId, not the ids on the entities being inserted.
            inspFGDao.deleteByJobId(jobInfo.header.inspectionId)
            insptnDao.deleteByJobId(jobInfo.header.inspectionId)
            inspNaDao.deleteByJobId(jobInfo.header.inspectionId)

            // With no groups in the model the arrays are empty, and the job ends up with no group
            // or factor rows.
            inspFGDao.insertAll(*inspFGItems.toTypedArray())

            insptnDao.insertAll(*insptnItems.toTypedArray())

            val inspNAItems: MutableList<InspNaEntity> = mutableListOf()
            for (inspNA in jobInfo.inspNA.values) {
                inspNAItems.add(inspNA)
            }

            inspNaDao.insertAll(*inspNAItems.toTypedArray())

            // The stored header is reloaded and only the fields assigned below are copied onto it.
            // Any other change made to jobInfo.header is not written by this method.
            val jobTemp = headerDao.getHeaderByJobId(jobInfo.header.inspectionId)!!

            // inspectedDate is set only on the step into status "C": the new status must be "C",
            // the model's previous status must not be "C", and the description must not contain
            // "[R-". For example, new "C", old "I" and description "Unit 4" sets the date, while
            // the same call with description "[R-12] Unit 4" leaves the old date.
            if (status == "C"
                && jobInfo.header.status != "C"
                && jobInfo.header.description.indexOf("[R-")==-1) {
                jobInfo.header.inspectedDate = inspectedDate

                jobTemp.inspectedDate = jobInfo.header.inspectedDate

                XLog.i("inspectedDate: " + jobTemp.inspectedDate)
            }

            // Assigned only after the check above, which must still see the previous status;
            // moving this line earlier would make that check always fail.
            jobInfo.header.status = status

            jobTemp.status = status

            // timestamp is refreshed to the current time on every save, whether or not anything
            // else changed.
            jobTemp.timestamp = Date()
            jobTemp.startDate = jobInfo.header.startDate
            jobTemp.startGeoCode = jobInfo.header.startGeoCode
            jobTemp.departDate = jobInfo.header.departDate
            jobTemp.departGeoCode = jobInfo.header.departGeoCode
            jobTemp.passValidation = jobInfo.header.passValidation
            // actionType and the start, depart and validation fields always come from the model
            // and replace whatever the stored row held.
            jobTemp.actionType = jobInfo.header.actionType

            headerDao.update(jobTemp)

            XLog.i("save Job success")
        }
    }

    /**
     * With keepPhoto the header row is kept and marked archived instead of deleted, and its
     * inspAtt rows stay for a re-upload of the photos. Every other child table below is cleared
     * either way. Property and property photo rows are keyed by property and are left alone.
     */
    suspend fun deleteJob(inspectionId: Int, keepPhoto: Boolean = false) {
        transactionRunnerDao {
            // The header row is either marked archived or deleted. The job-linked child tables
            // below are cleared by inspectionId, but property and property photo rows are left
            // untouched in both cases.
            if (keepPhoto) {
                headerDao.setJobArchived(inspectionId)
            }
            else {
                headerDao.deleteByJobId(inspectionId)
            }

            if (!keepPhoto) inspAttDao.deleteByJobId(inspectionId)
            inspFGDao.deleteByJobId(inspectionId)
            inspLogDao.deleteByJobId(inspectionId)
            inspLogCCDao.deleteByJobId(inspectionId)
            inspNaDao.deleteByJobId(inspectionId)
            inspSTDao.deleteByJobId(inspectionId)
            insptnDao.deleteByJobId(inspectionId)
            insptnSubDao.deleteByJobId(inspectionId)
            jobActionDao.deleteByJobId(inspectionId)
            mapAddressDao.deleteByJobId(inspectionId)
            issueDao.deleteByJobId(inspectionId)
        }
    }

    /**
     * Finishes a job that deleteJob archived with keepPhoto, removing the header and attachment
     * rows it left; the other child tables were already cleared then.
     */
    suspend fun deleteArchivedJob(inspectionId: Int) {
        transactionRunnerDao {
            headerDao.deleteByJobId(inspectionId)
            inspAttDao.deleteByJobId(inspectionId)
        }
    }

    suspend fun updateJobStatus(inspectionId: Int, status: String) {
        headerDao.updateJobStatus(inspectionId, status)
    }

    suspend fun insertHeader(vararg jobs: HeaderEntity) {
        headerDao.insertAll(*jobs)
    }

    suspend fun updateHeader(job: HeaderEntity) {
        headerDao.update(job)
    }

    fun getIssueByStatus(inspectionId: Int, status: Int): IssueEntity?  {
        return issueDao.getIssueByStatus(inspectionId, status)
    }

    fun getIssuesToUpload(status: Int): List<IssueEntity> {
        return issueDao.getIssuesToUpload(status)
    }

    suspend  fun updateIssue(issue: IssueEntity) {
        issueDao.update(issue)
    }

    suspend fun insertIssue(issue: IssueEntity) {
        issueDao.insertAll(issue)
    }

    suspend fun deleteIssue(issue: IssueEntity) {
        issueDao.delete(issue)
    }

    fun getIssueBuckets(): List<IssueBucketEntity> {
        return issueBucketDao.getIssueBuckets()
    }

    suspend fun deleteIssueBuckets() {
        return issueBucketDao.deleteAll()
    }

    suspend fun insertIssueBuckets(vararg issueBuckets: IssueBucketEntity) {
        issueBucketDao.insertAll(*issueBuckets)
    }

    suspend fun updateJobAction(action: JobActionEntity) {
        jobActionDao.update(action)
    }

    suspend fun insertJobAction(action: JobActionEntity) {
        jobActionDao.insert(action)
    }

    suspend fun updateWindowStartDate(
        inspectionId: Int,
        windowStartDate: Date?)  {
        headerDao.updateWindowStartDate(inspectionId, windowStartDate)
    }

    suspend fun updatePriority(
        inspectionId: Int,
        priority: String)  {
        headerDao.updatePriority(inspectionId, priority)
    }

    suspend fun updateJobWebInfo(
        inspectionId: Int,
        status: String,
        cancelDate: Date?
        )  {
            headerDao.updateJobWebInfo(inspectionId, status, cancelDate)
    }

    suspend fun updateNextArrivalDate(inspectionId: Int,
                                      nextArrivalDate: Date?) {
        headerDao.updateNextArrivalDate(inspectionId, nextArrivalDate)
    }

    fun getInspLogByJobId(inspectionId: Int): List<InspLogEntity> {
        return inspLogDao.getInspLogByJobId(inspectionId)
    }

    /**
     * Turns the DAO's count of logs with this web id into a yes/no; any count above zero means the
     * log already exists locally.
     */
    fun isInspLogExisting(idOnWeb: Long): Boolean {
        return inspLogDao.getInspLogByWebId(idOnWeb) > 0
    }

    fun getMessageList(): Flow<List<MessageItemModel>> {
        return inspLogDao.getMessageList()
    }

    fun getTopicNote(topicId: Long): Flow<List<InspLogEntity>> {
        return inspLogDao.getTopicNote(topicId)
    }

    fun getJobNote(inspectionId: Int): Flow<List<InspLogEntity>> {
        return inspLogDao.getJobNote(inspectionId)
    }

    fun getJobNoteNeedUpload(): List<JobNoteEntity> {
        return inspLogDao.getJobNoteNeedUpload()
    }

    fun getInsptnSubNeedUpload(): List<InsptnSubEntity> {
        return insptnSubDao.getInsptnSubNeedUpload()
    }

    fun getJobActionToUpload(): List<JobActionEntity> {
        return jobActionDao.getJobActionToUpload()
    }

    fun getPauseResumeToUpload(): List<JobActionEntity> {
        return jobActionDao.getPauseResumeToUpload()
    }

    fun getInspLogCC(logId: Long): List<InspLogCCEntity> {
        return inspLogCCDao.getInspLogCC(logId)
    }

    suspend fun updateJobNoteId(id: Long,
                                idOnWeb: Long) {
        inspLogDao.updateJobNoteId(id, idOnWeb)
    }

    suspend fun updateTopicId(
        id: Long,
        idOnWeb: Long) {

        topicDao.updateTopicId(id, idOnWeb)
    }

    suspend fun updateInsptnSub(insptnSub: InsptnSubEntity) {
        insptnSubDao.update(insptnSub)
    }
    suspend fun updateInsptnSubSynced(id: Long) {
        insptnSubDao.updateInsptnSubSynced(id)
    }

    fun getInspAttByJobId(inspectionId: Int) : List<InspAttEntity> {
        return inspAttDao.getInspAttByJobId(inspectionId)
    }

    fun getJobPhoto(inspectionId: Int): Flow<List<InspAttEntity>> {
        return inspAttDao.getJobPhoto(inspectionId)
    }

    /**
     * first() suspends until the flow emits once and then stops collecting, so this returns a
     * one-time snapshot instead of a stream.
     */
    suspend fun getJobPhotoList(inspectionId: Int): List<InspAttEntity> {
        return getJobPhoto(inspectionId).first()
    }

    fun getReportIssuePhoto(issueId: Long): Flow<List<InspAttEntity>> {
        return inspAttDao.getReportIssuePhoto(issueId)
    }

    /**
     * Reads the count straight from the DAO without loading the photo rows.
     */
    fun getReportIssuePhotoCount(issueId: Long): Int {
        return inspAttDao.getReportIssuePhotoCount(issueId)
    }

    fun getInspAttsById(vararg ids: Long): List<InspAttEntity> {
        return inspAttDao.getInspAttsById(*ids)
    }

    fun getInpAttByType(inspectionId: Int,
                        type: String): List<InspAttEntity> {
        return inspAttDao.getInpAttByType(inspectionId, type)
    }

    fun getHeaderPhoto(
        inspectionId: Int,
        historyId: Int) : List<InspAttEntity> {

        return inspAttDao.getHeaderPhoto(inspectionId, historyId)
    }

    fun getHeaderDownloadedPhoto(inspectionId: Int) : List<InspAttEntity> {
        return inspAttDao.getHeaderDownloadedPhoto(inspectionId)
    }

    fun getInspAttInfoNeedUpload() : List<InspAttEntity> {
        return inspAttDao.getInspAttInfoNeedUpload()
    }

    suspend fun insertInspAtts(vararg inspAtts: InspAttEntity) {
        inspAttDao.insertAll(*inspAtts)
    }

    suspend fun insertInspAtt(inspAtt: InspAttEntity) : Long {
        return inspAttDao.insert(inspAtt)
    }

    suspend fun updateInspAtt(inspAtt: InspAttEntity) {
        inspAttDao.update(inspAtt)
    }

    /**
     * oldSyncStatus is forwarded as an array together with the new status; which rows it lets the
     * DAO change is decided by the DAO query.
     */
    suspend fun updateSyncStatus(photoId: Long,
                                 newSyncStatus: Int,
                                 vararg oldSyncStatus: Int) {
        inspAttDao.updateSyncStatus(photoId, newSyncStatus, *oldSyncStatus)
    }

    suspend fun updateWebId(
        photoId: Long,
        webId: Long) {
        inspAttDao.updateWebId(photoId, webId)
    }

    suspend fun updatePhotoStage(
        ids: LongArray,
        stageCode: String)  {
        // One update is issued per id, all inside one transactionRunnerDao block; an empty ids
        // array issues no updates.
        transactionRunnerDao {
            for (id in ids) {
                inspAttDao.updateStageCode(id, stageCode)
            }
        }
    }

    /**
     * Removes attachment rows by inspectionId and name; any file those rows refer to is not
     * touched by this method.
     */
    suspend fun deleteInspAttByName(inspectionId: Int, name: String) {
        inspAttDao.deleteByName(inspectionId, name)
    }

    suspend fun insertProperty(vararg properties : PropertyEntity) {
        propertyDao.insertAll(*properties)
    }

    suspend fun updatePropertyNote(propertyId: String,
                                   maintenanceNote: String,
                                   linenNote: String) {
        propertyDao.updatePropertyNote(propertyId, maintenanceNote, linenNote)
    }

    suspend fun updatePropertiesSynced() {
        propertyDao.updatePropertiesSynced()
    }

    suspend fun insertPropertyPhoto(vararg propertyPhotos : PropertyPhotoEntity) {
        propertyPhotoDao.insertAll(*propertyPhotos)
    }

    /**
     * Deletes by attachment row id only, with no inspectionId check, so ids from any job are
     * removed.
     */
    suspend fun deleteInspAttByIds(vararg ids : Long) {
        inspAttDao.deleteByIds(*ids)
    }

    suspend fun insertMapAddress(mapAddress: MapAddressEntity) {
        mapAddressDao.insert(mapAddress)
    }

    suspend fun insertInspFG(vararg inspFGs: InspFGEntity) {
        inspFGDao.insertAll(*inspFGs)
    }

    suspend fun insertInspNa(vararg inspNas: InspNaEntity) {
        inspNaDao.insertAll(*inspNas)
    }

    suspend fun insertInsptn(vararg insptns: InsptnEntity) {
        insptnDao.insertAll(*insptns)
    }

    suspend fun insertInsptnSub(insptnSub: InsptnSubEntity) : Long {
        return insptnSubDao.insert(insptnSub)
    }

    suspend fun insertInsptnSubs(vararg insptnSubs: InsptnSubEntity) {
        insptnSubDao.insertAll(*insptnSubs)
    }

    suspend fun insertInspST(vararg inspSTs : InspSTEntity) {
        inspSTDao.insertAll(*inspSTs)
    }

    suspend fun insertInspLogs(vararg inspLogs: InspLogEntity) {
        inspLogDao.insertAll(*inspLogs)
    }

    suspend fun insertInspLog(inspLog: InspLogEntity) : Long {
        return inspLogDao.insertInspLog(inspLog)
    }

    suspend fun insertInspLogCCs(vararg inspCCLogs: InspLogCCEntity) {
        inspLogCCDao.insertAll(*inspCCLogs)
    }

    suspend fun insertTopic(topic: TopicEntity) : Long {
        return topicDao.insert(topic)
    }
}
