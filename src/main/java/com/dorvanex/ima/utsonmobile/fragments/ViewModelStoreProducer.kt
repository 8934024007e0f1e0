/*
 * Supplies the host activity's ViewModelStore, so ViewModels are shared with the activity and
 * outlive the fragment.
 */
package com.dorvanex.ima.utsonmobile.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
