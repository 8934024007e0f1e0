/*
 * Shows the rating form full-screen and reacts to the submit result that FeedbackViewModel
 * publishes in resultLiveData. The binding is made in onCreateView and handed the view model in
 * onViewCreated, so the layout's inputs talk to the view model directly. The fragment itself only
 * observes the result, handles each one once and then resets it in the view model.
 */
package com.dorvanex.ima.utsonmobile.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.FragmentFeedbackBinding
import com.dorvanex.ima.utsonmobile.feedback.models.InsertRating
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult

/**
 * Full-screen dialog, offered on the main menu after a login, in which the user rates the app
 * (poor, average, good) with a remark (required for a poor rating). The binding drives the inputs
 * through FeedbackViewModel; a successful submit records the month of the rating and closes.
 */
class FeedbackFragment : DialogFragment() {

    /**
     * Scoped to this fragment, so the view model and its pending result live as long as the
     * dialog.
     */
    private val viewModel: FeedbackViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so no views are held once the view is
     * gone.
     */
    private var binding: FragmentFeedbackBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentBinding = FragmentFeedbackBinding.inflate(inflater, container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog is sized after super.onStart, when its window exists; MATCH_PARENT in both
        // directions makes it fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentBinding = binding ?: return
        fragmentBinding.viewModel = viewModel
        // Lets LiveData expressions in the layout update with the view's lifecycle.
        fragmentBinding.lifecycleOwner = viewLifecycleOwner
        fragmentBinding.toolbar.setNavigationOnClickListener { dismiss() }

        viewModel.resultLiveData.observe(viewLifecycleOwner) { networkResult ->
            networkResult?.let { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // Success alone is not enough: the reply must also carry respCode 0 and
                        // respMessage "success" in any case. Otherwise its respMessage, or a
                        // generic text, is shown in an error dialog.
                        val outputs = result.data as InsertRating.Outputs?
                        if (outputs?.respCode == 0 && outputs.respMessage.equals("success", ignoreCase = true)) {
                            saveTimeOfUserRating(requireContext())
                            // Stores "0" under the rating flag key after the rating time is
                            // recorded.
                            UtsApplication.getSharedData(requireContext()).saveVariable(R.string.ratingFlagKey, "0")
                            // Prefers the reply's message and falls back to respMessage.
                            Toast.makeText(
                                requireContext(),
                                outputs.message ?: outputs.respMessage,
                                Toast.LENGTH_LONG
                            ).show()
                            dismiss()
                        } else {
                            DialogBox(
                                requireActivity(), getString(R.string.alert_title),
                                outputs?.respMessage ?: getString(R.string.something_went_wrong_alert_text), 'E'
                            ).setmFinishFlag(false)
                        }
                    }

                    else -> {
                        // Every result other than Success is read as an Error, and its message, or
                        // a connection error text, is shown.
                        val error = result as NetworkResult.Error<*>
                        DialogBox(
                            requireActivity(), getString(R.string.alert_title),
                            error.message ?: getString(R.string.err_in_conn_pls_try_later_text), 'E'
                        ).setmFinishFlag(false)
                    }
                }
                // Runs after either branch, so the view model can drop the handled result before a
                // new view observes the LiveData and sees it again.
                viewModel.resetResultLiveData()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): FeedbackFragment = FeedbackFragment()
    }
}
