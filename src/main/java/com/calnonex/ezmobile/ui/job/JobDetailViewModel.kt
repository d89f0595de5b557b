/*
 * Loads one job for the detail screen on an IO coroutine at construction. It reads the job, its
 * product definition (using a language variant when one exists), the photo stages and the
 * inspector, then decrypts configured fields and picks a header photo before posting
 * JobDetailInit. Callers must wait for that state, or for isDataInitialized, before using the
 * lateinit fields that most methods read. Start, pause, resume and depart add JobActionEntity rows
 * and keep one timer record per inspector, and saves, deletions and uploads go through the
 * repositories. Results are posted to state as JobDetailState values, while the layout, validation
 * and action modules share fieldList and jobDetail with this class.
 */
package com.calnonex.ezmobile.ui.job

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.model.entity.InspAttEntity
import com.calnonex.ezmobile.model.entity.InspLogEntity
import com.calnonex.ezmobile.model.entity.InsptnEntity
import com.calnonex.ezmobile.model.entity.InsptnSubEntity
import com.calnonex.ezmobile.model.entity.InsptrEntity
import com.calnonex.ezmobile.model.entity.JobActionEntity
import com.calnonex.ezmobile.model.entity.JobActionType
import com.calnonex.ezmobile.model.entity.StageEntity
import com.calnonex.ezmobile.model.network.Result
import com.calnonex.ezmobile.model.uimodel.ActionModel
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.JobInfoItemModel
import com.calnonex.ezmobile.model.uimodel.JobInfoItemType
import com.calnonex.ezmobile.model.uimodel.JobInfoModel
import com.calnonex.ezmobile.model.uimodel.JobInfoServiceModel
import com.calnonex.ezmobile.model.uimodel.JobInspFGModel
import com.calnonex.ezmobile.model.uimodel.JobPhotoItemModel
import com.calnonex.ezmobile.model.uimodel.JobPhotoSplitModel
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.model.uimodel.ProductInfoModel
import com.calnonex.ezmobile.model.uimodel.ScannerModel
import com.calnonex.ezmobile.model.uimodel.SelectListItemModel
import com.calnonex.ezmobile.model.uimodel.ValidatorModel
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.repository.JobRepository
import com.calnonex.ezmobile.repository.ProductRepository
import com.calnonex.ezmobile.repository.SyncRepository
import com.calnonex.ezmobile.repository.SyncType
import com.calnonex.ezmobile.ui.layout.ActionModule
import com.calnonex.ezmobile.ui.layout.BaseRenderModule
import com.calnonex.ezmobile.ui.layout.ControlType
import com.calnonex.ezmobile.ui.layout.ExpressionOperator
import com.calnonex.ezmobile.ui.layout.LayoutModule
import com.calnonex.ezmobile.ui.layout.SignatureAction
import com.calnonex.ezmobile.ui.layout.SignatureType
import com.calnonex.ezmobile.ui.layout.ValidationModule
import com.calnonex.ezmobile.ui.layout.ValidationType
import com.calnonex.ezmobile.ui.layout.XmlFileType
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.EncryptUtils
import com.calnonex.ezmobile.utils.FileUtils
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.TaskManager
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.compareDates
import com.calnonex.ezmobile.utils.convertExamplePhotoToPhotoItem
import com.calnonex.ezmobile.utils.convertPropertyToPhotoItem
import com.calnonex.ezmobile.utils.convertToPhotoItem
import com.calnonex.ezmobile.utils.getDateOnly
import com.calnonex.ezmobile.utils.getDateTimeForNote
import com.calnonex.ezmobile.utils.getLongDateStringForData
import com.calnonex.ezmobile.utils.getPropertyPhotoStage
import com.calnonex.ezmobile.utils.isDateGreaterThanCurrent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Every method that launches a coroutine posts its outcome with postValue from Dispatchers.IO. If
 * several values are posted before the main thread runs, observers see only the last one.
 */
@HiltViewModel
class JobDetailViewModel @Inject constructor(
    application: Application,
    internal val jobRepository: JobRepository,
    private val productRepository: ProductRepository,
    private val insptrRepository: InsptrRepository,
    internal val syncRepository: SyncRepository
) : AndroidViewModel(application) {

    /**
     * Internal so other code in the module can post to it; state exposes the same object
     * read-only.
     */
    internal val _state = MutableLiveData<JobDetailState>()
    val state: LiveData<JobDetailState>
        get() = _state

    /**
     * Set once by the init coroutine and then changed in place by the methods below: header status
     * and dates, inspAtt, jobAction, insptnSub and inspFGs. Reading it before JobDetailInit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var jobDetail: JobInfoModel
        private set
    /**
     * The fallback lookup in init may replace it. Every product!! access below assumes the
     * resolved product is non-null.
     */
    private lateinit var productDetail: ProductInfoModel
    /**
     * Stages of the product code actually resolved in init, so a translated product yields the
     * translated stages.
     */
    lateinit var stages: List<StageEntity>
        private set
    /**
     * Stages of the property photo product. generateFieldPhotos uses them to map Title fields to
     * property photo stages.
     */
    private lateinit var propertyStages: List<StageEntity>
    lateinit var validatorList: List<ValidatorModel>
        private set
    /**
     * Filled only by getJobAction; unlike the other lists it is not built during init.
     */
    lateinit var actionList: List<ActionModel>
        private set
    lateinit var insptr: InsptrEntity
    private lateinit var jobOtherInfo: JobOtherInfo
    /**
     * Holds "<groupCode>_<factorCode>" of the error field that getNextRequired last moved to, or
     * an empty string to restart the search from the top.
     */
    private lateinit var currentErrorField: String
    /**
     * Running seconds taken from the inspector's timer record and recomputed by
     * updateTimerElapsedTime; timerRunning is refreshed in the same pass.
     */
    var timerElapsedTime = 0L
        private set
    var timerRunning = false
        private set
    /**
     * This class only ever sets it to true, through dataChanged().
     */
    var dataChanged = false
        private set
    /**
     * Set by deleteJob after the rows and files are removed; saveJob reads it and skips its
     * background save once the job is gone.
     */
    var jobDeleted = false
    /**
     * A value of 0.0 counts as no position. Start and depart geocodes are written only when both
     * coordinates are non-zero and AppVariables.gpsTrack is on.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Empty until getJobLayout runs. updateFieldValue, checkAttachmentValidator and the signature
     * updates all work on whatever list is held here at the time.
     */
    var fieldList : List<JobDataItemModel> = listOf()
    /**
     * Null until init finds a header photo or a property photo; only the first photo of the chosen
     * list is kept.
     */
    var headerPhoto: JobPhotoItemModel? = null
        private set

    init {
        // The steps run in a fixed order because later ones read jobDetail, the resolved product
        // code and the product language set by earlier ones.
        viewModelScope.launch(Dispatchers.IO){
            jobDetail = jobRepository.getJobDetail(AppVariables.currentInspectionId)
            // Stored globally with the job's own product code, before any language suffix is
            // added.
            AppVariables.currentProductCode = jobDetail.header.productCode
            AppVariables.currentFormCoId = jobDetail.header.formCoId

            var productCode = jobDetail.header.productCode

            // For any language other than "en", the product is first looked up as
            // "<productCode>_<lang>"; for example, product "INSP" with language "fr" is looked up
            // as "INSP_fr".
            val lang = DataStoreUtils.readStringData("Language", "en")
            if (lang != "en") {
                productCode = jobDetail.header.productCode + "_" + lang
                AppVariables.currentProductLanguage = lang
            }

            // formCoId from the job header limits the product lookup to that form company.
            productDetail = productRepository.getProductByCode(productCode, jobDetail.header.formCoId)

            // fall back to the default-language product when no translated one exists
            if (lang != "en") {
                // Clearing currentProductLanguage here also makes propertyPhotoCode and the
                // property stage lookup below use the plain "propertyPhoto" code.
                if (productDetail.product == null) {
                    productCode = jobDetail.header.productCode
                    AppVariables.currentProductLanguage = ""
                    productDetail = productRepository.getProductByCode(productCode, jobDetail.header.formCoId)
                }
            }

            // For product "MCS-INSP" whose HEADER CUST value is "530", the loaded product is
            // changed in memory so that a signature is required and cannot be skipped.
            if (productDetail.product!!.productCode == "MCS-INSP" && BaseRenderModule.getFieldValue(jobDetail, "HEADER", "CUST") == "530") {
                productDetail.product!!.needSignature = true
                productDetail.product!!.canSkipSignature = false
            }

            // the 'jobDetail' variables need to be set before decrypting fields
            // because the decrypt fields requires a 'jobDetail' to find the insptn
            EncryptUtils().apply {
                // Each encrypt field names a group and a factor. Every insptn entry in that group
                // with a matching factorCode is decrypted in place. A value that fails to decrypt
                // is logged by its map key and left as stored, so later code may see the
                // undecrypted text.
                for (encField in productDetail.encryptFields) {
                    jobDetail.inspFGs[encField.groupCode]?.let {  // the group may not exists
                        it.insptn?.let { insptns ->
                            val selectedInsptns = mutableMapOf<String, InsptnEntity>()
                            insptns.forEach { (key, value) ->
                                if (value.factorCode == encField.factorCode) {
                                    selectedInsptns[key] = value
                                }
                            }
                            // Matching entries are gathered first and then rewritten, so only the
                            // value of each entity changes and the insptn map itself keeps the
                            // same keys.
                            selectedInsptns.forEach {
                                try {
                                    it.value.value = decryptAES(it.value.value)
                                } catch (e: Exception) {
                                    XLog.e("decryptAES - error: ${it.key}")
                                }
                            }
                        }
                    }
                }
            }

            // The owner company's name goes into jobOtherInfo; when no company is found, an empty
            // string is used.
            val formCoName = insptrRepository.getCompanyById(jobDetail.header.ownerCoId)?.name ?: ""
            jobOtherInfo = JobOtherInfo(
                formCoName
            )

            // Uses productCode after the fallback, so the stages match the product that was
            // actually loaded.
            stages = productRepository.getStages(productCode, jobDetail.header.formCoId)
            // Same rule as propertyPhotoCode(): "propertyPhoto", with "_<lang>" appended when a
            // product language is active.
            val propertyCode = if (AppVariables.currentProductLanguage.isEmpty()) {
                "propertyPhoto"
            } else {
                "propertyPhoto_${AppVariables.currentProductLanguage}"
            }
            // Property stages are looked up with a fixed 25 in place of the job's formCoId.
            propertyStages = productRepository.getStages(propertyCode, 25)
            // Throws if no inspector is stored. That ends this coroutine before JobDetailInit is
            // posted, and isDataInitialized then stays false.
            insptr = insptrRepository.getInsptr()!!
            // An empty value makes the first getNextRequired call start from the first visible
            // error.
            currentErrorField = ""

            // prepare the validators list
            validatorList = ValidationModule.exportValidation(XmlFileType.VALIDATION, productDetail, jobDetail)

            // prepare the header photo
            val headerPhotoList = if (showMaintenanceNote()) {
                jobRepository.getHeaderDownloadedPhoto(jobDetail.header.inspectionId)
            } else {
                jobRepository.getHeaderPhoto(jobDetail.header.inspectionId, jobDetail.header.historyId)
            }
            // When the first list is empty, the first property photo is used instead; headerPhoto
            // stays null when both lists are empty.
            if (headerPhotoList.isNotEmpty()) {
                headerPhoto = headerPhotoList.convertToPhotoItem().first()
            } else {
                jobDetail.propertyPhoto.let {
                    if (it.isNotEmpty()) {
                        headerPhoto = it.convertPropertyToPhotoItem().first()
                    }
                }
            }

            // Posted last, so an observer that sees JobDetailInit can read every field set above.
            _state.postValue(JobDetailInit)
        }
    }

    fun propertyPhotoCode(): String {
        return if (AppVariables.currentProductLanguage.isEmpty()) "propertyPhoto" else "propertyPhoto_${AppVariables.currentProductLanguage}"
    }

    /**
     * Re-posts JobDetailInit without reloading anything, so observers run their initial-state
     * handling again.
     */
    fun setInitState() {
        _state.postValue(JobDetailInit)
    }

    /**
     * Checks only the fields that init sets. actionList, which only getJobAction fills, and
     * jobOtherInfo are not part of the check.
     */
    fun isDataInitialized() : Boolean {
        return this::jobDetail.isInitialized && this::productDetail.isInitialized
                && this::stages.isInitialized && this::propertyStages.isInitialized
                && this::insptr.isInitialized && this::validatorList.isInitialized
    }

    fun dataChanged() {
        dataChanged = true
    }

    /**
     * Delegates the industry-type rule to AppVariables.isRental. Like every
     * productDetail.product!! read, it throws before init finishes.
     */
    val isRental: Boolean get() {
        return AppVariables.isRental(this.productDetail.product!!.industryType)
    }

    /**
     * Industry types "IC" and "IR" show the housekeeping note; the comparison is exact and
     * case-sensitive.
     */
    fun showHouseKeepingNote() : Boolean {
        return productDetail.product!!.industryType == "IC" || productDetail.product!!.industryType == "IR"
    }

    /**
     * Also decides, in init, whether the downloaded header photo or the history header photo is
     * used.
     */
    fun showMaintenanceNote() : Boolean {
        return productDetail.product!!.industryType == "IH"
    }

    fun showLinenNote() : Boolean {
        return productDetail.product!!.industryType == "IL"
    }

    /**
     * Inspector options are strings. A missing option gives false, and only the exact value "0"
     * allows creating and reassigning.
     */
    fun allowCreatingReassigning() : Boolean {
        return insptrRepository.getOptionByCode("DisableCreating")?.value == "0"
    }

    /**
     * Only "1" turns it on. editMode then passes the window start date through getDateOnly before
     * comparing it with now.
     */
    fun ignoreStartDateTime() : Boolean {
        return insptrRepository.getOptionByCode("StartJobBeforeCheckout")?.value == "1"
    }

    /**
     * Only the exact option value "1" allows rejecting; a missing option gives false.
     */
    fun allowRejectJob(): Boolean {
        return insptrRepository.getOptionByCode("RejectJob")?.value == "1"
    }

    /**
     * avdOption is matched as a pipe-wrapped token, so "|5|" does not match inside "|15|".
     */
    fun allowReassignJob() : Boolean {
        return productDetail.product!!.avdOption.contains("|5|")
    }

    fun newJobOnApp() : Boolean {
        return productDetail.product!!.newJobOnApp
    }

    /**
     * Same token match on avdOption, for "|1|".
     */
    fun allowPauseResume(): Boolean {
        return productDetail.product!!.avdOption.contains("|1|")
    }

    /**
     * Case-insensitive exact match on the inspector's title; a title that only contains one of the
     * words does not match.
     */
    val isHousekeeper: Boolean get() {
        return insptr.title.lowercase() == "housekeeper" || insptr.title.lowercase() == "cleaner"
    }

    /**
     * Returns true only when three checks pass in order. The stored MORE_TYPE_VALUE_<n> setting
     * for AutoInvoiceTimeSheet must be present and not "0", userPayType must be "1", and the
     * product's avdOption must lack "|8|". For example, setting "1", pay type "1" and avdOption
     * "|1|8|" give false.
     */
    fun needSubmitInvoice()
            : Boolean{
        val moreValueString = String.format("MORE_TYPE_VALUE_%d", MoreType.AutoInvoiceTimeSheet.value)
        val moreValue = DataStoreUtils.readStringData(moreValueString)
        if (moreValue.isEmpty() || moreValue == "0") {
            return false
        }

        // Defaults to "0" when the setting is absent, which fails the "1" check below.
        val userPayType = DataStoreUtils.readStringData("userPayType","0")
        val hasInvoiceOption = productDetail.product!!.avdOption.contains("|8|")
        if (userPayType != "1") {
            return false
        }

        return !hasInvoiceOption
    }


    /**
     * Compares the header's stored actionType, which addJobAction updates only for Paused and
     * Resumed actions.
     */
    fun isPaused() : Boolean{
        return jobDetail.header.actionType == JobActionType.Paused.value
    }

    /**
     * Replaces fieldList as a whole. Items a caller kept from an earlier call are then no longer
     * the ones updateFieldValue writes to.
     */
    fun getJobLayout(){

        val module = LayoutModule
        fieldList = module.exportLayout(XmlFileType.LAYOUT,productDetail,jobDetail)
    }

    /**
     * Replaces the validator list built in init. requiredPhotoCount, stageSelectionList and
     * checkAttachmentValidator read whichever list is current.
     */
    fun getJobValidator(){
        val module = ValidationModule
        validatorList = module.exportValidation(XmlFileType.VALIDATION,productDetail,jobDetail)
    }

    /**
     * The only place that fills actionList; runAction takes its list as a parameter instead of
     * reading this field.
     */
    fun getJobAction(){
        val module = ActionModule
        actionList = module.exportAction(XmlFileType.ACTION,productDetail,jobDetail)
    }

    /**
     * Rebuilds each item's photoList in four passes: clear every list, attach property photos to
     * Title items by stage, give other items their example photo, then append linked job pictures.
     * Camera labels marked "1" are first reset to "" and set back to "1" only when pictures are
     * linked. After the pass, a label's value shows whether any picture is linked to it.
     */
    fun generateFieldPhotos(items : List<JobDataItemModel>){
        val clearPhotoList = items.filter { it.photoList.isNotEmpty() }
        clearPhotoList.forEach { item ->
            item.photoList = listOf()
        }
        val propertyList = items.filter { it.type == ControlType.Title }
        propertyList.forEach { item ->
            val stageCode = getPropertyPhotoStage(AppVariables.context!!,item.name, propertyStages)
            if (stageCode.isNotEmpty()){
                item.photoList = convertPropertyToPhotoItem(jobDetail.propertyPhoto.filter { it.stageCode == stageCode })
            }
        }
        // Non-Title items only, so Title items keep the property photos set just above.
        val examplePhotoList = items.filter { it.examplePhoto.isNotEmpty() && it.type != ControlType.Title }
        examplePhotoList.forEach { item ->
            item.photoList = listOf(convertExamplePhotoToPhotoItem(item.groupCode, item.factorCode, item.examplePhoto))
        }
        // Each reset is written through updateFieldValue, which updates jobDetail and fieldList,
        // and is recorded with dataChanged.
        val duiCameraList = items.filter { it.type == ControlType.Label && it.showCamera && it.value == "1" }
        duiCameraList.forEach { item ->
            item.value = ""
            updateFieldValue(item.groupCode, item.factorCode, item.value)
            dataChanged()
        }
        // Photos are sorted by taken time before grouping so each link code's group keeps that order
        // when converted.
        val photoList = jobDetail.inspAtt.filter { it.type == "Picture" && it.linkCode.isNotEmpty()}.sortedWith(
            FieldPhotoTakenTimeComparator()).groupBy { it.linkCode }
        // Each entry is one link code with its pictures, already in taken-time order.
        photoList.forEach { (code, photos) ->
            // Link codes have the form "<groupCode>_<factorCode>"
            val temp = code.split("_")
            val groupCode = temp[0]
            val factorCode = if (temp.size >= 2) temp[1] else ""
            // Note fields are skipped, so the pictures land on the question field that shares the
            // same codes.
            val fieldItem = items.find { f -> f.groupCode == groupCode && f.factorCode == factorCode && f.type != ControlType.Note}
            if (fieldItem != null) {
                // When the item already shows property or example photos, a JobPhotoSplitModel
                // (type 3) is inserted once to separate them from the job pictures that follow.
                if (fieldItem.photoList.isEmpty()) {
                    fieldItem.photoList = convertToPhotoItem(photos)
                } else {
                    if (!fieldItem.photoList.any {p ->  p.type == 3}){
                        fieldItem.photoList += JobPhotoSplitModel()
                    }
                    fieldItem.photoList += convertToPhotoItem(photos)
                }
                // Only a camera label that is still empty is set to "1", so a value set by other
                // means is left alone.
                if (fieldItem.type == ControlType.Label && fieldItem.showCamera && fieldItem.value.isEmpty()){
                    fieldItem.value = "1"
                    updateFieldValue(fieldItem.groupCode,fieldItem.factorCode,fieldItem.value)
                }
                // Runs for every field that received pictures, whether or not a label value
                // changed.
                dataChanged()
            }
        }
    }

    /**
     * Both checks delegate to BaseRenderModule over the in-memory attachment list, which
     * updateJobInspAtt refreshes.
     */
    fun hasPhotoGeocodes(): Boolean {
        return BaseRenderModule.hasPhotoGeocodes(jobDetail.inspAtt)
    }

    fun hasPhoto(): Boolean {
        return BaseRenderModule.hasPhoto(jobDetail.inspAtt)
    }

    /**
     * EZcare always allows photos. Otherwise only the Complete edit mode does, so a job whose
     * window start is still ahead is blocked in both Save and ReadOnly.
     */
    fun canTakePhoto(): Boolean{
        if (AppVariables.isEZcare){
            return true
        }
        return when (editMode) {
            EditMode.Complete -> {
                true
            }
            else -> false
        }
    }

    /**
     * Compares against windowStartDate when it is set, otherwise against issuedDate. Only a
     * negative compareDates result marks the photo illegal.
     */
    fun isPhotoIllegal(takenTime: Date): Boolean{
        if(jobDetail.header.windowStartDate != null){
            if(compareDates(takenTime, jobDetail.header.windowStartDate!!) < 0){
                return true
            }
        } else {
            // Without a window start date, photos taken before the issued date are illegal
            if(compareDates(takenTime, jobDetail.header.issuedDate) < 0){
                return true
            }
        }
        return false
    }

    /**
     * The check is on when the pipe-wrapped token "|14|" is in the product's avdOption.
     */
    fun needCheckPhotoIllega(): Boolean {
        return productDetail.product!!.avdOption.contains("|14|")
    }

    /**
     * Complete unless the job has a window start date later than now. In that case the result is
     * Save when the stored EditBeforeStartDate setting is "1", and ReadOnly otherwise. The value
     * is never actually null despite the nullable type.
     */
    val editMode: EditMode? get() {
        var edit  = EditMode.Complete
        if (jobDetail.header.windowStartDate != null)
        {
            var windowDate : Date? = jobDetail.header.windowStartDate
            if (ignoreStartDateTime() && ignoreStartDateTime()) {
                windowDate = getDateOnly(windowDate)
            }
            if (isDateGreaterThanCurrent(windowDate!!)){
                // Before the window start date the job is editable only if EditBeforeStartDate is set
                edit = if (DataStoreUtils.readStringData("EditBeforeStartDate","") == "1") {
                    EditMode.Save
                }else{
                    EditMode.ReadOnly
                }
            }
        }
        return edit
    }

    /**
     * Formats the window start date, or the current time when there is none, so the result is
     * never empty.
     */
    val windowsStartDate: String get() {
        return if (jobDetail.header.windowStartDate != null) {
            getLongDateStringForData(jobDetail.header.windowStartDate as Date)
        }else{
            getLongDateStringForData(Date())
        }
    }

    /**
     * Any status other than "C" becomes "I". The start date and start geocode are set only on the
     * first start, but the Started action, the timer update and the save with JobStarted run on
     * every call.
     */
    fun startJob(){
        viewModelScope.launch(Dispatchers.IO) {
            if(jobDetail.header.status != "C") {
                jobDetail.header.status = "I"
            }
            val currentDate = Date()
            if (jobDetail.header.startDate == null){
                jobDetail.header.startDate = currentDate
                if (AppVariables.gpsTrack && latitude != 0.0 && longitude != 0.0){
                    // Four decimals separated by a space; for example, 43.65432 and -79.38321 give
                    // "43.6543 -79.3832".
                    jobDetail.header.startGeoCode = String.format("%.4f %.4f", latitude, longitude)
                }
            }
            addJobAction(currentDate,JobActionType.Started)
            dataChanged()
            saveJobData()
            _state.postValue(JobStarted)
        }
    }

    fun pauseResumeJob(){
        viewModelScope.launch(Dispatchers.IO) {
            // A header actionType of -1, Started or Resumed means the job is running, so the
            // action is Paused. Any other value, such as Paused, gives Resumed.
            val action = when (jobDetail.header.actionType != -1 &&
                    JobActionType.fromInt(jobDetail.header.actionType) != JobActionType.Resumed &&
                    JobActionType.fromInt(jobDetail.header.actionType) != JobActionType.Started) {
                true -> JobActionType.Resumed
                false -> JobActionType.Paused
            }
            val currentDate = Date()
            addJobAction(currentDate,action)
            dataChanged()
            // Saved with status "I" even when the header status is "C", because the explicit
            // status overrides in saveJobData.
            saveJobData("I")
            _state.postValue(JobPausedOrResumed)
        }
    }

    /**
     * Reads the inspector's "T" record. value holds the start in epoch seconds, name the last
     * start or resume time ("" while paused, "done" after depart), and volume the running seconds
     * accumulated so far. While running, the seconds since name are added; for example, volume
     * 600, name 2000 and now 2300 give 900.
     */
    fun updateTimerElapsedTime() {

        val timer = jobDetail.insptnSub.filter {
            it.type == "T" && it.createdBy == AppVariables.inspectorId
        }

        // With no timer record, timerElapsedTime and timerRunning keep their previous values.
        if (timer.isNullOrEmpty()) {
            return
        }

        // Only the first matching record is used. value, name and volume must parse as numbers
        // except in the empty and "done" cases handled here.
        timerRunning =  (timer[0].value.isNotEmpty()) && (timer[0].name.isNotEmpty()) && (timer[0].name != "done")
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
            // When name holds 0, the run is measured from value, the original start.
            accByTime += now - if (end > 0) {
                end
            } else {
                start
            }
        }

        timerElapsedTime = accByTime
    }

    /**
     * Start and Resume open a run: total becomes the paused seconds so far (now − start − volume)
     * and name becomes now. Pause and Depart close it: volume becomes the running seconds (now −
     * start − total). For example, start 1000 and pause 1600 give volume 600; resume 2000 gives
     * total 400; pause 2500 gives volume 1100.
     */
    private suspend fun updateTimer(type: JobActionType, date: Date) {

        val timer = jobDetail.insptnSub.filter {
            it.type == "T" && it.createdBy == AppVariables.inspectorId
        }

        // Started and Resumed open a run; every other action type closes it.
        val isRecordStartTime: Boolean =
            type == JobActionType.Started || type == JobActionType.Resumed

        if (!timer.isNullOrEmpty()) {

            if (isRecordStartTime) {
                // Set end time to name
                val start = timer[0].value.toLong()
                val accByTime = timer[0].volume.toLong()
                timer[0].total = (date.time / 1000 - start - accByTime).toString()
                timer[0].name = (date.time / 1000).toString()
            } else {
                // Accumulate timer
                val start = timer[0].value.toLong()
                // An empty total is treated as no paused time yet.
                if (timer[0].total.isEmpty()) timer[0].total = "0"
                val accByTime = timer[0].total.toLong()
                timer[0].volume = (date.time / 1000 - start - accByTime).toString()

                // "done" after Depart keeps updateTimerElapsedTime from treating the record as
                // running.
                if (type == JobActionType.Departed) {
                    timer[0].name = "done"
                } else {
                    timer[0].name = ""
                }
            }
            // synced is reset to 0 on every change to the record before it is written.
            timer[0].synced = 0
            jobRepository.updateInsptnSub(timer[0])

        } else {
            // With no record, one is created with two fields set to the action time and two set to
            // "0".
            val currentDate = Date()
            val insptnSub = InsptnSubEntity(
                0,
                jobDetail.header.inspectionId,
                "T",
                "HEADER",
                "EZTIMER",
                (date.time / 1000).toString(),
                (date.time / 1000).toString(), "0", "0",
                0, AppVariables.inspectorId, currentDate
            )

            // For an action that closes a run, the name is cleared so the new record does not
            // count as running.
            if (!isRecordStartTime) {
                insptnSub.name = ""
            }

            // The generated row id is stored before the entity joins jobDetail, so later calls
            // update that row instead of inserting a new one.
            insptnSub.id = run {
                jobRepository.insertInsptnSub(
                    insptnSub
                )
            }
            jobDetail.insptnSub += insptnSub
        }

        // Refreshes timerElapsedTime and timerRunning from the record just written.
        updateTimerElapsedTime()
    }

    /**
     * Pause and Resume are always appended and set header.actionType. Each is numbered by how many
     * pause or resume actions came before it (0, 1, 2, …). Other types are inserted at most once
     * per job, but the timer is updated on every call, so a repeated Started still reopens the
     * timer run.
     */
    private suspend fun addJobAction(date: Date, type: JobActionType) {

        if (type == JobActionType.Paused || type == JobActionType.Resumed) {
            jobDetail.header.actionType = type.value
            val pauseCount: Int =
                jobDetail.jobAction.count {
                    it.type == JobActionType.Paused.value || it.type == JobActionType.Resumed.value
                }

            val jobAction = JobActionEntity(
                jobDetail.header.inspectionId, type.value, pauseCount, 0, date
            )
            jobDetail.jobAction += jobAction
            jobRepository.insertJobAction(jobAction)

        } else {
            // Insert if not exist
            var exist = jobDetail.jobAction.any { it -> it.type == type.value }

            if (!exist) {
                val jobAction = JobActionEntity(
                    jobDetail.header.inspectionId, type.value, 0, 0, date
                )

                jobDetail.jobAction += jobAction
                jobRepository.insertJobAction(jobAction)
            }
        }

        updateTimer(type, date)
    }

    /**
     * Launches the four-argument overload on IO; overWrite is passed through unchanged.
     */
    fun updateScannerInfo(
        fctGrpCode: String,
        prcFctCode: String,
        scannerList: ArrayList<ScannerModel>,
        overWrite: Boolean = false,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            updateScannerInfo(scannerList, fctGrpCode, prcFctCode, overWrite)
        }
    }

    /**
     * prcFctCode must have the form "<factorCode>__<insptnSubId>", for example "QTY__42". The scan
     * record is found by type "S", group, factor and id, then sent back as a single ScannerModel
     * with newValue as its last argument and overWrite on. An empty newValue becomes 0, and
     * nothing happens when no record matches.
     */
    fun updateScanItem(fctGrpCode: String, prcFctCode: String, newValue: String) {

        // Both parts are taken from the same split; without "__", reading index 1 throws.
        val realPrcFctCode = prcFctCode.split("__")[0]
        val realInsptnSubId = prcFctCode.split("__")[1]
        // Get item
        val item = jobDetail.insptnSub.firstOrNull {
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

    /**
     * Derives the completion date from the attachments. It then fills in a missing start, with a
     * Started action, and a missing or earlier depart, with a Departed action, before saving.
     * saveJobOnly chooses between status "C" with JobCompleted and "I" with JobDataSaved.
     */
    fun completeJob(passValidation: Boolean, saveJobOnly: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            //calculate the inspection date & make it as the job completion date
            val date = BaseRenderModule.getCompletionDate(
                jobDetail.inspAtt,
                jobDetail.header.productCode
            )

            // Only ever sets the flag to 1; a false argument leaves the existing value alone.
            if (passValidation) {
                jobDetail.header.passValidation = 1
            }

            // The start date is derived from the attachments, and the Started action is stamped
            // with that date rather than with now.
            if (jobDetail.header.startDate == null) {
                //no start date set, auto set the job start date
                val startDate =
                    BaseRenderModule.getStartDate(jobDetail.inspAtt, jobDetail.header.productCode)
                jobDetail.header.startDate = startDate

                if (AppVariables.gpsTrack && latitude != 0.0 && longitude != 0.0) {
                    //use available gps data
                    jobDetail.header.startGeoCode = "%.4f %.4f".format(latitude, longitude)
                }

                addJobAction(startDate, JobActionType.Started)
            }

            // For example, a departDate of 10:00 and a completion date of 10:30 move the departure
            // to 10:30; a departDate later than the completion date is kept.
            if (jobDetail.header.departDate == null || jobDetail.header.departDate!!.before(date)) {
                //no depart date set, depart date is less than job completed time
                //auto set the job depart date
                jobDetail.header.departDate = date

                if (AppVariables.gpsTrack && latitude != 0.0 && longitude != 0.0) {
                    //use available gps date
                    jobDetail.header.departGeoCode = "%.4f %.4f".format(latitude, longitude)
                }

                addJobAction(date, JobActionType.Departed)
            }

            //when only saving, the job status is kept incomplete
            if (!saveJobOnly) {
                // Both branches pass the same completion date; only the status and the posted
                // state differ.
                jobRepository.saveJob(jobDetail, "C", date)
                _state.postValue(JobCompleted)
            } else {
                jobRepository.saveJob(jobDetail, "I", date)
                _state.postValue(JobDataSaved)
            }
        }
    }

    fun rejectJob() {
        viewModelScope.launch(Dispatchers.IO) {
            // Saved with status "R" and Date(0), the epoch, as the date argument.
            jobRepository.saveJob(jobDetail, "R", Date(0))
            _state.postValue(JobRejected)
        }
    }

    private suspend fun saveJobData(jobStatus: String = "") {
        //change job status to "I" when saving the job data, only when the original status is
        //not "C"
        var status = jobDetail.header.status
        // For example, status "N" or "A" is saved as "I", while "C" stays "C".
        if (status != "C") {
            status = "I"
        }

        // A non-empty jobStatus overrides, so pauseResumeJob's "I" applies even to a job already
        // at "C".
        if (jobStatus != "") {
            status = jobStatus
        }
        // Each save recomputes the date from the current attachments, as completeJob does.
        val date = BaseRenderModule.getCompletionDate(
            jobDetail.inspAtt,
            jobDetail.header.productCode
        )

        jobRepository.saveJob(jobDetail, status, date)

    }

    //save the job data only, without completing the job
    fun saveJobOnly() {
        viewModelScope.launch(Dispatchers.IO) {
            saveJobData()
            _state.postValue(JobDataSavedOnly)
        }
    }

    //save job data in the background unless the job has been deleted
    fun saveJob() {
        // The check runs inside the coroutine, on the IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            if (!jobDeleted) {
                saveJobData()
            }
        }

    }

    //save the job data for upload, keeping the job incomplete
    fun saveJobDataForUpload() {
        // Reuses completeJob with both flags. Missing start and depart dates are filled in as
        // well, and JobDataSaved is posted rather than JobDataSavedOnly.
        completeJob(false, true)
    }

    /**
     * Only "N" and "A" move to "I". The status check runs on the caller's thread; the in-memory
     * change and the database update run on IO.
     */
    fun changeJobStatusAfterTakingPhoto() {
        if (jobDetail.header.status == "N" || jobDetail.header.status == "A") {
            viewModelScope.launch(Dispatchers.IO) {
                jobDetail.header.status = "I"
                jobRepository.updateJobStatus(jobDetail.header.inspectionId, "I")
            }
        }
    }

    /**
     * Changes the status even from "C", and always posts JobReloaded afterwards.
     */
    fun updateJobToIncomplete() {
        viewModelScope.launch(Dispatchers.IO) {
            jobDetail.header.status = "I"
            jobRepository.updateJobStatus(jobDetail.header.inspectionId, "I")
            _state.postValue(JobReloaded)
        }
    }

    /**
     * Database rows are removed first, then the job's photo files. jobDeleted is set before
     * JobDeleted is posted, so a later saveJob skips.
     */
    fun deleteJob() {
        viewModelScope.launch(Dispatchers.IO) {
            jobRepository.deleteJob(jobDetail.header.inspectionId)
            FileUtils.deleteJobPhotos(jobDetail.header.inspectionId)
            jobDeleted = true
            _state.postValue(JobDeleted)
        }
    }

    /**
     * BaseRenderModule writes the value into jobDetail and into the matching item of fieldList.
     */
    fun updateFieldValue(groupCode: String, factorCode: String, newValue: String) {
        BaseRenderModule.updateFieldValue(
            jobDetail, fieldList, groupCode,
            factorCode, newValue
        )
    }


    /**
     * LayoutModule changes the given items in place, and the same list object is returned.
     */
    fun updateFieldGroupDisplay(fieldList: List<JobDataItemModel>): List<JobDataItemModel>{
        LayoutModule.updateFieldDisplay(insptrRepository, fieldList, this.jobDetail, this.insptr)
        return fieldList
    }

    /**
     * The parameters shadow the properties, so callers may check any subset of fields and
     * validators, as checkAttachmentValidator does.
     */
    fun checkValidator(fieldList: List<JobDataItemModel>, validatorList: List<ValidatorModel>) {
            ValidationModule.checkValidator(insptrRepository, fieldList, validatorList, jobDetail, insptr)
    }

    /**
     * Checks only attachment validators, against the current fieldList.
     */
    fun checkAttachmentValidator(){
        /* Handle Attachment Validator */
        val validatorList = validatorList.filter { m -> m.type == ValidationType.AttachmentValidator }
        checkValidator(fieldList, validatorList)
    }

    /**
     * Returns ActionModule's result for the action triggered by the given field; the lists come
     * from the caller rather than the fields.
     */
    fun runAction(groupCode: String, factorCode: String, fieldList: List<JobDataItemModel>, actionList: List<ActionModel>, commentsCode: String): Boolean{
        return ActionModule.runAction(groupCode, factorCode, insptrRepository, fieldList, actionList, jobDetail, insptr, commentsCode)
    }

    /**
     * Each read calls the repository again and wraps its Flow in a new LiveData, so callers should
     * observe one instance instead of reading the property repeatedly.
     */
    val jobNote: LiveData<List<InspLogEntity>> get() {
        return jobRepository.getJobNote(AppVariables.currentInspectionId).asLiveData()
    }

    /**
     * Keeps note types "0" and "10165", newest first, separated by a blank line ("\r\n\r\n"). Each
     * note reads "[writer time] log", with the first "By " removed from the writer; for example,
     * writer "By Lead" gives "[Lead …]".
     */
    fun getJobNoteStr(notes: List<InspLogEntity>): String{
        val sb = StringBuilder("")
        // Newest notes first; only note types "0" and "10165" are shown
        notes.sortedByDescending { it.timeStamp }.forEach {
            if(it.type == "0" || it.type == "10165") {
                if (sb.isNotEmpty()) sb.append("\r\n\r\n")
                sb.append("[" + it.writer.replaceFirst("By ", "") + " " + getDateTimeForNote(it.timeStamp) + "] " + it.log)
            }
        }
        return sb.toString()
    }

    val jobPhoto: LiveData<List<InspAttEntity>> get() {
        return jobRepository.getJobPhoto(AppVariables.currentInspectionId).asLiveData()
    }

    /**
     * Blocks the calling thread until the repository returns the job's attachments;
     * updateJobInspAtt() uses it.
     */
    val jobPhotos: List<InspAttEntity> get() {
        var list: List<InspAttEntity> = listOf()

        runBlocking{
            list = jobRepository.getJobPhotoList(AppVariables.currentInspectionId)
        }
        return list
    }

    /**
     * Replaces the in-memory list that the photo counts, stage lists, document rows and signature
     * lookups read.
     */
    fun updateJobInspAtt(list: List<InspAttEntity>){
        this.jobDetail.inspAtt = list
    }

    fun updateJobInspAtt(){
        this.jobDetail.inspAtt = jobPhotos
    }

    /**
     * Blocks until deletePhotos returns, so the deletion is finished when this call ends.
     */
    fun deletePhoto(ids: LongArray){
        runBlocking{
            deletePhotos(ids)
        }
    }

    /**
     * For example, if groups X and X_2 both have realGroupCode X, removing X_2 leaves one group,
     * and a later call for X then does nothing.
     */
    fun deleteGroup(groupCode: String, matchGroupCode: String){
        // The last group sharing the same real group code is never removed
        val groupCount = jobDetail.inspFGs.values.filter{ it.inspFG.realGroupCode == matchGroupCode }.count()
        // Only the in-memory map changes here; nothing is written to the repository.
        if(groupCount <= 1) return
        jobDetail.inspFGs.remove(groupCode)
    }

    fun addGroup(groupCode: String){
        BaseRenderModule.addGroup(jobDetail, groupCode)
    }

    /**
     * The stage update always runs. The sync-status update and PhotoChanged happen only when
     * uploadPhotoByThread is on.
     */
    fun updatePhotoStage(ids: LongArray, stageCode: String){
        viewModelScope.launch(Dispatchers.IO){
            jobRepository.updatePhotoStage(ids, stageCode)

            if(!AppVariables.uploadPhotoByThread) return@launch

            ids.forEach{
                // Each id is updated separately, with 3 and the values 0 and 1 as the remaining
                // arguments.
                jobRepository.updateSyncStatus(it, 3, *arrayOf(0, 1).toIntArray())
            }
            _state.postValue(PhotoChanged(ids))
        }
    }

    /**
     * Launches one TaskManager task per id. A failing upload is logged and shuts TaskManager down;
     * the outer catch only covers errors raised while launching.
     */
    fun uploadPhotoChanges(ids: LongArray){
        try{
            ids.forEach {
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

    /**
     * Same pattern as uploadPhotoChanges, but sends deletions through uploadPhotoDeleted.
     */
    fun updatePhotoDeleted(ids: LongArray){
        try{
            ids.forEach {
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

    /**
     * Builds a "Picture" attachment with id 0 for the current inspection and inserts it on IO.
     * Only when uploadPhotoByThread is on is the database id copied back and PhotoSaved posted,
     * which gives uploadPhoto the real id for its task.
     */
    fun savePhoto(name: String, size: Size, selectedStage: String, takenTime: Date, latitude: String, longitude: String, camera: String = "", fromAlbum: Boolean = false, linkCode: String = "", desc: String = "", issueId: Long = 0){
        val att = InspAttEntity(0, AppVariables.currentInspectionId, "Picture", selectedStage,
            name, "", latitude, longitude, size.width, size.height, takenTime, false, false, fromAlbum, camera, 0, linkCode, desc, issueId, 0, 0)
        viewModelScope.launch(Dispatchers.IO){
            val recordId = jobRepository.insertInspAtt(att)
            // Without threaded upload the entity keeps id 0 and nothing is posted.
            if(!AppVariables.uploadPhotoByThread) return@launch

            att.id = recordId
            _state.postValue(PhotoSaved(att))
        }
    }

    /**
     * The task is keyed by the photo's id, so the id set by savePhoto must already be present.
     */
    fun uploadPhoto(photo: InspAttEntity){
        try{
            TaskManager.launchTask(photo.id){
                try {
                    syncRepository.uploadPhotos(
                        AppVariables.currentInspectionId,
                        null,
                        photo
                    )
                }catch (ex: Exception){
                    XLog.e(ex.message)
                    TaskManager.shutdown()
                }
            }
        }catch (e: Exception){
            XLog.e(e.message)
        }
    }

    /**
     * Looks up the group's display name in the product definition, with an empty factor code.
     */
    fun getGroupName(groupCode: String): String{
        return BaseRenderModule.getFieldName(productDetail, groupCode, "")
    }

    // The popup tables below are fixed labels matched by exact text.
    fun getSpecialPopUpList(groupCode: String, factorCode: String): ArrayList<SelectListItemModel>{
        // Only product "MCS-INSP" gets lists, for factors "DCO" (condition table) and "DCA" (cause
        // table), chosen by the PRODA value of the same group. Anything else gives an empty list.
        if (jobDetail.header.productCode == "MCS-INSP"){
            val damageType = BaseRenderModule.getFieldValue(jobDetail, groupCode, "PRODA")
            when(factorCode){
                "DCO"->{
                    return generateDamageConditionPopupList(damageType)
                }
                "DCA"->{
                    return generateDamageCausePopupList(damageType)
                }
                else->{
                    return ArrayList()
                }
            }
        }else{
            return ArrayList()
        }
    }

    /**
     * The damage type must match exactly, including case. An unknown type leaves strList empty and
     * yields an empty list. This table has "Meth Lab" and "Mud / Landslide", which the cause table
     * lacks.
     */
    private fun generateDamageConditionPopupList(damageType: String): ArrayList<SelectListItemModel>{
        var result: ArrayList<SelectListItemModel> = ArrayList()
        var strList: List<String> = listOf()
        when(damageType){
            "Hurricane"->{
                strList = listOf(
                    "Broken Window(s)",
                    "Downed Trees",
                    "Exterior porch/deck/fence",
                    "Roof Damage",
                    "Water Damage"
                )
            }
            "Unfinished Rehab"->{
                strList = listOf(
                    "Cabinets not secured to wall",
                    "Fixtures not installed/connected",
                    "Missing Cabinets",
                    "Missing Countertops",
                    "Missing Drywall",
                    "Missing Fixtures",
                    "Missing Handrails",
                    "Missing plumbing",
                    "Missing Stairs"
                )
            }
            "Siding"->{
                strList = listOf(
                    "Buckling/Warped",
                    "Cracked",
                    "Faded",
                    "Graffiti",
                    "Missing"
                )
            }
            "Plumbing"->{
                strList = listOf(
                    "Aged",
                    "Clogged",
                    "Dirty",
                    "Frozen",
                    "Leaking",
                    "Missing",
                    "Non-Functional",
                    "Poorly Connected",
                    "Poorly Sealed",
                    "Rusted"
                )
            }
            "Vandalism"->{
                strList = listOf(
                    "Missing appliances",
                    "Missing Drywall",
                    "Missing Fixtures",
                    "Missing personals",
                    "Missing plumbing"
                )
            }
            "Freezing"->{
                strList = listOf(
                    "Burst Pipes",
                    "Frozen pipes",
                    "Inoperable",
                    "Thawed"
                )
            }
            "Mildew/Mold"->{
                strList = listOf(
                    "Black Mold",
                    "Initial Growth",
                    "Minor",
                    "Severe"
                )
            }
            "Animal Present"->{
                strList = listOf(
                    "Alive",
                    "Dead",
                    "Feces present"
                )
            }
            "Boiler Explosion"->{
                strList = listOf(
                    "Active Leak",
                    "Environmental Hazard",
                    "Foundation Damage",
                    "Structural Damage",
                    "Water Damage"
                )
            }
            "Sidewalk Damage"->{
                strList = listOf(
                    "Cracks",
                    "Sections missing"
                )
            }
            "Driveway"->{
                strList = listOf(
                    "Collapsed",
                    "Gravel washed away",
                    "Missing",
                    "Severe cracking of cement"
                )
            }
            "Oil Spill"->{
                strList = listOf(
                    "Dried up",
                    "Oil Present"
                )
            }
            "Meth Lab"->{
                strList = listOf(
                    "Active Leak",
                    "Alive"
                )
            }
            "Earthquake"->{
                strList = listOf(
                    "Appliance Damage",
                    "Downed Trees",
                    "Driveway Damage",
                    "Foundation Damage",
                    "Landslide",
                    "Plumbing Damage",
                    "Sidewalk Damage",
                    "Structural Damage"
                )
            }
            "Foundation"->{
                strList = listOf(
                    "Caved in",
                    "Cracked",
                    "Cracked and water seeping",
                    "Displaced"
                )
            }
            "Fire"->{
                strList = listOf(
                    "Aged",
                    "Cabinet Damage",
                    "Environmental Hazard",
                    "Interial walls, doors",
                    "Roof Damage",
                    "Smoke Damage"
                )
            }
            "Roof"->{
                strList = listOf(
                    "Aged",
                    "Clogged",
                    "Leaking",
                    "Missing",
                    "Missing Cap",
                    "Poor Installation",
                    "Poorly Sealed",
                    "Rotted"
                )
            }
            "Flood"->{
                strList = listOf(
                    "Downed Trees",
                    "Flooring Damage",
                    "Landslide",
                    "Mold",
                    "No Access"
                )
            }
            "Water"->{
                strList = listOf(
                    "Active Leak",
                    "Dried up",
                    "Rotting",
                    "Rusting",
                    "Standing Water"
                )
            }
            "Graffiti"->{
                strList = listOf(
                    "Extreme",
                    "Minor",
                    "Moderate"
                )
            }
            "Infestation"->{
                strList = listOf(
                    "Feces present",
                    "Infested",
                    "Live/Active",
                    "Rot",
                    "Severe Structural Damage"
                )
            }
            "Mud / Landslide"->{
                strList = listOf(
                    "Automobile damaged",
                    "Driveway/Sidewalks damaged",
                    "Foundation issues",
                    "Property access impeded",
                    "Property demolished",
                    "Structural issues"
                )
            }
            "Flooring/Baseboard"->{
                strList = listOf(
                    "Heavily Soiled",
                    "Infested",
                    "Missing",
                    "Rotted",
                    "Sinking or Falling In",
                    "Spongy",
                    "Warped",
                    "Water Logged"
                )
            }
            "Downed/Damaged Trees"->{
                strList = listOf(
                    "Dead",
                    "Obstructing access"
                )
            }
            "Exterior Porch/Decking/Fence"->{
                strList = listOf(
                    "Bleached/Discolored Wood",
                    "Collapsed",
                    "Cracked Cement",
                    "Cracked concrete",
                    "Deteriorated",
                    "Missing",
                    "Missing Handrails",
                    "Rotted Decking",
                    "Unsafe Stairs",
                    "Warped wood"
                )
            }
            "Tornado"->{
                strList = listOf(
                    "Broken Window(s)",
                    "Downed Trees",
                    "Exterior porch/deck/fence",
                    "Roof Damage",
                    "Water Damage"
                )
            }
            "Theft Peril"->{
                strList = listOf(
                    "Missing Items"
                )
            }
            "Exposed Electrical"->{
                strList = listOf(
                    "Fixtures missing",
                    "Open lines",
                    "Receptacles missing"
                )
            }
            "Environmental Hazard"->{
                strList = listOf(
                    "Heavily Soiled",
                    "Moldy",
                    "Peeling",
                    "Present"
                )
            }
            "Walls/Doors/Insulation/Windows (not vandalism)"->{
                strList = listOf(
                    "Broken lock",
                    "Broken Window(s)",
                    "Cracks",
                    "Holes",
                    "Sagging"
                )
            }
            "Appliances"->{
                strList = listOf(
                    "Defective Parts",
                    "Missing",
                    "Non-Functional",
                    "Old/Falling apart"
                )
            }
        }
        // The items come out in the order written in the table.
        result = generateSelectListItemModel(strList)
        return result
    }

    /**
     * Same exact, case-sensitive lookup as the condition table, with an empty list for unknown
     * types. This table adds "Vandalism - Big Deal", which the condition table lacks.
     */
    private fun generateDamageCausePopupList(damageType: String): ArrayList<SelectListItemModel>{
        var result: ArrayList<SelectListItemModel> = ArrayList()
        var strList: List<String> = listOf()
        when(damageType){
            "Hurricane"->{
                strList = listOf(
                    "Weather Event"
                )
            }
            "Unfinished Rehab"->{
                strList = listOf(
                    "Owner Neglect",
                    "Unknown"
                )
            }
            "Siding"->{
                strList = listOf(
                    "Age",
                    "Excessive Moisture",
                    "Improper Installation",
                    "Pest or Insect Activity",
                    "Unknown",
                    "Vandalism",
                    "Weather"
                )
            }
            "Plumbing"->{
                strList = listOf(
                    "Backed-up Sewer",
                    "Broken or Damaged Fittings",
                    "Cracked pipe",
                    "Damaged Water Heater",
                    "Frozen Pipes",
                    "Hail",
                    "Sink",
                    "Sump Pump Failure",
                    "Toilet",
                    "Toilet back-up",
                    "Tub"
                )
            }
            "Vandalism"->{
                strList = listOf(
                    "Damaged lock/door",
                    "Damaged window",
                    "Unsecured property"
                )
            }
            "Freezing"->{
                strList = listOf(
                    "Abandoned",
                    "Ants",
                    "Backed-up Sewer",
                    "Heat Failure",
                    "Not Winterized",
                    "Open Door",
                    "Open Window",
                    "Sump Pump Failure",
                    "Unknown",
                    "Utilities Off"
                )
            }
            "Mildew/Mold"->{
                strList = listOf(
                    "Condensation",
                    "Damp Basement",
                    "Failed Sump Pump",
                    "Flooding",
                    "Foundation",
                    "Foundation Issues",
                    "Humidity",
                    "Leaking AC",
                    "Leaking pipes",
                    "Roof Leak - flashing",
                    "Roof Leak - holes",
                    "Roof Leak - shingles",
                    "Roof Leak - skylight",
                    "Wet Clothing"
                )
            }
            "Animal Present"->{
                strList = listOf(
                    "Abandoned",
                    "Unknown"
                )
            }
            "Boiler Explosion"->{
                strList = listOf(
                    "Faulty Equipment",
                    "Unknown"
                )
            }
            "Sidewalk Damage"->{
                strList = listOf(
                    "Age",
                    "Ice",
                    "Oil Spots",
                    "Owner Neglect",
                    "Poor drainage",
                    "Poor Installation",
                    "Rock Salt",
                    "Sink Hole",
                    "Tree Roots",
                    "Unknown"
                )
            }
            "Driveway"->{
                strList = listOf(
                    "Ice",
                    "Oil Spots",
                    "Owner Neglect",
                    "Poor drainage",
                    "Poor Installation",
                    "Rock Salt",
                    "Sink Hole",
                    "Storm",
                    "Tree Roots"
                )
            }
            "Oil Spill"->{
                strList = listOf(
                    "Environmental Event",
                    "Leaking automobile"
                )
            }
            "Earthquake"->{
                strList = listOf(
                    "Abandoned Tires",
                    "Natural Disaster"
                )
            }
            "Foundation"->{
                strList = listOf(
                    "Boiler Explosion - Big 6",
                    "Earthquake - Big 6",
                    "Flood - Big 6",
                    "Gutter/Downspout Issues",
                    "Hurricane - Big 6",
                    "Not sealed properly",
                    "Poorly Constructed",
                    "Prolonged Drought",
                    "Prolonged Precipitation",
                    "Settlement",
                    "Sink Hole",
                    "Slab Leaks",
                    "Tornado - Big 6",
                    "Tree Roots"
                )
            }
            "Fire"->{
                strList = listOf(
                    "Natural Disaster"
                )
            }
            "Roof"->{
                strList = listOf(
                    "Attic Condensation",
                    "Chimney",
                    "Flashing",
                    "Gutters",
                    "Holes",
                    "Roof Vents",
                    "Sheathing",
                    "Shingles",
                    "Skylights",
                    "Valleys",
                    "Wind"
                )
            }
            "Flood"->{
                strList = listOf(
                    "Environmental Event",
                    "Weather Event"
                )
            }
            "Water"->{
                strList = listOf(
                    "Broken fixture",
                    "Broken/Leaking Pipes",
                    "HVAC Failure",
                    "Malfunctioning Appliances",
                    "Roof Leak",
                    "Sump Pump Failure",
                    "Weather related problems"
                )
            }
            "Graffiti"->{
                strList = listOf(
                    "Unknown",
                    "Vandalism"
                )
            }
            "Infestation"->{
                strList = listOf(
                    "Ants",
                    "Bats",
                    "Bed Bugs",
                    "Bees",
                    "Mice",
                    "Rats",
                    "Roach",
                    "Snake",
                    "Spider",
                    "Squirels",
                    "Termites",
                    "Wasps"
                )
            }
            "Flooring/Baseboard"->{
                strList = listOf(
                    "Animal",
                    "Baseboard",
                    "Damaged or Missing Carpet",
                    "Floor joists",
                    "Holes",
                    "Incomplete install",
                    "Steps",
                    "Subfloor",
                    "Termites",
                    "Trusses",
                    "Water Damage"
                )
            }
            "Downed/Damaged Trees"->{
                strList = listOf(
                    "Age",
                    "Disease",
                    "Owner Neglect",
                    "Storm"
                )
            }
            "Exterior Porch/Decking/Fence"->{
                strList = listOf(
                    "Carpenter Ants",
                    "General Wear & Tear",
                    "Poor Construction",
                    "Sunlight",
                    "Termites",
                    "Water Damage",
                    "Wind Damage"
                )
            }
            "Tornado"->{
                strList = listOf(
                    "Abandoned Tires",
                    "Weather Event"
                )
            }
            "Theft Peril"->{
                strList = listOf(
                    "Appliances",
                    "Other",
                    "Personals",
                    "Plumbing"
                )
            }
            "Exposed Electrical"->{
                strList = listOf(
                    "Missing Drywall",
                    "Owner Neglect",
                    "Poor workmanship",
                    "Theft"
                )
            }
            "Environmental Hazard"->{
                strList = listOf(
                    "Abandoned Tires",
                    "Body Fluid in Carpet",
                    "Dirty Refrigerator",
                    "Feces on floors",
                    "Meth Lab",
                    "Oil Spill",
                    "Old Paint/Oil",
                    "Smoke",
                    "Soiled Toilet"
                )
            }
            "Walls/Doors/Insulation/Windows (not vandalism)"->{
                strList = listOf(
                    "Damage from previous leak",
                    "General Wear & Tear",
                    "Unknown"
                )
            }
            "Appliances"->{
                strList = listOf(
                    "A/C Unit(s)",
                    "Carbon/Smoke Detectors",
                    "Ceiling Fan",
                    "Dishwasher",
                    "Furnance",
                    "Oven/Stove",
                    "Radiator",
                    "Range Hood",
                    "Refrigerator",
                    "Sump Pump",
                    "Water Heater/Tank"
                )
            }
            "Vandalism - Big Deal"->{
                strList = listOf(
                    "Damaged lock/door",
                    "Damaged window",
                    "Unsecured property"
                )
            }
        }
        result = generateSelectListItemModel(strList)
        return result
    }

    /**
     * Indexes follow the list order from 0. code and title both hold the item text.
     */
    fun generateSelectListItemModel(list: List<String>): ArrayList<SelectListItemModel>{
        val result: ArrayList<SelectListItemModel> = ArrayList()
        var id = 0
        for (item in list){
            // items wrapped in "--" act as non-selectable headers
            var isSelectable = 1
            // For example, "--Exterior--" gets type 0; every other item gets type 1, including one
            // that only starts with "--".
            if (item.startsWith("--") && item.endsWith("--")){
                isSelectable = 0
            }
            result.add(
                SelectListItemModel(
                    index = id,
                    code = item,
                    title = item,
                    count = "",
                    type = isSelectable
                )
            )
            id++
        }
        return result
    }

    /**
     * Lấy stage mặc định, stage đầu tiên của stage list
     */
    val defaultStage: Triple<List<String>, String, String> get() {
        val result: Triple<List<String>, String, String>
        // With no stages, the list is empty and both strings are "".
        if (stages.isEmpty()){
            result = Triple(listOf(), "", "")
        }else{
            result = Triple(
                first = stages.map { it.stageCode },
                second = stages.first().stageCode,
                third = stages.first().desc
            )
        }
        return result
    }

    // Get the number of required photo slots for this inspection. Default 0
    val requiredPhotoCount: Int get() {
        val stageArray = ArrayList<String>()
        var required = 0

        // Only checked attachment validators with at least one expression count, and only their
        // first expression is used. The first validator naming a stage claims it even when its
        // operator is not > or >=, so later validators for that stage are ignored. For example, A
        // >= 3, then B > 2, then A >= 5 give 5.
        validatorList.filter { it.needCheck && it.type == ValidationType.AttachmentValidator }.forEach { crt ->
            if (crt.validationCriteria.expressions.isNotEmpty()) {
                val stage = crt.validationCriteria.expressions.first().attachmentStage
                if (stage.isNotEmpty() && !stageArray.contains(stage)) {
                    // compareValue must parse as an integer, or this getter throws.
                    val count = crt.validationCriteria.expressions.first().compareValue.toInt()
                    stageArray.add(stage)

                    if (crt.validationCriteria.expressions.first().operator == ExpressionOperator.GreaterThan || crt.validationCriteria.expressions.first().operator == ExpressionOperator.GreaterThanEqual) {
                        required += count
                    }
                }
            }
        }

        // Clamps a negative total to 0.
        return if (required >= 0) required else 0
    }

    // Get the number of photos taken for this inspection
    val takenPhotoCount: Int get() {
        // For EZcare, pictures with onWeb 0 or 1 are counted; otherwise only onWeb 0
        return if (AppVariables.isEZcare)
            // onWeb is compared as a number; other values are never counted.
            jobDetail.inspAtt.count { it.type == "Picture" && (it.onWeb == 0 || it.onWeb == 1) }
        else
            jobDetail.inspAtt.count { it.type == "Picture" && it.onWeb == 0 }
    }

    // Build the stage selection list, with the remaining photo count for stages in error
    val stageSelectionList: ArrayList<SelectListItemModel> get() {
        // Pictures are grouped by stage once, then each attachment validator in error is measured
        // against its stage's count.
        val photoList = jobDetail.inspAtt.filter { it.type == "Picture" }.groupBy { it.stage }
        val errorList: MutableMap<String, String> = mutableMapOf()

        validatorList.filter { it.isError && it.type == ValidationType.AttachmentValidator }.forEach { crt ->
            if (crt.validationCriteria.expressions.isNotEmpty()) {
                val stage = crt.validationCriteria.expressions.first().attachmentStage
                // Only the first expression of each validator is used, and its compareValue must
                // parse as an integer.
                val count = crt.validationCriteria.expressions.first().compareValue.toInt()

                val takenList = photoList.filter { it.key == stage }
                // For example, a stage needing >= 5 with 2 photos gives remain 3 and the label ">=
                // 3"; with 5 or more photos the label stays empty.
                val remain = count - takenList.values.sumOf { it.size }

                var desc = ""
                if (remain > 0 && stage.isNotEmpty()) {
                    if (crt.validationCriteria.expressions.first().operator == ExpressionOperator.GreaterThan || crt.validationCriteria.expressions.first().operator == ExpressionOperator.GreaterThanEqual)
                        desc = ">= $remain"
                }

                // The first validator for a stage wins; a stage with enough photos still gets an
                // entry, with an empty label.
                if (stage.isNotEmpty() && !errorList.containsKey(stage))
                    errorList[stage] = desc
            }
        }

        // Return this to send out to UI
        val output = ArrayList<SelectListItemModel>()
        output.addAll(
            stages.map {
                SelectListItemModel(
                    index = it.priorityNum,
                    code = it.stageCode,
                    title = it.desc,
                    count = if (errorList.containsKey(it.stageCode)) errorList[it.stageCode].toString() else "",
                )
            }
                .sortedWith(compareByDescending<SelectListItemModel> { if (AppVariables.isEZcare) it.title else it.count }
                    .thenBy { it.index })
                .toList()
        )

        return output
    }

    // Find the stage matching a UI field code; returns the stage code and the normalized field code
    fun getCameraStage(code: String) : Pair<String, String> {
        var stageCode = ""
        var suffix = ""
        var item = ""
        // One part, such as "KIT", is both item and stage code. Two parts, such as "KIT_CAM", give
        // item, suffix and stage code "KIT_CAM". Three or more parts leave all three empty.
        val input = code.split("_")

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

        // First choice: the stage the product defines for this field photo, used only if it also
        // appears in stages.
        if (item.isNotEmpty() && suffix.isNotEmpty()) {
            val foundStage = BaseRenderModule.getFieldPhotoStage(productDetail, item, suffix)
            if (foundStage.isNotEmpty()) {
                val matchStage = stages.firstOrNull { it.stageCode == foundStage }

                if (matchStage != null)
                    selection = matchStage.stageCode
            }
        }

        // Fallback, also used for one-part codes: match a stage by field name. The first matching
        // stage wins, and selection stays empty when none match.
        if (selection.isEmpty()) {
            val fieldName = BaseRenderModule.getFieldName(productDetail, item, "")

            if (fieldName.isNotEmpty()) {
                // A stage matches when its description equals the field name ignoring case, or
                // when removing the description leaves text starting with "("; for example, name
                // "Kitchen (Main)" and stage "Kitchen" leave "(main)".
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

        // Walks the visible non-Title fields; once the current error field has been passed, the
        // next field in error becomes current. currentErrorField must hold "<group>_<factor>".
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
                        // Cleared on a match, so that when no later error exists the search below
                        // wraps to the first visible error.
                        currentErrorField = ""
                        nextFound = true
                    }
                }
            }
        }

        // Search from the beginning of question list
        if (currentErrorField.isEmpty()) {
            // For example, with errors at B and D, current B moves to D, and current D wraps back
            // to B.
            val firstError = fieldList.firstOrNull { it.visibility == 0 && it.isError }

            if (firstError != null)
                currentErrorField = "${firstError.groupCode}_${firstError.factorCode}"
        }

        // The index is the position among visible fields, not in fieldList; -1 means no visible
        // field is in error.
        if (currentErrorField.isNotEmpty()) {
            if (fieldList.isNotEmpty()) {
                val visibleList = fieldList.filter { it.visibility == 0 }
                val index = fieldList.first { it.groupCode == currentErrorField.split("_")[0] && it.factorCode == currentErrorField.split("_")[1] && it.type != ControlType.Title }
                nextIndex = visibleList.indexOf(index)
            }
        }
        else {
            XLog.i("All required questions have been answered.")
        }

        return nextIndex
    }

    /**
     * One service row per inspST entry, in list order.
     */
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

    // predicate1..4 leave the ADDR, CITY, STATE and ZIP factors out of the header rows.
    private val predicate1 = HeaderGroupPredicateAddr
    private val predicate2 = HeaderGroupPredicateCity
    private val predicate3 = HeaderGroupPredicateState
    private val predicate4 = HeaderGroupPredicateZip

    /***
     *
     * Builds the header rows of this job: documents, job information and the filled header factors
     */
    fun getHeaderGroupData(infoList: List<Pair<String, String>> = listOf()): ArrayList<JobInfoItemModel> {
        // Rows come in three blocks appended in order: document rows from addDocument, the job
        // information rows in list, then the filled header factors sorted by priorityNum.
        val jobInfoList = ArrayList<JobInfoItemModel>()

        //Cover Document
        var item = getApplication<Application>().getString(R.string.job_info_order_doc)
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
            // teamList holds comma-separated inspector ids, such as "12,7", and each id must parse
            // as an integer. The current inspector's name comes from insptr and the others from
            // the recipients; ids with no recipient are dropped.
            val allRecipients = insptrRepository.getAllRecipients()
            val assignedTo = ArrayList<String>()
            jobDetail.header.teamList.split(",").forEach {
                var inspName = ""
                if (it.toInt() != AppVariables.inspectorId) {
                    val recipient =
                        allRecipients.firstOrNull() { recipient -> recipient.inspectorId == it.toInt() }
                    inspName =
                        if (recipient != null) recipient.firstName + " " + recipient.lastName else ""
                } else {
                    inspName = insptr.getFullName()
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

        // In EZcare, products whose code starts with "VR-MAIN" also show the owner contact as the
        // creator, when it is set.
        if (AppVariables.isEZcare && jobDetail.header.productCode.startsWith("VR-MAIN")) {
            if (jobDetail.header.ownerContact.isNotEmpty()) {
                item = getApplication<Application>().getString(R.string.job_info_created_by)
                list.add(JobInfoItemModel(item, jobDetail.header.ownerContact, -1))
            }
        }

        //Due Date
        if (AppVariables.isEZcare) {
            item = getApplication<Application>().getString(R.string.job_info_due_date)
            list.add(JobInfoItemModel(item, jobDetail.header.dueDate.getLongDateStringForData(), -1))
        } else {
            item = getApplication<Application>().getString(R.string.job_info_due_date)
            list.add(JobInfoItemModel(item, jobDetail.header.dueDateRep.getLongDateStringForData(), -1))
        }

        //Window Start Time
        jobDetail.header.windowStartDate?.let {
            // Red when editMode is Save or ReadOnly, meaning the window start is still ahead, and
            // white otherwise. The red lookup depends on AppVariables.context.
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
                    color = color!!
                )
            )
        }

        // Rental jobs show staff rows from infoList, which is empty by default and filled by
        // downloadJobInfo. Known labels are mapped to string resources and other labels pass
        // through unchanged.
        if (isRental) {
            //Staff Models
            infoList.forEach {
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

            // A fee row appears only for userPayType "2" and a non-zero fee, shown with two
            // decimals; for example, "45" shows "45.00". cleaningFee must parse as a number.
            if (userPayType == "2" && jobDetail.header.cleaningFee.isNotEmpty()) {
                val fee = jobDetail.header.cleaningFee.toDouble()
                if (fee != 0.0) {
                    item = getApplication<Application>().getString(R.string.job_info_client_fee)
                    list.add(JobInfoItemModel(item, String.format("%.2f", fee), -1))
                }
            }
        } else {

            // Other jobs show the description, client, product and, when set, the service code
            // instead.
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

        val fctGroupMap = mutableMapOf<String, InsptnEntity>()
        // Filled header factors, shown after the job information ordered by priority
        val headerFactorList = ArrayList<JobInfoItemModel>()

        // Header insptn entries that have a value and are not address parts are collected by key.
        // Each is shown only when the product's HEADER group defines that factor, using the
        // factor's description and priorityNum.
        val headerGroup = (jobDetail.inspFGs["HEADER"] as JobInspFGModel?)
        if (headerGroup != null) {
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
                                    priorityNum = fctFactor.prcFct.priorityNum
                                )
                            )
                        }

                        // Skips the generic row below for these two factors.
                        return@forEach
                    }

                    headerFactorList.add(
                        JobInfoItemModel(
                            fctFactor.prcFct.desc,
                            map.value.value,
                            priorityNum = fctFactor.prcFct.priorityNum
                        )
                    )
                }
            }
        }

        val results = ArrayList<JobInfoItemModel>()
        results.addAll(jobInfoList)
        results.addAll(list)
        // The sort is stable, so factors with equal priorityNum keep their collection order.
        results.addAll(headerFactorList.sortedWith(compareBy { it.priorityNum }))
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
        // Only attachments of the given type with onWeb 3 are shown. Those with syncStatus 0
        // collapse into one row "<desc>: Download (n)"; for example, two give "…: Download (2)".
        // Those with syncStatus 1 get a title row followed by one row per document name, and other
        // syncStatus values produce no row.
        val docList = jobDetail.inspAtt.mapNotNull { insAtt ->
            if (insAtt.type == type) {
                insAtt
            } else null
        }

        //Documents Group (Need to sync)
        val docDownloadList = docList.mapNotNull {  /*mapNotNull  : Remove Null Data*/
            if (it.onWeb == 3 && it.syncStatus == 0) {
                return@mapNotNull it
            } else return@mapNotNull null
        }

        if (docDownloadList.isNotEmpty()) {
            jobDocuments.add(
                JobInfoItemModel(
                    "$desc: Download (${docDownloadList.size})",
                    "",
                    priorityNum = -1,
                    color = -1,
                    itemType = JobInfoItemType.DocumentTitle,
                    docType = type
                )
            )
        }

        //Documents Group (No need to sync)
        val docAttList = docList.mapNotNull {  /*mapNotNull  : Remove Null Data*/
            if (it.onWeb == 3 && it.syncStatus == 1) {
                return@mapNotNull it
            } else return@mapNotNull null
        }

        if (docAttList.isNotEmpty()) {
            jobDocuments.add(
                JobInfoItemModel(
                    desc,
                    "",
                    priorityNum = -1,
                    color = -1,
                    itemType = JobInfoItemType.DocumentTitle,
                    docType = type
                )
            )

            docAttList.forEach { document ->
                jobDocuments.add(
                    JobInfoItemModel(
                        document.name,
                        "",
                        priorityNum = -1,
                        color = -1,
                        itemType = JobInfoItemType.Document,
                        docType = type
                    )
                )
            }
        }
    }

    /**
     * Returns the messages joined by newlines, or an empty string when isEmpty is false and both
     * HEADER SIGBY and SIGD have values. Trailing newlines are trimmed; for example, only SIGBY
     * missing gives "'Signature By' is required.".
     */
    fun checkSignature(isEmpty: Boolean): String {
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

        return sb.toString().trimEnd('\n')
    }

    /**
     * A null bitmap makes Accept and Save do nothing. Until getJobLayout fills fieldList, no
     * signature field is updated.
     */
    fun saveSignature(action: SignatureAction, bitmap: Bitmap?) {
        // Accept first deletes the saved signatureByEZ.jpg attachment, blocking until done. It
        // then writes acceptedSignatureByEZ.jpg to the job folder, marks the signature field as
        // accepted and records the attachment.
        if(action == SignatureAction.Accept) {
            bitmap?.let {
                val existPhoto =jobDetail.inspAtt.find {
                    it.name == "signatureByEZ.jpg"
                }
                existPhoto?.let {
                    deletePhoto(longArrayOf(existPhoto.id))
                }
                // The file is written before the attachment row, so the recorded width and height
                // come from the saved bitmap.
                val pwd = PhotoUtils.getOutputJobFolder(jobDetail.header.inspectionId).absolutePath
                val fileName = "$pwd/acceptedSignatureByEZ.jpg"
                val size = PhotoUtils.saveBitmap(it, fileName)
                BaseRenderModule.updateSignature(fieldList, SignatureType.Accept, bitmap)
                savePhoto("acceptedSignatureByEZ.jpg", size, BaseRenderModule.getSignatureStage(jobDetail))
            }
        }else if(action == SignatureAction.Save){
            // Save overwrites signatureByEZ.jpg, and savePhoto then updates the existing row
            // instead of adding a second one.
            bitmap?.let {
                val pwd = PhotoUtils.getOutputJobFolder(jobDetail.header.inspectionId).absolutePath
                val fileName = "$pwd/signatureByEZ.jpg"
                val size = PhotoUtils.saveBitmap(it, fileName)
                BaseRenderModule.updateSignature(fieldList, SignatureType.Save, bitmap)
                savePhoto("signatureByEZ.jpg", size, BaseRenderModule.getSignatureStage(jobDetail))
            }

        }else if(action == SignatureAction.Skip){
            // Skip only sets the in-memory flag; the next save of jobDetail stores it.
            jobDetail.header.skipSignature = 1
        }else if(action == SignatureAction.Reset){
            val existPhoto =jobDetail.inspAtt.find {
                it.name == "signatureByEZ.jpg"
            }
            existPhoto?.let {
                // The entry is dropped from the in-memory list first, and the database row is
                // removed before updateJobInspAtt reloads the list.
                jobDetail.let {
                    it.inspAtt = it.inspAtt.filter {
                        it.name != "signatureByEZ.jpg"
                    }
                }
                // The database row is removed first, then the file is removed off the main thread.
                runBlocking{
                    jobRepository.deleteInspAttByIds(*longArrayOf(existPhoto.id))
                }
                viewModelScope.launch(Dispatchers.IO){
                    PhotoUtils.deletePhoto(existPhoto.inspectionId, existPhoto.name)
                }

            }
            // Runs even when no saved signature exists, so the field is always reset to none.
            updateJobInspAtt()
            BaseRenderModule.updateSignature(fieldList, SignatureType.None, null)
        }
    }

    /**
     * Matches by file name. An existing attachment keeps its id and gets the new size and time;
     * otherwise a new row is inserted before the list is reloaded. The update runs asynchronously
     * on IO.
     */
    private fun savePhoto(fileName: String, size: android.util.Size, selectedStage: String) {
        val existPhoto =jobDetail.inspAtt.find {
            it.name == fileName
        }
        // The in-memory entity is changed at once; only the database write is deferred to IO.
        existPhoto?.let {
            it.width = size.width
            it.height = size.height
            it.takenTime = Date()
            viewModelScope.launch(Dispatchers.IO){
                jobRepository.updateInspAtt(it)
            }
        }?:let {
            val inspAttEntity = InspAttEntity(
                inspectionId = jobDetail.header.inspectionId,
                name = fileName,
                stage = selectedStage,
                width = size.width,
                height = size.height,
                takenTime = Date()
            )
            // The insert blocks, so the reload below sees the new row.
            runBlocking{
                jobRepository.insertInspAtts(*arrayOf(inspAttEntity))
            }

        }
        updateJobInspAtt()
    }

    /**
     * First downloads related job notes using the HEADER RESE value. An error result stops here,
     * but an exception is only logged and the second download still runs. That second step
     * downloads related rep data and, on SuccessWithInfo, rebuilds the header rows from its
     * label/value pairs.
     */
    fun downloadJobInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val rese =
                BaseRenderModule.getFieldValue(jobDetail, "HEADER", "RESE")
            try{
                val result = syncRepository.downloadRelatedJobNote(jobDetail.header.inspectionId,rese)
                if (result is Result.Error) {
                    XLog.e(getApplication<Application>().getString(R.string.sync_failed))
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
                // Error and NetworkError are only logged here; only ErrorMessage returns early,
                // and it is the last step anyway.
                val result = syncRepository.downloadRelatedRep(jobDetail.header.inspectionId)
                if (result is Result.Error) {
                    XLog.e(getApplication<Application>().getString(R.string.sync_failed))
                }else if(result is Result.NetworkError){
                    XLog.e(getApplication<Application>().getString(R.string.bad_network_view_tip))
                }else if(result is Result.ErrorMessage){
                    XLog.e(result.message)
                    return@launch
                }else if(result is Result.SuccessWithInfo){
                    // The result data is cast to a list of label/value pairs without a check, and
                    // getHeaderGroupData runs on this IO thread.
                    _state.postValue(
                        JobDetailRelatedRepDownloaded(
                            getHeaderGroupData((result.data as List<Pair<String, String>>))
                        )
                    )
                }
            }catch (e:Exception){XLog.e(e.message)}
        }
    }

    /**
     * Uploads the insptnSub records first, then the pause/resume actions; any error result ends
     * the run before the next step. JobPausedOrResumedUploaded is posted only after a successful
     * upload while the header is Paused.
     */
    fun uploadPauseResumeAction(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                when (val result: Result<String> = syncRepository.uploadInsptnSub()) {
                    is Result.Error -> {
                        XLog.e(getApplication<Application>().getString(R.string.sync_failed))
                        return@launch
                    }

                    is Result.NetworkError -> {
                        XLog.e(getApplication<Application>().getString(R.string.bad_network_view_tip))
                        return@launch
                    }

                    is Result.ErrorMessage -> {
                        XLog.e(result.message)
                        return@launch
                    }

                    is Result.Success -> {}
                    else -> {}
                }

                //pause resume
                when (val result: Result<String> = syncRepository.uploadPauseResumeAction()) {
                    is Result.Error -> {
                        XLog.e(getApplication<Application>().getString(R.string.sync_failed))
                        return@launch
                    }

                    is Result.NetworkError -> {
                        XLog.e(getApplication<Application>().getString(R.string.bad_network_view_tip))
                        return@launch
                    }

                    is Result.ErrorMessage -> {
                        XLog.e(result.message)
                        return@launch
                    }

                    is Result.Success -> {
                        if (jobDetail.header.actionType == JobActionType.Paused.value) {//means paused
                            _state.postValue(JobPausedOrResumedUploaded)
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                XLog.e(e.message)
            }

        }
    }

    /**
     * Failures are only logged, and no state is posted.
     */
    fun uploadUserLocation(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                syncRepository.uploadUserLocation()
            } catch (e: Exception) {
                XLog.e(e.message)
            }
        }
    }

    /**
     * EZcare only. Follows the same two-step pattern as uploadPauseResumeAction, with arrival and
     * departure as the second upload and no state posted.
     */
    fun uploadArrivalDeparture(){
        if(!AppVariables.isEZcare){
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                when (val result: Result<String> = syncRepository.uploadInsptnSub()) {
                    is Result.Error -> {
                        XLog.e(getApplication<Application>().getString(R.string.sync_failed))
                        return@launch
                    }

                    is Result.NetworkError -> {
                        XLog.e(getApplication<Application>().getString(R.string.bad_network_view_tip))
                        return@launch
                    }

                    is Result.ErrorMessage -> {
                        XLog.e(result.message)
                        return@launch
                    }

                    is Result.Success -> {}
                    else -> {}
                }

                when (val result: Result<String> = syncRepository.uploadArrivalDeparture()) {
                    is Result.Error -> {
                        XLog.e(getApplication<Application>().getString(R.string.sync_failed))
                        return@launch
                    }

                    is Result.NetworkError -> {
                        XLog.e(getApplication<Application>().getString(R.string.bad_network_view_tip))
                        return@launch
                    }

                    is Result.ErrorMessage -> {
                        XLog.e(result.message)
                        return@launch
                    }

                    is Result.Success -> {}
                    else -> {}
                }
            } catch (e: Exception) {
                XLog.e(e.message)
            }
        }
    }
    /**
     * JobDetailLoading is posted from the calling thread before doSync runs on IO, so observers
     * get the loading state first.
     */
    fun sync(type: SyncType, attType: String = ""){
        _state.postValue(JobDetailLoading)
        viewModelScope.launch(Dispatchers.IO) { doSync(type, attType) }
    }
}
