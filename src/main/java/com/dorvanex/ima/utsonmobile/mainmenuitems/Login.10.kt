package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.HttpAsyncTask
import com.dorvanex.ima.utsonmobile.helpingclasses.Pair
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.login.LoginViewModel
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.database.DBSQLiteOpenHelper
import com.dorvanex.uts.generalclasses.InterFaceClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class Login : QRBaseActivity(), TokenCall.OnTokenRequestComplete
        ,InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface,
    PermissionReqActivity.ServiceResponseListener, ActivityResultListener
        , InterFaceClass.LocationSettings {

    private var db: DBSQLiteOpenHelper? = null
    lateinit var viewModel: LoginViewModel

    private fun callForCurrentBalance() {
        val strUrl =
            Utils().getValueFromKey("URL", getString(R.string.appType)) +
                    Utils().getValueFromKey("enq_balance", getString(R.string.appType))

        val urlParameters = arrayOfNulls<String>(1)
        // Six fields joined by "#" in this fixed order, then encrypted with the stored key. The
        // migration flag defaults to "-1" when absent.
        val data = Encryption.urlEncrypt(
            (UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.global_mobile_number) + "#"
                    + UtsApplication.getSharedData(applicationContext)
                .getIMEI(0)) + "#"
                    + UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.global_appCode) + "#"
                    + UtsApplication.getSharedData(applicationContext)
                .getIntVar(R.string.sessionID) + "#"
                    + UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.registrationID)
                    + "#"
                    + UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.rwalletMigrationFlag,"-1")
            ,
            UtsApplication.getSharedData(applicationContext)
                .getStringVar(R.string.global_e_key)
        )


        val ha = HttpAsyncTask(
            this,
            3,
            getString(R.string.login_login_please_wait_progress_dialog),
            "1"
        )


        // The encrypted data is appended straight after the service path as the whole request.
        urlParameters[0] = strUrl + data
        ha.execute(*urlParameters)
    }

    private fun updateAndroidSecurityProvider(callingActivity: AppCompatActivity) {
        // Runs off the main thread and is tied to lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            updateAndroidSecurityProvider1(callingActivity)
        }
    }


    private fun getTicketIMEINumber(): String {
        // A null db skips this check and falls through to the stored value.
        if (db != null && db!!.getData_TKT().isEmpty()) {
            return "NO_TICKET"
        }
        val imeiOsVersion = UtsApplication.getSharedData(this).getStringVar(
            R.string.imeiOsVersion, "NO_TICKET"
        )
        // Keeps the text before the first "#". A missing preference yields the default, which has
        // no "#", so the result is "NO_TICKET".
        return imeiOsVersion.split("#").toTypedArray()[0]
    }

    private fun callSyncServices(){
        CoroutineScope(Dispatchers.IO).launch{
            // The stored mobile number falls back to the IMEI. Stations are synced only when no
            // new token call is needed.
            if ( !HelpingClass.isTokenCallNecessaryNew(this@Login, UtsApplication.getSharedData(this@Login).getStringVar(R.string.global_mobile_number, UtsApplication.getSharedData(this@Login).getIMEI(0))) ){
                HelpingClass.sync_stations(this@Login)
            }
        }
    }

    private var mMobileNumber: String? = null
    private var mPassword: String? = null
    override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
         // Any result that matches none of the branches below falls to the final else, including
         // code 12 without RESULT_OK or code 15 with another result code.
         if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
             val isOTPValidated = data.getBooleanExtra(EXTRA_IS_OTP_VALIDATED, false)
             /*
             Check whether login with OTP is completed or not by looking at the Boolean extra
             received. If true we move forward to logging in the User.
              */
             if (isOTPValidated) {
                 // Login proceeds only when the OTP screen reported validation, using the
                 // credentials kept in mMobileNumber and mPassword.
                 viewModel.onLoadStart()
                 manageRememberPin()
                 setVisibility(View.INVISIBLE)
                 // Clear the stored tickets in the background, no need to wait for the completion
                 AppExecutors.getInstance().diskIO.execute { db?.truncate_ticket() }
                 /*
                 Now call the method to login to UTS by calling the Web service
                  */
                 loginToUTS(mMobileNumber, mPassword)
             } else {
                 viewModel.onLoadStart()
                 /*
                 Get the Login OTP entered by the user
                  */
                 val loginOTP = data.getStringExtra(EXTRA_LOGIN_OTP)
                 /*
                 Set the value received to the ViewModel from the Login OTP Activity
                  */
                 viewModel.receivedLoginOTP = loginOTP

                 // Login is attempted only once the ViewModel accepts the received OTP; otherwise
                 // the screen stays in its loading state.
                 if (viewModel.isLoginWithOTPReceived()) {
                     /*
                      Display the User Interface
                      */
                     setVisibility(View.VISIBLE)
                     loginToUTS(mMobileNumber, mPassword)
                 }
             }
        } else if (requestCode == 1) {
            // A cancelled location-settings result reopens the settings rather than giving up.
            if (resultCode == Activity.RESULT_OK){
                if (isPermissionsGranted(this)){
                    workForGettingCurrentLocation();
                }else{
                    requestPermit(this)
                }
            }else{
                openLocationSettings()
            }
        } else if (requestCode == 15 && resultCode == 56780) {
            manageRememberPin()
            setVisibility(View.VISIBLE)
            Timber.d("Login : Request to close all")
            finish()
        } else if (requestCode == 201) {
            if (isGPSEnabled()) {
                if (isPermissionsGranted(this)){
                    workForGettingCurrentLocation();
                }else{
                    requestPermit(this)
                }
            }
        } else {
            // Only this app code closes the screen when an unmatched result arrives.
            if (UtsApplication.getSharedData(applicationContext)
                    .getStringVar(R.string.global_appCode) ==
                Utils().getValueFromKey("appCode_ima", getString(R.string.appType))) {
                Timber.d("Login : Finish if permission denied!")
                finish()
            }
        }
    }


    enum class TrackerName {
        APP_TRACKER,

        GLOBAL_TRACKER,

        ECOMMERCE_TRACKER,
    }
    override  fun launchLocationSettings(intent:Intent){
        launchLocationSettings.launch(intent)
    }
    companion object {

        @JvmStatic
        fun getFCMId(context: Context): String? {
            // Access the value using SharedPreferences
            val sharedPreferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
            val registrationId = sharedPreferences.getString("regId", "")
            // A missing or empty regId returns the placeholder string instead of an empty id.
            return if (TextUtils.isEmpty(registrationId))
                context.getString(R.string.notification_id_not_available)
            else registrationId
        }
        @JvmStatic
        fun getUniqueNumber(data: String): String {
            // Joins the first 5 characters with the 5 that follow the first "#", so
            // "1234567890#ABCDEFGH" gives "12345ABCDE". Without a "#", indexOf is -1 and the first
            // 5 characters repeat. Shorter input throws StringIndexOutOfBoundsException.
            val sImen = data.substring(0, 5)
            val sImen1 = data.substring(data.indexOf("#") + 1, data.indexOf("#") + 6)
            return sImen + sImen1
        }

        /**
         * These keys must match between newIntent and onRegisteredActivityResult.
         */
        private val EXTRA_IS_OTP_VALIDATED: String = "isOTPValidated"
        private val EXTRA_LOGIN_OTP: String = "LoginOTP"

        @JvmStatic
        fun newIntent(isOtpValidated: Boolean, enteredOTP: String): Intent {
            /*
            Create a new Intent
             */
            val intent = Intent()
            /*
            Add all the extra information received from the Activity
             */
            intent.putExtra(EXTRA_IS_OTP_VALIDATED, isOtpValidated)
            // The OTP is stored even when validation succeeded; the receiver reads it only on the
            // not-validated path.
            intent.putExtra(EXTRA_LOGIN_OTP, enteredOTP)
            /*
            Return the Intent to the calling Activity
             */
            return intent
        }
        @JvmStatic
        fun getMobileNumber(editText:EditText):Pair<String,Boolean>{
            val mobileNumberString = editText.text.toString()
            // Normalises to the bare 10-character number: "+919876543210" and "09876543210" both
            // give "9876543210" with true. Anything else is returned unchanged with false. Only
            // length and prefix are checked, not whether the characters are digits.
            return when{
                /*
                Check if the Entered string is of the correct length
                and does not start with "0" or "+".
                 */
                ( (mobileNumberString.length == 10) &&
                        !mobileNumberString.startsWith("0") && !mobileNumberString.startsWith(
                    "+") ) -> Pair(mobileNumberString,true)

                /*
                Check if we have a String of the Correct length and starts with the Country Code.
                If it does then Return the String excluding the Country Code
                 */
                ( (mobileNumberString.length == 13) &&
                        mobileNumberString.startsWith("+91") ) ->{
                    Pair(mobileNumberString.substring(3),true)
                }

                ( (mobileNumberString.length == 11) &&
                        mobileNumberString.startsWith("0") ) ->{
                    Pair(mobileNumberString.substring(1),true)
                }

                else -> {
                    Pair(mobileNumberString,false)
                }
                /*
                String is not in correct format and so, return false along with the same String
                 */
            }
        }
    }
}
