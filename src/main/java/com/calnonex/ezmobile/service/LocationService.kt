/*
 * Runs as an unbound Android service that subscribes to GPS and network location updates once it
 * is created and forwards each fix to the app as a local broadcast. When AppVariables.gpsTrack is
 * set, a fix is also filtered by accuracy and by the time since AppVariables.lastLocationTime,
 * stored through UserLocationDao, and followed by an upload broadcast. Because the last stored
 * time lives in shared AppVariables, it decides whether the next fix gets stored. Updates are
 * registered in onCreate and removed in onDestroy.
 */
package com.calnonex.ezmobile.service

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calnonex.ezmobile.AppVariables
import com.calnonex.ezmobile.db.dao.UserLocationDao
import com.calnonex.ezmobile.model.entity.UserLocation
import com.calnonex.ezmobile.utils.XLog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LocationService : Hilt_LocationService() {
    @Inject
    lateinit var userLocationDao: UserLocationDao

    private lateinit var locationManager: LocationManager
    /**
     * The same listener instance is registered for every provider and passed to removeUpdates in
     * onDestroy, so that one call stops all providers.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            sendLocationBroadcast(location)
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    private fun sendLocationBroadcast(location: Location) {
        // This broadcast is sent for every fix, whether or not tracking is on. Receivers must read
        // these exact action and extra keys.
        val locationIntent = Intent("EZ_LOCATION_UPDATE").apply {
            putExtra("EZ_LOCATION_LATITUDE", location.latitude)
            putExtra("EZ_LOCATION_UPDATE_LONGITUDE", location.longitude)
        }

        if (AppVariables.gpsTrack) {
            // Filtering and the database insert run on an IO coroutine, so the listener callback
            // returns at once. The UI broadcast below does not wait for this work.
            CoroutineScope(Dispatchers.IO).launch {
                val currentDate = Date()
                if (!checkLocationAccuracy(location)) {
                    return@launch
                }

                // Example: with an interval of 600000 ms and a last stored fix at 1000000, a fix
                // at 1500000 is dropped and one at 1600000 is stored.
                if (!hasTimeIntervalPassed(AppVariables.lastLocationTime.time, currentDate.time)) {
                    return@launch
                }

                // This is updated before the insert, so the next fix is compared against this one.
                AppVariables.lastLocationTime = currentDate

                val latitude = location.latitude.toString()
                val longitude = location.longitude.toString()
                // Accuracy is stored as text with two decimals, so 12.345f becomes 12.35.
                val accuracy = "%.2f".format(location.accuracy)

                val newLocation = UserLocation(
                    0, latitude, longitude, accuracy, currentDate
                )

                userLocationDao.insert(newLocation)

                val intent = Intent("EZ_USER_LOCATION_UPLOAD")
                // The upload broadcast is posted back to the main thread. A failure here is only
                // logged, and the row stays stored.
                Handler(Looper.getMainLooper()).post {
                    try {
                        LocalBroadcastManager.getInstance(AppVariables.context!!)
                            .sendBroadcast(intent)
                    } catch (e: Exception) {
                        XLog.e("send broadcast error: $e")
                    }
                }
            }
        }

        Handler(Looper.getMainLooper()).post {
            LocalBroadcastManager.getInstance(this).sendBroadcast(locationIntent)
        }
    }

    private fun checkLocationAccuracy(location: Location): Boolean {
        // Fixes with an accuracy radius above 200 metres are rejected, so 150f passes and 250f
        // fails.
        return location.accuracy <= 200f
    }

    override fun onCreate() {
        super.onCreate()
        // This must be set before requestLocationUpdates and onDestroy use it.
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        requestLocationUpdates()
    }

    override fun onDestroy() {
        super.onDestroy()
        locationManager.removeUpdates(locationListener)
    }

    private fun requestLocationUpdates() {
        // Either fine or coarse permission is enough. With neither, no updates are registered and
        // the service stays idle.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // No location permission: nothing to request
        } else {
            // Only enabled providers are returned, and of those only GPS and network are kept.
            val providers = locationManager.getProviders(true)
            providers.filter { it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER }
                .forEach { provider ->
                    locationManager.requestLocationUpdates(
                        provider, 10000, 100f, locationListener
                    ) // Adjust parameters as needed
                }
        }
    }

    // True when at least 10 minutes have passed between the two timestamps
    private fun hasTimeIntervalPassed(timestamp1: Long, timestamp2: Long): Boolean {
        // Both timestamps are milliseconds taken from Date.time.
        return timestamp2 - timestamp1 >= AppVariables.LOCATION_TIME_INTERVAL
    }

    /**
     * Binding is not supported; the service is meant to be started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
