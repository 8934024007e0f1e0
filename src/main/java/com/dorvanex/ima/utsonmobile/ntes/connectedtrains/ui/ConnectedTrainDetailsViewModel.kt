/*
 * Sends one request, as soon as the view model is created, for the trains that connect from the
 * chosen train's change station to its destination. The outcome is published as a NetworkResult
 * LiveData. The request fields are joined with '#', encrypted with the stored key and appended to
 * an address read from configuration. The post runs on the IO dispatcher. The nested factory
 * passes the application and the chosen train to the constructor, which the default factory cannot
 * do.
 */
package com.dorvanex.ima.utsonmobile.ntes.connectedtrains.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.ConnectedTrainResponse
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.model.TrainDetails
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import valretro.`in`.org.cris.com.valretro.Utils

/**
 * Trains leaving the change station (the chosen train's transit point) for the destination after
 * the chosen train arrives there (connect_train_via). The value stays null while the request runs.
 */
class ConnectedTrainDetailsViewModel(
    application: Application,
    private val trainDetails: TrainDetails,
) : BaseViewModel(application) {

    /**
     * Starts as null, so observers get no result until the request ends.
     */
    private val _connectedTrainsResponse = MutableLiveData<NetworkResult<ConnectedTrainResponse>>(null)
    val connectedTrainsResponse: LiveData<NetworkResult<ConnectedTrainResponse>>
        get() = _connectedTrainsResponse

    init {
        getConnectedTrains()
    }

    private fun getConnectedTrains() {
        val context = getApplication<Application>()
        // Each null or blank field is sent as a single space, so the '#'-separated positions stay
        // fixed. etaHHMM is used when it is not null, otherwise staHHMM. The blank check runs
        // after that choice, so with etaHHMM = "" the field becomes " " and staHHMM is not tried.
        val sharedData = UtsApplication.getSharedData(context)
        // mobile#transit point#destination#train number#arrival at the transit point
        val encrypted = Encryption.urlEncrypt(
            sharedData.getStringVar(R.string.global_mobile_number) + "#" +
                    (trainDetails.transitPoint ?: " ").ifBlank { " " } + "#" +
                    (trainDetails.destination ?: " ").ifBlank { " " } + "#" +
                    (trainDetails.trainNo ?: " ").ifBlank { " " } + "#" +
                    (trainDetails.etaHHMM ?: trainDetails.staHHMM ?: " ").ifBlank { " " },
            sharedData.getStringVar(R.string.global_e_key)
        )
        val url = Utils().getValueFromKey("URL_NTES", context.getString(R.string.appType)) +
                Utils().getValueFromKey("connect_train_via", context.getString(R.string.appType)) + encrypted
        viewModelScope.launch {
            // withContext returns the chosen NetworkResult, and the assignment then runs back on
            // viewModelScope's main dispatcher, where setting the value is allowed.
            _connectedTrainsResponse.value = withContext(Dispatchers.IO) {
                val response = PermissionReqActivity.sPost(url, context)
                when {
                    response == null -> NetworkResult.Error<ConnectedTrainResponse>(
                        context.getString(R.string.err_in_conn_pls_try_later_text)
                    )
                    // A response that is not successful, or has no body, is reported as a server
                    // error without any parsing.
                    !response.isSuccessful || response.body() == null -> NetworkResult.Error<ConnectedTrainResponse>(
                        context.getString(R.string.server_error)
                    )
                    else -> {
                        // Malformed JSON becomes null here and ends in the general error message
                        // below.
                        val body = try {
                            Gson().fromJson(response.body(), ConnectedTrainResponse::class.java)
                        } catch (e: JsonParseException) {
                            null
                        }
                        // Success needs respCode 0 and a respMessage equal to "success", ignoring
                        // case. In every other case the server's respMessage is shown, or the
                        // general message if the body did not parse or had no message.
                        if (body != null && body.respCode == 0 && body.respMessage.equals("success", ignoreCase = true)) {
                            NetworkResult.Success(body)
                        } else {
                            NetworkResult.Error<ConnectedTrainResponse>(
                                body?.respMessage ?: context.getString(R.string.something_went_wrong_alert_text)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Carries the chosen train into the view model. Asking create for any other class throws
     * IllegalArgumentException.
     */
    class Factory(
        private val application: Application,
        private val trainDetails: TrainDetails,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ConnectedTrainDetailsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ConnectedTrainDetailsViewModel(application, trainDetails) as T
            }
            throw IllegalArgumentException("Invalid view model class")
        }
    }
}
