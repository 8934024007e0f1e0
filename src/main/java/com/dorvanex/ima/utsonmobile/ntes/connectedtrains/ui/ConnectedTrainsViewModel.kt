/*
 * Loads, once on creation, the trains from source to destination in the next 240 minutes,
 * optionally with a change at a via station. The data is exposed in three layers: the raw
 * NetworkResult, the reply of a successful request, and that reply's train list. Each layer
 * derives from the one before it through MediatorLiveData. showLoading is set true before the
 * request and false when it ends, as one-off events.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.DialogData
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.NextTrainResponse
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.SingleLiveEvent
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import valretro.`in`.org.cris.com.valretro.Utils

/**
 * Trains from source to destination in the next four hours, direct or with a change at the via
 * station (next_train_via). The list, the station names and the "change at" note come from the
 * reply; a train that connects opens its connecting trains (ConnectedTrainDetailsFragment).
 */
class ConnectedTrainsViewModel(
    application: Application,
    private val source: String,
    private val destination: String,
    private val via: String,
) : BaseViewModel(application) {

    /**
     * Receives every outcome, errors included. Observers that need only data use nextTrainResp.
     */
    private val _nextTrainsResp = MutableLiveData<NetworkResult<NextTrainResponse>>()
    val nextTrainsResp: LiveData<NetworkResult<NextTrainResponse>>
        get() = _nextTrainsResp

    /**
     * Takes a value only on Success. Since the request is sent once, an Error leaves this and
     * trainsList without any value.
     */
    private val _nextTrainResp = MediatorLiveData<NextTrainResponse>().apply {
        addSource(_nextTrainsResp) { result ->
            if (result is NetworkResult.Success) value = result.data
        }
    }
    val nextTrainResp: LiveData<NextTrainResponse>
        get() = _nextTrainResp

    /**
     * A reply whose trainDetails is null gives an empty list, so list observers never receive
     * null.
     */
    private val _trainsList = MediatorLiveData<List<TrainDetails>>().apply {
        addSource(_nextTrainResp) { response -> value = response?.trainDetails ?: emptyList() }
    }
    val trainsList: LiveData<List<TrainDetails>>
        get() = _trainsList

    /**
     * Delivered once per value, so an observer that subscribes again after a rotation does not
     * replay an old loading state.
     */
    val showLoading = SingleLiveEvent<Boolean>()
    val showAlertDialog = SingleLiveEvent<DialogData>()

    init {
        getNextTrains()
    }

    /**
     * Source and destination are trimmed, but via is not. A blank via is sent as a single space to
     * keep the '#' positions. For example, source "SRC ", destination "DST" and via "" give
     * mobile#SRC#DST# #240 before encryption.
     */
    private fun getNextTrains() {
        showLoading.value = true
        val context = getApplication<Application>()
        val sharedData = UtsApplication.getSharedData(context)
        // mobile#source#destination#via#minutes (four hours)
        val encrypted = Encryption.urlEncrypt(
            sharedData.getStringVar(R.string.global_mobile_number) + "#" + source.trim() + "#" +
                    destination.trim() + "#" + via.ifBlank { " " } + "#" + NEXT_MINUTES,
            sharedData.getStringVar(R.string.global_e_key)
        )
        val url = Utils().getValueFromKey("URL_NTES", context.getString(R.string.appType)) +
                Utils().getValueFromKey("next_train_via", context.getString(R.string.appType)) + encrypted
        viewModelScope.launch {
            // The post and JSON parsing run on the IO dispatcher, and the LiveData setters below
            // run back on the main thread.
            val result = withContext(Dispatchers.IO) {
                val response = PermissionReqActivity.sPost(url, context)
                when {
                    response == null -> NetworkResult.Error<NextTrainResponse>(
                        context.getString(R.string.err_in_conn_pls_try_later_text)
                    )
                    !response.isSuccessful || response.body() == null -> NetworkResult.Error<NextTrainResponse>(
                        context.getString(R.string.server_error)
                    )
                    else -> {
                        // runCatching turns any parse failure into null, which then gives the
                        // general error message.
                        val body = runCatching {
                            Gson().fromJson(response.body(), NextTrainResponse::class.java)
                        }.getOrNull()
                        if (body != null && body.respCode == 0 && body.respMessage.equals("success", ignoreCase = true)) {
                            NetworkResult.Success(body)
                        } else {
                            NetworkResult.Error<NextTrainResponse>(
                                body?.respMessage ?: context.getString(R.string.something_went_wrong_alert_text)
                            )
                        }
                    }
                }
            }
            // Loading is switched off for every outcome, before the result reaches the list
            // observers.
            showLoading.value = false
            _nextTrainsResp.value = result
        }
    }

    companion object {
        /**
         * Length of the time window in minutes, sent as the last request field: 240 minutes is
         * four hours.
         */
        private const val NEXT_MINUTES = 240
    }
}
