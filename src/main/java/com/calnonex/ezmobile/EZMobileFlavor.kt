/*
 * Runs the in-app update check at most once per calendar day unless the caller forces it. It reads
 * the last check date stored under "LAST_CHECK_APP_TIME" and compares it with today through
 * areSameDay. When a check is due, it starts an AppUpdater that reads the JSON at
 * AppVariables.updateURL and shows a non-cancelable dialog. It then stores today's date under the
 * same key.
 */
package com.calnonex.ezmobile

import android.annotation.SuppressLint
import android.content.Context
import com.github.javiersantos.appupdater.AppUpdater
import com.github.javiersantos.appupdater.enums.Display
import com.github.javiersantos.appupdater.enums.UpdateFrom
import com.calnonex.core.FlavorSpecificBehavior
import com.calnonex.ezmobile.utils.DataStoreUtils
import com.calnonex.ezmobile.utils.XLog
import com.calnonex.ezmobile.utils.areSameDay
import java.util.Date

class EZMobileFlavor :  FlavorSpecificBehavior {
    @SuppressLint("CheckResult")
    override fun checkForUpdates(context: Context, forced: Boolean) {
        XLog.i("EZMobileFlavor")
        var skipCheck = false
        val lastCheckDate = DataStoreUtils.readDateData("LAST_CHECK_APP_TIME")
        // only check once per day unless forced
        if (lastCheckDate.areSameDay(Date())) {
            skipCheck = true
        }

        // With forced true, the same-day result is ignored. For example, a second call on the same
        // day runs only when forced is true.
        if (skipCheck == false || forced) {
            AppUpdater(context)
                .setDisplay(Display.DIALOG)
                .setUpdateFrom(UpdateFrom.JSON).setUpdateJSON(AppVariables.updateURL)
                .setTitleOnUpdateAvailable(R.string.app_updater_new_version)
                .setButtonUpdate(R.string.app_updater_download)
                .setButtonDismiss(R.string.app_updater_later)
                .setIcon(R.drawable.ic_app)
                .setCancelable(false)
                .start()

            // The date is saved right after start() is called, whatever the check later finds.
            DataStoreUtils.saveSyncDateData("LAST_CHECK_APP_TIME", Date())
        }
    }
}
