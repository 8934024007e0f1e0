/*
 * Holds the passbook screen's state: the current passbook, the list shown, the data-valid-from
 * text and the selected filter radio button. getPassBook marks loading, runs the repository call
 * on the IO dispatcher and posts its NetworkResult to resultLiveData. The loading state set by
 * onLoadStart is ended only in resetResultLiveData, so whoever handles a result must call it
 * afterwards.
 */
package com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.repository.UtsMobileRepository
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBook
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PassbookViewModel(application: Application) : BaseViewModel(application) {
    private val repository = UtsMobileRepository(application as UtsApplication)
    private val _passBook: MutableLiveData<PassBook> = MutableLiveData(PassBook())
    val passBook: LiveData<PassBook> = _passBook
    private val resultMutableLiveData: MutableLiveData<NetworkResult<*>?> = MutableLiveData(null)
    var resultLiveData: LiveData<NetworkResult<*>?> = resultMutableLiveData
    /**
     * Defaults to the allRb radio id, so the "all" filter is selected until the screen changes it.
     */
    val checkedRb: MutableLiveData<Int> = MutableLiveData(R.id.allRb)

    private val _passbookList: MutableLiveData<List<PassBook>?> = MutableLiveData(ArrayList())
    val passbookList = _passbookList

    private val _dataValidFrom: MutableLiveData<String?> = MutableLiveData("")
    val dataValidFrom = _dataValidFrom

    /**
     * Assigns value directly, so this and setDataValidFrom must be called on the main thread.
     */
    fun setPassbookList(passBookList:List<PassBook>){
        _passbookList.value = passBookList
    }
    fun setDataValidFrom(validFrom:String){
        _dataValidFrom.value = validFrom
    }

    fun getPassBook() {
        onLoadStart()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.getPassBook(object : NetworkResult.CallBack {
                    override fun onResponse(netWorkResult: NetworkResult<*>) {
                        // postValue works from any thread; the callback may run off the main
                        // thread, where setting value directly would throw.
                        resultMutableLiveData.postValue(netWorkResult)
                    }
                })
            }
        }
    }

    fun resetResultLiveData() {
        // LiveData replays its last value to new observers, so nulling it keeps a handled result
        // from being delivered again.
        resultMutableLiveData.value = null
        onLoadComplete()
    }
}
