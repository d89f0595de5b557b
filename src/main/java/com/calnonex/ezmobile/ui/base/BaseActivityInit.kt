package com.calnonex.ezmobile.ui.base

import android.view.View

/**
 * Activities return a built View rather than a layout id.
 */
interface BaseActivityInit : BaseInit {
    // Get Activity or Fragment layout
    // 获取 Activity 或者 Fragment layout的方法
    fun getLayoutView(): View
}
