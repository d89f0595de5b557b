/*
 * Hosts a web page inside the app, reads hidden fields from it after each load, and closes with a
 * result code that depends on the screen title. initView sets up the toolbar, back handling and
 * the WebView, then loads the start URL. Each finished page runs checkWebState, and its callbacks
 * feed the shared fields backIndicate, syncFlag and flagCountIndicate into processAfterLoaded,
 * which decides whether to finish. Page file inputs go through onShowFileChooser, which checks
 * permissions, stores the WebView callback and starts a picker or the camera. onActivityResult
 * then answers that stored callback with the picked or captured image.
 */
package com.calnonex.ezmobile.ui.common

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.MenuRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.ActivityWebViewBinding
import com.calnonex.ezmobile.model.uimodel.MoreType
import com.calnonex.ezmobile.ui.base.BaseActivity
import com.calnonex.ezmobile.ui.base.BaseFragment
import com.calnonex.ezmobile.utils.FileUtils
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.addMenuProvider
import com.calnonex.ezmobile.utils.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Web View Screen
 * For web views and upload image webView function
 * */
@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {
    /**
     * Assigned in getLayoutView; initView reads it, so it relies on getLayoutView having run
     * first.
     */
    private lateinit var binding: ActivityWebViewBinding
    override fun getLayoutView(): View {
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {}

    // Path of the photo taken with the camera
    private var cameraPhotoPath: String? = null
    private val viewModel: WebViewModel by viewModels()

    /**
     * Path part taken from the intent; it is appended to AppVariables.baseURL to form the page
     * address.
     */
    private var url = ""
    private var newIssueUrl = ""
    /**
     * Counts the checkWebState callbacks that have returned for the current page; onPageFinished
     * resets it to 0 before each new round.
     */
    private var flagCountIndicate = 0
    private var syncFlag = false
    private var uploadFlag = false
    /**
     * Stays empty until the page exposes a back field; while empty, processAfterLoaded will not
     * close the screen unless forced.
     */
    private var backIndicate = ""
    private var isReviewer = false

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColor(R.color.white)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setSupportActionBar(binding.webViewToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // getStringExtra returns null for a missing extra, and toString turns that into the text
        // "null", so url is never null.
        url = intent.getStringExtra("EXTRA_WEB_VIEW_URL").toString()
        binding.webViewToolbarTitle.text =
            intent.getStringExtra("EXTRA_WEB_VIEW_TITLE").toString()

        // A WebViewSuccessToLogin state ends the screen at once, using the state's type value as
        // the result code; other states are ignored.
        viewModel.state.observe(this) {
            when(it) {
                is WebViewSuccessToLogin -> {
                    val intent = Intent()
                    setResult(it.type.value, intent)
                    finish()
                }
                else -> {}
            }
        }
        // The title text alone picks the screen's behavior here and in processAfterLoaded, so the
        // title passed by the caller must match the string resources exactly.
        val isMainPage =
            binding.webViewToolbarTitle.text == getString(R.string.menu_list_admin)

        // An EZcare session whose user role is empty is handled as a reviewer: no settings icon, a
        // fixed title, the option menu, and no result on close.
        if (AppVariables.isEZcare && AppVariables.userRole == "") isReviewer = true
        if (isMainPage && !isReviewer) {
            // Draws the drawable into a 32 dp bitmap so the navigation icon shows at that fixed
            // size whatever the drawable's own size.
            ContextCompat.getDrawable(this, R.drawable.ic_setting)?.let {
                val width = 32.dpToPx(this)
                val height = 32.dpToPx(this)
                val bitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
                binding.webViewToolbar.navigationIcon =
                    BitmapDrawable(resources, bitmap)
            }
        }

        if (isReviewer) {
            binding.webViewToolbarTitle.text = getString(R.string.webview_owner_portal)
            binding.webViewToolbar.navigationIcon = null
            renderMenu()
        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // For a non-reviewer, processAfterLoaded(true) already finishes the activity; the
                // callback then disables itself so the re-dispatched back press takes the default
                // path. For a reviewer both steps are skipped, so back does nothing.
                override fun handleOnBackPressed() {
                    processAfterLoaded(true)
                    if (isReviewer) return
                    if (this.isEnabled) {
                        // Disable our custom callback and invoke the OnBackPressedDispatcher
                        // to handle the back button as usual
                        this.isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )
        binding.webViewToolbar.setNavigationOnClickListener {
            if (isMainPage) {
                // On the main page, leaving asks for confirmation first; only "yes" closes the
                // screen.
                MaterialAlertDialogBuilder(this)
                    .setTitle(resources.getString(R.string.confirmation))
                    .setMessage(resources.getString(R.string.webview_to_job_list))
                    .setPositiveButton(resources.getString(R.string.yes)) { _, _ ->
                        processAfterLoaded(true)
                        finish()
                    }
                    .setNegativeButton(resources.getString(R.string.no)) { _, _ -> }
                    .show()
            } else {
                processAfterLoaded(true)
                finish()
            }
        }
        val webURL =
            (AppVariables.baseURL + url).replace("://api.", "://")

        // Restoring the previous URL if we have one.
        savedInstanceState?.let {
            val webViewUrl = it.getString("webViewUrl")
            if (webViewUrl != null) {
                binding.webView.loadUrl(webViewUrl)
            } else {
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
                binding.webView.loadUrl(webURL)
            }
        } ?: run {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
            binding.webView.loadUrl(webURL)
        }

        binding.webView.settings.apply {
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            domStorageEnabled = true
            textZoom = 100
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        binding.webView.webViewClient = object : WebViewClient() {
            // Hides the progress view and unblocks touches, then starts a new round of field
            // checks with the counter at 0.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                toggleProgressView(false)
                flagCountIndicate = 0
                checkWebState()
            }
        }
        binding.webView.webChromeClient =object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                // Any progress under 100 shows the progress view and blocks touches until
                // onPageFinished clears them.
                if (newProgress < 100) {
                    toggleProgressView(true)
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // On API 28 and lower, storage write access is also required for the chooser.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                PERMISSIONS_WEB_REQUIRED += mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                // Without permissions it only asks for them and hands the call to the default
                // handler; filePathCallback is not stored, so the page has to open the chooser
                // again after a grant.
                if (!hasPermissions(this@WebViewActivity)) {
                    activityResultLauncher.launch(
                        PERMISSIONS_WEB_REQUIRED
                    )
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                }else {
                    // Stored so onActivityResult can deliver the chosen or captured image to the
                    // page.
                    fileCallback = filePathCallback
                    fileChooserParams!!.let {
                        // Without capture mode a gallery or file picker limited to images opens;
                        // with capture mode the camera is started.
                        if (!it.isCaptureEnabled) {
                            Intent(Intent.ACTION_GET_CONTENT).apply {
                                addCategory(Intent.CATEGORY_OPENABLE)
                                type = "image/*"
                                startActivityForResult(this, AppVariables.REQUEST_SELECT_FILE)
                            }
                        } else {
                            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                                // Ensure that there's a camera activity to handle the intent
                                resolveActivity(packageManager)?.also {
                                    // Create the File where the photo should go
                                    val photoFile: File? = try {
                                        createImageFile()
                                    } catch (ex: IOException) {
                                        // Error occurred while creating the File
                                        null
                                    }
                                    // Continue only if the File was successfully created
                                    photoFile?.also {
                                        // The camera app writes to this content URI, and the file
                                        // path is kept in cameraPhotoPath for onActivityResult.
                                        val photoURI: Uri = FileProvider.getUriForFile(
                                            this@WebViewActivity,
                                            "${packageName}.fileprovider",
                                            it
                                        )
                                        putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                                    }
                                }
                                // Started even when no file was created; the result then depends
                                // on what the camera app returns in data.
                                startActivityForResult(this, AppVariables.REQUEST_IMAGE_CAPTURE)
                            }
                        }
                    }
                }
                return true
            }
        }
    }

    private var fileCallback: ValueCallback<Array<Uri>>? = null
    private var PERMISSIONS_WEB_REQUIRED = arrayOf(
        Manifest.permission.CAMERA
    )
    /**
     * Registered as a field initializer so it exists before the activity is started, as the result
     * API requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            // Handle Permission granted/rejected
            var permissionGranted = true
            // Any denied camera or storage entry marks the request as failed, and a toast explains
            // that camera permission is needed.
            permissions.entries.forEach {
                if (Manifest.permission.CAMERA.contains(it.key) && !it.value ||
                    Manifest.permission.WRITE_EXTERNAL_STORAGE.contains(it.key) && !it.value)
                    permissionGranted = false
            }
            if (!permissionGranted) {
                Toast.makeText(
                    this@WebViewActivity,
                    getString(R.string.permission_camera),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * Create menu for more screen
     */
    private fun renderMenu() {
        // Adds the toolbar option item; tapping it opens a submenu anchored to that item's view.
        addMenuProvider(this, R.menu.web_view_menu) { menuItemId ->
            if (menuItemId == R.id.menu_web_view_option) {
                val anchorView: View = findViewById<View>(R.id.menu_web_view_option)!!
                showMenu(anchorView, R.menu.web_view_menu_sub)
                true
            } else {
                false
            }
        }
    }

    /**
     * Show popup menu for more of screen
     */
    private fun showMenu(v: View, @MenuRes menuRes: Int) {
        // Refresh clears the WebView cache, disk files included, before reloading; logout is
        // handed to the view model. Every item click is reported as handled.
        val popup = PopupMenu(AppVariables.context, v)
        popup.menuInflater.inflate(menuRes, popup.menu)
        popup.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.menu_web_view_refresh) {
                binding.webView.clearCache(true)
                binding.webView.reload()
            } else if (menuItem.itemId == R.id.menu_web_view_logout) {
                viewModel.doAction(MoreType.Logout, "")
            }
            true
        }
        popup.show()
    }

    /**
     * True only when every permission in the current list is granted.
     */
    private fun hasPermissions(context: Context) =
        PERMISSIONS_WEB_REQUIRED.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("", Locale.US).format(System.currentTimeMillis())
        val imageFileName = "CreateJob_${timeStamp}"
        val storageDir: File = PhotoUtils.getOutputJobFolder(AppVariables.webViewDummyId)
        // Empties the target folder first, so only the latest capture stays on disk.
        FileUtils.deleteAllFilesInFolder(storageDir)
        return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // Keeps the path for onActivityResult, because a camera that writes to EXTRA_OUTPUT
            // may return no data URI.
            cameraPhotoPath = absolutePath
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the current page so a recreated activity reloads it instead of the start URL.
        binding.webView.url?.let {
            outState.putString("webViewUrl", it)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A data URI from the picker wins; otherwise the saved camera path is used, and if that is
        // null too the page receives null.
        if ((requestCode == AppVariables.REQUEST_SELECT_FILE || requestCode == AppVariables.REQUEST_IMAGE_CAPTURE) && resultCode == Activity.RESULT_OK) {
            val result: Array<Uri>? =
                if (data == null || data.data == null) cameraPhotoPath?.let {
                    arrayOf(Uri.fromFile(File(it)))
                } else arrayOf(data.data!!)

            // Each chooser gets one reply here, cancel included, and the field is cleared so an
            // old callback is not answered twice.
            fileCallback?.onReceiveValue(result)
            fileCallback = null
        } else {
            // Cancelled or failed picks answer the page with null so its file input does not stay
            // waiting.
            if (requestCode == AppVariables.REQUEST_SELECT_FILE || requestCode == AppVariables.REQUEST_IMAGE_CAPTURE) {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Reads the hidden page fields and closes the screen when the page asks for it. The WebView
     * hands each value over as JSON, so a text value arrives in quotes.
     */
    private fun checkWebState() {
        // Each callback adds 1 to the counter, and all but the scan-button and hidden-value ones
        // call processAfterLoaded. If the callbacks arrive in the order issued, the count is 6 in
        // the Main_hiddenGoBack callback, so that is where the gate passes.
        binding.webView.evaluateJavascript("$('#Main_hiddenBackToList').val();") { value ->
            flagCountIndicate++
            if (value != "null") backIndicate = value.trim().removeSurrounding("\"")
            processAfterLoaded()
        }
        binding.webView.evaluateJavascript("$('#Main_hiddenBackToListFromECT').val();") { value ->
            flagCountIndicate++
            if (value != "null") backIndicate = value.trim().removeSurrounding("\"")
            processAfterLoaded()
        }
        binding.webView.evaluateJavascript("$('#Main_hiddenSyncFlag').val();") { value ->
            flagCountIndicate++
            if (value != "null") syncFlag = value.trim().removeSurrounding("\"") == "1"
            processAfterLoaded()
        }
        binding.webView.evaluateJavascript("$('#Main_hiddenSubmitToList').val();") { value ->
            flagCountIndicate++
            if (value != "null") uploadFlag = value.trim() == ""
            processAfterLoaded()
        }
        binding.webView.evaluateJavascript("$('#Main_ScanButton').val();") { value ->
            flagCountIndicate++
            (value == "null")
        }
        binding.webView.evaluateJavascript("$('#Main_hiddenGoBack').val();") {
            flagCountIndicate++
            if (it != "null") {
                backIndicate = it.trim().removeSurrounding("\"")
            }
            processAfterLoaded()
        }
        binding.webView.evaluateJavascript("$('#Main_hiddenValue').val();") {
            flagCountIndicate++
            (it == "null")
        }
    }

    /**
     * Sets FLAG_NOT_TOUCHABLE while loading, so the user cannot tap the page until loading ends.
     */
    private fun toggleProgressView(isVisible: Boolean) {
        binding.webViewProgressBar.visibility =
            if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Block touches on the window while the page is loading
        if (isVisible) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Without forceBack it acts only when the count is 6 and a back value has been read; forceBack
     * skips both gates. A reviewer never gets a result or a close here.
     */
    private fun processAfterLoaded(forceBack: Boolean = false) {
        if (!forceBack && flagCountIndicate != 6) return
        if (!forceBack && backIndicate == "") return
        if (isReviewer) return

        // For reassignment the result carries the download flag when the page reported sync value
        // 1, and the none flag otherwise.
        if (binding.webViewToolbarTitle.text == getString(R.string.menu_info_reassign_desc)) {
            setResult(
                AppVariables.RESULT_CODE_WEB_REASSIGN,
                Intent().apply {
                    putExtra(AppVariables.WEB_FLAG, if (syncFlag)
                        AppVariables.WEB_FLAG_DOWNLOAD else
                        AppVariables.WEB_FLAG_NONE
                    )
                }
            )
            finish()
        } else if (binding.webViewToolbarTitle.text == getString(R.string.menu_list_job_acceptance)) {
            setResult(
                AppVariables.RESULT_CODE_WEB_ACCEPTANCE,
                Intent()
            )
            finish()
        }
       else if (binding.webViewToolbarTitle.text == getString(R.string.menu_list_createTimeSheet)) {
           setResult(
               AppVariables.RESULT_CODE_WEB_TIMESHEET,
               Intent()
           )
            finish()
        } else if (binding.webViewToolbarTitle.text == getString(R.string.menu_list_createInvoice)) {
            setResult(
                AppVariables.RESULT_CODE_WEB_INVOICE,
                Intent()
            )
            finish()
        } else {
            // Any other title closes the screen without setting a result.
            finish()
        }
    }

    /**
     * WebView action
     */
    companion object {
        /**
         * Both starters build the same intent; they differ only in whether the activity or the
         * fragment receives the result. requestCode defaults to 0.
         */
        fun actionStartByActivity(
            context: Context, activity: BaseActivity,
            url: String,
            title: String,
            requestCode: Int = 0
        ) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(
                    "EXTRA_WEB_VIEW_URL",
                    url
                )
                putExtra("EXTRA_WEB_VIEW_TITLE", title)
            }
            activity.startActivityForResult(
                intent,
                requestCode
            )
        }

        fun actionStart(
            context: Context, fragment: BaseFragment,
            url: String,
            title: String,
            requestCode: Int = 0
        ) {
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra(
                    "EXTRA_WEB_VIEW_URL",
                    url
                )
                putExtra("EXTRA_WEB_VIEW_TITLE", title)
            }
            fragment.startActivityForResult(
                intent,
                requestCode
            )
        }
    }
}
