/*
 * Renders the login, job list and job detail screens with Robolectric's native graphics, saves
 * each one as a PNG, and checks that no visible text or clickable control sits on a patch of a
 * single colour. shoot draws the window and passes the bitmap to unseen, which walks the view tree
 * and asks flat about each candidate's on-screen area. Findings from all three screens are
 * gathered and asserted empty once at the end, so one run reports every unreadable view. The
 * qualifiers fix a 411 by 891 dp screen at xhdpi, which is 822 by 1782 pixels, so the pictures and
 * checks repeat across machines.
 */
package com.calnonex.ezmobile.infra

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calnonex.ezmobile.AppTestSupport
import com.calnonex.ezmobile.R
import com.calnonex.ezmobile.ui.job.JobDetailActivity
import com.calnonex.ezmobile.ui.list.JobListActivity
import com.calnonex.ezmobile.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The first screens a user sees, drawn from their layouts. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ScreensTest : AppTestSupport() {

    /** Draws the activity's window to target/screens/[name].png; returns what it finds unreadable there. */
    private fun shoot(activity: Activity, name: String): List<String> {
        val view = activity.window.decorView
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return unseen(activity, bitmap)
    }

    /** Shown texts and controls whose area in [picture] is a single flat colour: nothing there to read or see. */
    private fun unseen(activity: Activity, picture: Bitmap): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            // A hidden view ends the walk of its whole subtree, since its children are never
            // reached.
            if (!v.isShown) return
            val area = Rect()
            // A text counts only when it shows text or a hint, and any other view counts only when
            // it is clickable, so plain layout containers are not checked.
            val shows = if (v is TextView) v.text.isNotBlank() || v.hint?.isNotBlank() == true else v.isClickable
            val visible = shows && v.getGlobalVisibleRect(area)
            if (visible && v is TextView) {
                // A text is judged by the box its lines take, inside padding and compound drawables.
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                // This is the text's content box in window coordinates. When it does not overlap
                // the visible area, the area is emptied and the size check below drops the view.
                if (!area.intersect(at[0] + v.totalPaddingLeft, at[1] + v.totalPaddingTop,
                        at[0] + v.width - v.totalPaddingRight, at[1] + v.height - v.totalPaddingBottom)) area.setEmpty()
            }
            // Areas of two pixels or less in either direction are skipped as too small to judge.
            if (visible && area.width() > 2 && area.height() > 2 && flat(picture, area)) {
                found.add("${activity.javaClass.simpleName}: ${v.javaClass.simpleName} " +
                    (if (v.id > 0) activity.resources.getResourceEntryName(v.id) else "") + " '${(v as? TextView)?.text ?: ""}'")
            }
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(activity.window.decorView)
        return found
    }

    /** True when fewer than 8 pixels of [area] stand out from its most common colour. */
    private fun flat(picture: Bitmap, area: Rect): Boolean {
        val clipped = Rect(area)
        // Areas lying wholly off the picture are never reported.
        if (!clipped.intersect(0, 0, picture.width, picture.height) || clipped.isEmpty) return false
        val pixels = IntArray(clipped.width() * clipped.height())
        picture.getPixels(pixels, 0, clipped.width(), clipped.left, clipped.top, clipped.width(), clipped.height())
        val common = pixels.groupBy { it }.maxByOrNull { it.value.size }?.key ?: return true
        fun channel(c: Int, shift: Int) = (c shr shift) and 0xff
        // Alpha is ignored: a pixel stands out when its blue, green or red channel differs from
        // the common colour by more than 60. On white, a light grey with channels of 0xD0 differs
        // by 47 and does not count, while dark text at 0x33 differs by 204 and does.
        return pixels.count { c -> listOf(0, 8, 16).any { Math.abs(channel(c, it) - channel(common, it)) > 60 } } < 8
    }

    @Test
    fun loginJobListAndJobDetailShowReadableScreens() {
        val login = startApp() as LoginActivity
        val unseen = shoot(login, "login").toMutableList()
        val list = launch<JobListActivity>(logIn(login, "alice", "alice123")!!)
        val rows = list.findViewById<RecyclerView>(R.id.listRecyclerView)!!
        // Only rows currently attached as children are searched below, so the adapter must have
        // its rows first; the search throws if no attached row mentions 10002.
        waitUntil { (rows.adapter?.itemCount ?: 0) > 3 }
        unseen += shoot(list, "job-list")
        // Job 10002 (accepted) opens on its Info tab.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).any { t -> "10002" in t } }
        row.findViewById<View>(R.id.jobListItem)!!.performClick()
        val detail = launch<JobDetailActivity>(nextActivity(list)!!)
        // Waits for the title to be filled, so the picture is taken after the job's data is shown.
        waitUntil { detail.findViewById<TextView>(R.id.jobTitle)?.text?.isNotEmpty() == true }
        unseen += shoot(detail, "job-detail")
        // Comparing against an empty list makes a failure print every finding from all three
        // screens.
        assertEquals(emptyList<String>(), unseen)
    }
}
