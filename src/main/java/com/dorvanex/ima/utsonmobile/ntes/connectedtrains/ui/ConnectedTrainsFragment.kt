/*
 * Shows the connected trains for a route taken from the host activity's intent and turns the view
 * model's responses into alert dialogs. The view model is created lazily from three intent extras.
 * The fragment then binds it to the layout, fills a RecyclerView whose item taps navigate to a
 * details screen, and observes nextTrainsResp to post DialogData to showAlertDialog. Touch outside
 * is disabled for any state other than success or error, and enabled again once a result arrives.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ConnectedTrainsFragmentBinding
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.base.BaseFragment
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.DialogData
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui.adapter.TrainsAdapter
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.uts.generalclasses.setTouchOutSideEnabled

class ConnectedTrainsFragment : BaseFragment() {

    companion object {
        fun newInstance(): ConnectedTrainsFragment = ConnectedTrainsFragment()
    }

    // Source, destination and via stations are passed to the hosting activity as intent extras
    override val _viewModel: ConnectedTrainsViewModel by viewModels {
        // This factory lambda runs only on first access to _viewModel, in onViewCreated, so
        // requireActivity is valid here.
        val intent = requireActivity().intent
        // A missing extra is a null String?, and toString turns it into the text "null", so the
        // factory never receives null.
        val source = (intent.getStringExtra("EXTRA_SOURCE_CONNECTED_TRAINS") as String?).toString()
        val destination = (intent.getStringExtra("EXTRA_DESTINATION_CONNECTED_TRAINS") as String?).toString()
        val via = (intent.getStringExtra("EXTRA_VIA_CONNECTED_TRAINS") as String?).toString()
        ConnectedTrainsViewModelFactory(requireActivity().application, source, destination, via)
    }

    private lateinit var binding: ConnectedTrainsFragmentBinding
    private lateinit var adapter: TrainsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so it must be set here before onViewCreated reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.connected_trains_fragment, container, false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button finishes the whole activity instead of popping the navigation back stack.
        if (item.itemId == android.R.id.home) {
            requireActivity().finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onOptionsItemSelected is not invoked for the home item.
        setHasOptionsMenu(true)
        binding.viewModel = _viewModel
        // Binding to viewLifecycleOwner keeps layout LiveData updates tied to the view, not to the
        // fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        // The tapped TrainDetails is passed as the navigation argument to the details fragment.
        adapter = TrainsAdapter { trainDetail: TrainDetails ->
            findNavController().navigate(
                ConnectedTrainsFragmentDirections.actionConnectedTrainsFragmentToConnectedTrainDetailsFragment(trainDetail)
            )
        }
        binding.recyclerView.adapter = adapter

        _viewModel.nextTrainsResp.observe(viewLifecycleOwner, Observer {
            when (it) {
                is NetworkResult.Success -> {
                    setTouchOutSideEnabled(requireActivity(), true)
                    val response = it.data
                    response?.let { res ->
                        res.userMsg?.let { userMsg ->
                            if (userMsg.isNotBlank()) {
                                _viewModel.showAlertDialog.value = DialogData(
                                    getString(R.string.alert_title),
                                    userMsg,
                                    res.trainDetails == null
                                )
                            }
                        }
                    }
                }

                is NetworkResult.Error -> {
                    // Errors always pass true and use the generic text when message is null.
                    _viewModel.showAlertDialog.value = DialogData(
                        getString(R.string.alert_title),
                        it.message ?: getString(R.string.something_went_wrong_alert_text),
                        true
                    )
                    setTouchOutSideEnabled(requireActivity(), true)
                }

                else -> {
                    setTouchOutSideEnabled(requireActivity(), false)
                }
            }
        })

        val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.blink)
        binding.tvChangeDescription.startAnimation(animation)

    }

}
