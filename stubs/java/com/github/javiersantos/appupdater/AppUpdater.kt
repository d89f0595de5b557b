/*
 * Stands in for javiersantos AppUpdater (com.github.javiersantos.appupdater): written from the app's
 * calls (EZMobileFlavor), not from the library. start() fetches the JSON update descriptor
 * ({"latestVersion": "x.y.z", "url": "...", "releaseNotes": ...}) off the main thread, compares
 * latestVersion with the app's versionName and, when it is newer, shows a dialog whose update
 * button opens the descriptor's url. Failures are only logged.
 */
package com.github.javiersantos.appupdater

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.github.javiersantos.appupdater.enums.Display
import com.github.javiersantos.appupdater.enums.UpdateFrom
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class AppUpdater(private val context: Context) {
    private var display = Display.DIALOG
    private var updateFrom = UpdateFrom.JSON
    private var updateJson: String? = null
    @StringRes private var titleOnUpdateAvailable = 0
    @StringRes private var buttonUpdate = android.R.string.ok
    @StringRes private var buttonDismiss = android.R.string.cancel
    @DrawableRes private var icon = 0
    private var cancelable = true

    fun setDisplay(display: Display) = apply { this.display = display }

    fun setUpdateFrom(updateFrom: UpdateFrom) = apply { this.updateFrom = updateFrom }

    fun setUpdateJSON(url: String) = apply { updateJson = url }

    fun setTitleOnUpdateAvailable(@StringRes title: Int) = apply { titleOnUpdateAvailable = title }

    fun setButtonUpdate(@StringRes text: Int) = apply { buttonUpdate = text }

    fun setButtonDismiss(@StringRes text: Int) = apply { buttonDismiss = text }

    fun setIcon(@DrawableRes icon: Int) = apply { this.icon = icon }

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun start() {
        val url = updateJson
        // Only a JSON descriptor is read; the library can also check sources such as Google Play
        // or GitHub, which here only log a warning.
        if (updateFrom != UpdateFrom.JSON || url == null) {
            Log.w(TAG, "no update JSON url set")
            return
        }
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "bad update url $url", e)
            return
        }
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.w(TAG, "update check failed", e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        val json = JSONObject(it.body!!.string())
                        val latest = json.getString("latestVersion")
                        val current = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                        if (current != null && isNewer(latest, current)) {
                            val notes = when (val n = json.opt("releaseNotes")) {
                                is JSONArray -> (0 until n.length()).joinToString("\n") { i -> n.getString(i) }
                                null -> ""
                                else -> n.toString()
                            }
                            Handler(Looper.getMainLooper()).post { showDialog(latest, notes, json.getString("url")) }
                        }
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "update check failed", e)
                }
            }
        })
    }

    private fun showDialog(latest: String, notes: String, url: String) {
        // Only the dialog display shows anything; with the library's SNACKBAR or NOTIFICATION
        // display this does nothing.
        if (display != Display.DIALOG || (context is Activity && (context.isFinishing || context.isDestroyed))) return
        val builder = AlertDialog.Builder(context)
            .setMessage(if (notes.isEmpty()) latest else "$latest\n\n$notes")
            .setCancelable(cancelable)
            .setPositiveButton(buttonUpdate) { _, _ ->
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            .setNegativeButton(buttonDismiss, null)
        if (titleOnUpdateAvailable != 0) builder.setTitle(titleOnUpdateAvailable)
        if (icon != 0) builder.setIcon(icon)
        builder.show()
    }

    private companion object {
        const val TAG = "AppUpdater"

        /** Compares dotted versions number by number ("1.0.12" < "1.0.13" < "1.1"). */
        fun isNewer(latest: String, current: String): Boolean {
            val a = latest.split('.', '-', ' ').map { it.toIntOrNull() ?: 0 }
            val b = current.split('.', '-', ' ').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(a.size, b.size)) {
                val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
                if (d != 0) return d > 0
            }
            return false
        }
    }
}
