/*
 * Sets up process-wide state when the application starts, then supplies CameraX with its
 * configuration. onCreate initializes AppVariables and Firebase, then overwrites the smart refresh
 * layout's text labels with localized strings.
 */
package com.calnonex.ezmobile

import android.app.Application
import android.util.Log
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.google.firebase.FirebaseApp
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App(), CameraXConfig.Provider {
    override fun onCreate() {
        super.onCreate()
        AppVariables.initialize(applicationContext)
        FirebaseApp.initializeApp(this)

        // for smart refresh layout
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.refresh_header_pulling)
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refresh_header_refreshing)
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.refresh_header_release)

        // These are class-level fields, so the values apply to every refresh header and footer in
        // the app rather than to one layout.
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.refresh_footer_pulling)
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.refresh_footer_loading)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.refresh_footer_release)
    }

    /**
     * CameraX asks the Application for this when it initializes; the Camera2 defaults are kept and
     * only log output below ERROR is suppressed.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
            .setMinimumLoggingLevel(Log.ERROR).build()
    }
}
