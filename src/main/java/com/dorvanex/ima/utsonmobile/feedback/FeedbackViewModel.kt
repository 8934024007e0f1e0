/*
 * Holds the state of a rating-and-feedback form and submits it. Clicks and text edits change the
 * single UserRating object, then set it again on userRating so observers are notified. On submit,
 * the app code, version, mobile number and session id are read from shared data. The rating is
 * then either held back or sent through the repository on the IO dispatcher. The network result is
 * posted to resultLiveData, and the UI must call resetResultLiveData after handling it, to clear
 * it and end the loading state that onLoadStart began.
 */
package com.dorvanex.ima.utsonmobile.feedback

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.feedback.models.InsertRating
import com.dorvanex.ima.utsonmobile.feedback.models.UserRating
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.repository.UtsMobileRepository
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class FeedbackViewModel(application: Application) : BaseViewModel(application) {
    internal var repository: UtsMobileRepository = UtsMobileRepository(application)
    /**
     * Read once from shared data when the view model is built; an empty string when nothing is
     * stored.
     */
    val previousRating = MutableLiveData(UtsApplication.getSharedData(application).getStringVar(R.string.lastAvgRatingKey, ""))
    val userRating = MutableLiveData(UserRating())
    private val resultMutableLiveData = MutableLiveData<NetworkResult<*>>(null)
    var resultLiveData: LiveData<NetworkResult<*>> = resultMutableLiveData

    fun onRatingClick(rating: Int) {
        // The object is changed in place and set again, because changing a field alone does not
        // notify observers.
        userRating.value?.let {
            it.rating = rating
            userRating.value = it
        }
    }

    fun onFeedBackChange(feedBack: String) {
        userRating.value?.let {
            it.feedback = feedBack
            userRating.value = it
        }
    }

    fun onSubmitClick(objRating: UserRating) {
        val appCode: String = UtsApplication.getSharedData(
            getApplication()
        ).getStringVar(R.string.global_appCode) + "A"
        val appVersion: String = getApplication<Application>().getString(R.string.appVersionG)
        val mobileNumber: String = UtsApplication.getSharedData(
            getApplication()
        ).getStringVar(R.string.global_mobile_number)
        val sessionID: Int =
            UtsApplication.getSharedData(
                getApplication()
            ).getIntVar(R.string.sessionID)
        val inputs = InsertRating.Inputs(appCode,appVersion,mobileNumber,sessionID,objRating.rating,objRating.feedback)
        Timber.d(inputs.toString())
        // A rating of 1 with blank or whitespace-only feedback is not sent; the values are only
        // copied into userRating so observers update.
        if(objRating.rating == 1 && !(objRating.feedback.trim().length>0)){
            userRating.value?.let {
                it.feedback = objRating.feedback
                it.rating = objRating.rating
                userRating.value = it
            }
        }else{
            insertRatingApi(inputs)
        }
    }

    private fun insertRatingApi(inputs: InsertRating.Inputs){
        onLoadStart()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.insertRatingApi(inputs, object : NetworkResult.CallBack {
                    override fun onResponse(data: NetworkResult<*>) {
                        // postValue works from any thread, so the callback need not run on the
                        // main thread.
                        resultMutableLiveData.postValue(data)
                    }
                })
            }
        }
    }

    fun resetResultLiveData(){
        // Clearing to null stops a later observer from receiving the old result again, since
        // LiveData replays its last value.
        resultMutableLiveData.value = null
        onLoadComplete()
    }
}
