/*
 * Checks that starting MainActivity queues an intent naming LoginActivity. It then checks that the
 * login screen built from that intent has its name field, password field and button.
 */
package com.calnonex.ezmobile

import android.widget.Button
import android.widget.EditText
import com.calnonex.ezmobile.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startOpensLoginWithItsFields() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reading the queued intent removes it from the queue; if nothing was started, next is
        // null and the following line throws.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertNotNull(login.findViewById<EditText>(R.id.loginNameEditText))
        assertNotNull(login.findViewById<EditText>(R.id.loginPasswordEditText))
        assertNotNull(login.findViewById<Button>(R.id.loginButton))
    }
}
