package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.work.ExistingPeriodicWorkPolicy
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityLoginBinding
import com.dorvanex.ima.utsonmobile.enquiry.DobGenderActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.login.LoginViewModel
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.HashMap

class Login : QRBaseActivity(), TokenCall.OnTokenRequestComplete, InterFaceClass.webServiceCallBack,
    InterFaceClass.LocationInterface, PermissionReqActivity.ServiceResponseListener,
    ActivityResultListener, InterFaceClass.LocationSettings {

    enum class TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    private var wsFlag: Int = 0


    private var mIsCalledFromBooking: Boolean = false

    private var mPassword: String? = null


    lateinit var binding: ActivityLoginBinding




    private var regId: String? = null





    private lateinit var mobileno: EditText

    lateinit var viewModel: LoginViewModel

    private lateinit var launcherRcMainMenu: ActivityResultLauncher<Intent>

    private var mTrackers: HashMap<TrackerName, Tracker> = HashMap()
    
     private fun loginToIMAUTS() {


        if (mCountClick == 0) {
            mCountClick++
            viewModel.onLoadStart()
            GlobalClass().setSecureDataForIMA(this)
            captureDataFromIMA()
            try {
                val `object` = JSONObject(FResult)
                UtsApplication.getSharedData(this).saveVariable(R.string.sessionID, `object`.getString("sessionID"))
                val result =
                    Encryption.urlEncrypt(
                        UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number)
                                + "#" + UtsApplication.getSharedData(this@Login).getIMEI(0)
                                + "#" + UtsApplication.getSharedData(this@Login).getIMEI(1)
                                + "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode)
                                + "#" + `object`.getString("sessionID")
                                + "#" + getString(R.string.appVersionG)
                                + "#" + Build.MANUFACTURER
                                + "#" + Build.MODEL
                                + "#" + getString(R.string.osType),
                        UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
                    )
                wsFlag = 1
                executeTask(
                    Utils().getValueFromKey("UTS_LOGIN_INFO_URL", getString(R.string.appType)) +
                            Utils().getValueFromKey("tkt_uts_info", getString(R.string.appType)) + result
                )
            } catch (e: JSONException) {
                Timber.d("Login : " + e.message)
            }
        }
    }

    private fun captureDataFromIMA() {

        UtsApplication.getSharedData(applicationContext).saveVariable(R.string.global_e_key, intent.getStringExtra("ekey"))
        UtsApplication.getSharedData(applicationContext).saveVariable(R.string.global_tkn_value, intent.getStringExtra("tvalue"))
        UtsApplication.getSharedData(applicationContext).saveVariable(R.string.global_tkn_secret, intent.getStringExtra("tsecret"))
        UtsApplication.getSharedData(applicationContext).saveVariable(R.string.global_mobile_number, intent.getStringExtra("mob"))
        FResult = intent.getStringExtra("FResult")

    }

    override fun TokenResponseError(errorMessage: String) {
        dismissProgress()
        mCountClick = 0
        CustomAlertDialog().createDialog(
            this, R.drawable.error_uts,
            getString(R.string.alert_title), errorMessage, null, null,
            getString(R.string.ok_text), null, null, { view, dialog ->
                dialog.cancel()
                if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
                    Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
                ) {
                    Timber.d("Login : Finish on Token Response error")
                    finish()
                }
            }, false, true
        )
        setVisibility(View.VISIBLE)
    }

    fun getMTrackers(): HashMap<TrackerName, Tracker> {
        return mTrackers
    }

    fun setMTrackers(mTrackers: HashMap<TrackerName, Tracker>) {
        this.mTrackers = mTrackers
    }

    fun getTracker(trackerId: TrackerName): Tracker? {
        synchronized(this) {
            if (!mTrackers.containsKey(trackerId)) {

                val analytics =
                    GoogleAnalytics.getInstance(this)
                val t =
                    if (trackerId == TrackerName.APP_TRACKER) analytics
                        .newTracker("UA-XXXXXXXX-X") else if (trackerId == TrackerName.GLOBAL_TRACKER) analytics
                        .newTracker(R.xml.global_tracker) else analytics
                        .newTracker(R.xml.ecommerce_tracker)
                mTrackers[trackerId] = t
            }
            return mTrackers[trackerId]
        }
    }


    private fun saveDataAfterLogin() {

        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
            Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
        ) {
            UtsApplication.getSharedData(applicationContext).saveVariable(
                R.string.global_mn_show_tkt,
                UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number)
            )

        } else {
            UtsApplication.getSharedData(applicationContext).saveVariable(
                R.string.global_mobile_number,
                getMobileNumber(mobileno).first
            )
            UtsApplication.getSharedData(applicationContext).saveVariable(
                R.string.global_mn_show_tkt,
                getMobileNumber(mobileno).first
            )
        }

        // Save Data for offline support on server
        saveDataForBackup()

    }

    /**
     * Registers the device's FCM token with the server.
     */
    private fun registerFCMID() {
        val sharedPreferences = getSharedPreferences("tokenFCM", 0)
        regId = sharedPreferences.getString("tokenFCM", "")
        storeRegistrationId(regId)

        wsFlag = 4
        executeTask(
            Utils().getValueFromKey(
                "URL",
                getString(R.string.appType)
            ) + Utils().getValueFromKey(
                "not_insert_id",
                getString(R.string.appType)
            ) + Encryption.urlEncrypt(
                UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#"
                        + regId + "#ANDROID",
                UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
            )
        )
    }

    private fun getNotificationID(): String {
        val sharedPreferences = getSharedPreferences("tokenFCM", 0)
        val registrationId: String = sharedPreferences.getString("tokenFCM", "")!!
        return if (registrationId.isEmpty()) {
            ""
        } else registrationId
    }

    private fun storeRegistrationId(regId: String?) {
        val prefs: SharedPreferences = getSharedPreferences(
            "Login",
            Context.MODE_PRIVATE
        )
        val editor =
            prefs.edit()
        editor.putString("regId", regId)
        editor.putInt("appVersion", 2)
        editor.apply()
    }

    override fun onRestart() {
        super.onRestart()
        doIfNotGranted(this)
        manageRememberPin()
        setVisibility(View.VISIBLE)
        HelpingClass.setDataForWol(this)

        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
            Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
        ) {
            Timber.d("Login : Finish on Restart")
            finish()
        }
    }

    private fun setVisibility(visibility: Int) {
        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) !=
            Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
        ) {
            findViewById<View>(R.id.scroll).visibility = visibility
        }
    }

    private fun workAfterSyncTicket() {
        mCountClick = 0
        if (!TextUtils.isEmpty(getNotificationID())) {
            registerFCMID()
        } else {
            if (UtsApplication.getSharedData(this).getStringVar(R.string.genderParam) != ""
                    && UtsApplication.getSharedData(this).getStringVar(R.string.dob) != ""
            ) {

                if (mIsCalledFromBooking) {
                    // Get Current Balance of wallet while login from booking
                    callForCurrentBalance()
                } else {
                    if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
                        Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
                    ) {

                        val intent = Intent(this, MainMenuActivity::class.java)
                        intent.putExtra("pwd", mPassword)
                        intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
                        dismissProgress()
                        launcherRcMainMenu.launch(intent)

                    } else {
                        val intent = Intent(this, MainMenuActivity::class.java)
                        intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
                        dismissProgress()
                        launcherRcMainMenu.launch(intent)

                    }
                }
            } else {
                val intent = Intent(this, DobGenderActivity::class.java)
                intent.putExtra("pwd", mPassword)
                startActivity(intent)
            }
        }
        Util.scheduleTaskIfRequired(this, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE)
        Util.scheduleOfflineTask(this, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE)
    }

    private fun dismissProgress() {
        viewModel.onLoadComplete()
        HelpingClass.cancelProgress(this)
    }


    override fun getResponse(s: String?, data: String?, n: Int, language: String?) {


    }

    override fun getResponseFromService(result: String?, wsFlagReceived: Int, languageTableName: String?) {
        if (result == null) {
            if (!TextUtils.isEmpty(getNotificationID())) {
                registerFCMID()
            } else {
                if (UtsApplication.getSharedData(this).getStringVar(R.string.genderParam) != ""
                        && UtsApplication.getSharedData(this).getStringVar(R.string.dob) != ""
                ) {

                    if (mIsCalledFromBooking) {
                        // Get Current Balance of wallet while login from booking
                        callForCurrentBalance()
                    } else {
                        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
                            Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
                        ) {

                            val intent = Intent(this, MainMenuActivity::class.java)
                            intent.putExtra("pwd", mPassword)
                            intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
                            dismissProgress()
                            launcherRcMainMenu.launch(intent)

                        } else {
                            val intent = Intent(this, MainMenuActivity::class.java)
                            intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
                            dismissProgress()
                            launcherRcMainMenu.launch(intent)

                        }
                    }
                } else {
                    val intent = Intent(this, DobGenderActivity::class.java)
                    intent.putExtra("pwd", mPassword)
                    startActivity(intent)
                }
            }
        } else {
            // The request flag arrives in the third argument
            val flag1 = languageTableName?.toInt()
            if (flag1 != null) {
                if (flag1 == 1) {
                    try {
                        val jsonobj = JSONObject(result)
                        val msg: String = jsonobj.getString("respMessage")
                        if (jsonobj.getInt("respCode") == 0) {
                            if (msg.equals("success", ignoreCase = true)) {
                                UtsApplication.getSharedData(this).saveVariable(R.string.currentBalance, jsonobj.optString("currentBalance"))
                                UtsApplication.getSharedData(this).setVar(R.string.requireCallForBalance, false)
                                Timber.d("Login : Got balance")
                                finish()
                            }
                        }
                    } catch (je: JSONException) {
                        Timber.d("Login : " + je.message + "Json Exception for balance")
                        UtsApplication.getSharedData(this).saveVariable(R.string.currentBalance, "0.00")
                        UtsApplication.getSharedData(this).setVar(R.string.requireCallForBalance, false)
                        finish()
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun getMobileNumber(editText: EditText): Pair<String, Boolean> {
            var isSaveNumber = false
            var newMNO = ""
            if (editText.text.toString() != "") {
                newMNO = editText.text.toString()
            } else if (editText.hint.toString() != ""
                && !editText.hint.contains(UtsApplication.getRes().getString(R.string.recent_number))
            ) {
                newMNO = editText.hint.toString()
                isSaveNumber = true
            }
            return Pair(newMNO, isSaveNumber)
        }
    }

    init {
        mIsCalledFromBooking = false
    }



    private fun manageRememberPin() {

        if (UtsApplication.getSharedData(this).savedStringVar(R.string.saved_pin) != ""
            || UtsApplication.getSharedData(this).savedStringVar(R.string.PIN) != ""
        ) {
            if (UtsApplication.getSharedData(this).getVar(R.string.ch_remember_pin)) {
                binding.edPin.setText(
                    Encryption.decryptData(
                        UtsApplication.getSharedData(this).savedStringVar(R.string.PIN)
                    )
                )
                binding.edPin.isEnabled = false
                binding.tvChange.visibility = View.VISIBLE
                binding.chRememberPin.isChecked = true
            }
        } else if (UtsApplication.getSharedData(this).getStringVar(R.string.global_credential) != "") {
            val fetchCredential =
                UtsApplication.getSharedData(this).getStringVar(R.string.global_credential).split("#")

            if (UtsApplication.getSharedData(this).getStringVar(R.string.global_file_path) != "") {
            } else {
                if (fetchCredential[0].length == 10) {
                } else {
                }
            }
        }
    }

    private fun saveDataForBackup() {


        UtsApplication.getSharedData(applicationContext).saveVariable(R.string.phone_model, Build.MODEL)
        UtsApplication.getSharedData(applicationContext).saveVariable(R.string.android_id, Util.getUniqueDeviceID())

        if (!UtsApplication.getSharedData(applicationContext).getVar(R.string.requireCallForBalance)) {
            // now save number without updating display, after setting password
            assetDbHelper?.let {
                assetDbHelper!!.saveRecentlyUsedNumber(
                    UtsApplication.getSharedData(applicationContext)
                        .getStringVar(R.string.global_mobile_number)
                )
            }
        } else {
            // It should be one time, so save number to preference and if balance call work, then we will save number else discard it.
            UtsApplication.getSharedData(applicationContext).saveVariable(
                R.string.global_mobile_number, UtsApplication.getSharedData(
                    applicationContext
                ).getStringVar(R.string.numberLastTyped)
            )
        }

        if (UtsApplication.getSharedData(applicationContext).savedStringVar(R.string.tktCounter) != "0" && UtsApplication.getSharedData(
                applicationContext
            ).getBoolean(MyBookingActivity.TICKET_SUC_CREATED)
        ) {
            assetDbHelper?.let {
                UtsApplication.getSharedData(applicationContext).let {
                    assetDbHelper!!.updateSavedStationCodes(it)
                }
            }
        }
    }


}
