/*
 * Reads capture date, GPS position, camera make and rotation from an image path, and writes
 * orientation, position or a fixed set of copied tags back. The getters catch any failure and
 * return null, an empty string or 0. The writers let IOException reach the caller. Each call opens
 * the file afresh, and every writer saves with saveAttributes before returning.
 */
package com.calnonex.ezmobile.utils

import androidx.exifinterface.media.ExifInterface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * EXIF reads and writes on image files, through androidx ExifInterface.
 */
object ExifUtils {
    // Tags carried over to a resized copy; sizes are left to the new file.
    private val COPIED_TAGS = arrayOf(
        ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_DATETIME_DIGITIZED,
        ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_ORIENTATION,
        ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
        ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
        ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_GPS_TIMESTAMP,
        ExifInterface.TAG_FLASH, ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_EXPOSURE_TIME,
        ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, ExifInterface.TAG_WHITE_BALANCE
    )

    /**
     * The original (else the file) date and time, or null when the image has none.
     */
    fun getTakenOn(path: String): Date? {
        return try {
            val exif = ExifInterface(path)
            // Prefers the original capture time and falls back to the plain date-time tag.
            val value = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
                ?: exif.getAttribute(ExifInterface.TAG_DATETIME) ?: return null
            // EXIF dates carry no zone, so the text is parsed in the device's default zone. A
            // malformed value throws ParseException, which the catch turns into null.
            SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(value)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Latitude and longitude, or null when the image has no GPS position.
     */
    fun getLocation(path: String): Pair<Double, Double>? {
        return try {
            // latLong is latitude then longitude in signed degrees, with south and west negative.
            ExifInterface(path).latLong?.let { Pair(it[0], it[1]) }
        } catch (e: Exception) {
            null
        }
    }

    fun getCameraMake(path: String): String {
        return try {
            ExifInterface(path).getAttribute(ExifInterface.TAG_MAKE) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getPhotoDegree(path: String): Int {
        return try {
            // One of 0, 90, 180 or 270, taken from the orientation tag. It is 0 when the file
            // cannot be read.
            ExifInterface(path).rotationDegrees
        } catch (e: Exception) {
            0
        }
    }

    fun copyExif(src: String, dst: String) {
        val source = ExifInterface(src)
        val target = ExifInterface(dst)
        // A tag missing from the source leaves the target's own value in place.
        for (tag in COPIED_TAGS) {
            source.getAttribute(tag)?.let { target.setAttribute(tag, it) }
        }
        // Rewrites the dst file. Unlike the getters, a failure here throws to the caller.
        target.saveAttributes()
    }

    fun setPictureDegreeZero(path: String) {
        val exif = ExifInterface(path)
        // Normal orientation tells viewers to apply no rotation to the stored pixels.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
        exif.saveAttributes()
    }

    fun setLocation(path: String, latitude: Double, longitude: Double) {
        val exif = ExifInterface(path)
        // The hemisphere refs come from the signs. For example, a latitude of -33.9 is stored as
        // 33.9 with ref S.
        exif.setLatLong(latitude, longitude)
        exif.saveAttributes()
    }
}
