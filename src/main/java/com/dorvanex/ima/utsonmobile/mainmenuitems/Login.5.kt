package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.enquiry.DobGenderActivity
import com.dorvanex.ima.utsonmobile.feedback.isRatingCallRequired
import com.dorvanex.ima.utsonmobile.feedback.models.RatingRequire
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.login.LoginType
import com.dorvanex.ima.utsonmobile.login.LoginViewModel
import com.dorvanex.ima.utsonmobile.login.getLastLoginType
import com.dorvanex.ima.utsonmobile.login.saveCred
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class Login : QRBaseActivity(), TokenCall.OnTokenRequestComplete, InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface,
	InterFaceClass.LocationSettings, PermissionReqActivity.ServiceResponseListener, ActivityResultListener {
	/**
	 * Selects the handler in onSuccessResponse. Flags 3, 6 and 7 share the ticket-sync handler.
	 */
	private var wsFlag = 0
	private lateinit var mpasswd: EditText
	private lateinit var mobileno: EditText
	private var mIsCalledFromBooking = false
	private var mPassword: String? = null
	private var isCacheCleared = false
	private var isOsUpdateMismatch = false
	private var loginResp: LoginResp? = null
	lateinit var viewModel: LoginViewModel

	private lateinit var launcherRcMainMenu: ActivityResultLauncher<Intent>
	private lateinit var launcherRcOTP: ActivityResultLauncher<Intent>




	/**
	 * Routes the raw response by wsFlag, which records which request produced it. Every JSON
	 * branch treats a call as successful only when respCode is 0 and respMessage equals "success",
	 * ignoring case.
	 */
	override fun onSuccessResponse(result: String) {
		when (wsFlag) {
			1 -> {
				try {
					val jsonObject = JSONObject(result)
					val respCode = jsonObject.getInt("respCode")
					val respMessage = jsonObject.getString("respMessage")
					if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
						if(viewModel.biometricAuthenticated.value == false){
							if(viewModel.passwordChecked.value == true){
								// Credentials are stored only for a non-biometric login with the
								// checkbox ticked. A null field is saved as a single space.
								saveCred((mobileno.text ?: " ").toString(), (mpasswd.text ?: " ").toString(),this)
							}
						}
						//reset received otp
						viewModel.setReceivedLoginOTP(null)
						Util.savePaperLimitValues(this@Login, jsonObject)
						saveDataAfterLogin()
						var appCode: String
						loginResp = Gson().fromJson(result, LoginResp::class.java)
						// When no rating call is needed, the flow continues straight to
						// doAfterRatingApiCall. Otherwise it waits for ratingRequiredApi.
						if (isRatingCallRequired(this@Login)) {
							appCode = UtsApplication.getSharedData(applicationContext)
								.getStringVar(R.string.global_appCode) + "A"
							val appVersion = getString(R.string.appVersionG)
							val mobile_number = UtsApplication.getSharedData(this@Login)
								.getStringVar(R.string.global_mobile_number)
							val sessionID = loginResp!!.sessionID
							val input = RatingRequire.Inputs(
								appCode, appVersion, mobile_number, sessionID
							)
							viewModel.ratingRequiredApi(input)
						} else {
							if (loginResp != null) doAfterRatingApiCall(loginResp!!)
						}
					} else if (respCode == 30056) { // imei is different
						val sharedData = UtsApplication.getSharedData(this@Login)
						// Before showing the registration prompt, the entered password is kept as
						// the user PIN if PIN is checked.
						if (sharedData.isPinChecked) {
							sharedData.saveVariable(R.string.userPinID, mPassword)
						}
						// Every terminal outcome resets the click counter so the next tap starts
						// counting afresh.
						mCountClick = 0
						// Set for 30056 and cleared for 30052. It is later passed to
						// OtpValidationActivity when flag 5 succeeds.
						isOsUpdateMismatch = true
						dismissProgress()
						val customAlertDialog = CustomAlertDialog()
						customAlertDialog.createDialog(
							this@Login,
							R.drawable.error_uts,
							getString(R.string.imei_mismatch_title),
							respMessage,
							getString(R.string.reg_no),
							null,
							getString(R.string.reg_yes),
							{
								val intent = Intent(this@Login, RegActivity::class.java)
								startActivity(intent)
							},
							null,
							{
								UserFragmentWarningDialog().showDialog(supportFragmentManager, "")
							},
							true,
							true
						)
					} else if (respCode == 30052) { // please register
						val sharedData = UtsApplication.getSharedData(this@Login)
						if (sharedData.isPinChecked) {
							sharedData.saveVariable(R.string.userPinID, mPassword)
						}
						mCountClick = 0
						isOsUpdateMismatch = false
						dismissProgress()
						val customAlertDialog = CustomAlertDialog()
						customAlertDialog.createDialog(
							this@Login,
							R.drawable.error_uts,
							getString(R.string.imei_mismatch_title),
							respMessage,
							getString(R.string.reg_no),
							null,
							getString(R.string.reg_yes),
							{
								val intent =
									Intent(this@Login, RegActivity::class.java)
								startActivity(intent)
							},
							null,
							{
								UserFragmentWarningDialog().showDialog(
									supportFragmentManager,
									""
								)
							},
							true,
							true
						)
					} else if (respCode == 30035) { // update app
						val sharedData = UtsApplication.getSharedData(this@Login)
						if (sharedData.isPinChecked) {
							sharedData.saveVariable(R.string.userPinID, mPassword)
						}
						mCountClick = 0
						dismissProgress()
						val customAlertDialog = CustomAlertDialog()
						customAlertDialog.createDialog(
							this@Login,
							null,
							null,
							respMessage,
							getString(R.string.cancel_text),
							null,
							getString(R.string.update_text),
							{
								val BASE_URL = getString(R.string.play_store_intent)
								val intent = Intent(Intent.ACTION_VIEW)
								intent.data = Uri.parse(BASE_URL)
								startActivity(intent)
							},
							null,
							{
								val intent = Intent(this@Login, UTSOnMobile::class.java)
								// CLEAR_TOP brings an existing UTSOnMobile to the front.
								// finishAffinity then closes the remaining activities of this
								// task.
								intent.flags =
									Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
								intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
								startActivity(intent)
								finishAffinity()
							},
							true,
							true
						)
					} else if (respCode == 30005) {
						val sharedData = UtsApplication.getSharedData(applicationContext)
						val retries =
							sharedData.getIntVar(R.string.noOfLoginRetries, "1")
						// The counter defaults to 1 when unset, so the first failed attempt is
						// stored as 2.
						sharedData.saveVariable(R.string.noOfLoginRetries, (retries + 1).toString())
						mCountClick = 0
						dismissProgress()
						DialogBox(this@Login, getString(R.string.login_text), respMessage, 'E')
						// A failed biometric login turns off biometric login.
						if(getLastLoginType(this) == LoginType.BMC){
							viewModel.saveBiometricEnabled(false)
						}
					} else if (respCode == 30058) { // Your account has been locked till '--------'.
						val sharedData = UtsApplication.getSharedData(applicationContext)
						// The expiry is the text between the first and last single quote. If the
						// message has no quotes, substring(0, -1) throws, and the catch below
						// shows the generic error dialog instead.
						val expirytime = respMessage.substring(
							respMessage.indexOf("'") + 1,
							respMessage.lastIndexOf("'")
						)
						// The extracted time must match the pattern "MMM dd yyyy h:mma". Any parse
						// failure also ends in the catch below.
						val lockExpirationTime = HelpingClass.getTimeInMilliSeconds(
							expirytime.trim { it <= ' ' },
							"MMM dd yyyy h:mma"
						)
						sharedData.saveVariable(R.string.lockExpireTime, lockExpirationTime.toString())
						// A lockout also counts as a failed attempt and adds one to the same retry
						// counter.
						sharedData.saveVariable(R.string.noOfLoginRetries,
							(sharedData.getIntVar(R.string.noOfLoginRetries,"1") + 1).toString())
						mCountClick = 0
						dismissProgress()
						val dialogBox = DialogBox(
							this@Login,
							getString(R.string.login_text),
							getString(
								R.string.account_locked_message,
								getLockExpireTime()
							),
							'E'
						)
						dialogBox.setmFinishFlag(true)
					} else if (respCode == 30012) {
						mCountClick = 0
						dismissProgress()
						val customAlertDialog = CustomAlertDialog()
						customAlertDialog.createDialog(
							this@Login,
							R.drawable.error_uts,
							getString(R.string.alert_title),
							respMessage,
							null,
							null,
							getString(R.string.ok_text),
							null,
							null,
							{
								// Dismissing the dialog falls back to password login and clears
								// the stored last login type.
								viewModel.setLastLoginType(LoginType.PASSWORD)
								SharedData.getInstance(this).saveVariable(R.string.lastLoginType,null)
							},
							false,
							false
						)
					} else {
						mCountClick = 0
						dismissProgress()
						DialogBox(this@Login, getString(R.string.login_text), respMessage, 'E')
					}
				} catch (e: Exception) {
					mCountClick = 0
					dismissProgress()
					DialogBox(
						this@Login, getString(R.string.alert_title),
						getString(
							R.string.something_went_wrong_alert_text
						),
						'E'
					)
				}
			}
			2 -> try {
				val jsonObject = JSONObject(result)
				val respCode = jsonObject.getInt("respCode")
				val respMessage = jsonObject.getString("respMessage")
				if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
					DialogBox(
						this@Login, getString(R.string.forgot_password),
						getString(
							R.string.pwd_sent_response
						), 'O'
					)
					// A successful password reset clears the failed-login counter.
					resetLoginRetries()
				} else {
					DialogBox(
						this@Login, getString(R.string.forgot_password), respMessage,
						'E'
					)
				}
			} catch (e: Exception) {
				DialogBox(
					this@Login, getString(R.string.alert_title),
					getString(
						R.string.something_went_wrong_alert_text
					),
					'E'
				)
			}
			// isCacheCleared is passed through as it stands when the response arrives.
			3, 6, 7 -> doSomethingForTicketSync(result, isCacheCleared)
			4 -> {
				try {
					val jsonObject = JSONObject(result)
					val respCode = jsonObject.getInt("respCode")
					val respMessage = jsonObject.getString("respMessage")
					if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
						val editor = getSharedPreferences(
							"tokenFCM",
							MODE_PRIVATE
						).edit()
						// Clearing the stored FCM token happens only on success. A JSON error is
						// only logged, and navigation below runs either way.
						editor.putString("tokenFCM", "")
						editor.apply()
					}
				} catch (e: JSONException) {
					Timber.d("Login : " + e.message)
				}
				// Both gender and date of birth must be non-empty to reach the main menu.
				// Otherwise the user is sent to DobGenderActivity with the password.
				if (UtsApplication.getSharedData(this@Login).getStringVar(R.string.genderParam) != "" && UtsApplication.getSharedData(
						this@Login
					).getStringVar(R.string.dob) != ""
				) {
					if (mIsCalledFromBooking) {
						callForCurrentBalance()
					} else  {
						// The password is passed to the main menu only when the app code matches
						// the "appCode_ima" value.
						if (UtsApplication.getSharedData(applicationContext)
								.getStringVar(R.string.global_appCode) == Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
						) {
							val intent = Intent(this@Login, MainMenuActivity::class.java)
							intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
							intent.putExtra("pwd", mPassword)
							dismissProgress()
							launcherRcMainMenu.launch(intent)
						} else {
							val intent = Intent(this@Login, MainMenuActivity::class.java)
							intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
							dismissProgress()
							launcherRcMainMenu.launch(intent)
						}
					}
				} else {
					val intent = Intent(this@Login, DobGenderActivity::class.java)
					intent.putExtra("pwd", mPassword)
					startActivity(intent)
				}
			}
			5 -> {
				try {
					val jsonObject = JSONObject(result)
					val respCode = jsonObject.getInt("respCode")
					val respMessage = jsonObject.getString("respMessage")
					if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
						// The mismatch flag reflects the most recent 30056 or 30052 response in
						// this activity.
						val intent = OtpValidationActivity.newIntent(
							this@Login,
							getString(R.string.extra_from_login_value),
							isOsUpdateMismatch
						)
						dismissProgress()
						launcherRcOTP.launch(intent)
					} else {
						DialogBox(
							this@Login, getString(R.string.alert_title),
							respMessage, 'E'
						).setmFinishFlag(false)
					}
				} catch (e: JSONException) {
					DialogBox(
						this@Login, getString(R.string.alert_title),
						getString(
							R.string.something_went_wrong_alert_text
						),
						'E'
					).setmFinishFlag(false)
				}
			}
			9 -> try {
				val jsonObject = JSONObject(result)
				val respCode = jsonObject.getInt("respCode")
				val respMessage = jsonObject.getString("respMessage")
				if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
					// The OTP-login variant of the validation screen, using the same result
					// launcher as flag 5.
					val intent = OtpValidationActivity.newIntentOTPLogin(
						this@Login,
						getString(R.string.extra_from_login_value), true
					)
					dismissProgress()
					launcherRcOTP.launch(intent)
				} else {
					mCountClick = 0
					dismissProgress()
					DialogBox(
						this@Login, getString(R.string.alert_title),
						respMessage, 'E'
					).setmFinishFlag(false)
				}
			} catch (e: JSONException) {
				mCountClick = 0
				dismissProgress()
				DialogBox(
					this@Login, getString(R.string.alert_title),
					getString(
						R.string.something_went_wrong_alert_text
					),
					'E'
				).setmFinishFlag(false)
			}
		}
	}


}
