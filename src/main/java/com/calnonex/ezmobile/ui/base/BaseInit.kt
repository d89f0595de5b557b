package com.calnonex.ezmobile.ui.base

import android.os.Bundle

/**
 * BaseActivity calls initView(Bundle?), then initView(), then initData().
 */
interface BaseInit {
    // Initialize views
    // 初始化视图
    fun initView(savedInstanceState: Bundle?)

    // Initialize views
    // 初始化视图
    fun initView()

    // Initialize data
    // 初始化数据
    fun initData()
}
