/*
 * Shows a Google map in one of two modes chosen by a MapType intent extra. In MapList mode it
 * plots a job list passed in the intent, and a spinner re-filters that list through MapViewModel
 * and redraws the markers. Otherwise it centres on the device's last known location, shows the job
 * address with coordinates, and lets the user capture the map as a photo that is stamped with
 * text, saved to the current job folder, resized and recorded through the view model. initView
 * reads the extras and requests the map; onMapReady then draws the markers and sets up location.
 * The permission callback may run onMapReady a second time.
 */
package com.calnonex.ezmobile.ui.common

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.location.Location
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.databinding.ActivityMapBinding
import com.calnonex.ezmobile.model.uimodel.JobListItemModel
import com.calnonex.ezmobile.ui.base.BaseActivity
import com.calnonex.ezmobile.ui.base.BaseFragment
import com.calnonex.ezmobile.ui.job.JobDetailActivity
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.PhotoUtils
import com.calnonex.ezmobile.utils.isDateGreaterThanCurrent
import com.calnonex.ezmobile.utils.isDateNotGreaterThanCurrent
import com.calnonex.ezmobile.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class MapActivity : Hilt_MapActivity(), View.OnClickListener, OnMapReadyCallback,
    OnInfoWindowClickListener {
    /**
     * Set only in onMapReady. Code that can run earlier, such as the spinner listener and the
     * permission callback, checks isInitialized before using it.
     */
    private lateinit var binding: ActivityMapBinding
    private lateinit var mMap: GoogleMap

    /**
     * Starts empty, so in screenshot mode addMarkers only clears the map and leaves the camera
     * where it is.
     */
    private var jobList = listOf<JobListItemModel>()
    /**
     * The map fragment's root view, captured right after getMapAsync so onMapReady can move the
     * location button inside it.
     */
    private var mapView: View? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Assigned only by the last-location success callback in screenshot mode. The screenshot
     * button that leads to captureMapSnapshot is made visible in that same callback.
     */
    private lateinit var currentLocation: Location
    private val viewModel: MapViewModel by viewModels()

    private lateinit var mapType: MapType
    /**
     * A missing extra becomes the string "null" through toString().
     */
    private lateinit var stageCode: String
    private lateinit var jobAddress: String
    /**
     * DataStore key; a non-empty stored value means the screenshot info dialog was already shown.
     */
    private val SHOW_INFO = "SHOW_INFO"

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        var granted = true
        // Any denied entry whose key is contained in the fine-location permission string marks the
        // request as not granted.
        permissions.entries.forEach {
            if (Manifest.permission.ACCESS_FINE_LOCATION.contains(it.key) && !it.value) {
                granted = false
            }
        }
        if (!granted) {
            Toast.makeText(this, getString(R.string.permission_location), Toast.LENGTH_SHORT)
                .show()
        } else if (::mMap.isInitialized) {
            onMapReady(mMap)
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityMapBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The permission request does not block. onMapReady checks permission again on its own, and a
     * grant arriving after the map is ready makes the launcher callback run onMapReady again.
     */
    override fun initView() {
        // Get the permissions we have to request
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Launch the permission requests
            activityResultLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        }
        // A missing type extra passes 0 to MapType.fromInt.
        mapType = MapType.fromInt(intent.getIntExtra("EXTRA_MAP_TYPE", 0))
        stageCode = intent.getStringExtra("EXTRA_MAP_STAGE").toString()
        jobAddress = intent.getStringExtra("EXTRA_MAP_FULL_ADDRESS").toString()

        if (mapType == MapType.MapList) {
            // Only actionStartByActivity puts this extra, and it wraps the list in an ArrayList so
            // it can travel as Serializable.
            jobList =
                intent.getSerializableExtra("EXTRA_MAP_JOB_LIST") as ArrayList<JobListItemModel>
            bindMapSpinner()
        } else {
            binding.mapSpinner.visibility = View.GONE
            binding.mapScreenshotButton.setOnClickListener(this)
            // The empty default means "not shown yet". Saving "1" right after showing the dialog
            // means it appears only on the first screenshot-mode visit.
            if (DataStoreUtils.readStringData(SHOW_INFO, "").isEmpty()) {
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.info)
                    .setMessage(resources.getString(R.string.map_screenshot_info))
                    .setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->
                    }
                    .show()
                DataStoreUtils.saveSyncStringData(SHOW_INFO, "1")
            }
        }

        binding.mapCloseButton.setOnClickListener(this)

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady is called back asynchronously, after initView has returned.
        mapFragment.getMapAsync(this)
        mapView = mapFragment.view
        // Used only by the screenshot branch of onMapReady.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    /**
     * Each selection filters the full jobList, not the previous result, so switching back to the
     * first label restores every job.
     */
    private fun bindMapSpinner() {
        val spinnerData = arrayOf(
            getString(R.string.job_list_filter_all),
            getString(R.string.job_list_filter_due),
            getString(R.string.job_list_filter_due3)
        )
        val spinnerAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerData!!)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.mapSpinner.adapter = spinnerAdapter
        binding.mapSpinner.onItemSelectedListener =
            (object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // The displayed, localized label is what filterJobs receives, so its matching
                    // depends on these string resources.
                    val selItem: String = parent?.getItemAtPosition(position).toString()
                    val data = viewModel.filterJobs(selItem, jobList)
                    // If the map is not ready yet, the selection is not drawn here; onMapReady
                    // later draws the whole jobList instead.
                    if (::mMap.isInitialized) addMarkers(data)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            })
    }

    /**
     * Can run more than once, from getMapAsync and again from the permission callback. Each run
     * re-sets the listeners and clears and redraws the markers.
     */
    override fun onMapReady(map: GoogleMap) {
        mMap = map
        mMap.setOnInfoWindowClickListener(this)
        mMap.uiSettings.isMyLocationButtonEnabled = true
        // Walks from one child view to its parent and then to a sibling, and casts that sibling's
        // layout params to RelativeLayout.LayoutParams. It pins the view to the top end with pixel
        // margins of 100 top and 10 end.
        mapView?.let { parentView ->
            (parentView.findViewById<View>("1".toInt())?.parent as View).findViewById<View>("2".toInt())?.layoutParams.run {
                // myLocation button
                (this as RelativeLayout.LayoutParams).run {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                    addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
                    setMargins(0, 100, 10, 0)
                }
            }
        }
        mMap.uiSettings.setAllGesturesEnabled(true)
        mMap.uiSettings.isZoomControlsEnabled = true

        mMap.setInfoWindowAdapter(MapInfoWindowAdapter(this))

        // Draws the unfiltered list, whatever the spinner currently shows.
        addMarkers(jobList)

        // Enable myLocation layer while the permission is granted.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // With neither fine nor coarse location granted, the location layer stays off, and in
            // screenshot mode no location is fetched and the button stays hidden.
            Toast.makeText(this, getString(R.string.permission_location), Toast.LENGTH_SHORT)
                .show()
            return
        } else {
            mMap.isMyLocationEnabled = true
        }

        if (mapType == MapType.MapScreenShot) {
            // lastLocation can succeed with null when no fix is cached. The null check then leaves
            // the camera, the address text and the screenshot button unchanged.
            val location = fusedLocationClient.lastLocation
            location.addOnSuccessListener {
                if (it != null) {
                    currentLocation = it
                    val cameraPosition =
                        LatLng(it.latitude, it.longitude)
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            cameraPosition, 15f
                        )
                    )
                    // Gives four lines: address, a blank line, latitude, longitude.
                    // captureMapSnapshot later draws this exact text onto the image.
                    binding.mapAddressInfo.text =
                        jobAddress + "\n\n" + it.latitude + '\n' + it.longitude
                    binding.mapScreenshotButton.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Replaces all markers on the map. A job whose latitude or longitude does not parse as a
     * Double, for example an empty string, is skipped without a marker.
     */
    private fun addMarkers(list: List<JobListItemModel>) {
        mMap.clear() // 先清除已有標記
        val blueMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_green)
        val redMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_orange)

        val markerList = ArrayList<MarkerOptions>()
        for (model in list) {
            val lat = model.latitude.toDoubleOrNull()
            val long = model.longitude.toDoubleOrNull()

            if (lat != null && long != null) {
                val marker = MarkerOptions()
                    .position(LatLng(lat, long))
                    .title(model.description)
                    .infoWindowAnchor(0.5f, 0.5f)

                // check due date
                val showRed = if (AppVariables.isEZcare) {
                    // Which due date is compared depends on AppVariables.isEZcare. A true result
                    // from isDateNotGreaterThanCurrent selects the orange icon, otherwise green.
                    isDateNotGreaterThanCurrent(model.dueDate)
                } else {
                    isDateNotGreaterThanCurrent(model.dueDateRep)
                }
                if (showRed) {
                    marker.icon(redMarker)  // 设置橙色标记
                } else {
                    marker.icon(blueMarker)  // 设置绿色标记
                }
                markerList.add(marker)
                // The job is stored as the marker tag so onInfoWindowClick can read it back.
                mMap.addMarker(marker)?.run {
                    tag = model
                }
            }
        }
        // The guard avoids building empty bounds: LatLngBounds.Builder.build throws when nothing
        // was included. When no marker is added, the camera stays put.
        if (markerList.size > 0) {
            moveCameraToMarkers(markerList)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.map_close_button -> {
                finish()
            }

            R.id.map_screenshot_button -> {
                captureMapSnapshot()
            }
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        // Every marker here comes from addMarkers, which tags each one with its job model.
        val model = marker.tag as JobListItemModel
        JobDetailActivity.actionStart(
            this,
            model.inspectionId,
            model.status
        )
    }

    /**
     * Fits the camera to the smallest bounds that hold every marker position, with 50 pixels of
     * padding.
     */
    private fun moveCameraToMarkers(markers: List<MarkerOptions>) {
        val builder = LatLngBounds.Builder()
        for (markerOptions in markers) {
            builder.include(markerOptions.position)
        }
        val bounds = builder.build()
        val padding = 50
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
    }

    // 在地圖圖片上繪製帶圓角背景框的多行文字
    private fun addTextWithBackgroundToImage(
        context: Context,
        originalBitmap: Bitmap,
        text: String,
        textSize: Float = 40f,
        textColor: Int = Color.WHITE,
        backgroundColor: Int = Color.BLACK,
        cornerRadius: Float = 16f, // 圓角的半徑
        padding: Float = 20f, // 背景框與文字之間的內邊距
        xOffset: Float = 50f, // 文字起始的X坐標
        yOffset: Float = 50f, // 文字起始的Y坐標
        lineSpacing: Float = 15f // 行與行之間的額外間距
    ): Bitmap {
        // 創建可變的 Bitmap 副本
        val mutableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
        // Drawing goes onto the ARGB_8888 copy; the snapshot bitmap passed in is not drawn on.
        val canvas = Canvas(mutableBitmap) // 在新的 Bitmap 上進行繪製

        // 設置文字的畫筆
        val textPaint = Paint().apply {
            this.textSize = textSize
            this.color = textColor
            isAntiAlias = true
            typeface = ResourcesCompat.getFont(this@MapActivity, R.font.roboto_medium)
        }

        // 計算多行文本的最大寬度和總高度
        val lines = text.split("\n")
        // Each line adds its own measured height plus lineSpacing. An empty line measures 0 but
        // still adds the spacing.
        var maxWidth = 0
        var totalHeight = 0f
        val textBounds = Rect()
        for (line in lines) {
            textPaint.getTextBounds(line, 0, line.length, textBounds)
            maxWidth = maxOf(maxWidth, textBounds.width())
            totalHeight += textBounds.height() + lineSpacing // 累加每行的高度和行間距
        }
        // drawText places text by baseline. The box top therefore subtracts one "A" height, and
        // every line advances by that fixed height, not by its own.
        textPaint.getTextBounds("A", 0, 1, textBounds) // 獲取單行的基本文本高度
        val lineHeight = textBounds.height().toFloat()

        // 設置背景色的畫筆
        val backgroundPaint = Paint().apply {
            color = backgroundColor
            isAntiAlias = true
        }

        // 繪製背景框
        val rectF = RectF(
            xOffset - padding, // 背景框左邊界
            yOffset - padding - lineHeight, // 背景框上邊界
            xOffset + maxWidth + 20 + padding, // 背景框右邊界
            yOffset + totalHeight - lineSpacing + padding // 背景框下邊界，考慮行間距
        )
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint)

        // 繪製多行文字
        var currentY = yOffset
        for (line in lines) {
            canvas.drawText(line, xOffset, currentY, textPaint)
            currentY += lineHeight + lineSpacing // 每行向下移動，考慮行間距
        }

        return mutableBitmap // 返回修改後的 Bitmap
    }

    private fun captureMapSnapshot() {
        // The snapshot arrives in a callback; a null bitmap ends it without saving anything.
        mMap.snapshot { bitmap ->
            bitmap ?: return@snapshot

            val postBitmap = addTextWithBackgroundToImage(
                this,
                bitmap,
                binding.mapAddressInfo.text.toString(),
                textSize = 60f,
                textColor = getColor(R.color.lightWhite),
                backgroundColor = getColor(R.color.lightBlack),
                cornerRadius = 20f,
                padding = 40f,
                xOffset = 80f,
                yOffset = 150f
            )

            // 將截圖保存到本地
            val timeStamp = SimpleDateFormat("MMddHHmmssSSS", Locale.US).format(
                System.currentTimeMillis()
            )
            // Name is the MMddHHmmssSSS timestamp plus one random digit, inside the folder for
            // AppVariables.currentInspectionId.
            val targetPathName =
                "${PhotoUtils.getOutputJobFolder(AppVariables.currentInspectionId).absolutePath}/${timeStamp}${(0..9).random()}.jpg"
            val file = saveBitmapToFile(postBitmap, targetPathName)
            if (file == null) return@snapshot
            // resize the photo to the target file name
            val tname = PhotoUtils.getOutputJobFolder(AppVariables.currentInspectionId).absolutePath + "/${timeStamp}T${(0..9).random()}.jpg"
            val file2 = File(tname)
            val imageSize = PhotoUtils.resizePhoto(
                file.path,
                file2.path,
                AppVariables.PHOTO_WIDTH,
                AppVariables.PHOTO_HEIGHT,
                null,
                currentLocation.latitude,
                currentLocation.longitude
            )
            // 儲存照片資訊
            viewModel.savePhoto(
                file.name,
                imageSize,
                stageCode,
                Date(),
                currentLocation.latitude.toString(),
                currentLocation.longitude.toString()
            )

            showToast(this, R.string.map_screenshot_success)
        }
    }

    // 將位圖保存到本地並返回文件
    private fun saveBitmapToFile(bitmap: Bitmap, filePath: String): File? {
        // Returns the file on success and null when opening or writing throws IOException. The
        // finally block closes the stream in both cases.
        val file = File(filePath)
        var outputStream: FileOutputStream? = null
        return try {
            outputStream = FileOutputStream(file)
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Screenshot-mode entry point: it passes stage code and address but no job list, so the
         * map shows no job markers.
         */
        fun actionStart(
            context: Context,
            fragment: BaseFragment,
            requestCode: Int,
            mapType: MapType,
            stageCode: String,
            fullAddress: String
        ) {
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra("EXTRA_MAP_TYPE", mapType.value)
            intent.putExtra("EXTRA_MAP_STAGE", stageCode)
            intent.putExtra("EXTRA_MAP_FULL_ADDRESS", fullAddress)
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * List-mode entry point: it passes the jobs but no stage code or address, which initView
         * then reads as "null".
         */
        fun actionStartByActivity(
            context: Context,
            activity: BaseActivity,
            requestCode: Int,
            mapType: MapType,
            list: List<JobListItemModel>
        ) {
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra("EXTRA_MAP_TYPE", mapType.value)
            intent.putExtra("EXTRA_MAP_JOB_LIST", ArrayList<JobListItemModel>(list))
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
