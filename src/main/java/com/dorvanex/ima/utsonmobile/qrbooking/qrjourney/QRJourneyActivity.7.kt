package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.text.TextUtils
import android.widget.Spinner
import androidx.activity.result.IntentSenderRequest
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.gettersetters.JourneyFare
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.GlobalClass
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.dorvanex.uts.location.AsyncTaskLocation
import com.dorvanex.uts.location.HelpToGetRealLocation
import com.google.android.gms.analytics.HitBuilders
import timber.log.Timber

class QRJourneyActivity : QRBaseActivity(), InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface, ActivityResultListener {
    companion object

    private var adultSpinner: Spinner? = null
    private var childSpinner: Spinner? = null
    private var mGPSDistanceThreshold = 0
    private var mJourneyFare: JourneyFare? = null
    private var payTypeSpinner: Spinner? = null
    private var mConfirmMsg = ""

    // Warns about a same ticket booked a short while ago before booking again
    private fun bookJrnyTicketAfterStatusCheck() {
        // Status 0 books without warning. Status 1 offers booking history, and any other value
        // offers the ticket itself.
        if (ticketBookStatus == 0) {
            bookJourneyTicket()
        } else {
            val string = if (ticketBookStatus == 1) {
                getString(R.string.check_booking_id_text)
            } else {
                getString(R.string.check_tkt_text)
            }
            CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.tkt_already_booked_title_text), getString(R.string.booked_same_ticket_in_10_min_alert_text), getString(R.string.book_again_title_text), null, string, { _, dialog ->
                dialog.cancel()
                bookJourneyTicket()
            }, null, { _, _ ->
                try {
                    val intent = Intent(this, MainMenuActivity::class.java)
                    if (ticketBookStatus == 1) {
                        intent.putExtra(getString(R.string.callForBookingHistory), true)
                    } else {
                        intent.putExtra(getString(R.string.callForShowTicket), true)
                    }
                    // CLEAR_TOP returns to an existing main menu instance instead of stacking a
                    // new one on top.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                    finish()
                } catch (e: ActivityNotFoundException) {
                    HelpingClass.finishActivity(this)
                }
            }, false, false)
        }
    }

    private fun bookJourneyTicket() {
        // A rooted device blocks booking only while mGPSDistanceThreshold is non-zero. The dialog
        // then finishes with result 1.
        if (isRooted() && mGPSDistanceThreshold != 0) {
            tracker.send(HitBuilders.EventBuilder().setCategory("UX").setAction(getString(R.string.device_rooted_book_tkt)).setLabel(getString(R.string.submit_text)).build())
            CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), getString(R.string.rooted_device_alert_message) + setmessage, null, null, getString(R.string.ok_text), null, null, { _, dialog ->
                dialog.cancel()
                val intent = Intent()
                intent.putExtra("returnValue", 1)
                setResult(1, intent)
                finish()
            }, false, false)
        } else {
            // A fare error is shown unless it is blank or the text "null"
            if (mJourneyFare!!.errorMessage != null && mJourneyFare!!.errorMessage.trim { it <= ' ' } != "null" && mJourneyFare!!.errorMessage.trim { it <= ' ' }.isNotEmpty()) {
                CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), mJourneyFare!!.errorMessage, null, null, getString(R.string.ok_text), null, null, { _, dialog ->
                    dialog.cancel()
                    val intent = Intent()
                    intent.putExtra("returnValue", 1)
                    setResult(1, intent)
                    finish()
                }, false, true)
                return
            }
            if (GlobalClass.isConnected(this)) {
                if (HelpingClass.isLoggedIn(this)) {
                    // A blank confirmation message skips the dialog and goes straight to the
                    // location step.
                    val confirmMsg = mConfirmMsg.trim { it <= ' ' }
                    if (!TextUtils.isEmpty(confirmMsg)) {
                        CustomAlertDialog().createDialog(this, R.drawable.error_uts, getString(R.string.alert_title), confirmMsg, getString(R.string.cancel_text), null, getString(R.string.book_tkt_text), { _, dialog ->
                            dialog.cancel()
                            HelpingClass.finishActivity(this)
                        }, null, { _, dialog ->
                            dialog.cancel()
                            doIfLoggedIn()
                        }, false, true)
                        return
                    }
                    doIfLoggedIn()
                    return
                }
                HelpingClass.loginToProceedFurther(this)
            } else HelpingClass.showDialogDefault(getString(R.string.internet_connection_alert), getString(R.string.book_tkt_text), getString(R.string.ok_text), "", 4, this)
        }
    }

    // Checks GPS availability and mock location settings, then starts the GPS-only location fetch
    private fun doIfLoggedIn() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (isHavingGPS(applicationContext)) {
            // Here a rooted device is only reported to analytics and booking continues.
            if (isRooted() || isBinaryFlag) {
                tracker.send(HitBuilders.EventBuilder().setCategory("UX").setAction(getString(R.string.device_rooted_qr_book_tkt)).setLabel(getString(R.string.submit_text)).build())
            }
            if (!HelpToGetRealLocation.isMockSettingsON(applicationContext)) {
                // With GPS off, only the enable request is made here. The location fetch is not
                // started on this call.
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    HelpToGetRealLocation.enableDeviseGPS(this)
                } else {
                    initializeLocation(this)
                    // The mock-permission result is stored before the GPS-only task runs, because
                    // that task is given this value.
                    HelpToGetRealLocation.isAppsWithMockPermissionAvailable = HelpToGetRealLocation.isAppsWithMockPermissionAvailable(this)
                    AsyncTaskLocation(this, getCurrentLocation, getLocationOnlyGPS).execute(R.string.ONLY_GPS)
                    getLocationOnlyGPS.execute(HelpToGetRealLocation.isAppsWithMockPermissionAvailable)
                }
            } else HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, this)
        } else HelpingClass.showDialogDefault(getString(R.string.dev_not_having_gps_alert_message), getString(R.string.gps_provider_not_found), getString(R.string.ok_text), "", 5, this)
    }

    override fun getGPSStatus(intentSenderRequest: IntentSenderRequest?) {
        launcherGPS.launch(intentSenderRequest)
    }

    override fun getLocation(mCurrentLocation: Location?, locationFlag: String?) {
        try {
            // Updates and listeners are stopped first, so one fix drives at most one booking
            // attempt. A failed unregister is only logged and does not stop the booking.
            AsyncTaskLocation.resetFlag = 1
            getCurrentLocation.stopUpdates()
            try {
                getLocationOnlyGPS.unregisterAllListeners()
            } catch (e: Exception) {
                Timber.d("QRJourneyActivity : " + e.message)
            }
            // Acts only on a non-null fix while mCountClick is 0. A fake-location flag shows the
            // mock-location dialog; any flag other than the fine-accuracy one is ignored.
            if (mCurrentLocation != null && mCountClick == 0) if (locationFlag == getString(R.string.HAS_FAKE_LOCATION)) HelpingClass.showDialogDefault(getString(R.string.mock_loc_check_alert_message), getString(R.string.mock_location_enabled_text), getString(R.string.go_to_settings_text), "", 3, this) else if (locationFlag == getString(R.string.FINE_ACCURATE_LOCATION)) {
                latitude = mCurrentLocation.latitude
                longitude = mCurrentLocation.longitude
                gpsAccuracy = mCurrentLocation.accuracy
                speed = mCurrentLocation.speed.toDouble()
                val jsonArray = UtsApplication.getSharedData(this).qrLocation
                // With length 3, distanceBetween fills the distance in metres at index 0 and the
                // initial and final bearings at 1 and 2. Only index 0 is read.
                val results = FloatArray(3)
                // qrLocation holds latitude at index 0 and longitude at index 1 as strings. A
                // parse failure reaches the outer catch, which finishes the activity.
                Location.distanceBetween(latitude, longitude, jsonArray.getString(0).toDouble(), jsonArray.getString(1).toDouble(), results)
                // Booking is allowed only near the station and below the speed limit
                if (results[0] < UtsApplication.getSharedData(applicationContext).getStringVar(R.string.maxQRBookDistance, MAX_QR_DISTANCE).toDouble() && speed <= UtsApplication.getSharedData(applicationContext).getStringVar(R.string.maxQRSpeed, MAX_QR_SPEED).toDouble()) {
                    // An RWALLET payment books straight away with book_ticket(null). Every other
                    // payment type goes through callTerm first.
                    if (HelpingClass.getPaymentSpinnerItem(payTypeSpinner, this@QRJourneyActivity) == "RWALLET") book_ticket(null) else callTerm()
                } else {
                    DialogBox(this@QRJourneyActivity, getString(R.string.qr_tkt_title_text), getString(R.string.it_seems_that_u_r_away_from_tkt_booking_station), 'C').setmFinishFlag(true)
                }
            }
        } catch (e: Exception) {
            // Any failure while handling the fix finishes the activity.
            HelpingClass.finishActivity(this)
        }
    }
}
