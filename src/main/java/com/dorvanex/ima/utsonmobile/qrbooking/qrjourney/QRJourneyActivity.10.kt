package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.os.Build
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.booking.models.inputs.Journey
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyInputs
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.uts.generalclasses.InterFaceClass
import org.json.JSONException
import timber.log.Timber

class QRJourneyActivity : QRBaseActivity(), InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface,
    ActivityResultListener {

    private var GSTIN: String? = null
    private var GSTPassengerName: String? = null

    lateinit var mBinding: ActivityJourneyByQrBinding

    @Volatile
    private lateinit var mBookJrnyInputs: BookJrnyInputs

    // Builds the Journey request from the booking inputs, the stored location and the device details.
    private fun getJourneyData(): Journey {
        val locationData: MutableList<String> = ArrayList()
        if (UtsApplication.getSharedData(this).locationAfterQRFlag) {
            val temp = UtsApplication.getSharedData(this).locationAfterQR
            // Each entry is added separately, so a failure on a later index leaves the earlier
            // ones in the list.
            try {
                locationData.add(temp.getString(0))
                locationData.add(temp.getString(1))
                locationData.add(temp.getString(2))
            } catch (e: JSONException) {
                Timber.d("BookJrnySinglePageActivity : " + e.message)
            }
        }
        val MOBILE = UtsApplication.getSharedData(applicationContext)
            .getStringVar(R.string.global_mobile_number)
        val IMEI = UtsApplication.getSharedData(this).getIMEI(0)
        val appCode = UtsApplication.getSharedData(applicationContext)
            .getStringVar(R.string.global_appCode)
        val sessionID = UtsApplication.getSharedData(applicationContext)
            .getIntVar(R.string.sessionID).toString()
        // mBookJrnyInputs must be assigned before this runs, or the lateinit read throws; each !!
        // below also throws if that input is null.
        val sourceCode = mBookJrnyInputs.getSourceCode()!!
        val destCode = mBookJrnyInputs.getDestCode()!!
        val via = mBookJrnyInputs.getVia()!!
        val routeID = mBookJrnyInputs.getRouteId()
        val classCode = mBookJrnyInputs.getClassCode()!!
        val trainType = mBookJrnyInputs.getTrainType()
        val ticketType = mBookJrnyInputs.getTicketType()!!
        // The journey date is always today, whatever the booking inputs hold.
        val journeyDate = Util.currentDate()
        val adult = mBookJrnyInputs.getAdult()!!
        val child = mBookJrnyInputs.getChild()!!
        val psgTicketsCount = "0"
        val psgPayableConcession = "0"
        val fare = mBookJrnyInputs.getFare()!!
        // Fare is parsed as a number, so a non-numeric fare throws. A value of 0 or below (for
        // example "0.00") is sent as CASH; only a positive fare reads the payment type spinner.
        val paymentMode = if (mBookJrnyInputs.getFare()!!.toDouble() > 0.0) HelpingClass.getPaymentSpinnerItem(
            mBinding.NbPaytype,
            this
        ) else "CASH"
        // These copy the location values at call time; later updates do not change this request.
        val latitude = latitude
        val longitude = longitude
        val GNSS_ACCURACY = gpsAccuracy
        val GNSS_SPEED = speed
        val imeiVersion = Build.VERSION.SDK_INT.toString()
        val appType = "4"
        // A missing passenger name is sent as a single space, never null.
        val GSTPSGNAME = if (GSTPassengerName != null) GSTPassengerName!! else " "
        // This shadows the field and may still be null.
        val GSTIN = GSTIN
        // Indexes 0 to 2 must exist; if locationAfterQRFlag is off or a read failed, the list is
        // short and this throws instead of sending partial location data.
        val ACCURACY = java.lang.Double.valueOf(locationData[0])
        val ALTITUDE = java.lang.Double.valueOf(locationData[1])
        val BEARINGS = java.lang.Double.valueOf(locationData[2])
        val gpsSearchMode = UtsApplication.getSharedData(this).gpsSearchMode
        val registrationID = UtsApplication.getSharedData(this)
            .getStringVar(R.string.registrationID)
        val sourceName = mBookJrnyInputs.getSourceName()!!
        val destName = mBookJrnyInputs.getDestName()!!
        // Uses the stored defZone value when no station zone is saved.
        val station_zone = UtsApplication.getSharedData(this).getStringVar(
            R.string.station_zone,
            UtsApplication.getSharedData(this).getStringVar(R.string.defZone)
        )
        val osType = getString(R.string.osType)
        val FCMId = Login.getFCMId(this)!!
        val MANUFACTURER = Build.MANUFACTURER
        val MODEL = Build.MODEL
        // Unset uPass values are sent as "0". The rwalletMigrationFlag below uses "-1" as its
        // default instead.
        val uPassCertNumber = UtsApplication.getSharedData(this)
            .getStringVar(R.string.uPassCertNumber, "0")
        val uPassMobNumber = UtsApplication.getSharedData(this)
            .getStringVar(R.string.uPassMobNumber, "0")
        val uPassPsgName = UtsApplication.getSharedData(this)
            .getStringVar(R.string.uPassPsgName, "0")
        val uPassId = UtsApplication.getSharedData(this)
            .getStringVar(R.string.uPassId, "0")
        val uPassTicketCount = "0"
        val uPassFare = "0"
        val uPassCost = "0"
        val uPassValidityUpTo = "0"
        val tktCountUPassLifeTime = "0"
        val tktCountUPassMonthly = "0"
        val uPassIssueAmtLifeTime = "0"
        val ticketCountUPassAnnual = "0"
        val uPassIssueAmtMonthly = "0"
        val uPassIssueAmtAnnual = "0"
        val rwalletMigrationFlag = UtsApplication.getSharedData(this)
            .getStringVar(R.string.rwalletMigrationFlag, "-1")
        val chargeableAmountRWallet = UtsApplication.getSharedData(this)
            .getStringVar(R.string.chargeableAmountRWallet, "0")
        val bonusCreditAmountRWallet = UtsApplication.getSharedData(this)
            .getStringVar(R.string.bonusCreditAmountRWallet, "0")
        val bonusDebitAmountRWallet = UtsApplication.getSharedData(this)
            .getStringVar(R.string.bonusDebitAmountRWallet, "0")
        val tktTypeIDRWallet = UtsApplication.getSharedData(this)
            .getStringVar(R.string.tktTypeIDRWallet, "0")
        val etmDeviceType = "0"
        val quantum = " "
        // Arguments are positional, so their order must match the Journey constructor exactly,
        // including the eight "0" literals after appType.
        return Journey(
            MOBILE, IMEI, appCode,
            sessionID, sourceCode, destCode, via, routeID, classCode, trainType, ticketType,
            journeyDate, adult, child, psgTicketsCount, psgPayableConcession, fare, paymentMode,
            latitude, longitude, GNSS_ACCURACY, GNSS_SPEED, imeiVersion, appType, "0", "0",
            "0", "0", "0", "0", "0", "0", GSTPSGNAME, GSTIN,
            ACCURACY, ALTITUDE, BEARINGS, gpsSearchMode, registrationID, sourceName, destName,
            station_zone, osType, FCMId, MANUFACTURER, MODEL, uPassCertNumber, uPassMobNumber,
            uPassPsgName, uPassId, uPassTicketCount, uPassFare, uPassCost, uPassValidityUpTo,
            tktCountUPassLifeTime, tktCountUPassMonthly, ticketCountUPassAnnual,
            uPassIssueAmtLifeTime, uPassIssueAmtMonthly, uPassIssueAmtAnnual, rwalletMigrationFlag,
            chargeableAmountRWallet, bonusCreditAmountRWallet, bonusDebitAmountRWallet,
            tktTypeIDRWallet, etmDeviceType, quantum
        )
    }
}
