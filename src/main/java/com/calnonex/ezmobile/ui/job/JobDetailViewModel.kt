package com.calnonex.ezmobile.ui.job

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.InsptnEntity
import com.calnonex.ezmobile.model.entity.InsptrEntity
import com.calnonex.ezmobile.model.entity.StageEntity
import com.calnonex.ezmobile.model.uimodel.ActionModel
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.JobInfoModel
import com.calnonex.ezmobile.model.uimodel.JobPhotoItemModel
import com.calnonex.ezmobile.model.uimodel.ProductInfoModel
import com.calnonex.ezmobile.model.uimodel.ValidatorModel
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.repository.JobRepository
import com.calnonex.ezmobile.repository.ProductRepository
import com.calnonex.ezmobile.repository.SyncRepository
import com.calnonex.ezmobile.ui.layout.BaseRenderModule
import com.calnonex.ezmobile.ui.layout.ValidationModule
import com.calnonex.ezmobile.ui.layout.XmlFileType
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.EncryptUtils
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.convertPropertyToPhotoItem
import com.calnonex.ezmobile.utils.convertToPhotoItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads everything on an IO coroutine at construction, so the lateinit fields stay unset until
 * JobDetailInit is posted; callers should check isDataInitialized first.
 */
@HiltViewModel
class JobDetailViewModel @Inject constructor(
    application: Application,
    private val jobRepository: JobRepository,
    private val productRepository: ProductRepository,
    private val insptrRepository: InsptrRepository,
    private val syncRepository: SyncRepository
) : AndroidViewModel(application) {

    private val _state = MutableLiveData<JobDetailState>()
    val state: LiveData<JobDetailState>
        get() = _state

    lateinit var jobDetail: JobInfoModel
        private set
    private lateinit var productDetail: ProductInfoModel
    private lateinit var stages: List<StageEntity>
    private lateinit var propertyStages: List<StageEntity>
    lateinit var validatorList: List<ValidatorModel>
        private set
    lateinit var actionList: List<ActionModel>
        private set
    lateinit var insptr: InsptrEntity
    private lateinit var jobOtherInfo: JobOtherInfo
    private lateinit var currentErrorField: String
    var timerElapsedTime = 0L
        private set
    var timerRunning = false
        private set
    var dataChanged = false
        private set
    var jobDeleted = false
    var latitude = 0.0
    var longitude = 0.0
    var fieldList : List<JobDataItemModel> = listOf()
    var headerPhoto: JobPhotoItemModel? = null
        private set

    init {
        viewModelScope.launch(Dispatchers.IO){
            // These AppVariables values are global and are replaced each time a detail screen
            // loads.
            jobDetail = jobRepository.getJobDetail(AppVariables.currentInspectionId)
            AppVariables.currentProductCode = jobDetail.header.productCode
            AppVariables.currentFormCoId = jobDetail.header.formCoId

            var productCode = jobDetail.header.productCode

            val lang = DataStoreUtils.readStringData("Language", "en")
            if (lang != "en") {
                // For example, product code "ABC" with language "fr" is looked up as "ABC_fr".
                productCode = jobDetail.header.productCode + "_" + lang
                AppVariables.currentProductLanguage = lang
            }

            productDetail = productRepository.getProductByCode(productCode, jobDetail.header.formCoId)

            // fall back to the default-language product when no translated one exists
            if (lang != "en") {
                if (productDetail.product == null) {
                    productCode = jobDetail.header.productCode
                    // Clearing the language here makes the property stages below use plain
                    // "propertyPhoto" as well.
                    AppVariables.currentProductLanguage = ""
                    productDetail = productRepository.getProductByCode(productCode, jobDetail.header.formCoId)
                }
            }

            // This changes the loaded product object itself, so every later signature check for
            // this job sees the forced values.
            if (productDetail.product!!.productCode == "MCS-INSP" && BaseRenderModule.getFieldValue(jobDetail, "HEADER", "CUST") == "530") {
                productDetail.product!!.needSignature = true
                productDetail.product!!.canSkipSignature = false
            }

            // the 'jobDetail' variables need to be set before decrypting fields
            // because the decrypt fields requires a 'jobDetail' to find the insptn
            EncryptUtils().apply {
                for (encField in productDetail.encryptFields) {
                    jobDetail.inspFGs[encField.groupCode]?.let {  // the group may not exists
                        it.insptn?.let { insptns ->
                            val selectedInsptns = mutableMapOf<String, InsptnEntity>()
                            insptns.forEach { (key, value) ->
                                if (value.factorCode == encField.factorCode) {
                                    selectedInsptns[key] = value
                                }
                            }
                            selectedInsptns.forEach {
                                // A failed decrypt is logged by key only; the value keeps its
                                // stored form and the loop goes on.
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

            // An unknown owner company gives an empty name rather than failing.
            val formCoName = insptrRepository.getCompanyById(jobDetail.header.ownerCoId)?.name ?: ""
            jobOtherInfo = JobOtherInfo(
                formCoName
            )

            // Uses the translated code, or the fallback code if no translation was found.
            stages = productRepository.getStages(productCode, jobDetail.header.formCoId)
            val propertyCode = if (AppVariables.currentProductLanguage.isEmpty()) {
                "propertyPhoto"
            } else {
                "propertyPhoto_${AppVariables.currentProductLanguage}"
            }
            // Property stages are read with a fixed company id of 25, not the job's formCoId.
            propertyStages = productRepository.getStages(propertyCode, 25)
            // Throws if no inspector is stored; the coroutine then ends without posting a state.
            insptr = insptrRepository.getInsptr()!!
            currentErrorField = ""

            // prepare the validators list
            validatorList = ValidationModule.exportValidation(XmlFileType.VALIDATION, productDetail, jobDetail)

            // prepare the header photo
            val headerPhotoList = if (showMaintenanceNote()) {
                jobRepository.getHeaderDownloadedPhoto(jobDetail.header.inspectionId)
            } else {
                jobRepository.getHeaderPhoto(jobDetail.header.inspectionId, jobDetail.header.historyId)
            }
            // The first header photo wins, then the first property photo; if both are empty,
            // headerPhoto stays null.
            if (headerPhotoList.isNotEmpty()) {
                headerPhoto = headerPhotoList.convertToPhotoItem().first()
            } else {
                jobDetail.propertyPhoto.let {
                    if (it.isNotEmpty()) {
                        headerPhoto = it.convertPropertyToPhotoItem().first()
                    }
                }
            }

            // Posted last and with postValue from the IO thread, so observers only see it once
            // every field above is set.
            _state.postValue(JobDetailInit)
        }
    }

    fun getStages(): List<StageEntity> {
        return stages
    }

    fun propertyPhotoCode(): String {
        // This must match the propertyCode rule in init.
        return if (AppVariables.currentProductLanguage.isEmpty()) "propertyPhoto" else "propertyPhoto_${AppVariables.currentProductLanguage}"
    }

    fun setInitState() {
        _state.postValue(JobDetailInit)
    }

    /**
     * jobOtherInfo and currentErrorField are not checked here.
     */
    fun isDataInitialized() : Boolean {
        return this::jobDetail.isInitialized && this::productDetail.isInitialized
                && this::stages.isInitialized && this::propertyStages.isInitialized
                && this::insptr.isInitialized && this::validatorList.isInitialized
    }

    fun dataChanged() {
        dataChanged = true
    }

    fun isRental() : Boolean {
        // Like the other product checks, this throws if it is called before init finishes.
        return AppVariables.isRental(this.productDetail.product!!.industryType)
    }

    fun showHouseKeepingNote() : Boolean {
        return productDetail.product!!.industryType == "IC" || productDetail.product!!.industryType == "IR"
    }

    fun showMaintenanceNote() : Boolean {
        return productDetail.product!!.industryType == "IH"
    }

    fun showLinenNote() : Boolean {
        return productDetail.product!!.industryType == "IL"
    }

    fun allowCreatingReassigning() : Boolean {
        // If the option is missing, this and the two checks below return false.
        return insptrRepository.getOptionByCode("DisableCreating")?.value == "0"
    }

    fun ignoreStartDateTime() : Boolean {
        return insptrRepository.getOptionByCode("StartJobBeforeCheckout")?.value == "1"
    }

    fun allowRejectJob(): Boolean {
        return insptrRepository.getOptionByCode("RejectJob")?.value == "1"
    }

    fun allowReassignJob() : Boolean {
        // avdOption holds pipe-wrapped codes, so "|5|" only matches a whole code.
        return productDetail.product!!.avdOption.contains("|5|")
    }

    fun newJobOnApp() : Boolean {
        return productDetail.product!!.newJobOnApp
    }

    fun allowPauseResume(): Boolean {
        return productDetail.product!!.avdOption.contains("|1|")
    }

    fun isHousekeeper(): Boolean {
        // The title match ignores case.
        return insptr.title.lowercase() == "housekeeper" || insptr.title.lowercase() == "cleaner"
    }
}
