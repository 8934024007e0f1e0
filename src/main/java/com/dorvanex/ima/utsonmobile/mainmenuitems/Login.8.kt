package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.app.backup.BackupManager
import android.os.Build
import android.text.TextUtils
import android.widget.EditText
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.AppExecutors
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.login.LoginType
import com.dorvanex.ima.utsonmobile.login.LoginViewModel
import com.dorvanex.ima.utsonmobile.login.getCred
import com.dorvanex.ima.utsonmobile.login.saveLastLoginType
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.database.DBSQLiteOpenHelper
import com.dorvanex.uts.generalclasses.InterFaceClass
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Login : QRBaseActivity(), TokenCall.OnTokenRequestComplete, InterFaceClass.webServiceCallBack,
    InterFaceClass.LocationInterface, PermissionReqActivity.ServiceResponseListener, ActivityResultListener,
    InterFaceClass.LocationSettings {

    private lateinit var mobileno: EditText
    private var mMobileNumber: String? = null
    private var mPassword: String? = null
    private var mLockExpireTime: String? = null
    private var mNoOfLoginRetries: Int = 0

    private var db: DBSQLiteOpenHelper? = null
    private var wsFlag = 0
    private var tktflag = 0

    lateinit var viewModel: LoginViewModel


    /**
     * Call Otp Service
     */
    private fun generateOtp() {
        //<mobno>#<imei>#<otptype>#<ostype>
        val requestParams = arrayOfNulls<String>(1)
        val encryptedReq = Encryption.urlEncrypt( // #-Separated(Concatenated) String
            (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#" +
                    UtsApplication.getSharedData(this).getIMEI(0) + "#" +
                    getString(R.string.otpTypeCH) + "#" +
                    getString(R.string.osType)),
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        // wsFlag marks which request is pending. This OTP request uses 5, the login OTP uses 9,
        // forgot password uses 2 and login uses 1.
        wsFlag = 5
        requestParams[0] = Utils().getValueFromKey("URL", getString(R.string.appType)) +
                Utils().getValueFromKey("enq_gen_otp", getString(R.string.appType)) + encryptedReq
        executeTask(requestParams)
    }

    private fun generateLoginOtp() {
        //<mobno>#<imei>#<otptype>#<ostype>
        val requestParams = arrayOfNulls<String>(1)
        val encryptedReq = Encryption.urlEncrypt( // #-Separated(Concatenated) String
            (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#" +
                    UtsApplication.getSharedData(this).getIMEI(0) + "#" +
                    getString(R.string.otpTypeLoginWithOTP) + "#" +
                    getString(R.string.osType)),
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        wsFlag = 9
        requestParams[0] = Utils().getValueFromKey("URL", getString(R.string.appType)) +
                Utils().getValueFromKey("enq_gen_otp", getString(R.string.appType)) + encryptedReq
        executeTask(requestParams)
    }

    override fun TokenResponse() {
        // When tktflag is 2, the token callback continues with forgot password. Any other value
        // logs in with the mobile number from the input field.
        if(tktflag == 2){
            dismissProgress()
            forgotPassword()
        }else{
            mCountClick = 0
            val (mobNo, _) = getMobileNumber(mobileno)
            mMobileNumber = mobNo
            loginToUTS(mobNo, mPassword)
        }
    }

    /**
     * Call Forgot Password Service
     */
    private fun forgotPassword() {
        //<mobno>#<appcode>
        val requestParams = arrayOfNulls<String>(1)
        val encryptedReq = Encryption.urlEncrypt( // #-Separated(Concatenated) String
            (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#" +
                    UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode)),
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        wsFlag = 2
        requestParams[0] = Utils().getValueFromKey("URLprofile", getString(R.string.appType)) +
                Utils().getValueFromKey("pfl_forgot_pwd", getString(R.string.appType)) + encryptedReq
        executeTask(requestParams)
    }

    /**
     * Call This Service for Login.
     *
     * @param mobNo [String] Mobile No of user.
     * @param pwd   [String] Password of user.
     */
    private fun loginToUTS(mobNo: String, pwd: String?) {
        val receivedOTP = viewModel.receivedLoginOTP.value
        if (viewModel.passwordChecked.value == true) {
            doLoginWithPasswordOrOTP(mobNo,pwd,receivedOTP)
        } else { // Login Process through OTP.
            // On the OTP path, an OTP is requested first. The login request is sent only after
            // isLoginWithOTPReceived is true.
            if (viewModel.isLoginWithOTPReceived) {
                doLoginWithPasswordOrOTP(mobNo,pwd,receivedOTP)
            } else
                generateLoginOtp()
        }
    }

    /**
     * Fetches [Cred] corresponding to [LoginType.BMC] when biometric authentication is done, then calls the login service.
     *
     * @param mobNo [String] Mobile number of the Login User.
     * @param pwd [String] Password Of user when he login with Password.
     * @param receivedOTP [String] Received Otp when user login with otp.
     */
    private fun doLoginWithPasswordOrOTP(mobNo: String,pwd: String?,receivedOTP: String? = " ") {
        // After Biometric Authentication fetch the mobNo and pwd from the saved credentials.
        var userMob = mobNo
        var userPwd = pwd
        // After biometric authentication, the saved credentials replace the typed mobile number
        // and password.
        if (viewModel.biometricAuthenticated.value == true) {
            getCred(this).apply {
                userMob = this.userMob
                userPwd = this.userPwd
            }
        }
        val sharedData: SharedData = UtsApplication.getSharedData(applicationContext)
        mNoOfLoginRetries = sharedData.getIntVar(R.string.noOfLoginRetries, "1")
        mLockExpireTime = sharedData.getStringVar(R.string.lockExpireTime, "1597407758800")

        // Login continues only when the current time is strictly past the stored lock time.
        // Otherwise an error dialog shows the unlock time and the progress indicator is dismissed.
        if (isLoginAllowedAfterLock(mLockExpireTime ?: "1597407758800")) {
            // A stored count above 3 is reset to 1 before the request is built, so the retry count
            // sent in the payload starts again once a lock has expired.
            if (mNoOfLoginRetries > 3) {
                resetLoginRetries()
            }
            // mCountClick stops a second login request from being sent. TokenResponse sets it back
            // to 0 before each login attempt.
            if (mCountClick == 0) {
                mCountClick++
                val pwdVal = if (TextUtils.isEmpty(userPwd)) "0" else userPwd
                val details = (userMob + "#" + UtsApplication.getSharedData(this).getIMEI(0) + "#" +
                        pwdVal + "#" +
                        sharedData.getStringVar(R.string.global_appCode) + "#" +
                        getString(R.string.appVersionG) + "#" + Build.MANUFACTURER + "#" + Build.MODEL + "#" + getIMEITwo(userMob) + "#" +
                        Build.VERSION.SDK_INT
                        )
                var isStationZone = 0
                val bookingMode = intent.getIntExtra(EXTRA_BOOING_MODE_PAPER_LMT, 0)
                var stnZone: String? = sharedData.getStringVar(R.string.zone, sharedData.getStringVar(R.string.defZone))
                // Any positive booking mode from the intent switches to the station zone and sets
                // the station flag to 1.
                if (bookingMode > 0) {
                    isStationZone = 1
                    stnZone = sharedData.getStringVar(R.string.station_zone, sharedData.getStringVar(R.string.defZone))
                }

                // An empty zone is sent as a single space with no further fields. Otherwise the
                // zone carries four more fields: zone#isStationZone#bookingMode#loginType#otp.
                if(stnZone.isNullOrEmpty()){
                    stnZone = " "
                }else
                    stnZone += ("#" + (isStationZone) + "#" + bookingMode + "#" + viewModel.getLoginType(receivedOTP) + "#"+ receivedOTP)

                val encryptedReq = Encryption.urlEncrypt( // #-Separated(Concatenated) String
                    details + "#" + getString(R.string.osType) + "#" + getTicketIMEINumber() + "#" + mNoOfLoginRetries +
                            "#" + ((stnZone.toString())), sharedData.getStringVar(R.string.global_e_key))

                // A biometric login is always recorded as BMC, whichever password or OTP state the
                // view model holds.
                if (viewModel.biometricAuthenticated.value == true)
                    saveLastLoginType(LoginType.BMC,this)
                else
                    saveLastLoginType(LoginType.getLoginType(viewModel.getLoginType(receivedOTP)),this)

                wsFlag = 1
                val serviceReq = Utils().getValueFromKey("URL", getString(R.string.appType)) +
                        Utils().getValueFromKey("tkt_login", getString(R.string.appType)) + encryptedReq
                executeTask(serviceReq)
            }
        } else {
            DialogBox(
                this, getString(R.string.login_text),
                getString(R.string.account_locked_message, getLockExpireTime()), 'E'
            ).setmFinishFlag(true)
            dismissProgress()
        }
    }

    // Uses the backed-up device id when the backup belongs to the same user and device, clearing stored tickets.
    private fun getIMEITwo(mobNo: String): String? {
        var imeitwo: String? = UtsApplication.getSharedData(this).getIMEI(1)

        // The backed-up id is used only from Android Q onward. Mobile number, manufacturer and
        // model must all match exactly, case-sensitive, and the stored id must differ from
        // getIMEI(1).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val sharedPreferences = GlobalClass.getSharedPreferences(this, "BACKUP_PREFS")
            if (sharedPreferences != null && sharedPreferences.getString(getString(R.string.mobileNumberKey), "").equals(mobNo, false) &&
                sharedPreferences.getString(getString(R.string.deviceManufacturerKey), "").equals(Build.MANUFACTURER, false) &&
                sharedPreferences.getString(getString(R.string.deviceModelKey), "").equals(Build.MODEL, false) &&
                imeitwo != sharedPreferences.getString(getString(R.string.deviceIdKey), "")) {

                imeitwo = sharedPreferences.getString(getString(R.string.deviceIdKey), "")
                // Ticket truncation runs on the disk executor, off the calling thread. If db is
                // null, nothing is cleared.
                AppExecutors.getInstance().diskIO.execute { db?.truncate_ticket() }
            }
        }

        return imeitwo
    }


    private fun saveDataForBackup() {
        // Backup values are written from Android P onward, although getIMEITwo reads them only
        // from Q onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val imei = UtsApplication.getSharedData(this).getIMEI(0)
            GlobalClass.getSharedPreferences(this, "BACKUP_PREFS")?.apply {
                edit()
                        .putString(
                                getString(R.string.mobileNumberKey),
                                getMobileNumber(mobileno).first
                        )
                        .putString(getString(R.string.osVersionKey), Build.VERSION.SDK_INT.toString())
                        .putString(getString(R.string.deviceModelKey), Build.MODEL)
                        .putString(getString(R.string.deviceManufacturerKey), Build.MANUFACTURER)
                        .putString(getString(R.string.deviceIdKey), imei)
                        .apply()
            }
            // dataChanged asks the platform backup service to schedule a backup of the values just
            // written.
            requestBackup()
        }
    }

    private fun requestBackup() {
        BackupManager(this).dataChanged()
    }

    private fun resetLoginRetries() {
        UtsApplication.getSharedData(applicationContext).apply {
            saveVariable(R.string.noOfLoginRetries, "1")
            mNoOfLoginRetries = getIntVar(R.string.noOfLoginRetries, "1")
        }
    }

    private fun getLockExpireTime(): String {
        val lockExpireTime = UtsApplication.getSharedData(applicationContext)
            .getStringVar(R.string.lockExpireTime, "1597407758800")
        // The stored value is epoch milliseconds. toLong throws on a non-numeric string. The
        // result looks like "09:05 PM" after uppercasing.
        val time: Long = lockExpireTime.toLong()
        val dateFormat = SimpleDateFormat("hh:mm a", Locale.US)
        val localTime = dateFormat.format(Date(time))
        return localTime.uppercase(Locale.US)
    }

    private fun isLoginAllowedAfterLock(lockExpireTime: String): Boolean {
        // The comparison is strict, so a current time equal to the lock time still counts as
        // locked.
        return System.currentTimeMillis() > lockExpireTime.toLong()
    }
}
