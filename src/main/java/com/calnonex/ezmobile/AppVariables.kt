/*
 * Holds the app-wide constants (broadcast keys, intent extras, request codes, date patterns, form
 * codes) and a singleton facade over DataStoreUtils for persisted settings and login details.
 * initialize() must run before any persisted property is touched, because it stores the Context,
 * builds dataStore and seeds first-run defaults. After that, each getter reads its key from
 * dataStore on every access with no caching, and each setter writes at once. The industry checks
 * (isMortgage, isRVRCO, isRental) are all derived from the stored company industry string.
 */
package com.calnonex.ezmobile

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.utils.DataStoreUtils
import java.util.Date

object AppVariables {

    const val EZ_DATA_UI_UPDATE = "EZ_DATA_UI_UPDATE"
    const val EZ_PHOTO_TAKEN = "EZ_PHOTO_TAKEN"
    const val EZ_DATA_COMPLETE_BTN = "EZ_DATA_COMPLETE_BTN"
    const val EZ_LOCATION_UPDATE = "EZ_LOCATION_UPDATE"
    const val EZ_LOCATION_LATITUDE = "EZ_LOCATION_LATITUDE"
    const val EZ_LOCATION_LONGITUDE = "EZ_LOCATION_UPDATE_LONGITUDE"
    const val EZ_USER_LOCATION_UPLOAD = "EZ_USER_LOCATION_UPLOAD"
    const val EZ_PHOTO_GET_COUNT = "EZ_PHOTO_GET_COUNT"
    const val EZ_PHOTO_GET_COUNT_DONE = "EZ_PHOTO_GET_COUNT_DONE"
    const val EZ_PHOTO_GET_COUNT_VALUE = "EZ_PHOTO_GET_COUNT_VALUE"
    const val EZ_PHOTO_GET_REQUIRED_COUNT = "EZ_PHOTO_GET_REQUIRED_COUNT"
    const val EZ_PHOTO_GET_REQUIRED_COUNT_DONE = "EZ_PHOTO_GET_REQUIRED_COUNT_DONE"
    const val EZ_PHOTO_GET_REQUIRED_COUNT_VALUE = "EZ_PHOTO_GET_REQUIRED_COUNT_VALUE"
    const val EZ_PHOTO_VALIDATION_DONE = "EZ_PHOTO_VALIDATION_DONE"

    /**
     * Name shared by other code; changing the text breaks any place that matches on it.
     */
    const val WORK_LOCATION_SERVICE: String = "WORK_LOCATION_SERVICE"

    const val FIREBASE_TOKEN = "FIREBASE_TOKEN"

    const val CAMERA_FLASH_MODE = "CAMERA_FLASH_MODE"
    /**
     * Private key for a first-run flag: initDataStore writes defaults only while this reads 0.
     */
    private const val INIT_DATA_STORE = "INIT_DATA_STORE"
    private const val SYNC_BASE_URL = "SYNC_BASE_URL"
    private const val UPDATE_JSON_URL = "UPDATE_JSON_URL"
    /**
     * Storage keys from here down are private, so other code reaches these values only through the
     * accessors and setUserInfo.
     */
    private const val USERNAME = "username"
    private const val PASSWORD = "password"
    private const val INSPECTOR_ID = "inspectorId"
    private const val USER_COMPANY_ID = "userCompanyId"
    private const val USER_ROLE = "userRole"
    private const val JOB_ACCEPTANCE_COUNT = "jobAcceptanceCount"
    private const val USER_COUNTRY = "userCountry"
    const val DOWNLOAD_TOPIC_TIME = "downloadTopicTime"
    const val DOWNLOAD_RECIPIENT_TIME = "downloadRecipientTime"
    const val UPLOAD_TIME = "uploadTime"
    const val AUTO_DOWNLOAD_TIME = "autoDownloadTime"
    const val AUTO_LOGIN = "autoLogin"
    const val OPTION_LANGUAGE = "Language"
    const val OPTION_COMPANY_INDUSTRY = "Indutry"
    const val OPTION_DELETE_BACKUP_PHOTO = "DELETE_BACKUP_PHOTO"
    const val OPTION_UPLOAD_INCOMPLETE_PRODUCT = "UPLOAD_INCOMPLETE_PRODUCT"
    const val OPTION_EDIT_BEFORE_START_DATE = "EditBeforeStartDate"
    const val OPTION_GPS_TRACK = "GPSTrack"
    const val LAST_CHECK_APP_TIME = "LAST_CHECK_APP_TIME"
    const val LAST_CLEAR_ALBUM_TIME = "LAST_CLEAR_ALBUM_TIME"
    const val LAST_CLEAR_ARCHIVED_TIME = "LAST_CLEAR_ARCHIVED_TIME"
    private const val LAST_LOCATION_TIME = "LAST_LOCATION_TIME"

    const val FLAG_SHOW_ACCEPTANCE = "FLAG_SHOW_ACCEPTANCE"
    /**
     * Plain numeric limits, separate from the string storage keys around them.
     */
    const val DOWNLOAD_JOB_SIZE = 10
    const val UPLOAD_JOB_SIZE = 5

    /**
     * Request codes occupy 1000–1013 and 1100–1101, and result codes 2000–2003, so the two groups
     * cannot be confused; keep any new code unique within its group.
     */
    const val REQUEST_JOB_DATA_SELECT_LIST = 1000
    const val REQUEST_JOB_PHOTO_SELECT_LIST = 1001
    const val REQUEST_CAMERA_SELECT_LIST = 1002
    const val REQUEST_JOB_NOTE_SELECT_LIST = 1003
    const val REQUEST_JOB_LIST_MORE = 1004
    const val REQUEST_JOB_LIST_MAP = 1005
    const val REQUEST_JOB_PHOTO_MAP = 1006
    const val REQUEST_JOB_DATA_CAMERA = 1007
    const val REQUEST_JOB_DATA_REPORT_ISSUE = 1008
    const val REQUEST_JOB_LIST_WEB = 1009
    const val REQUEST_JOB_DATA_WEB = 1010
    const val REQUEST_ISSUE_BUCKET_SELECT_LIST = 1011
    const val REQUEST_JOB_SCANNER = 1012
    const val REQUEST_LIST_WEB_VIEW = 1013

    const val REQUEST_SELECT_FILE = 1100
    const val REQUEST_IMAGE_CAPTURE = 1101

    const val RESULT_CODE_WEB_INVOICE = 2000
    const val RESULT_CODE_WEB_TIMESHEET = 2001
    const val RESULT_CODE_WEB_ACCEPTANCE = 2002
    const val RESULT_CODE_WEB_REASSIGN = 2003

    const val DATE_FORMAT_YYYY_MM_DD = "yyyy/MM/dd"
    const val DATE_FORMAT_MM_DD_YYYY = "MM/dd/yyyy"
    const val DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy/MM/dd HH:mm:ss"
    const val DATE_FORMAT_MM_DD_YYYY_HH_MM_SS = "MM/dd/yyyy HH:mm:ss"
    const val DATE_FORMAT_HH_MM_AM_PM = "h:mm a"
    const val DATE_FORMAT_HH_AM_PM = "h a"
    const val DATE_FORMAT_HH_MM = "HH:mm"

    /**
     * Stored as a string flag, so comparisons must use "1" rather than a number.
     */
    const val FIELD_LABEL_PHOTO_TAKEN_FLAG = "1"
    /**
     * Colons in the date part follow the EXIF DateTime layout, unlike the slash patterns above; do
     * not swap it for DATE_FORMAT_YYYY_MM_DD_HH_MM_SS.
     */
    const val PHOTO_TAKEN_TIME = "yyyy:MM:dd HH:mm:ss"
    const val PHOTO_TAKEN_PLACEHOLDER = "PHOTO_TAKEN_PLACEHOLDER"

    /**
     * Produces a 13-character name running from month to milliseconds with no year, so names from
     * different years can repeat.
     */
    const val PHOTO_FILE_NAME = "MMddHHmmssSSS"
    const val SIGNATURE_NAME = "signatureByEZ.jpg"
    const val SIGNATURE_ACCEPT_NAME = "acceptedSignatureByEZ.jpg"
    const val PHOTO_TYPE = "Picture"
    const val PHOTO_TYPE_PRO = "ProPicture"
    const val PROPERTY_STAGE_PRODUCT = "propertyPhoto"

    /**
     * Values 0–3 are mutually exclusive states; new states need a fresh number.
     */
    const val WEB_FLAG_NONE = 0
    const val WEB_FLAG_SYNC = 1
    const val WEB_FLAG_UPLOAD = 2
    const val WEB_FLAG_DOWNLOAD = 3

    const val DEFAULT_SORT_OPTION = "DEFAULT_SORT_OPTION"
    const val SHOW_GESTURES_SYNC = "SHOW_GESTURES_SYNC"
    const val WEB_FLAG = "WEB_FLAG"

    /**
     * Per-option key template: String.format fills %d with a MoreType value, so a value of 3 gives
     * "MORE_TYPE_VALUE_3".
     */
    const val MORE_TYPE_VALUE = "MORE_TYPE_VALUE_%d"

    /**
     * Milliseconds: 10 * 60 * 1000 = 600000, i.e. ten minutes.
     */
    const val LOCATION_TIME_INTERVAL = 10 * 60 * 1000

    //Extras>>>>>>>>>>>>>>>>>>>>>
    const val EXTRA_MORE_TYPE = "EXTRA_MORE_TYPE"
    const val EXTRA_SELECT_LIST = "SELECT_LIST"
    const val EXTRA_INSPECTION_ID = "INSPECTION_ID"
    const val EXTRA_TOPIC_ID = "TOPIC_ID"
    const val EXTRA_SELECT_LIST_INDEX = "SELECT_LIST_INDEX"
    const val EXTRA_SELECT_LIST_TYPE = "SELECT_LIST_TYPE"
    const val EXTRA_SELECT_CODE = "EXTRA_SELECT_CODE"
    const val EXTRA_SELECT_DESC = "EXTRA_SELECT_DESC"
    const val EXTRA_SELECT_GROUP = "EXTRA_SELECT_GROUP"
    const val EXTRA_SELECT_STAGE_CODE = "EXTRA_SELECT_STAGE_CODE"
    const val EXTRA_SELECT_STAGE_DESC = "EXTRA_SELECT_STAGE_DESC"
    const val EXTRA_SELECT_STAGE_LIST = "EXTRA_SELECT_STAGE_LIST"
    const val EZ_PHOTO_VALIDATION_STAGE_LIST = "EZ_PHOTO_VALIDATION_STAGE_LIST"
    const val EXTRA_CAMERA_TAKEN_COUNT = "EXTRA_CAMERA_TAKEN_COUNT"
    const val EXTRA_CAMERA_LINK_CODE = "EXTRA_CAMERA_LINK_CODE"
    const val EXTRA_CAMERA_FIELD_DESC = "EXTRA_CAMERA_FIELD_DESC"
    const val EXTRA_MAP_FULL_ADDRESS = "EXTRA_MAP_FULL_ADDRESS"
    const val EXTRA_MAP_TYPE = "EXTRA_MAP_TYPE"
    const val EXTRA_MAP_JOB_LIST = "EXTRA_MAP_JOB_LIST"
    const val EXTRA_MAP_STAGE = "EXTRA_MAP_STAGE"
    const val EXTRA_SELECT_RECIPIENT = "EXTRA_SELECT_RECIPIENT"
    const val EXTRA_ISSUE_ID = "EXTRA_ISSUE_ID"
    const val EXTRA_JOB_STATUS = "JOB_STATUS"
    const val EXTRA_WEB_VIEW_TITLE = "EXTRA_WEB_VIEW_TITLE"
    const val EXTRA_WEB_VIEW_URL = "EXTRA_WEB_VIEW_URL"
    const val EXTRA_SCANNER_RESULT = "EXTRA_SCANNER_RESULT"
    const val EXTRA_MORE_DETAILS_VALUE = "EXTRA_MORE_DETAILS_VALUE"
    const val EXTRA_JOB_PHOTO = "JOB_PHOTO"
    //<<<<<<<<<<<<<<<

    const val NOTE_TYPE_MESSAGE = "0"
    const val NOTE_TYPE_PROPERTY = "2"
    const val NOTE_TYPE_REDO = "10165"
    const val NOTE_TYPE_ADMIN_PROPERTY = "-1"

    const val USER_PAY_TYPE_HOURLY = "1"
    const val USER_PAY_TYPE_PIECE_RATE = "2"

    const val JOB_INFO_REP_IR = "Inspector"
    const val JOB_INFO_REP_IC = "Housekeeper"
    const val JOB_INFO_REP_IO = "Other Staff"
    const val JOB_INFO_REP_IP = "Pool"
    const val JOB_INFO_REP_IH = "Maintenance"
    const val JOB_INFO_REP_PR = "Piece Rate"
    const val JOB_INFO_REP_IL = "Linen"

    const val PHOTO_HEIGHT = 480
    const val PHOTO_WIDTH = 640
    const val PHOTO_PATH = "Photo"
    const val PHOTO_ALBUM_FOLDER = "Pictures/EZI"

    const val FACTOR_TYPE_TIME = "TIME"
    const val FACTOR_TYPE_DATETIME = "DATETIME"
    const val FACTOR_CODE_SIGNATURE_BY = "HEADER_SIGBY"
    const val FACTOR_CODE_SIGNATURE_DATE = "HEADER_SIGD"

    const val OPTION_PAY_TYPE = "userPayType"

    const val FORM_XML_PATH = "FormUI"
    const val FORM_LAYOUT = "LAYOUT"
    const val FORM_ACTION = "ACTIONS"
    const val FORM_VALIDATION = "VALIDATORS"
    const val GROUP_CODE_HEADER = "HEADER"
    const val GROUP_CODE_REDO_NOTE = "EZREDONOTEGROUP"
    const val GROUP_CODE_HEADER_ADDRESS = "ADDR"
    const val GROUP_CODE_HEADER_CITY = "CITY"
    const val GROUP_CODE_HEADER_STATE = "STATE"
    const val GROUP_CODE_HEADER_ZIPCODE = "ZIP"
    const val GROUP_CODE_HEADER_WINDOW_START_DATE = "WSD"
    const val GROUP_CODE_HEADER_NEXT_ARRIVAL_DATE = "ARRD"
    const val GROUP_CODE_SIGNATURE = "EZSIGNATUREGROUP"
    const val GROUP_CODE_INSPECTION_COMMENT = "INSC"
    const val GROUP_CODE_PRIORITY = "INSPH"
    const val GROUP_CODE_TIMER = "EZTIMER"

    const val GROUP_TITLE_STYLE_RED = "FieldLabelRed"

    const val INSPTN_SUB_TYPE_TIMER = "T"
    const val INSPTN_SUB_TYPE_SCANNER = "S"

    const val ISSUE_PRIORITY_LOW = "Low"
    const val ISSUE_PRIORITY_MEDIUM = "Medium"
    const val ISSUE_PRIORITY_HIGH = "High"
    const val ISSUE_PRIORITY_URGENT = "Urgent"

    const val APP_TYPE = "EZAndroid"

    // Numeric country codes, grouped by the date order they use
    const val COUNTRY_YYYY_MM_DD = "|008|070|100|156|158|344|348|392|410|440|710|752|"
    const val COUNTRY_YYYY_DD_MM = "|428|"
    const val COUNTRY_DD_MM_YYYY = "|012|032|036|040|048|050|056|068|076|112|152|170|188|191|196|203|208|218|233|246|250|276|300|320|352|356|360|368|372|376|380|400|414|422|434|442|458|470|484|499|504|512|528|554|578|600|604|616|620|634|642|643|682|688|702|703|704|705|724|736|756|760|764|784|788|792|804|807|818|826|858|862|887|";

    /**
     * Same pipe-bordered format as the lists above; setUserInfo wraps the stored country in pipes
     * to match it.
     */
    const val COUNTRY_MM_DD_YYYY = "|124|214|222|340|558|591|608|630|840|"
    /**
     * Mutable in-memory state shared across the process and never persisted, so it resets to these
     * values on each process start.
     */
    var currentFormCoId = 0
    var webViewDummyId = 0
    var currentInspectionId = 0
    var currentProductCode: String = ""
    var currentProductLanguage: String = ""

    /**
     * A Context held by a singleton triggers the StaticFieldLeak lint warning, which is suppressed
     * here; the private setter means only initialize assigns it.
     */
    @SuppressLint("StaticFieldLeak")
    var context: Context? = null
        private set

    /**
     * Pipe-bordered like the COUNTRY_ lists.
     */
    const val GROUP_AVD_OPTION_REQUIRED_GROUP_NOTE: String = "|N5|"
    const val NULL_DATE_PLACEHOLDER: Long = -62135798743000L

    private const val TAG = "EZMobile"
    /**
     * lateinit: reading any persisted property before a successful initialize throws
     * UninitializedPropertyAccessException, and a null Context leaves it unset.
     */
    private lateinit var dataStore: DataStoreUtils

    /**
     * With a null Context it logs a warning and returns before anything is assigned. Otherwise the
     * Context must be stored and dataStore built before initDataStore, which reads through
     * dataStore.
     */
    fun initialize(c: Context?) {
        if (c == null) {
            Log.w(TAG, "initialize: context is null")
            return
        }

        context = c
        dataStore = DataStoreUtils.init(c)

        initDataStore()
    }

    fun initDataStore() {
        // Defaults are written only when the stored flag reads 0, so options a user later changes
        // are not overwritten on the next launch.
        if (dataStore.readIntData(INIT_DATA_STORE) == 0) {
            // do init
            dataStore.saveSyncStringData(String.format(MORE_TYPE_VALUE, MoreType.RequireValidation.value), "1")
            dataStore.saveSyncStringData(String.format(MORE_TYPE_VALUE, MoreType.SavaPhotoToAlbum.value), "0")
            // isEZcare() returns false, so the AutoInvoiceTimeSheet and UploadImmediately defaults
            // are not written.
            if (isEZcare()) {
                dataStore.saveSyncStringData(String.format(MORE_TYPE_VALUE, MoreType.AutoInvoiceTimeSheet.value), "1")
                dataStore.saveSyncStringData(String.format(MORE_TYPE_VALUE, MoreType.UploadImmediately.value), "1")
            }
            dataStore.saveSyncStringData(String.format(MORE_TYPE_VALUE, MoreType.PhotoGeocodes.value), "1")
            // Gives baseURL a value from the first run onward, since its getter passes no
            // fallback.
            dataStore.saveSyncStringData(SYNC_BASE_URL, "https://www.app-sync.example/")

            // Set after the defaults, so the flag records that the seeding block has run.
            dataStore.saveSyncIntData(INIT_DATA_STORE, 1)
            dataStore.saveSyncIntData(CAMERA_FLASH_MODE, 0)
        }
        isEZcare()
    }

    /**
     * Overwrites every login field in one pass.
     */
    fun setUserInfo(
        username: String,
        password: String,
        inspectorId: Int,
        userCompanyId: Int,
        userRole: String,
        autoLogin: Boolean,
        userCountry: String
    ) {
        dataStore.saveSyncStringData(USERNAME, username)
        dataStore.saveSyncStringData(PASSWORD, password)
        dataStore.saveSyncIntData(INSPECTOR_ID, inspectorId)
        dataStore.saveSyncIntData(USER_COMPANY_ID, userCompanyId)
        dataStore.saveSyncStringData(USER_ROLE, userRole)
        dataStore.saveSyncBooleanData(AUTO_LOGIN, autoLogin)
        // Wrapping in pipes gives the same form as the COUNTRY_ lists: a bare "12" would also
        // match inside "|124|", while "|12|" matches only a whole entry.
        dataStore.saveSyncStringData(USER_COUNTRY, "|$userCountry|")
    }


    /**
     * Writes the same key that initDataStore seeds, replacing the default sync base URL.
     */
    fun setSyncURL(url: String) {
        dataStore.saveSyncStringData(SYNC_BASE_URL, url)
    }

    /** Where the update check reads the JSON update descriptor. */
    fun setUpdateURL(url: String) {
        dataStore.saveSyncStringData(UPDATE_JSON_URL, url)
    }

    /**
     * Falls back to the built-in update URL whenever nothing has been stored under
     * UPDATE_JSON_URL.
     */
    val updateURL: String
        get() = dataStore.readStringData(UPDATE_JSON_URL, "https://updates.example/downloads/android/update.json")

    /**
     * Property form of baseURL/setSyncURL.
     */
    var syncURL: String
        get() = baseURL
        /**
         * The setter would compile to setSyncURL(String), the same JVM signature as the function
         * above, so JvmName renames it to avoid the clash.
         */
        @JvmName("assignSyncURL") set(value) = setSyncURL(value)

    fun setAcceptanceCount(count: Int) {
        dataStore.saveSyncIntData(JOB_ACCEPTANCE_COUNT, count)
    }

    var acceptanceCount: Int
        get() = dataStore.readIntData(JOB_ACCEPTANCE_COUNT)
        /**
         * Renamed for the same reason as syncURL: its default setter name would collide with
         * setAcceptanceCount(Int).
         */
        @JvmName("assignAcceptanceCount") set(value) = setAcceptanceCount(value)

    val inspectorId: Int
        get() = dataStore.readIntData(INSPECTOR_ID)

    val userCompanyId: Int
        get() = dataStore.readIntData(USER_COMPANY_ID)

    val userName: String
        get() = dataStore.readStringData(USERNAME)

    val password: String
        get() = dataStore.readStringData(PASSWORD)

    val userRole: String
        get() = dataStore.readStringData(USER_ROLE)

    val userCountry: String
        get() = dataStore.readStringData(USER_COUNTRY)

    val autoLogin: Boolean
        get() = dataStore.readBooleanData(AUTO_LOGIN)

    val baseURL: String
        get() = dataStore.readStringData(SYNC_BASE_URL)

    /**
     * An empty stored industry also counts as mortgage, so this is true until an industry value
     * has been stored.
     */
    val isMortgage: Boolean
        get() = dataStore.readStringData(OPTION_COMPANY_INDUSTRY) == "" ||
                dataStore.readStringData(OPTION_COMPANY_INDUSTRY) == "MI" ||
                dataStore.readStringData(OPTION_COMPANY_INDUSTRY) == "PP" ||
                dataStore.readStringData(OPTION_COMPANY_INDUSTRY) == "II"

    /**
     * Not the negation of isMortgage: an industry code that appears in neither list makes both
     * false.
     */
    val isRVRCO: Boolean
        get() = dataStore.readStringData(OPTION_COMPANY_INDUSTRY) == "RP" ||
                dataStore.readStringData(OPTION_COMPANY_INDUSTRY) == "VR" ||
                dataStore.readStringData(OPTION_COMPANY_INDUSTRY) == "OT" ||
                dataStore.readStringData(OPTION_COMPANY_INDUSTRY) == "PR" ||
                dataStore.readStringData(OPTION_COMPANY_INDUSTRY) == "C"

    /**
     * Requires a non-mortgage company and one of the six product industry codes. For example,
     * company "VR" with product "IC" returns true, but any product returns false while the company
     * industry is empty.
     */
    fun isRental(productIndustry: String): Boolean {
        return !isMortgage && (productIndustry == PRODUCT_INDUSTRY_CLEAN ||
                productIndustry == PRODUCT_INDUSTRY_MAINTENANCE ||
                productIndustry == PRODUCT_INDUSTRY_LINEN ||
                productIndustry == PRODUCT_INDUSTRY_OTHER ||
                productIndustry == PRODUCT_INDUSTRY_INSPECTION ||
                productIndustry == PRODUCT_INDUSTRY_POOL)
    }

    /**
     * Stored as a Date through dataStore's date helpers, so each read and write goes to storage.
     */
    var lastLocationTime: Date
        get() = dataStore.readDateData(LAST_LOCATION_TIME)
        set(date) {
            dataStore.saveSyncDateData(LAST_LOCATION_TIME, date)
        }

    /**
     * Only the exact string "1" counts as on; empty or any other text reads as off.
     */
    val gpsTrack: Boolean
        get() = dataStore.readStringData(OPTION_GPS_TRACK) == "1"

    val uploadPhotoByThread: Boolean
        get() = dataStore.readStringData(UPLOAD_PHOTO_BY_THREAD) == "1"

    /**
     * Returns the raw stored string with no conversion to a Boolean, unlike gpsTrack.
     */
    val deleteBackupPhotoAlbum: String
        get() = dataStore.readStringData(OPTION_DELETE_BACKUP_PHOTO)

    fun isEZcare(): Boolean {
        return false
    }

    val isEZcare: Boolean
        /**
         * The getter would compile to isEZcare(), the same JVM signature as the function above, so
         * JvmName gives it a distinct name.
         */
        @JvmName("isEZcareFlavor") get() = isEZcare()

    const val DEFAULT_LANGUAGE = "en"

    /**
     * These codes are the product industries that isRental accepts.
     */
    const val PRODUCT_INDUSTRY_CLEAN = "IC"
    const val PRODUCT_INDUSTRY_INSPECTION = "IR"
    const val PRODUCT_INDUSTRY_LINEN = "IL"
    const val PRODUCT_INDUSTRY_MAINTENANCE = "IH"
    const val PRODUCT_INDUSTRY_OTHER = "IO"
    const val PRODUCT_INDUSTRY_POOL = "IP"

    const val COMPANY_INDUSTRY_II = "II"

    const val BY_PASS_VALIDATION = "ByPassValidation"

    /**
     * String.format fills the two %s slots in order, id then type.
     */
    const val BASE_WEB_VIEW_URL = "/downloads/downLoadSMS.aspx?id=%s&type=%s"
    /**
     * Four %s slots filled in order: pid, id, stage, currentLanguage.
     */
    const val BASE_WEB_PHOTO_VIEW_URL = "/inspManager/JobPropertyPhoto.aspx?pid=%s&id=%s&stage=%s&currentLanguage=%s"
    const val LOGIN_FAILED_MESSAGE = "Incorrect login or password"
    const val STR_FIELD_NA = "N/A"
    const val STR_FIELD_YES = "Yes"
    const val STR_FIELD_NO = "No"

    /**
     * Defined after its use in uploadPhotoByThread; compile-time constants resolve regardless of
     * order.
     */
    const val UPLOAD_PHOTO_BY_THREAD = "UPLOAD_PHOTO_BY_THREAD"

}
