package com.calnonex.ezmobile

import com.calnonex.ezmobile.ui.list.JobListActivity
import com.calnonex.ezmobile.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTestSupport() {

    @Test
    fun logInOpensJobList() {
        val login = startApp() as LoginActivity
        val next = logIn(login, "alice", "alice123")
        assertEquals(JobListActivity::class.java.name, next?.component?.className)
    }
}
