/*
 * Supplies ViewModel creation extras, using the given producer's result when it exists and is
 * non-null.
 */
package com.dorvanex.ima.utsonmobile.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?,
                                     private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Otherwise the host activity's defaults are used; requireActivity throws if the fragment
        // is not attached.
        return (extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras)
    }
}
