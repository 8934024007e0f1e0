/*
 * Shows the trains that connect onward from a train picked on the previous screen. The view model
 * is built from the navigation argument and starts its request when it is created, and the
 * data-bound layout draws its state. The fragment itself reacts only to a failed request: it shows
 * an alert with the reply's message, or a general message when that message is null.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ConnectedTrainDetailsFragmentBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult

/**
 * Connecting trains for the train picked in ConnectedTrainsFragment (navigation argument
 * trainDetails). The binding shows the list, the station names and the progress bar.
 */
class ConnectedTrainDetailsFragment : Fragment() {

    /**
     * The factory runs lazily on first access, which happens in onViewCreated, so
     * requireArguments() and requireActivity() are already valid. The view model outlives
     * rotation, so its request is not sent again.
     */
    private val viewModel: ConnectedTrainDetailsViewModel by viewModels {
        ConnectedTrainDetailsViewModel.Factory(
            requireActivity().application,
            ConnectedTrainDetailsFragmentArgs.fromBundle(requireArguments()).trainDetails
        )
    }

    private lateinit var binding: ConnectedTrainDetailsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.connected_train_details_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // With a lifecycle owner set, the LiveData bound in the layout updates the views only
        // while this view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.connectedTrainsResponse.observe(viewLifecycleOwner) {
            if (it is NetworkResult.Error) {
                DialogBox(
                    requireActivity(), getString(R.string.alert_title),
                    it.message ?: getString(R.string.something_went_wrong_alert_text), 'E'
                ).setmFinishFlag(false)
            }
        }
    }
}
