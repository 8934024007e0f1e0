/*
 * Builds each request's '#'-joined input from shared data and the caller's values, and sends every
 * call through post, which signs, encrypts, sends and parses. An endpoint URL is two Utils
 * lookups, keyed by appType and joined with no separator. The wallet calls add registrationID and
 * the migration flag to the four login fields. Failures of the HTTP call and of parsing are caught
 * inside post, so each such call ends in one callBack.onResponse.
 */
package com.dorvanex.ima.utsonmobile.repository

import android.content.Context
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.feedback.models.InsertRating
import com.dorvanex.ima.utsonmobile.feedback.models.RatingRequire
import com.dorvanex.ima.utsonmobile.helpingclasses.Decryption
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models.GenerateOTP
import com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models.ResetPassword
import com.dorvanex.ima.utsonmobile.mainmenuitems.forgotpassword.models.ValidateOTP
import com.dorvanex.ima.utsonmobile.ntes.connectedtrains.utils.NetworkResult
import com.dorvanex.ima.utsonmobile.remote.models.IdCard
import com.dorvanex.ima.utsonmobile.remote.remote.builder.ApiUtils
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.passbook.model.PassBookData
import com.dorvanex.ima.utsonmobile.transactionhistory.ui.transactions.model.TransactionStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import oauth.signpost.basic.DefaultOAuthConsumer
import retrofit2.HttpException
import timber.log.Timber
import valretro.`in`.org.cris.com.valretro.Utils
import java.lang.reflect.Type

/**
 * Server calls of the view models: each posts its '#'-separated inputs, encrypted with
 * global_e_key, and hands the parsed answer to the callback as NetworkResult.Success, or a
 * NetworkResult.Error with the HTTP status as data (null data when the server was not reached).
 */
class UtsMobileRepository(private val context: Context) {

    /**
     * This is a getter, not a stored value: each use calls UtsApplication.getSharedData again, so
     * values saved after the repository was built are still seen.
     */
    private val sharedData get() = UtsApplication.getSharedData(context)
    /**
     * Read on each use, like sharedData.
     */
    private val appType get() = context.getString(R.string.appType)

    /** mobile#IMEI#appCode#sessionID */
    private fun commonInputs(): String =
        sharedData.getStringVar(R.string.global_mobile_number) + "#" + sharedData.getIMEI(0) + "#" +
                sharedData.getStringVar(R.string.global_appCode) + "#" + sharedData.getIntVar(R.string.sessionID)

    /**
     * "-1" is the default passed to getStringVar, for when no migration flag has been saved.
     */
    private fun walletInputs(): String =
        commonInputs() + "#" + sharedData.getStringVar(R.string.registrationID) + "#" +
                sharedData.getStringVar(R.string.rwalletMigrationFlag, "-1")

    /**
     * The two looked-up values are concatenated. For example, url("URL", "passBookDetails") is the
     * value of "URL" followed directly by the value of "passBookDetails".
     */
    private fun url(base: String, path: String): String =
        Utils().getValueFromKey(base, appType) + Utils().getValueFromKey(path, appType)

    /**
     * The request body comes from the model's own getApiInputs, not from commonInputs.
     */
    suspend fun ratingRequiredApi(inputs: RatingRequire.Inputs, callBack: NetworkResult.CallBack) =
        post(url("URL_RATING", "fetch_rating_need"), inputs.getApiInputs(), RatingRequire.Outputs::class.java, callBack)

    suspend fun insertRatingApi(inputs: InsertRating.Inputs, callBack: NetworkResult.CallBack) =
        post(url("URL_RATING", "update_rating"), inputs.getApiInputs(), InsertRating.Outputs::class.java, callBack)

    /** mobile#appCode#new password; the server accepts it after the mobile's OTP was validated */
    suspend fun requestForgotPassword(mobile: String?, pwd: String, callBack: NetworkResult.CallBack) =
        post(url("URLprofile", "pfl_forgot_pwd"), mobile + "#" + sharedData.getStringVar(R.string.global_appCode) + "#" + pwd,
            ResetPassword::class.java, callBack)

    /** mobile#IMEI#osType */
    suspend fun sendAgainOTP(mobile: String?, callBack: NetworkResult.CallBack) =
        post(url("URL", "send_again_otp"), mobile + "#" + sharedData.getIMEI(0) + "#" + context.getString(R.string.osType),
            GenerateOTP::class.java, callBack)

    /** mobile#IMEI#otp (no OTP type: the forgot-password OTP) */
    suspend fun validateOTP(mobile: String?, otp: String, callBack: NetworkResult.CallBack) =
        post(url("URL", "enq_validate_otp"), mobile + "#" + sharedData.getIMEI(0) + "#" + otp, ValidateOTP::class.java, callBack)

    /** mobile#IMEI#appCode#sessionID#registrationID#rwalletMigrationFlag */
    suspend fun getPassBook(callBack: NetworkResult.CallBack) =
        post(url("URL", "passBookDetails"), walletInputs(), PassBookData::class.java, callBack)

    /** as getPassBook, then #from#to (MM/dd/yyyy, " " when not given) */
    suspend fun getTransactionStatus(fromDate: String?, toDate: String?, callBack: NetworkResult.CallBack) =
        post(url("URL", "transactionStatus"), walletInputs() + "#" + (fromDate ?: " ") + "#" + (toDate ?: " "),
            object : TypeToken<ArrayList<TransactionStatus>>() {}.type, callBack)

    /** no inputs; an array of ID card types */
    suspend fun getAllIds(callBack: NetworkResult.CallBack) =
        post(url("URL", "tkt_id_types"), null, object : TypeToken<ArrayList<IdCard>>() {}.type, callBack)

    /**
     * Signs with the saved token, encrypts inputs (a null input sends an empty body), posts to url
     * without its query, parses the body with Gson into type, and reports the outcome to callBack.
     * It suspends inside getStringResponse.
     */
    private suspend fun post(url: String, inputs: String?, type: Type, callBack: NetworkResult.CallBack) {
        val token = sharedData.getStringVar(R.string.global_tkn_value)
        val tokenSecret = sharedData.getStringVar(R.string.global_tkn_secret)
        // The second argument joins appCode#mobile#token#registrationID#sessionID. When no mobile
        // number is saved, the IMEI is passed to getStringVar as its default and takes the mobile
        // number's place.
        val authorization = HelpingClass.setTokenWithSecretAndReturn(
            DefaultOAuthConsumer(sharedData.getStringVar(R.string.global_key), sharedData.getStringVar(R.string.global_value)),
            sharedData.getStringVar(R.string.global_appCode) + "#" +
                    sharedData.getStringVar(R.string.global_mobile_number, sharedData.getIMEI(0)) + "#" + token + "#" +
                    sharedData.getStringVar(R.string.registrationID) + "#" + sharedData.getIntVar(R.string.sessionID),
            tokenSecret
        )
        // The cipher text as the other transports send it: URL-decoded, '+' kept
        val data = if (inputs == null) "" else
            Decryption.decode(Encryption.urlEncrypt(inputs, sharedData.getStringVar(R.string.global_e_key))).replace(" ", "+")
        // Anything from '?' on is dropped. getGeneralService takes its base from this same string,
        // and the call is then made to the full string.
        val urlToPass = url.substringBefore('?')
        val result = try {
            val body = ApiUtils.getGeneralService(context, token, tokenSecret, urlToPass)
                .getStringResponse(urlToPass, data, authorization)
            // A body that is not valid JSON for type throws here and lands in the generic
            // Exception branch, not in the HttpException branch.
            NetworkResult.Success<Any>(Gson().fromJson<Any>(body, type))
        } catch (e: HttpException) {
            // Retrofit throws HttpException for a non-2xx reply. For a 500, the result is
            // Error(the HTTP message, 500).
            NetworkResult.Error<Any>(e.message(), e.code())
        } catch (e: Exception) {
            Timber.d("UtsMobileRepository : %s", e.message)
            // Covers no network, timeouts and parse errors. The data is null, which is how callers
            // tell that the server was not reached, and the message is the user-facing connection
            // text.
            NetworkResult.Error<Any>(context.getString(R.string.err_in_conn_pls_try_later_text), null)
        }
        // Called after the try, so success and both error kinds reach the callback from one place,
        // on the caller's coroutine.
        callBack.onResponse(result)
    }
}
