package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.widget.Spinner
import androidx.activity.result.ActivityResultLauncher
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass.finishActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication.Companion.getSharedData
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyInputs
import com.dorvanex.ima.utsonmobile.payment.PaymentOptionsActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity
import com.dorvanex.uts.generalclasses.InterFaceClass
import org.json.JSONException
import timber.log.Timber

class QRJourneyActivity : QRBaseActivity(), InterFaceClass.webServiceCallBack,
    InterFaceClass.LocationInterface, ActivityResultListener {

    private var intentQR: Intent? = null
    var mConcessionTypeSpinner: Spinner? = null
    private var mFare: String? = null

    @Volatile
    private lateinit var mBookJrnyInputs: BookJrnyInputs
    private var launcherRCFive: ActivityResultLauncher<Intent>? = null

    private var tktTypeSpinner: Spinner? = null

    /**
     * Builds the booking request and opens PaymentOptionsActivity. intentQR, both spinners,
     * launcherRCFive and mBookJrnyInputs must be set first, or this throws before anything is
     * launched.
     */
    protected fun callTerm() {
        try {
            val pIntent = Intent(this@QRJourneyActivity, PaymentOptionsActivity::class.java)
            pIntent.putExtra("flag", 5)
            val sb = StringBuilder()
            sb.append(getSharedData(applicationContext).getStringVar(R.string.global_mobile_number))
            // Fields are joined with "#" in a fixed order, so adding or moving one shifts every
            // later field. The fare must parse as a number: above zero sends "OTHERS", otherwise
            // "CASH".
            sb.append("#").append(getSharedData(this).getIMEI(0)).append("#")
                .append(getSharedData(applicationContext).getStringVar(R.string.global_appCode))
                .append("#")
                .append(getSharedData(applicationContext).getIntVar(R.string.sessionID)).append("#")
                .append(intentQR!!.getStringExtra("src_stn")).append("#")
                .append(intentQR!!.getStringExtra("dstn_stn")).append("#")
                .append("2").append("#")
                .append(mBookJrnyInputs.fare).append("#")
                .append(if (mBookJrnyInputs.fare.toDouble() > 0) "OTHERS" else "CASH")
                .append("#")
            sb.append(latitude).append("#")
            sb.append(longitude).append("#")
            sb.append(gpsAccuracy).append("#")
            sb.append(speed).append("#")
            sb.append(Build.VERSION.SDK_INT).append("#").append("4")
            try {
                val gpsAftrQR = getSharedData(this@QRJourneyActivity).locationAfterQR
                sb.append("#").append(gpsAftrQR.getString(0))
                    .append("#")
                    .append(gpsAftrQR.getString(1))
                    .append("#")
                    .append(gpsAftrQR.getString(2))
                    .append("#")
                // The search mode is the last field, so no "#" follows it.
                sb.append(getSharedData(this@QRJourneyActivity).getGPSSearchMode())
            } catch (jsonException: JSONException) {
                // The stored location must hold at least three entries; otherwise finishActivity
                // is called here.
                finishActivity(this@QRJourneyActivity)
            }
            // Booking call for Concession Ticket
            if (mConcessionTypeSpinner!!.selectedItemPosition > 0) {
                // Position 0 means no concession is selected, so the plain journey data is sent
                // instead.
                val journeyConcession = getJourneyConcessionData()
                pIntent.putExtra("extra_booking_data", journeyConcession.savedBooking.toJson(this@QRJourneyActivity))
                Timber.d(journeyConcession.toJson())
            } else {
                val journey = getJourneyData()
                pIntent.putExtra("extra_booking_data", journey.savedBooking.toJson(this@QRJourneyActivity))
                Timber.d(journey.toJson())
            }

            pIntent.putExtra("str", sb.toString())
            pIntent.putExtra("Callclass", "book")
            pIntent.putExtra("bookingfare", mFare)

            // Ticket type is the text between the first "(" and the last character of the selected item
            pIntent.putExtra(
                WebViewCallsActivity.TICKET_TYPE,
                tktTypeSpinner!!.selectedItem.toString()
                    .substring(
                        tktTypeSpinner!!.selectedItem.toString()
                            .indexOf("(", ignoreCase = false, startIndex = 0) + 1,
                        tktTypeSpinner!!.selectedItem.toString().length - 1
                    )
            )

            // The result comes back through launcherRCFive, not through this method.
            launcherRCFive!!.launch(pIntent)
        } catch (anf: ActivityNotFoundException) {
            // If the payment screen cannot be started, this screen is finished rather than left
            // open.
            finishActivity(this@QRJourneyActivity)
        }
    }

}
