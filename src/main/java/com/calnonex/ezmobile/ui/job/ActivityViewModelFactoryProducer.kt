/*
 * Yields the host activity's default view model factory on each call; requireActivity throws when
 * the fragment is detached.
 */
package com.calnonex.ezmobile.ui.job

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
