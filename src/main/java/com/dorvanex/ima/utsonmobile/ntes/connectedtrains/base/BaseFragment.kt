/*
 * Subclasses supply _viewModel. Once the view exists, each non-null value posted to its
 * showAlertDialog becomes an alert with a single OK button.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.ConnectedTrainsViewModel

/**
 * Base of the connected-trains screens: shows the alerts their view model posts to
 * showAlertDialog; an alert marked finish closes the screen when acknowledged.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Read first in onViewCreated, so it must be ready by then.
     */
    abstract val _viewModel: ConnectedTrainsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so the observer goes away with the view.
        _viewModel.showAlertDialog.observe(viewLifecycleOwner) { dialogData ->
            if (dialogData != null) {
                CustomAlertDialog().createDialog(
                    requireActivity(), null, dialogData.title, dialogData.message, null, null,
                    getString(R.string.ok_text), null, null, { _, dialog ->
                        dialog.dismiss()
                        // Closes the whole hosting activity, not just this fragment.
                        if (dialogData.finish) requireActivity().finish()
                    }, false, false
                )
            }
        }
    }
}
