package com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.FragmentTransactionsBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.adapter.TransactionAdapter
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Lets the user pick a from/to date range, fetches transactions for it through the view model,
 * keeps only successful entries, and shows them filtered by the checked radio button.
 */
class TransactionsFragment : Fragment() {
    private lateinit var binding: FragmentTransactionsBinding
    private lateinit var viewModel: TransactionsViewModel

    companion object {
        fun newInstance() = TransactionsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated through DataBindingUtil so the layout can bind to viewModel and observe its
        // LiveData once lifecycleOwner is set in onViewCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transactions, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the view model and its transaction list outlive view
        // recreation but not the fragment itself.
        viewModel = ViewModelProvider(this)[TransactionsViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.layoutFromToDate.setAlert(this.getString(R.string.for_other_txn_details))

        // Fills both date fields before setupForTxnStatus attaches the text watchers, so this
        // initial text does not trigger a fetch when the screen opens.
        setFromAndToDate()
        setupForTxnStatus()

        val adapter = TransactionAdapter()
        binding.recyclerView.adapter = adapter

        // Null values are skipped, and each handled result is reset at the end of the block.
        viewModel.resultLiveData.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                if (it is NetworkResult.Success) {
                    // Entries are kept in response order until the first failed one; a failure
                    // shows a toast, and that entry and everything after it are dropped.
                    val listFromResponse = it.data!! as ArrayList<TransactionStatus>
                    val list = mutableListOf<TransactionStatus>()
                    for (index in listFromResponse) {
                        // An entry counts as successful only when respCode is 0 and respMessage
                        // equals "success" in any letter case.
                        if (index.respCode != null && index.respCode == 0 && index.respMessage != null && index.respMessage.equals("success", ignoreCase = true)) {
                            // A blank or missing type becomes "NA-". Its prefix "NA" has neither R
                            // nor T, so such entries appear only under the all filter.
                            list.add(
                                index.copy(
                                    txnTypeAbbrev =
                                    if (index.txnTypeAbbrev.isNullOrBlank()) "NA-"
                                    else index.txnTypeAbbrev
                                )
                            )
                        } else {
                            HelpingClass.makeToast(requireActivity() as AppCompatActivity, index.respMessage ?: this.getString(R.string.something_went_wrong_alert_text), 0).show()
                            break
                        }
                    }

                    // The filtered list is stored first so populateListForCheckedBtn can read it
                    // back through transactionsList.
                    viewModel.setTransactionList(list)
                    populateListForCheckedBtn(viewModel.checkedRb.value, adapter)
                } else {
                    // Any result that is not Success is cast to Error here; its data is read as an
                    // optional HTTP-style status code.
                    val error = it as NetworkResult.Error<*>
                    val errorMsg = error.message
                    val errorCode = error.data as Int?
                    if (errorCode != null) {
                        if (errorMsg != null) {
                            onFailureResponse(errorCode);
                        } else {
                            onFailureResponse(errorCode);
                        }
                    } else
                        DialogBox(requireActivity(), this.getString(R.string.alert_title), errorMsg, 'E').setmFinishFlag(false)
                }
                viewModel.resetResultLiveData()
            }
        }

        // Switching the radio button refilters the stored list without making a new request.
        viewModel.checkedRb.observe(viewLifecycleOwner) {
            populateListForCheckedBtn(it, adapter)
        }
    }

    /**
     * Builds a fresh list on each call. Nothing is submitted while transactionsList is null, and a
     * checked id that matches none of the three buttons submits an empty list.
     */
    private fun populateListForCheckedBtn(it: Int?, adapter: TransactionAdapter) {
        val list = mutableListOf<TransactionStatus>()
        viewModel.transactionsList.value?.let { it1 ->
            when (it) {
                R.id.allRb -> {
                    list.addAll(it1)
                }
                R.id.rechargesRb -> {
                    // the part before the first '-' tells the transaction type
                    for (i in it1) {
                        // The test is contains, so a prefix such as "RT" passes both this filter
                        // and the bookings filter.
                        if (i.txnTypeAbbrev != null && i.txnTypeAbbrev!!.trim().split("-")[0].contains("R")) {
                            list.add(i)
                        }
                    }
                }
                R.id.bookingsRb -> {
                    for (i in it1) {
                        if (i.txnTypeAbbrev != null && i.txnTypeAbbrev!!.trim().split("-")[0].contains("T")) {
                            list.add(i)
                        }
                    }
                }
            }

            adapter.submitList(list)
        }
    }

    /**
     * Chooses the dialog by status code: 401 ends the session, any 5xx is a server error, and any
     * other code is a connection error.
     */
    private fun onFailureResponse(errorCode: Int) {
        if (errorCode == 401) {
            // Records the expired token in shared data before the dialog opens, so the flag is set
            // even if the user never taps OK.
            UtsApplication.getSharedData(requireActivity().applicationContext)
                .setVar(R.string.isTokenExpired, true)
            CustomAlertDialog().createDialog(
                requireActivity(),
                R.drawable.error_uts,
                this.getString(R.string.alert_title),
                this.getString(R.string.session_expired_alert),
                null,
                null,
                this.getString(R.string.ok_text),
                null,
                null,
                { _, dialog ->
                    dialog.cancel()
                    // Runs only after the user taps OK; the dialog cannot be dismissed any other
                    // way.
                    HelpingClass.startMainMenuOnSessionExpire(requireActivity())
                },
                false,
                false
            )
        } else if (errorCode / 100 == 5) {
            DialogBox(
                requireActivity(),
                this.getString(R.string.alert_title),
                this.getString(R.string.server_error) + " (" + TokenCall.getErrorCode(errorCode) + ")",
                'E'
            ).setmFinishFlag(true)
        } else {
            DialogBox(
                requireActivity(),
                this.getString(R.string.alert_title),
                this.getString(R.string.err_in_conn_pls_try_later_text),
                'E'
            ).setmFinishFlag(true)
        }
    }

    /**
     * Clicking a date field opens a picker. The watchers request data once both fields hold a full
     * date.
     */
    private fun setupForTxnStatus() {
        binding.layoutFromToDate.etFromDate.setOnClickListener {
            setFromDate()
        }

        binding.layoutFromToDate.etToDate.setOnClickListener {
            setToDate()
        }

        binding.layoutFromToDate.etFromDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val fromText = s.toString()
                val toText = binding.layoutFromToDate.etToDate.text.toString()
                // A complete dd/MM/yyyy text has exactly 10 characters, so a partial or empty
                // field does not start a request.
                if (fromText.length == 10 && toText.length == 10) {
                    fromText.let { ft ->
                        toText.let { tt ->
                            viewModel.getTransactionStatus(
                                myDateFormat(
                                    ft,
                                    0
                                ),
                                myDateFormat(tt, 0)
                            )
                        }
                    }
                }
            }
        })

        binding.layoutFromToDate.etToDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Mirrors the from-date watcher, so changing either end of the range refetches with
            // both values.
            override fun afterTextChanged(s: Editable) {
                val fromText = binding.layoutFromToDate.etFromDate.text.toString()
                val toText = s.toString()
                if (fromText.length == 10 && toText.length == 10) {
                    fromText.let { ft ->
                        toText.let { tt ->
                            viewModel.getTransactionStatus(
                                myDateFormat(
                                    ft,
                                    0
                                ),
                                myDateFormat(tt, 0)
                            )
                        }
                    }
                }
            }
        })
    }

    private fun setFromDate() {
        val c = Calendar.getInstance()
        // Today's values are read before c is moved back, so the picker opens on today.
        val mYear = c[Calendar.YEAR]
        val mMonth = c[Calendar.MONTH]
        val mDay = c[Calendar.DAY_OF_MONTH]
        // The earliest pickable day is three months back plus one day. If today is the 15th, that
        // is the 16th three months earlier.
        c.add(Calendar.MONTH, -3)
        c.add(Calendar.DAY_OF_MONTH, 1)
        val sinceDate = c.timeInMillis

        val calEnd = Calendar.getInstance()
        // The latest pickable day is yesterday.
        calEnd.add(Calendar.DAY_OF_MONTH, -1)
        val tillDate = calEnd.timeInMillis

        val dialog = DatePickerDialog(
            requireActivity(),
            { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                val myCal = Calendar.getInstance()
                // Sets year, month and day on the current time. monthOfYear is zero-based, as
                // Calendar expects, and the time of day is not shown in the output.
                myCal[year, monthOfYear] = dayOfMonth
                binding.layoutFromToDate.etFromDate.setText(dateFormat.format(myCal.time))
            }, mYear, mMonth, mDay
        )
        dialog.setMessage(resources.getString(R.string.from_date))
        dialog.datePicker.minDate = sinceDate
        dialog.datePicker.maxDate = tillDate
        // The dialog is shown only while the host activity is not finishing.
        if (!requireActivity().isFinishing) {
            dialog.show()
        }
    }

    /**
     * Uses the same window as setFromDate: three months back plus one day, up to yesterday. It
     * writes to the to-date field, so the two ends are not checked against each other.
     */
    private fun setToDate() {
        val c = Calendar.getInstance()

        val mYear = c[Calendar.YEAR]
        val mMonth = c[Calendar.MONTH]
        val mDay = c[Calendar.DAY_OF_MONTH]

        c.add(Calendar.MONTH, -3)
        c.add(Calendar.DAY_OF_MONTH, 1)
        val sinceDate = c.timeInMillis
        val calEnd = Calendar.getInstance()
        calEnd.add(Calendar.DAY_OF_MONTH, -1)
        val tillDate = calEnd.timeInMillis
        val dialog = DatePickerDialog(
            requireActivity(),
            { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                val myCal = Calendar.getInstance()
                myCal[year, monthOfYear] = dayOfMonth
                binding.layoutFromToDate.etToDate.setText(dateFormat.format(myCal.time))
            }, mYear, mMonth, mDay
        )
        dialog.datePicker.minDate = sinceDate
        dialog.datePicker.maxDate = tillDate
        dialog.setMessage(resources.getString(R.string.to_date))
        if (!requireActivity().isFinishing) {
            dialog.show()
        }
    }

    // flag 0 converts dd/MM/yyyy to MM/dd/yyyy, any other value the reverse
    fun myDateFormat(time: String, dateFormatFlag: Int): String? {
        val inputPattern: String
        val outputPattern: String
        if (dateFormatFlag == 0) {
            inputPattern = "dd/MM/yyyy"
            outputPattern = "MM/dd/yyyy"
        } else {
            inputPattern = "MM/dd/yyyy"
            outputPattern = "dd/MM/yyyy"
        }
        var str: String? = null
        val inputFormat = SimpleDateFormat(inputPattern, Locale.US)
        val outputFormat = SimpleDateFormat(outputPattern, Locale.US)
        try {
            // A null result from parse falls back to the current date instead of failing.
            val strDt = inputFormat.parse(time) ?: Date()
            str = outputFormat.format(strDt)
        } catch (e: ParseException) {
            // On a parse error the message is only logged, and null is returned to the caller.
            Timber.d("SeasonRenew1Activity : " + e.message)
        }
        return str
    }

    /**
     * Both fields start at today's date, in the same dd/MM/yyyy form that the pickers write.
     */
    private fun setFromAndToDate() {
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val calEnd = Calendar.getInstance()
        binding.layoutFromToDate.etFromDate.setText(dateFormat.format(calEnd.time))
        binding.layoutFromToDate.etToDate.setText(dateFormat.format(calEnd.time))
    }
}
