package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.enquiry.DobGenderActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HashGenerator
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.PermissionReqActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.token.TokenCall
import com.dorvanex.uts.database.DBSQLiteOpenHelper
import com.dorvanex.uts.generalclasses.InterFaceClass
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Login : QRBaseActivity(),
    TokenCall.OnTokenRequestComplete,
    InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface,
    PermissionReqActivity.ServiceResponseListener, ActivityResultListener, InterFaceClass.LocationSettings {

    private var db: DBSQLiteOpenHelper? = null
    private var isCacheCleared = false
    private var mIsCalledFromBooking: Boolean = false
    private var wsFlag: Int = 0
    private lateinit var launcherRcMainMenu: ActivityResultLauncher<Intent>
    private var mPassword: String? = null


    private fun doSomethingForTicketSync(fResult: String, isCacheCleared: Boolean) {
        try {

            if (!isCacheCleared) {
                val array = JSONArray(fResult)
                var utsNumberList: ArrayList<String>? = null
                if (null != db)
                    utsNumberList = db!!.utsNumberList
                var i = 0
                val size = array.length()
                while (i < size) {
                    val jsonObject: JSONObject = array.getJSONObject(i)
                    val respCode = jsonObject.getInt("respCode")
                    val respMessage: String = jsonObject.getString("respMessage")
                    if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
                        // The text after the '#' marker holds the hash of the ticket data before it
                        val msg1: String =
                            jsonObject.getString("encrypted").substring(jsonObject.getString("encrypted").indexOf("#") + 7)
                        // Worked example: if '#' is at index 10, msg2 is chars 0..15 (the data
                        // plus '#' and the five chars after it), char 16 is skipped, and msg1
                        // starts at 17. With no '#', indexOf gives -1, so msg2 is the first five
                        // chars and msg1 starts at 6. A string too short for either substring
                        // throws, which lands in the generic error dialog below.
                        val msg2: String = jsonObject.getString("encrypted").substring(0, jsonObject.getString("encrypted").indexOf("#") + 6)
                        val s = getUniqueNumber(jsonObject.getString("encrypted"))
                        // A hash mismatch shows a dialog but does not stop the loop. Later entries
                        // are still checked and committed, so one response can raise several
                        // dialogs.
                        if (!msg1.equals(HashGenerator.getHashValue(msg2))) {
                            mCountClick = 0
                            dismissProgress()
                            CustomAlertDialog().createDialog(
                                this, R.drawable.error_uts,
                                getString(R.string.alert_title), getString(R.string.error_in_rec_tkt_resp_text), null, null,
                                getString(R.string.ok_text), null, null,
                                { v: View?, dialog: Dialog ->
                                    dialog.cancel()
                                    setVisibility(View.VISIBLE)
                                    run {
                                        // Dismissing the dialog finishes this activity only when
                                        // the stored app code equals the "appCode_ima" value.
                                        // Otherwise the screen stays visible.
                                        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode)
                                            == Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
                                        ) {
                                            finish()
                                        }
                                    }
                                }, false, true)

                        } else {
                            // Only tickets whose unique number is not already stored are
                            // committed. When db is null the list stays null and nothing is
                            // committed.
                            if (null != utsNumberList && !utsNumberList.contains(s)) {
                                HelpingClass.commitData(db, jsonObject.getString("encrypted"))
                            }
                            // This branch also runs deleteTicketIfRequired on every verified
                            // entry, including ones already stored. That call is the only
                            // difference from the cache-cleared branch below.
                            HelpingClass.deleteTicketIfRequired(this, jsonObject.getString("encrypted"))
                        }

                    }
                    i++
                }
                // The sync is marked done even if entries were skipped for a non-zero respCode or
                // failed the hash check.
                UtsApplication.getStationDbInstance(this).setLastSyncStatus()
                workAfterSyncTicket()

            } else {
                val array = JSONArray(fResult)
                var utsNumberList: ArrayList<String>? = null
                if (null != db)
                    utsNumberList = db!!.utsNumberList
                var i = 0
                val size = array.length()
                while (i < size) {
                    val jsonObject: JSONObject = array.getJSONObject(i)
                    val respCode: Int = jsonObject.getInt("respCode")
                    val respMessage: String = jsonObject.getString("respMessage")
                    if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
                        val msg1: String =
                            jsonObject.getString("encrypted").substring(jsonObject.getString("encrypted").indexOf("#") + 7)
                        val msg2: String = jsonObject.getString("encrypted").substring(0, jsonObject.getString("encrypted").indexOf("#") + 6)
                        val s: String = getUniqueNumber(jsonObject.getString("encrypted"))
                        if (!msg1.equals(HashGenerator.getHashValue(msg2))) {
                            mCountClick = 0
                            dismissProgress()
                            CustomAlertDialog().createDialog(
                                this, R.drawable.error_uts,
                                getString(R.string.alert_title), getString(R.string.error_in_rec_tkt_resp_text), null, null,
                                getString(R.string.ok_text), null, null,
                                { v: View?, dialog: Dialog ->
                                    dialog.cancel()
                                    setVisibility(View.VISIBLE)
                                    run {
                                        if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode)
                                            == Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
                                        ) {
                                            finish()
                                        }
                                    }
                                }, false, true)

                        } else {
                            if (null != utsNumberList && !utsNumberList.contains(s)) {
                                HelpingClass.commitData(db, jsonObject.getString("encrypted"))
                            }
                        }

                    }
                    i++
                }
                UtsApplication.getStationDbInstance(this).setLastSyncStatus()
                workAfterSyncTicket()
            }


        } catch (ex: Exception) {
            // Any exception lands here, including bad JSON, a substring out of bounds or a
            // database error. In that case workAfterSyncTicket is not reached and the last sync
            // status is not updated.
            DialogBox(
                this@Login,
                getString(R.string.alert_title), getString(R.string.something_went_wrong_alert_text), 'E'
            )
        }

    }

    private fun callSyncTicket(callingFlag: Int, zone: String) {
        val url = arrayOfNulls<String>(1)
        // The fields are joined by '#' in a fixed order, with the mobile number prepended at
        // encryption. A '#' inside any value would shift every field after it.
        val strVar = UtsApplication.getSharedData(this@Login).getIMEI(0) +
                "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) +
                "#" + UtsApplication.getSharedData(this@Login).getIntVar(R.string.sessionID) +
                "#" + getString(R.string.osType) + "#" + UtsApplication.getSharedData(this@Login).getIMEI(1) + "#" +
                UtsApplication.getSharedData(this@Login).getStringVar(R.string.registrationID) + "#" + zone + "#0#0"
        val encStr = Encryption.urlEncrypt(
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#" + strVar,
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        // Stores the caller's flag before the request is sent; doAfterNotificationCall passes 7.
        wsFlag = callingFlag

        url[0] = Utils().getValueFromKey("URLprofile", getString(R.string.appType)) +
                Utils().getValueFromKey("pfl_sync_tkt", getString(R.string.appType)) + encStr
        executeTask(url)


    }


    internal fun doAfterNotificationCall() {
        // With flag 1, tickets are synced first when required. Any other flag goes straight to the
        // profile check and the next screen.
        if (UtsApplication.getSharedData(this@Login).getFlag() == 1) {
            if (GlobalClass.isConnected(this@Login)) {
                val response = UtsApplication.getStationDbInstance(this@Login).isSyncTicketRequired(
                    UtsApplication.getSharedData(this@Login)
                        .getStringVar(R.string.currentTime),
                    UtsApplication.getSharedData(this@Login).getIntVar(R.string.tktSyncInterval)
                )

                // second must be a Boolean, or the cast throws. The value is kept in the field so
                // the sync result can pick the matching branch.
                isCacheCleared = response.second as Boolean
                // When no sync is needed, the post-sync work runs at once without a network call.
                if (response.first) {
                    val zone = UtsApplication.getSharedData(this@Login).getStringVar(R.string.zone, UtsApplication.getSharedData(this@Login).getStringVar(R.string.defZone))
                    callSyncTicket(7, zone)
                } else {
                    workAfterSyncTicket()
                }
            } else {
                DialogBox(
                    this@Login,
                    getString(R.string.alert_title), getString(R.string.internet_connection_alert), 'C'
                )
            }
        } else {
            // Both gender and date of birth must be non-empty. If either is missing,
            // DobGenderActivity is opened instead of the main menu.
            if ((UtsApplication.getSharedData(this@Login).getStringVar(R.string.genderParam) != "")
                && (UtsApplication.getSharedData(this@Login).getStringVar(R.string.dob) != "")
            ) {
                if (mIsCalledFromBooking) {
                    callForCurrentBalance()
                } else if (UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) ==
                    Utils().getValueFromKey("appCode_ima", getString(R.string.appType))
                ) {
                    // Only the "appCode_ima" path hands the password on to MainMenuActivity.
                    val intent: Intent = Intent(this@Login, MainMenuActivity::class.java)
                    intent.putExtra("pwd", mPassword)
                    intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
                    // The progress indicator is dismissed before the main menu launches, so it
                    // does not stay over the next screen.
                    dismissProgress()
                    launcherRcMainMenu.launch(intent)

                } else {
                    val intent: Intent = Intent(this@Login, MainMenuActivity::class.java)
                    intent.putExtra(MainMenuActivity.CALL_FROM_LOGIN_EXTRA, true)
                    dismissProgress()
                    launcherRcMainMenu.launch(intent)
                }
            } else {
                val intent: Intent = Intent(this@Login, DobGenderActivity::class.java)
                intent.putExtra("pwd", mPassword)
                startActivity(intent)
            }
        }
    }


    /* Making Notification Call Start*/

    private fun callNotificationService() {
        // The payload fields are in a fixed order, ending with the zone. If no zone is stored, the
        // default zone is used.
        val e_key = UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) +
                "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.nearest_city) +
                "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.notificationVersionParam) +
                "#" + UtsApplication.getStationDbInstance(this).getMaxSyncVersion("FLASH_NOTIFICATION") + "#" +
                UtsApplication.getSharedData(this).getStringVar(R.string.zone, UtsApplication.getSharedData(this).getStringVar(R.string.defZone))
        val encStr = Encryption.urlEncrypt(e_key, UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key))

        val uri = Utils().getValueFromKey("URL_Notify_FlashMessage", getString(R.string.appType)) + encStr

        sPost(uri, this@Login, NotificationServiceCallback(this))
    }

    internal fun callErrorLogService() {
        // One error log record supplies the ticket fields, which follow the device and session
        // fields in the payload.
        val logErrorsKeyReq = UtsApplication.getStationDbInstance(this).errorLogs

        val e_key = UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) +
                "#" + UtsApplication.getSharedData(applicationContext).getIMEI(0) +
                "#" + UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) +
                "#" + UtsApplication.getSharedData(this).getIntVar(R.string.sessionID) +
                "#" + UtsApplication.getSharedData(this).getStringVar(R.string.registrationID) +
                "#" + logErrorsKeyReq.errorTime +
                "#" + logErrorsKeyReq.sourceStationCode +
                "#" + logErrorsKeyReq.routeID +
                "#" + logErrorsKeyReq.ticketType +
                "#" + logErrorsKeyReq.classCode +
                "#" + logErrorsKeyReq.trainType +
                "#" + logErrorsKeyReq.errorMessage +
                "#" + logErrorsKeyReq.zone

        val encStr = Encryption.urlEncrypt(e_key, UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key))
        val uri = Utils().getValueFromKey(
            "URL", getString(R.string.appType)
        ) + Utils().getValueFromKey("ticketingLogError", getString(R.string.appType)) + encStr

        sPost(uri, this@Login, object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    try {
                        //Trying to get String from Retrofit Response Object
                        val result = response.body()!!
                        val jsonObject: JSONObject = JSONObject(result)
                        val respCode: Int = jsonObject.getInt("respCode")

                        val respMessage: String = jsonObject.getString("respMessage")
                        if (respCode == 0 && respMessage.equals("success", ignoreCase = true)) {
                            // The local error log is cleared only after the server reports
                            // respCode 0 and "success". Any other reply, parse error or failure
                            // leaves it for the next call.
                            UtsApplication.getStationDbInstance(this@Login).truncateErrorLog()
                        }
                    } catch (e: JSONException) {
                        // error in parsing json
                    } catch (e: NullPointerException) {
                    }
                }
            }

            // Network failures are ignored, and the logs stay stored.
            override fun onFailure(call: Call<String>, t: Throwable) {
            }
        })
    }
}
