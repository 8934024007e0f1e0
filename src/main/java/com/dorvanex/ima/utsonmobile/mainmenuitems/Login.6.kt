package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.login.LoginViewModel
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.ima.utsonmobile.transferticket.CheckIfOnBoardedOnSPAPInput
import com.dorvanex.uts.database.DBSQLiteOpenHelper
import com.dorvanex.uts.generalclasses.InterFaceClass

/**
 * Login screen that receives token, web-service, location, permission and activity-result
 * callbacks, and handles each outcome of the login call.
 */
class Login : QRBaseActivity(), TokenCall.OnTokenRequestComplete, InterFaceClass.webServiceCallBack,
    InterFaceClass.LocationInterface, PermissionReqActivity.ServiceResponseListener, ActivityResultListener,
    InterFaceClass.LocationSettings {

    private var mPassword: String? = ""
    private var db: DBSQLiteOpenHelper? = null
    private var isOTPRequested: Boolean = false
    private lateinit var mpasswd: EditText
    lateinit var viewModel: LoginViewModel
    private lateinit var launcherRcOTP: ActivityResultLauncher<Intent>

/**
 * Closes the dialog, shows the form again and finishes when running as the IMA app.
 */
private fun onCloseDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    setVisibility(View.VISIBLE)
    // Only the IMA app code finishes the screen here; other app codes stay on the visible login
    // form.
    if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
        Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
    ) {
        finish()
    }
}

/**
 * Closes the dialog and requests an OTP when the device is online.
 */
private fun onRequestOtpDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    if (GlobalClass.isConnected(this)) {
        // The flag is set before either branch, so it is already true when the SMS permission
        // result returns.
        isOTPRequested = true
        if (QRBaseActivity.isPermissionsGrantedWithSMS(this)) {
            generateOtp()
        } else {
            requestPermitWithSMS(this)
        }
    } else {
        DialogBox(
            this,
            getString(R.string.alert_title),
            getString(R.string.internet_connection_alert),
            'C'
        )
    }
}

/**
 * Closes the dialog, shows the form again and finishes when running as the IMA app.
 */
private fun onCloseAlertDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    setVisibility(View.VISIBLE)
    if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
        Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
    ) {
        finish()
    }
}

/**
 * Closes the dialog and requests an OTP when the device is online.
 */
private fun onRequestOtpAlertDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    if (GlobalClass.isConnected(this)) {
        isOTPRequested = true
        if (QRBaseActivity.isPermissionsGrantedWithSMS(this)) {
            generateOtp()
        } else {
            requestPermitWithSMS(this)
        }
    } else {
        DialogBox(
            this,
            getString(R.string.alert_title),
            getString(R.string.internet_connection_alert),
            'C'
        )
    }
}

/**
 * Shows the form again, closes the dialog and finishes when running as the IMA app.
 */
private fun onCloseInfoDialog(view: View?, dialog: Dialog) {
    setVisibility(View.VISIBLE)
    dialog.cancel()
    if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
        Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
    ) {
        finish()
    }
}

/**
 * Opens the app page in the store, falling back to the web page.
 */
private fun onUpdateAppDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + applicationContext.packageName)
            )
        )
    } catch (e: ActivityNotFoundException) {
        // Reached when no app handles the market scheme; the same page is then opened over HTTP.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + applicationContext.packageName)
                )
            )
        } catch (e1: Exception) {
            Toast.makeText(this, getString(R.string.something_went_wrong_text), Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Closes the dialog and opens the OTP validation screen.
 */
private fun onOtpLoginDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    val intent = OtpValidationActivity.newIntentOTPLogin(
        this,
        getString(R.string.extra_from_login_value),
        true
    )
    // The progress indicator is dismissed before the OTP screen opens, so it does not stay up
    // behind it.
    dismissProgress()
    launcherRcOTP.launch(intent)
}

/**
 * The method get the response if call is successful.
 *
 * @param loginResp The response of the api call.
 */
private fun doAfterRatingApiCall(loginResp: LoginResp) {
    val sharedData = UtsApplication.getSharedData(this)
    callSyncServices()
    sharedData.saveVariable(R.string.userName, loginResp.userName)
    sharedData.saveVariable(R.string.sessionID, loginResp.sessionID.toString())
    sharedData.saveVariable(R.string.paymentCode, loginResp.paymentCode)
    sharedData.saveVariable(R.string.registrationID, loginResp.registrationID)
    // The same registration ID is stored as both the online and the offline value.
    sharedData.saveVariable(
        R.string.offlineRegistrationID,
        loginResp.registrationID
    )
    sharedData.saveVariable(R.string.icardTypeID, loginResp.icardTypeID.toString())
    sharedData.saveVariable(R.string.icardNumber, loginResp.icardNumber)
    sharedData.saveVariable(R.string.genderParam, loginResp.gender)
    sharedData.saveVariable(R.string.dob, loginResp.dob)
    sharedData.saveVariable(R.string.currentTime, loginResp.currentTime)
    // The server time is stored both as the current time and as the last health-check login time.
    sharedData.saveVariable(R.string.lastHcLoginTime, loginResp.currentTime)
    sharedData.saveVariable(R.string.hcrCompleteTime, loginResp.hcrCompleteTime)
    sharedData.saveVariable(R.string.oldTktShowTime, loginResp.oldTktShowTime)
    sharedData.saveVariable(R.string.isHcrHappend, loginResp.isHcrHappend)
    sharedData.saveVariable(R.string.oldTktTypesShow, loginResp.oldTktTypesShow)
    sharedData.saveVariable(
        R.string.healthCheckInterval,
        loginResp.healthCheckInterval.toString()
    )
    sharedData.saveVariable(
        R.string.sfAllowedModeLogin,
        loginResp.sfAllowMode
    )
    sharedData.saveVariable(
        R.string.rwalletMigrationFlag,
        loginResp.rwalletMigrationFlag.toString()
    )
    sharedData.saveVariable(R.string.keyData, loginResp.data?.toJson())

    val paramitems: MutableMap<Any?, Any?> = mutableMapOf()
    // Server parameters are folded into a map; if a name repeats, the later value wins.
    if(loginResp.paramItems.isNullOrEmpty().not()) {
        loginResp.paramItems!!.forEach {
            paramitems[it.paramItem] = it.paramValue
        }
    }

    // check if user is on boarded on spap
    viewModel.checkIfUserIsOnBoardedOnSPAP(
        activity = this,
        checkIfOnBoardedOnSPAPInput =
        CheckIfOnBoardedOnSPAPInput(
            mobileNumber = sharedData.getStringVar(R.string.global_mobile_number),
            imeiNumber = sharedData.getIMEI(0),
            appCode = sharedData.getStringVar(R.string.global_appCode),
            sessionID = loginResp.sessionID,
            registrationID = loginResp.registrationID ?: ""
        )
    )

    // A parameter missing from the response is null here, and null.toString() stores the literal
    // text "null".
    sharedData.saveVariable(
        R.string.mtktDelTime,
        paramitems["MTKT_DEL_TIME"].toString()
    )
    sharedData.saveVariable(
        R.string.showTimeOldApp,
        paramitems["SHOW_TIM_OLDAPP"].toString()
    )
    sharedData.saveVariable(
        R.string.showTimeOtherApp,
        paramitems["SHOW_TIM_OTHAPP"].toString()
    )

    sharedData.saveVariable(R.string.seasonNonSubFlag, paramitems["MOB_ST_NONSUB"].toString())
    // Stored as IMEI, "#", then the SDK level, so SDK 33 gives a value ending in "#33".
    sharedData.saveVariable(R.string.imeiOsVersion,sharedData.getIMEI(0) +"#"+Build.VERSION.SDK_INT)
    sharedData.saveVariable(R.string.global_stDeclarationFlag, paramitems["ST_DECLARATION"].toString())
    sharedData.saveVariable(R.string.global_sourceDisplayFlag, paramitems["SRC_LIST_DIST"].toString())
    sharedData.saveVariable(R.string.global_gstJrnyFlag, paramitems["GST_JRNY_GSTIN"].toString())
    sharedData.saveVariable(R.string.global_gstSeasonFlag, paramitems["GST_ST_GSTIN"].toString())
    // A missing MTKT_SHOW saves 0; a value that is present but not an Int throws
    // ClassCastException.
    sharedData.saveFlag(paramitems["MTKT_SHOW"] as Int? ?: 0)
    // Reset login form to login.
    resetLoginRetries()
    sharedData.setVar(R.string.isLastLoginTimeDisplayed, false)
    // The server time is copied to a local so the disk task uses the value from this response.
    val currentTime = loginResp.currentTime
    // Run the ticket deletion check on the disk thread.
    AppExecutors.getInstance().diskIO
        .execute { db?.doSomethingForTicketDeletion(currentTime) }
    sharedData.saveVariable(R.string.tktSyncInterval, paramitems["TKT_SYNC_INTVL"].toString())
    sharedData.saveVariable(R.string.serverInfo, paramitems["SERVER_INFO"].toString())
    sharedData.saveVariable(R.string.ntesFlag, paramitems["NTES_SERVICE"].toString())

    // The entered password is kept as the PIN only when PIN login is checked.
    if (sharedData.isPinChecked())
        sharedData.saveVariable(R.string.userPinID, mPassword)
    sharedData.saveVariable(R.string.fundamentalFlagParam,paramitems["FUND_MNTL_DUTY"].toString())
    if (HelpingClass.isNewFlashMessageAvailable(this)) {
        callNotificationService()
    } else {
        doAfterNotificationCall()
    }
    // This marks the session as a logged-in one. It is written after the notification branch has
    // started.
    UtsApplication.getSharedData(applicationContext).saveVariable(
        R.string.withOrWithOutLogin,
        "2"
    )
}

/**
 * The method handles the error scenario that is if some error is received from the server.
 *
 * @param errorCode Error received from the server.
 * *
 * @param message   Error message.
 */
override fun onFailureResponse(errorCode: Int, message: String?) {
    viewModel.onLoadComplete()
    val errorMsg: String
    if (errorCode == 401) {

        // On 401 the click counter is reset and progress is dismissed before the session-expired
        // dialog appears.
        mCountClick = 0
        dismissProgress()

        CustomAlertDialog().createDialog(this,null,this.getString(R.string.alert_title),
            this.getString(R.string.session_expired_alert),null,
            null,this.getString(R.string.ok_text),
            null,null,{ view, dialog -> onSessionExpiredDialog(view, dialog) },
            false,true)

    } else if (errorCode / 100 == 5) {
        // The password field is cleared unless PIN login is checked, so a stored PIN is not wiped.
        if (!UtsApplication.getSharedData(this).isPinChecked()) mpasswd.setText("")

        errorMsg =
            this.getString(R.string.server_error) + " (" + TokenCall.getErrorCode(errorCode) + ")"

        DialogBox(
            this, this.getString(R.string.alert_title),
            errorMsg, 'E'
        ).setmFinishFlag(false)
    } else if (errorCode / 100 in 1..4) {

        if (!UtsApplication.getSharedData(this).isPinChecked())
            mpasswd.setText("")
        errorMsg = this.getString(R.string.err_in_conn_pls_try_later_text) +
                " (" + TokenCall.getErrorCode(errorCode) + ")"

        DialogBox(this, this.getString(R.string.alert_title),
            errorMsg, 'E'
        ).setmFinishFlag(false)
    } else {
        if (!UtsApplication.getSharedData(this).isPinChecked())
            mpasswd.setText("")

        errorMsg = this.getString(R.string.err_in_conn_pls_try_later_text)
        DialogBox(
            this, this.getString(R.string.alert_title),
            errorMsg, 'E'
        ).setmFinishFlag(false)
    }
}

/**
 * Closes the session expired dialog and restarts the login screen unless running as the IMA app.
 */
private fun onSessionExpiredDialog(view: View?, dialog: Dialog) {
    dialog.cancel()
    if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) !=
        Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
    ) {
        val intent = Intent(this, Login::class.java)
        // CLEAR_TASK together with NEW_TASK empties the task, so the new Login becomes its root.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
    // The screen always finishes; for the IMA app no new login screen replaces it.
    finish()
}
}
