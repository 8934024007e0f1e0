/*
 * Shows the passbook as a list that the user can narrow to all, credit or debit entries.
 * onViewCreated asks PassbookViewModel to load the data and observes its result. A success is
 * checked entry by entry, stored back in the view model and filtered by the selected radio button.
 * An error becomes an alert chosen by status code. A second observer on the checked button filters
 * the stored list again, so filtering always works on the stored entries and not on the raw
 * network result.
 */
package com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.FragmentPassbookBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.adapter.PassBookAdapter
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBookData

class PassbookFragment : Fragment() {

    private lateinit var binding: FragmentPassbookBinding
    private lateinit var viewModel: PassbookViewModel
    companion object {
        fun newInstance() = PassbookFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_passbook,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(PassbookViewModel::class.java)
        binding.viewModel = viewModel
        // Lets the data-bound layout observe view model LiveData for the lifetime of the view
        // rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        // The load starts before the observer below is registered. LiveData hands its current
        // value to an observer when that observer becomes active, so an early result is not lost.
        viewModel.getPassBook()

        val passBookAdapter = PassBookAdapter()
        binding.recyclerView.adapter = passBookAdapter
        viewModel.resultLiveData.observe(viewLifecycleOwner, object : Observer<NetworkResult<*>?>{
            override fun onChanged(result: NetworkResult<*>?) {
                result?.let {
                    if (it is NetworkResult.Success<*>) {
                        val passbookResponse = it.data as PassBookData
                        val dataAvailable = passbookResponse.dataAvailable
                        viewModel.setDataValidFrom(dataAvailable ?: "")
                        val passBookList = passbookResponse.passBookList
                        val passBookPojList = ArrayList<PassBook>()
                        for (passBook in passBookList) {
                            // An entry passes only if respCode is 0 and respMessage equals
                            // "success" ignoring case. For example, code 0 with "SUCCESS" passes,
                            // while code 0 with a null message fails, and so does code 1.
                            val result = passBook.respCode?.let { respCode ->
                                if (respCode == 0) {
                                    passBook.respMessage?.let {
                                            resMessage ->
                                        resMessage.equals("success", true)
                                    } ?: false
                                } else false
                            } ?: false
                            if (result) {
                                passBookPojList.add(passBook)
                            } else {
                                val errorMsg = passBook.respMessage ?: getString(R.string.something_went_wrong_alert_text)
                                DialogBox(requireActivity(), getString(R.string.alert_title), errorMsg, 'E'
                                ).setmFinishFlag(true)
                                // Stops at the first failing entry. Entries accepted before it are
                                // still stored below, and later ones are dropped.
                                break
                            }

                        }
                        viewModel.setPassbookList(passBookPojList)
                        // Applies the filter for whichever radio button is currently checked, so a
                        // new result respects the user's current choice.
                        populateListForCheckedBtn(viewModel.checkedRb.value, passBookAdapter)
                    } else {
                        val errorResultNonApi = (it as NetworkResult.Error<*>).message
                        // The error's data carries a numeric status code. When that code is
                        // present it decides which dialog is shown, and the message text is not
                        // used.
                        val errorCode = it.data as Int?
                        if (errorCode != null) {
                            errorResultNonApi?.let {
                                onFailureResponse(errorCode)
                            } ?: onFailureResponse(errorCode)
                        } else {
                            DialogBox(requireActivity(), getString(R.string.alert_title),
                                errorResultNonApi, 'E'
                            ).setmFinishFlag(true)
                        }
                    }
                    // Clears the handled result in the view model after either branch has shown
                    // the list or a dialog.
                    viewModel.resetResultLiveData()
                }
            }
        })

        // Each change of the checked radio button rebuilds the visible list from the stored
        // passbook entries.
        viewModel.checkedRb.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                populateListForCheckedBtn(integer, passBookAdapter)
            }
        })
    }

    /**
     * Builds a fresh list for submitList. If the stored list is null, nothing is submitted. An id
     * that matches none of the three buttons submits an empty list.
     */
    private fun populateListForCheckedBtn(id: Int?, passBookAdapter: PassBookAdapter) {
        val newList = ArrayList<PassBook>()
        val list = viewModel.passbookList.value
        list?.let {
            when(id) {
                R.id.allRb -> {
                    newList.addAll(it)
                }
                R.id.creditRb -> {
                    // Credit entries are those whose trimmed txnAbbrev starts with an uppercase C,
                    // so " CR" counts while "cr" or a null abbreviation does not.
                    val tempList = it.filter { passBook ->
                        passBook.txnAbbrev?.let { txnAbbrev ->
                            txnAbbrev.trim().toString().startsWith("C")
                        } ?: false
                    }
                    newList.addAll(tempList)
                }
                R.id.debitRb -> {
                    // Uses the same rule as credit, with an uppercase D.
                    val tempList = it.filter { passBook ->
                        passBook.txnAbbrev?.let { txnAbbrev ->
                            txnAbbrev.trim().toString().startsWith("D")
                        } ?: false
                    }
                    newList.addAll(tempList)
                }

            }
            passBookAdapter.submitList(newList)
        }
    }

    private  fun onFailureResponse(errorCode: Int) {
        // A 401 marks the session as expired. The stored isTokenExpired flag is set before the
        // dialog's OK button sends the user back to the main menu.
        if (errorCode == 401) {
            UtsApplication.getSharedData(requireActivity().applicationContext).setVar(
                R.string.isTokenExpired,
                true
            )

            val customAlertDialog = CustomAlertDialog()

            customAlertDialog.createDialog(
                requireActivity(), R.drawable.error_uts,
                getString(R.string.alert_title),
                getString(R.string.session_expired_alert), null,
                null, getString(R.string.ok_text), null, null,

                object : CustomAlertDialog.OnClickListener {
                    override fun onClick(v: View?, dialog: Dialog?) {
                        dialog!!.cancel()
                        HelpingClass.startMainMenuOnSessionExpire(requireActivity())
                    }
                },
                false,
                false
            )
        } else if ((errorCode / 100) == 5) {
            // The server error text is followed by the code from TokenCall.getErrorCode in
            // parentheses.
            DialogBox(requireActivity(), getString(
                R.string.alert_title),
                getString(R.string.server_error) + " (" + TokenCall.getErrorCode(errorCode) + ")", 'E'
            ).setmFinishFlag(true)
        } else {
            // Any other code, such as 404, gets the generic connection error.
            DialogBox(requireActivity(), getString(
                R.string.alert_title),
                getString(R.string.err_in_conn_pls_try_later_text), 'E'
            ).setmFinishFlag(true)
        }
    }
}
