/*
 * Holds the state for a transaction-status screen. getTransactionStatus marks loading with
 * onLoadStart and calls the repository on the IO dispatcher. The repository's callback posts the
 * NetworkResult into resultLiveData for observers. resetResultLiveData clears that result and
 * calls onLoadComplete, ending the loading state. The shown list and the checked radio button are
 * kept apart from the raw result and are set by callers.
 */
package com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.repository.UtsMobileRepository
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionsViewModel(application: Application) : BaseViewModel(application) {

    private val repository = UtsMobileRepository(application as UtsApplication)

    /**
     * Starts as null, so observers see no result until a response arrives. It is nullable so that
     * a reset can clear it.
     */
    private val resultMutableLiveData = MutableLiveData<NetworkResult<*>?>(null)
    var resultLiveData: LiveData<NetworkResult<*>?> = resultMutableLiveData

    // Store the list of transaction statuses
    private val _transactionsList = MutableLiveData<List<TransactionStatus>>(arrayListOf())
    val transactionsList: MutableLiveData<List<TransactionStatus>> get() = _transactionsList
    val checkedRb: MutableLiveData<Int> = MutableLiveData(R.id.allRb)

    init {
        // The first load runs as soon as the ViewModel is created, with both dates null.
        getTransactionStatus()
    }

    fun getTransactionStatus(fromDate: String? = null, toDate: String? = null) {
        // Loading is not ended when the response arrives. It stays on until resetResultLiveData
        // calls onLoadComplete.
        onLoadStart()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.getTransactionStatus(fromDate, toDate, object : NetworkResult.CallBack {
                    override fun onResponse(data: NetworkResult<*>) {
                        // postValue is used because this callback runs from the IO context.
                        resultMutableLiveData.postValue(data)
                    }
                })
            }
        }
    }

    // Reset the result live data
    fun resetResultLiveData() {
        // Setting value directly requires a main-thread caller.
        resultMutableLiveData.value = null
        onLoadComplete() // Set loading to complete
    }

    // Function to set the transaction list
    fun setTransactionList(transactionsList: List<TransactionStatus>) {
        _transactionsList.value = transactionsList
    }
}
