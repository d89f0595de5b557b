/*
 * Sets the activity's layout, then immediately launches the login screen through
 * LoginActivity.actionStart.
 */
package com.calnonex.ezmobile

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnonex.ezmobile.ui.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        LoginActivity.actionStart(this)
    }
}
