package com.calnonex.ezmobile.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Fragments build their view from the given inflater, an optional container and the attachToRoot
 * flag.
 */
interface BaseFragmentInit : BaseInit {
    // Get Activity or Fragment layout
    // 获取 Activity 或者 Fragment layout 的方法
    fun getLayoutView(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): View
}
