/*
 * Builds the rows of the More screen and its detail lists, and carries out the actions picked from
 * them. The main list is a flat sequence of section titles and items whose shown switch or detail
 * values are read from DataStoreUtils, with some rows added or left out by AppVariables.isEZcare
 * and a stored pay type. Each detail list is rebuilt from resources or the repository every time
 * its property is read. doAction runs each change on the IO dispatcher and reports the outcome
 * only through state, which observers watch and can clear with resetState.
 */
package com.calnonex.ezmobile.ui.more

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.db.AppDatabase
import com.calnonex.ezmobile.model.uimodel.BaseListItemModel
import com.calnonex.ezmobile.model.uimodel.MoreAction
import com.calnonex.ezmobile.model.uimodel.MoreDetailModel
import com.calnonex.ezmobile.model.uimodel.MoreItemModel
import com.calnonex.ezmobile.model.uimodel.MoreTitleModel
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.repository.InsptrRepository
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.FileUtils
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.subtractDaysFromCurrentDate

import java.util.Date

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt supplies the Application, database and repository; AndroidViewModel provides
 * getApplication, which every builder here uses to look up resource strings.
 */
@HiltViewModel
class MoreViewModel @Inject constructor(
    application: Application,
    private val appDatabase: AppDatabase,
    private val insptrRepository: InsptrRepository
) : AndroidViewModel(application) {

    /**
     * Only this class writes the state: doAction posts from a background thread, while resetState
     * sets it directly.
     */
    private val _state = MutableLiveData<MoreViewState>()
    /**
     * Observers get a read-only view, so changes only come through resetState and doAction.
     */
    val state: LiveData<MoreViewState>
        get() = _state

    /**
     * Uses setValue, so it must be called on the main thread. A postValue from a doAction still
     * running can be delivered later and overwrite this default.
     */
    fun resetState() {
        _state.value = MoreViewDefault
    }

    /***************************** list ***************************/

    fun getList(): ArrayList<BaseListItemModel> {
        // Every call builds a new list. The order of the adds is the display order, and each title
        // is added just before the items of its section.
        val moreList = ArrayList<BaseListItemModel>()
        // more-new settings----------------------------
        moreList.add(
            MoreTitleModel(
                getApplication<Application>().resources.getString(R.string.more_settings)
            )
        )
        // The stored value is read under a key built from MoreType.value, so a type whose value is
        // 3 reads "MORE_TYPE_VALUE_3". The switch branch of doAction saves under the same key
        // format, which is how a toggle shows up the next time the list is built.
        moreList.add(
            MoreItemModel(
                getApplication<Application>().resources.getString(R.string.more_require_validation),
                MoreType.RequireValidation,
                R.drawable.ic_more_require,
                MoreAction.OnSwitch,
                DataStoreUtils.readStringData(String.format("MORE_TYPE_VALUE_%d", MoreType.RequireValidation.value))
            )
        )
        // These rows are added only when isEZcare is true.
        if (AppVariables.isEZcare) {
            moreList.add(
                MoreItemModel(
                    getApplication<Application>().resources.getString(R.string.more_upload_immediately),
                    MoreType.UploadImmediately,
                    R.drawable.ic_more_upload,
                    MoreAction.OnSwitch,
                    DataStoreUtils.readStringData(String.format("MORE_TYPE_VALUE_%d", MoreType.UploadImmediately.value))
                )
            )
            // don't show it for pay type is 0
            val payType = DataStoreUtils.readStringData("userPayType", "0")
            // The pay type defaults to "0" when nothing is stored. Only "1" or "2" adds the
            // auto-invoice row; any other value, including a missing one, leaves it out.
            if (payType == "1" || payType == "2") {
                moreList.add(
                    MoreItemModel(
                        getApplication<Application>().resources.getString(R.string.more_auto_invoice),
                        MoreType.AutoInvoiceTimeSheet,
                        R.drawable.ic_more_invoice,
                        MoreAction.OnSwitch,
                        DataStoreUtils.readStringData(String.format("MORE_TYPE_VALUE_%d", MoreType.AutoInvoiceTimeSheet.value))
                    )
                )
            }

            // A detail row rather than a switch. doAction saves a choice for DefaultSort under
            // DEFAULT_SORT_OPTION, while this row reads its shown value from the MORE_TYPE_VALUE
            // key.
            moreList.add(
                MoreItemModel(
                    getApplication<Application>().resources.getString(R.string.more_default_sort),
                    MoreType.DefaultSort,
                    R.drawable.ic_more_sort,
                    MoreAction.OnDetail,
                    DataStoreUtils.readStringData(String.format("MORE_TYPE_VALUE_%d", MoreType.DefaultSort.value))
                )
            )
        }

        // This is the opposite test to the block above, so each build gets exactly one of the two
        // groups of flavour-specific rows.
        if (!AppVariables.isEZcare) {
            moreList.add(
                MoreItemModel(
                    getApplication<Application>().resources.getString(R.string.more_keep_cancel_jobs),
                    MoreType.KeepCancelJob,
                    R.drawable.ic_more_uncancel,
                    MoreAction.OnSwitch,
                    DataStoreUtils.readStringData(String.format("MORE_TYPE_VALUE_%d", MoreType.KeepCancelJob.value))
                )
            )
        }

        // The type name SavaPhotoToAlbum is used as declared; its switch value goes through the
        // shared MORE_TYPE_VALUE key like the others.
        moreList.add(
            MoreItemModel(
                getApplication<Application>().resources.getString(R.string.more_save_photo_album),
                MoreType.SavaPhotoToAlbum,
                R.drawable.ic_more_album,
                MoreAction.OnSwitch,
                DataStoreUtils.readStringData(String.format("MORE_TYPE_VALUE_%d", MoreType.SavaPhotoToAlbum.value))
            )
        )
        // The chosen name is substituted into the more_delete_photo_album format string, so the
        // label names "EZcare" or "EZMobile" depending on the flag.
        val app = if (AppVariables.isEZcare) "EZcare" else "EZMobile"
        moreList.add(
            MoreItemModel(
                String.format(
                    getApplication<Application>().resources.getString(R.string.more_delete_photo_album),
                    app
                ),
                MoreType.DeleteAlbumBackups,
                R.drawable.ic_more_remove_backup,
                MoreAction.OnDetail,
                DataStoreUtils.readStringData(String.format("MORE_TYPE_VALUE_%d", MoreType.DeleteAlbumBackups.value))
            )
        )
        // A switch whose value round-trips through the switch branch of doAction.
        moreList.add(
            MoreItemModel(
                getApplication<Application>().resources.getString(R.string.more_photo_geocodes),
                MoreType.PhotoGeocodes,
                R.drawable.ic_more_geocodes,
                MoreAction.OnSwitch,
                DataStoreUtils.readStringData(String.format("MORE_TYPE_VALUE_%d", MoreType.PhotoGeocodes.value))
            )
        )

        // more-help------------------------------
        moreList.add(MoreTitleModel(getApplication<Application>().resources.getString(R.string.more_help)))
        // The label is the resource text followed by two spaces and a fixed version string. No
        // stored value is passed, because this is a click action.
        moreList.add(
            MoreItemModel(
                "${getApplication<Application>().resources.getString(R.string.more_check_update)}  v1.0.12",
                MoreType.CheckAppUpdate,
                R.drawable.ic_more_update,
                MoreAction.OnClick
            )
        )
        // The thumbnail detail row appears only in EZcare builds and has no stored value.
        if (AppVariables.isEZcare) {
            moreList.add(
                MoreItemModel(
                    getApplication<Application>().resources.getString(R.string.more_thumbnail),
                    MoreType.Thumbnail,
                    R.drawable.ic_more_thumbnail,
                    MoreAction.OnDetail
                )
            )
        }
        // Handled in doAction by clearing the database and files, then posting a move to login.
        moreList.add(
            MoreItemModel(
                getApplication<Application>().resources.getString(R.string.more_refresh_data),
                MoreType.RefreshData,
                R.drawable.ic_more_refresh,
                MoreAction.OnClick
            )
        )

        // more-more-------------------------------------
        moreList.add(MoreTitleModel(getApplication<Application>().resources.getString(R.string.more_more)))
        // Labelled with the my-account string but typed SwitchAccount. In doAction that type
        // clears all stored preferences, tables and files.
        moreList.add(
            MoreItemModel(
                getApplication<Application>().resources.getString(R.string.more_my_account),
                MoreType.SwitchAccount,
                R.drawable.ic_more_user,
                MoreAction.OnDetail
            )
        )
        // This row and the Logout row pass -1 where every other item passes a drawable resource
        // id.
        moreList.add(
            MoreItemModel(
                getApplication<Application>().resources.getString(R.string.more_clear_photo_album),
                MoreType.ClearPhotoAlbum,
                -1,
                MoreAction.OnClick
            )
        )
        moreList.add(
            MoreItemModel(
                getApplication<Application>().resources.getString(R.string.more_logout),
                MoreType.Logout,
                -1,
                MoreAction.OnClick
            )
        )
        // The caller gets a fresh mutable list, so changing it does not affect later calls.
        return moreList
    }

    /**
     * A legend of job-list icons built anew on every read. The tint tells apart states that share
     * a drawable; for example, ic_unit_clean is green for clean, orange for clean started and blue
     * for inspected. The second field is always empty here.
     */
    val iconsOnJobList: ArrayList<MoreDetailModel> get() {
        val list = ArrayList<MoreDetailModel>()
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_unit_occupied),
                "",
                R.drawable.ic_unit_occupied,
                R.color.red
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_unit_clean),
                "",
                R.drawable.ic_unit_clean,
                R.color.green
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_clean_started),
                "",
                R.drawable.ic_unit_clean,
                R.color.orange
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_unit_inspected),
                "",
                R.drawable.ic_unit_clean,
                R.color.blue
            )
        )
        // Inspection, maintenance, pool and linen entries follow the same pattern: green for done
        // and orange for started, on one drawable each.
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_inspection_done),
                "",
                R.drawable.ic_unit_inspection,
                R.color.green
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_inspection_start),
                "",
                R.drawable.ic_unit_inspection,
                R.color.orange
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_maintenance_done),
                "",
                R.drawable.ic_unit_maintenance,
                R.color.green
            )
        )

        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_maintenance_start),
                "",
                R.drawable.ic_unit_maintenance,
                R.color.orange
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_pool_done),
                "",
                R.drawable.ic_unit_pool,
                R.color.green
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_pool_start),
                "",
                R.drawable.ic_unit_pool,
                R.color.orange
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_linen_done),
                "",
                R.drawable.ic_unit_linen,
                R.color.green
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_linen_start),
                "",
                R.drawable.ic_unit_linen,
                R.color.orange
            )
        )
        // The team-assignment and job-back entries use different drawables. From job-back onward,
        // every entry uses ic_important and differs only by colour.
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_job_assigned_team),
                "",
                R.drawable.ic_teamwork,
                R.color.blue
            )
        )
        // The job-back and urgent-priority entries have the same drawable and colour (red), so
        // only their labels tell them apart.
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_job_back),
                "",
                R.drawable.ic_important,
                R.color.red
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_priority_urgent),
                "",
                R.drawable.ic_important,
                R.color.red
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_priority_high),
                "",
                R.drawable.ic_important,
                R.color.orange
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_priority_normal),
                "",
                R.drawable.ic_important,
                R.color.blue
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().resources.getString(R.string.more_th_priority_low),
                "",
                R.drawable.ic_important,
                R.color.green
            )
        )
        return list
    }

    /**
     * Each label returned by getSortList becomes one row with the ic_done drawable. The value
     * field is left empty, so only the label identifies an option.
     */
    val sortList: ArrayList<MoreDetailModel> get() {
        val list = ArrayList<MoreDetailModel>()
        com.calnonex.ezmobile.utils.getSortList(getApplication<Application>()).forEach {
            list.add(MoreDetailModel(it, "", R.drawable.ic_done))
        }
        return list
    }

    /**
     * The second field holds the choice: "7" and "30" are day counts, and "N" is the never option.
     * Code that reads this field must handle "N", since it is not numeric.
     */
    val deleteAlbumBackupsList: ArrayList<MoreDetailModel> get() {
        val list = ArrayList<MoreDetailModel>()
        list.add(
            MoreDetailModel(
                getApplication<Application>().getString(R.string.more_delete_photo_album_7),
                "7",
                R.drawable.ic_done
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().getString(R.string.more_delete_photo_album_30),
                "30",
                R.drawable.ic_done
            )
        )
        list.add(
            MoreDetailModel(
                getApplication<Application>().getString(R.string.more_delete_photo_album_never),
                "N",
                R.drawable.ic_done
            )
        )
        return list
    }

    /**
     * Returns an empty list when no inspector is stored. Otherwise it returns name, email and
     * phone rows, plus a company row when the company lookup succeeds.
     */
    val listForUserInfo: ArrayList<MoreDetailModel> get() {
        val list = ArrayList<MoreDetailModel>()
        // An early return on null means the company lookup below always has an inspector to work
        // from.
        val insptr = insptrRepository.getInsptr() ?: return list
        // The lookup may return null; that only drops the company row.
        val company = insptrRepository.getCompanyById(insptr.companyId)

        // Each row fills a format resource with one inspector field. The value is empty and the
        // icon is -1 for every user-info row.
        list.add(
            MoreDetailModel(
                String.format(
                    getApplication<Application>().getString(R.string.more_user_info_name),
                    insptr.getFullName()
                ), "", -1
            )
        )
        list.add(
            MoreDetailModel(
                String.format(
                    getApplication<Application>().getString(R.string.more_user_info_email),
                    insptr.email
                ), "", -1
            )
        )
        list.add(
            MoreDetailModel(
                String.format(
                    getApplication<Application>().getString(R.string.more_user_info_work),
                    insptr.phone
                ), "", -1
            )
        )
        // Skipped entirely when the company id matches no stored company.
        company?.let {
            list.add(
                MoreDetailModel(
                    String.format(
                        getApplication<Application>().getString(R.string.more_user_info_company),
                        it.name
                    ), "", -1
                )
            )
        }
        // Holds three or four rows, or none when there is no inspector.
        return list
    }

    /***************************************************
     *                    action
     ***************************************************/

    fun doAction(type: MoreType, value: String) {
        // Every branch runs on the IO dispatcher, which keeps database and file work off the main
        // thread. That is also why results are sent with postValue and not setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // Types with no branch fall through to the empty else, so they change nothing and post
            // no state.
            when (type) {
                // The order matters. Preferences, tables and files are wiped first, and only then
                // is AppVariables re-initialised from the now-empty store. The posted type is
                // Logout, not SwitchAccount, so observers see the same result as for a logout.
                MoreType.SwitchAccount -> {
                    DataStoreUtils.clearSync()
                    appDatabase.clearAllTables()
                    FileUtils.deleteAll()
                    AppVariables.initDataStore()
                    _state.postValue(MoreViewSuccessToLogin(MoreType.Logout))
                }
                // Clears tables and files but keeps the login details. setUserInfo is called again
                // with the current AppVariables values, except that the third argument is set to 0
                // and the fifth to an empty string.
                MoreType.RefreshData -> {
                    appDatabase.clearAllTables()
                    FileUtils.deleteAll()
                    AppVariables.setUserInfo(
                        AppVariables.userName,
                        AppVariables.password,
                        0,
                        AppVariables.userCompanyId,
                        "",
                        AppVariables.autoLogin,
                        AppVariables.userCountry)
                    // A single Date(0L), time zero, is written to all three download-time keys, so
                    // each one is reset to the same earliest value.
                    Date(0L).let {
                        DataStoreUtils.saveDateData("autoDownloadTime", it)
                        DataStoreUtils.saveDateData("downloadTopicTime", it)
                        DataStoreUtils.saveDateData("downloadRecipientTime", it)
                    }
                    _state.postValue(MoreViewSuccessToLogin(type))
                }
                MoreType.Logout -> {
                    // This needs a stored inspector: with none, the !! throws inside the coroutine
                    // and no state is posted.
                    val insptr = insptrRepository.getInsptr()!!
                    insptr.autoLogin = false
                    insptrRepository.update(insptr)
                    // Auto-login is turned off in two places, on the inspector record and in the
                    // synchronously saved preference.
                    DataStoreUtils.saveSyncBooleanData("autoLogin", false)
                    _state.postValue(MoreViewSuccessToLogin(type))
                }
                // All switch types share one path. The value is saved under the same
                // MORE_TYPE_VALUE key that getList reads, so the next build shows it.
                MoreType.RequireValidation,
                MoreType.SavaPhotoToAlbum,
                MoreType.PhotoGeocodes,
                MoreType.UploadImmediately,
                MoreType.AutoInvoiceTimeSheet,
                MoreType.KeepCancelJob -> {
                    DataStoreUtils.saveStringData(String.format("MORE_TYPE_VALUE_%d", type.value), value)
                    _state.postValue(MoreViewSwitchSuccess)
                }
                MoreType.ClearPhotoAlbum -> {
                    // Loading is posted first, and then exactly one of success or error follows.
                    _state.postValue(MoreViewLoading)
                    try {
                        // The value must parse as an integer. For example, "30" gives a cut-off of
                        // the current date minus 30 days, passed as milliseconds, and photos older
                        // than that are cleared. A value that does not parse throws
                        // NumberFormatException, which is caught below.
                        PhotoUtils.clearPhotoAlbumOlderThan(
                            getApplication<Application>(),
                            subtractDaysFromCurrentDate(value.toInt()).time
                        )
                        _state.postValue(MoreViewSuccess("Album photos have been removed."))
                    } catch (e: Exception) {
                        // Only the message is logged, and it may be null. The user sees the fixed
                        // error text instead.
                        XLog.e(e.message)
                        _state.postValue(MoreViewError("Removed failed, please try again."))
                    }
                }
                // Saved with the synchronous string save under DEFAULT_SORT_OPTION. Observers then
                // get MoreViewSelectedValueChanged instead of a switch success.
                MoreType.DefaultSort -> {
                    DataStoreUtils.saveSyncStringData("DEFAULT_SORT_OPTION", value)
                    _state.postValue(MoreViewSelectedValueChanged)
                }
                // The chosen retention value, such as "7", "30" or "N", is stored as-is under
                // DELETE_BACKUP_PHOTO without being parsed.
                MoreType.DeleteAlbumBackups -> {
                    DataStoreUtils.saveSyncStringData("DELETE_BACKUP_PHOTO", value)
                    _state.postValue(MoreViewSelectedValueChanged)
                }
                else -> {}
            }
        }
    }
}
