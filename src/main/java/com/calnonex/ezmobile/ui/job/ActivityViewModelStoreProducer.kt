/*
 * Yields the host activity's view model store, letting fragments share activity-scoped view
 * models.
 */
package com.calnonex.ezmobile.ui.job

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
