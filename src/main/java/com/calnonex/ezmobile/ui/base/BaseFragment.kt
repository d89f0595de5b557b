/*
 * Gives subclasses empty defaults for initView(Bundle?) and initData(), so they override only the
 * hooks they use.
 */
package com.calnonex.ezmobile.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The fragment form of BaseActivity: the view comes from getLayoutView, then initView(Bundle?),
 * initView() and initData() run once the view is created.
 */
abstract class BaseFragment : Fragment(), BaseFragmentInit {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return getLayoutView(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The hooks run after super, and again each time the fragment gets a new view, such as on
        // return from the back stack, so initData can run more than once per fragment.
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initView()
        initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }
}
