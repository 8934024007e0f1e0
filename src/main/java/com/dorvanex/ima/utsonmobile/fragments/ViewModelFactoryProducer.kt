/*
 * Supplies the host activity's default ViewModel factory, so ViewModels built with it use the
 * activity's factory.
 */
package com.dorvanex.ima.utsonmobile.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
