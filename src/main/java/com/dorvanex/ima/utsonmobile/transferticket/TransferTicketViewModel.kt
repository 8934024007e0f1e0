/*
 * Holds the state flags for a ticket-transfer screen and sends two encrypted requests: one to
 * generate an OTP and one to transfer a ticket. Each request method encrypts its input with the
 * key stored in shared data, builds a URL from values looked up by app type, and runs
 * HttpAsyncTask. The raw response text, code and message go straight to the caller's callback. The
 * LiveData fields are never updated here, so callers must post their values.
 */
package com.dorvanex.ima.utsonmobile.transferticket

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication

class TransferTicketViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Kept so that generateOTP can read the encryption key from shared data;
     * transferTicketToRailOne reads the key through the activity context instead.
     */
    private val application: Application

    init { this.application = application }

    /**
     * All the flags start false and the input starts null until the screen sets them.
     */
    val consentGiven: MutableLiveData<Boolean> = MutableLiveData(false)
    val otpGeneratedSuccess: MutableLiveData<Boolean> = MutableLiveData(false)
    val transferTicketInput: MutableLiveData<TransferTicketInput?> = MutableLiveData(null)
    val enableResendOTP: MutableLiveData<Boolean> = MutableLiveData(false)
    val showProgressBar: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The hash-separated input is encrypted and appended directly after the base URL and the
     * enq_gen_otp path, with no separator between them.
     */
    fun generateOTP(input: GenerateOtpInput, context: AppCompatActivity,
                    response: (String?, Int, String?) -> Unit) {
        val encryptedData = Encryption.urlEncrypt(
            input.getHashSeparated(),
            UtsApplication.getSharedData(application).getStringVar(R.string.global_e_key)
        )

        HelpingClass.HttpAsyncTask(
            context,
            3, "",
            null
        ) { respText, respCode, message ->
            response(respText, respCode, message)
        }.execute(Utils().getValueFromKey("URL", context.getString(R.string.appType))
                + Utils().getValueFromKey("enq_gen_otp",
            context.getString(R.string.appType)) + encryptedData)

    }

    /**
     * Unlike generateOTP, this method encrypts the input as JSON and adds a "#" between the
     * transferSeasonTicket path and the encrypted data.
     */
    fun transferTicketToRailOne(context: AppCompatActivity, input: TransferTicketInput,
                                response: (String?, Int, String?) -> Unit) {

        val encryptedData = Encryption.urlEncrypt(
            input.toJson(),
            UtsApplication.getSharedData(context).getStringVar(R.string.global_e_key)
        )

        HelpingClass.HttpAsyncTask(
            context,
            3, "",
            null
        ) { respText, respCode, message ->
            response(respText, respCode, message)
        }.execute(Utils().getValueFromKey("URLprofile",context.getString(R.string.appType))
            + Utils().getValueFromKey("transferSeasonTicket"
            ,context.getString(R.string.appType)) + "#" + encryptedData)

    }
}
