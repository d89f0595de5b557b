package com.calnonex.ezmobile.ui.job

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.model.entity.JobActionType
import com.calnonex.ezmobile.model.entity.StageEntity
import com.calnonex.ezmobile.model.uimodel.ActionModel
import com.calnonex.ezmobile.model.uimodel.JobDataItemModel
import com.calnonex.ezmobile.model.uimodel.JobPhotoSplitModel
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.model.uimodel.ProductInfoModel
import com.calnonex.ezmobile.model.uimodel.ValidatorModel
import com.calnonex.ezmobile.ui.layout.ActionModule
import com.calnonex.ezmobile.ui.layout.BaseRenderModule
import com.calnonex.ezmobile.ui.layout.ControlType
import com.calnonex.ezmobile.ui.layout.LayoutModule
import com.calnonex.ezmobile.ui.layout.ValidationModule
import com.calnonex.ezmobile.ui.layout.XmlFileType
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.compareDates
import com.calnonex.ezmobile.utils.convertExamplePhotoToPhotoItem
import com.calnonex.ezmobile.utils.convertPropertyToPhotoItem
import com.calnonex.ezmobile.utils.convertToPhotoItem
import com.calnonex.ezmobile.utils.getDateOnly
import com.calnonex.ezmobile.utils.getLongDateStringForData
import com.calnonex.ezmobile.utils.getPropertyPhotoStage
import com.calnonex.ezmobile.utils.isDateGreaterThanCurrent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class JobDetailViewModel @Inject constructor(
    application: Application
): AndroidViewModel(application){
    internal val _state = MutableLiveData<JobDetailState>()

    private var dataChanged : Boolean = false

    private lateinit var productDetail: ProductInfoModel
    private lateinit var propertyStages: List<StageEntity>
    private var fieldList : List<JobDataItemModel>? = null
    private var validatorList : List<ValidatorModel>? = null
    private var actionList : List<ActionModel>? = null

    fun needSubmitInvoice()
            : Boolean{
        val moreValueString = String.format("MORE_TYPE_VALUE_%d", MoreType.AutoInvoiceTimeSheet.value)
        val moreValue = DataStoreUtils.readStringData(moreValueString)
        // An empty or "0" setting turns auto-invoicing off, whatever the pay type or product
        // option.
        if (moreValue.isEmpty() || moreValue == "0") {
            return false
        }

        val userPayType = DataStoreUtils.readStringData("userPayType","0")
        // This reads productDetail before the pay type check, so productDetail must be initialized
        // and have a product even when the pay type is not "1".
        val hasInvoiceOption = productDetail.product!!.avdOption.contains("|8|")
        if (userPayType != "1") {
            return false
        }

        return !hasInvoiceOption
    }


    fun isPaused() : Boolean{
        return getJobDetail().header.actionType == JobActionType.Paused.value
    }

    fun getJobLayout(){

        val module = LayoutModule
        fieldList = module.exportLayout(XmlFileType.LAYOUT,productDetail,getJobDetail())
    }

    fun getJobValidator(){
        val module = ValidationModule
        validatorList = module.exportValidation(XmlFileType.VALIDATION,productDetail,getJobDetail())
    }

    fun getJobAction(){
        val module = ActionModule
        actionList = module.exportAction(XmlFileType.ACTION,productDetail,getJobDetail())
    }

    fun generateFieldPhotos(items : List<JobDataItemModel>){
        val clearPhotoList = items.filter { it.photoList.isNotEmpty() }
        // Photo lists are cleared first so calling this again rebuilds them instead of appending
        // duplicates.
        clearPhotoList.forEach { item ->
            item.photoList = listOf()
        }
        val propertyList = items.filter { it.type == ControlType.Title }
        propertyList.forEach { item ->
            val stageCode = getPropertyPhotoStage(AppVariables.context!!,item.name, propertyStages)
            if (stageCode.isNotEmpty()){
                item.photoList = convertPropertyToPhotoItem(getJobDetail().propertyPhoto.filter { it.stageCode == stageCode })
            }
        }
        // Title fields are skipped so their property photos are not replaced by an example photo.
        val examplePhotoList = items.filter { it.examplePhoto.isNotEmpty() && it.type != ControlType.Title }
        examplePhotoList.forEach { item ->
            item.photoList = listOf(convertExamplePhotoToPhotoItem(item.groupCode, item.factorCode, item.examplePhoto))
        }
        // Camera labels marked "1" are reset here and set back to "1" below only if job photos are
        // linked to them.
        val duiCameraList = items.filter { it.type == ControlType.Label && it.showCamera && it.value == "1" }
        duiCameraList.forEach { item ->
            item.value = ""
            updateFieldValue(item.groupCode, item.factorCode, item.value)
            dataChanged()
        }
        // Photos are sorted by seq before grouping so each link code's group keeps seq order when
        // converted.
        val photoList = getJobDetail().inspAtt.filter { it.type == "Picture" && it.linkCode.isNotEmpty()}.sortedBy {
            it.seq }.groupBy { it.linkCode }
        photoList.forEach { (code, photos) ->
            // Link codes have the form "<groupCode>_<factorCode>"
            val temp = code.split("_")
            val groupCode = temp[0]
            // A link code with no underscore matches only a field whose factorCode is empty.
            val factorCode = if (temp.size >= 2) temp[1] else ""
            // Note fields never receive linked photos, even when their codes match.
            val fieldItem = items.find { f -> f.groupCode == groupCode && f.factorCode == factorCode && f.type != ControlType.Note}
            if (fieldItem != null) {
                if (fieldItem.photoList.isEmpty()) {
                    fieldItem.photoList = convertToPhotoItem(photos)
                } else {
                    // A single type 3 split item separates photos already in the list (property or
                    // example) from the job photos added after it.
                    if (!fieldItem.photoList.any {p ->  p.type == 3}){
                        fieldItem.photoList += JobPhotoSplitModel()
                    }
                    fieldItem.photoList += convertToPhotoItem(photos)
                }
                if (fieldItem.type == ControlType.Label && fieldItem.showCamera && fieldItem.value.isEmpty()){
                    fieldItem.value = "1"
                    updateFieldValue(fieldItem.groupCode,fieldItem.factorCode,fieldItem.value)
                }
                dataChanged()
            }
        }
    }

    fun hasPhotoGeocodes(): Boolean {
        return BaseRenderModule.hasPhotoGeocodes(getJobDetail().inspAtt)
    }

    fun hasPhoto(): Boolean {
        return BaseRenderModule.hasPhoto(getJobDetail().inspAtt)
    }

    fun canTakePhoto(): Boolean{
        // EZcare always allows photos; otherwise only Complete mode does.
        if (AppVariables.isEZcare){
            return true
        }
        return when (getEditMode()) {
            EditMode.Complete -> {
                true
            }
            else -> false
        }
    }

    fun isPhotoIllegal(takenTime: Date): Boolean{
        if(getJobDetail().header.windowStartDate != null){
            // A negative result means the photo was taken before the window start date.
            if(compareDates(takenTime, getJobDetail().header.windowStartDate!!) < 0){
                return true
            }
        } else {
            // Without a window start date, photos taken before the issued date are illegal
            if(compareDates(takenTime, getJobDetail().header.issuedDate) < 0){
                return true
            }
        }
        return false
    }

    fun needCheckPhotoIllega(): Boolean {
        // The option string is pipe-delimited, so "|14|" does not match an entry such as "|140|".
        return productDetail.product!!.avdOption.contains("|14|")
    }

    fun getEditMode(): EditMode? {
        // With no window start date, or one already reached, the job is fully editable.
        var edit  = EditMode.Complete
        if (getJobDetail().header.windowStartDate != null)
        {
            var windowDate : Date? = getJobDetail().header.windowStartDate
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

    fun getWindowsStartDate(): String {
        // Without a window start date the current time is shown.
        return if (getJobDetail().header.windowStartDate != null) {
            getLongDateStringForData(getJobDetail().header.windowStartDate as Date)
        }else{
            getLongDateStringForData(Date())
        }
    }

    fun startJob(){
        viewModelScope.launch(Dispatchers.IO) {
            // A completed job keeps status "C"; any other status becomes "I" on start.
            if(getJobDetail().header.status != "C") {
                getJobDetail().header.status = "I"
            }
            val currentDate = Date()
            // Only the first start records the start date and geocode; later starts keep them.
            if (getJobDetail().header.startDate == null){
                getJobDetail().header.startDate = currentDate
                // A coordinate of 0.0 is treated as no location fix; otherwise this gives four
                // decimals, as in "12.3457 -45.6789".
                if (AppVariables.gpsTrack && getLatitude() != 0.0 && getLongitude() != 0.0){
                    getJobDetail().header.startGeoCode = String.format("%.4f %.4f", getLatitude(), getLongitude())
                }
            }
            addJobAction(currentDate,JobActionType.Started)
            dataChanged()
            saveJobData()
            // postValue is used because this runs on an IO thread.
            _state.postValue(JobStarted)
        }
    }

    fun pauseResumeJob(){
        viewModelScope.launch(Dispatchers.IO) {
            // No recorded action (-1), or a last action of Started or Resumed, leads to Paused;
            // any other last action, such as Paused, leads to Resumed.
            val action = when (getJobDetail().header.actionType != -1 &&
                    JobActionType.fromInt(getJobDetail().header.actionType) != JobActionType.Resumed &&
                    JobActionType.fromInt(getJobDetail().header.actionType) != JobActionType.Started) {
                true -> JobActionType.Resumed
                false -> JobActionType.Paused
            }
            val currentDate = Date()
            addJobAction(currentDate,action)
            dataChanged()
            saveJobData("I")
            _state.postValue(JobPausedOrResumed)
        }
    }

}
