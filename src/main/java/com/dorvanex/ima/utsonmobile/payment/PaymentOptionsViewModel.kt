/*
 * Holds the state of a payment-option screen: a page-expiry countdown started at construction, the
 * selected option id, and one event stream that carries clicks and timer ends to the observing
 * screen. The click handlers set event directly, while the timer callbacks post to it.
 * startForPageFinish starts a separate countdown, and onCleared cancels both timers so neither
 * fires after the ViewModel is gone.
 */
package com.dorvanex.ima.utsonmobile.payment

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.SingleLiveEvent
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PaymentOptionsViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val COUNT_DOWN_INTERVAL = 1000L
        /**
         * 3 * 60 * 1000 = 180000 ms, so OnPageExpired is posted three minutes after construction.
         */
        const val PAGE_EXPIRE_MILLI = (3 * 60 * 1000).toLong()
        const val PAGE_FINAL_WAIT_TIME: Long = 5000L
    }

    /**
     * Kept so onCleared can cancel it; it stays null until the coroutine on the main dispatcher
     * builds the timer.
     */
    private var pageExpireTimer: CountDownTimer? = null
    private var pageFinishTimer: CountDownTimer? = null

    init {
        setupTimerForPageExpire()
    }

    // Posts OnPageExpired once the page has been open for PAGE_EXPIRE_MILLI
    private fun setupTimerForPageExpire(){

        viewModelScope.launch(Dispatchers.Main) {
            pageExpireTimer = object : CountDownTimer(PAGE_EXPIRE_MILLI, COUNT_DOWN_INTERVAL) {
                override fun onTick(millisUntilFinished: Long) {

                }

                // This reads event, which is declared below the init block; it runs only when the
                // timer ends, well after construction has finished.
                override fun onFinish() {
                    event.postValue(Event.OnPageExpired)

                }
            }.start()
        }




    }

    sealed class Event {
        object OnUpButtonClicked : Event()
        data class OnPaymentOptionClicked(val paymentOptionId: Int) : Event()
        data class OnPayButtonClicked(val selectedPaymentOptionId: Int) : Event()
        object OnPageExpired: Event()
        object OnPageFinished: Event()
    }

    val event = SingleLiveEvent<Event>()

    /**
     * Holds -1 until setSelectedPaymentOptionId posts an id.
     */
    private val _selectedPaymentOptionId = MutableLiveData(-1)
    val selectedPaymentOptionId: StateFlow<Int>
        get() = asStateFlow(
            mutableLiveData = _selectedPaymentOptionId, initialValue = -1
        )


    /**
     * Eagerly starts collecting in viewModelScope at once, so the StateFlow holds initialValue
     * until the LiveData emits and then its latest value.
     */
    private fun <T> asStateFlow(mutableLiveData: MutableLiveData<T>, initialValue: T): StateFlow<T> =
        mutableLiveData.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, initialValue)

    fun setSelectedPaymentOptionId(paymentOptionId: Int){
        // postValue is delivered later on the main thread, so the StateFlow shows the new id only
        // after that dispatch.
        _selectedPaymentOptionId.postValue(paymentOptionId)
    }

    fun onPaymentOptionClicked(paymentOptionId: Int){
        // Setting value directly must happen on the main thread, unlike the timer callbacks, which
        // use postValue.
        event.value = Event.OnPaymentOptionClicked(paymentOptionId)
    }
    
    fun onPayButtonClicked(selectedPaymentOptionId: Int){
        event.value = Event.OnPayButtonClicked(selectedPaymentOptionId)
    }

    fun onUpButtonClicked(){
        event.value = Event.OnUpButtonClicked
    }


    // Posts OnPageFinished after PAGE_FINAL_WAIT_TIME
    fun startForPageFinish(){

        viewModelScope.launch {
            viewModelScope.launch(Dispatchers.Main) {
                // Cancelling the earlier timer makes repeated calls restart the five-second wait,
                // so only the latest timer posts OnPageFinished.
                pageFinishTimer?.cancel()
                pageFinishTimer = object : CountDownTimer(PAGE_FINAL_WAIT_TIME, COUNT_DOWN_INTERVAL) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        event.postValue(Event.OnPageFinished)
                    }
                }.start()
            }
        }
    }

    override fun onCleared() {
        // Without these cancels, a running timer could still post OnPageExpired or OnPageFinished
        // after the ViewModel is cleared.
        pageExpireTimer?.cancel()
        pageExpireTimer = null
        pageFinishTimer?.cancel()
        pageFinishTimer = null
        super.onCleared()
    }


}
