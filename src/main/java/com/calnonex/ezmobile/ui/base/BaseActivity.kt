/*
 * Gives the app's activities a common creation sequence. The status bar is made transparent, the
 * view from getLayoutView is installed, and the activity is recorded weakly in ActivityCollector.
 * Then both initView variants and initData run, in that order.
 */
package com.calnonex.ezmobile.ui.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calnonex.ezmobile.utils.transparentStatusBar
import java.lang.ref.WeakReference

abstract class BaseActivity : AppCompatActivity(), BaseActivityInit {
    private var weakRefActivity: WeakReference<Activity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar(this)
        // getLayoutView runs before any init hook, so subclasses must build their view without
        // relying on initView.
        setContentView(getLayoutView())
        ActivityCollector.add(WeakReference(this)) // 存入集合中
        weakRefActivity = WeakReference(this) // 记录当前 Activity
        initView(savedInstanceState)
        // Both overloads run, the Bundle one first, so subclasses can override either.
        initView()
        initData()
    }

    // Override setContentView to set content view for Activity
    override fun setContentView(view: View) {
        super.setContentView(view)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }
}
