package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.os.Build
import android.widget.Spinner
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.booking.models.inputs.JourneyConcession
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.hrms.model.PassUTSValidationInput
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyInputs
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.DivyangjanValidationOutput
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.PassValidationOutput
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.google.gson.Gson
import java.util.Objects
import org.json.JSONException
import timber.log.Timber

class QRJourneyActivity : QRBaseActivity(), InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface,
    ActivityResultListener {

    lateinit var mBinding: ActivityJourneyByQrBinding

    /**
     * This must be initialised before journeyConcessionData is read, or the access throws
     * UninitializedPropertyAccessException.
     */
    @Volatile
    private lateinit var mBookJrnyInputs: BookJrnyInputs

    private var mConcessionCode: String? = null
    var mConcessionTypeSpinner: Spinner? = null
    private var GSTPassengerName: String? = null
    private var GSTIN: String? = null
    var mDivyangjanValidationOutput: DivyangjanValidationOutput? = null


    /**
     * Journey Booking Data
     */
    private val journeyConcessionData: JourneyConcession
        get() {
            // The station database is used at the end to turn the source and destination codes
            // from the intent into names.
            val stationDbHelper = UtsApplication.getStationDbInstance(this)

            val counter: String
            val numRadultFr: String
            val numRchildFr: String
            val numRadultDis: String

            // Position 0 of the spinner means no concession is selected. The spinner must be set
            // before this getter runs.
            if (mConcessionTypeSpinner!!.selectedItemPosition > 0) {
                // If Concession Type is Selected
                if (mConcessionCode == "SRCTZN") {
                    // With SRCTZN every adult is moved to the Divyangjan adult count and the child
                    // count is sent as zero. For example, 2 adults and 1 child become adult 0,
                    // child 0, Divyangjan 2 and counter 0.
                    counter = "0"
                    numRadultFr = "0"
                    numRchildFr = "0"
                    numRadultDis = mBookJrnyInputs.getAdult()
                } else if (mConcessionCode == "SRCTZW") {
                    // SRCTZW sends the adult count as the counter instead, with all three
                    // passenger counts at zero.
                    numRadultDis = "0"
                    counter = mBookJrnyInputs.getAdult()
                    numRadultFr = "0"
                    numRchildFr = "0"
                } else {
                    // Any other selected concession code keeps the plain adult and child counts,
                    // the same as when no concession is chosen.
                    counter = "0"
                    numRadultFr = mBookJrnyInputs.getAdult()
                    numRchildFr = mBookJrnyInputs.getChild()
                    numRadultDis = "0"
                }
            } else {
                // If Concession Type is Not Selected
                counter = "0"
                numRadultFr = mBookJrnyInputs.getAdult()
                numRchildFr = mBookJrnyInputs.getChild()
                numRadultDis = "0"
            }

            // Location after QR Selected
            val locationArray = java.util.ArrayList<String>()

            // The array is filled only when the flag is set, in the order latitude, longitude,
            // altitude. The constructor call below reads indexes 0 to 2, so all three entries must
            // be present.
            if (UtsApplication.getSharedData(this).getLocationAfterQRFlag()) {
                // Location Coordinates Flag from SharedPreferences
                val locationCoordinates = UtsApplication.getSharedData(this).getLocationAfterQR()
                // Location Coordinates from SharedPreferences
                try {
                    val locationLat = locationCoordinates.getString(0) // Latitude
                    locationArray.add(locationLat)

                    val locationLng = locationCoordinates.getString(1) // Longitude
                    locationArray.add(locationLng)

                    val locationAlt = locationCoordinates.getString(2) // Altitude
                    locationArray.add(locationAlt)
                } catch (ex: JSONException) {
                    Timber.d("BookJrnySinglePageActivity : " + ex.message)
                }

            }


            var escortFlag: String? = "0"
            val idCardNo: String?
            val intPsgrType: String
            // The pass fields default to " " or "0" so that non-pass bookings still send a value
            // for every position.
            var nbOtp = " "
            var nbFlag = " "
            var nbMessage = " "
            /** Berth Classes from the pass validation output for Employee Pass */
            var nbBerthClassI = " "
            var nbBerthClassII = " "

            /** Employee Name from the pass validation output */
            var nbEmpName = " "

            /** Employee Mobile number from the pass validation output */
            var nbEmpMob = " "

            /** Pass Type from the pass validation output */
            var nbPassType = " "
            var value = "0"
            var nbPercent = "0"
            var nbTxnId = "0"
            var nbKm = "0"
            var nbPassPreNo = "0"
            // Only the two employee pass codes take their values from the stored pass validation
            // input and output. Both JSON strings must already be saved in shared data, because
            // Gson returns null for a null string.
            if (mConcessionCode == "EPPASS" || mConcessionCode == "EPTORD") {
                val passValidationInput = Gson().fromJson(
                    UtsApplication.getSharedData(this)
                        .getStringVar(R.string.passValidationInput),
                    PassUTSValidationInput::class.java
                )
                val passValidationOutput = Gson().fromJson(
                    UtsApplication.getSharedData(this)
                        .getStringVar(R.string.passValidationOutput),
                    PassValidationOutput::class.java
                )

                // The same pass number is sent twice, here as the ID card number and again below
                // as the pass number.
                idCardNo = passValidationInput.getPassengerUniquePassNumber().toString() // Pass Number
                intPsgrType = UtsApplication.getSharedData(this).getIntVar(R.string.idCardFlag)
                    .toString()
                nbOtp = passValidationInput.getOtp()
                nbFlag = passValidationOutput.getFlag()
                nbMessage = passValidationOutput.getMessage()
                nbBerthClassI = passValidationOutput.getBerthClassI()
                nbBerthClassII = passValidationOutput.getBerthClassII()
                nbEmpName = passValidationOutput.getEmployeeName()
                nbEmpMob = passValidationOutput.getPersonalMobileNumber()
                nbPassType = passValidationOutput.getPassType()
                nbPassPreNo = passValidationInput.getPassengerUniquePassNumber().toString()
                value = passValidationOutput.getPaymentValue().toString()
                nbPercent = passValidationOutput.getFareChargedPercentage().toString()
                nbTxnId = passValidationOutput.getTransactionId().toString()
                // toInt() drops any fraction, so a route of 34.7 km is sent as "34".
                nbKm = passValidationInput.getRouteKms().toInt().toString()
            } else {
                // Every code other than the two pass codes comes here, including the case where no
                // concession is selected. mDivyangjanValidationOutput must be set before this
                // getter is read.
                idCardNo =
                    (mDivyangjanValidationOutput!!.getIcardNo())// Divyangjan ID Number
                // The escort flag is the spinner position as text, so position 1 gives "1".
                // Outside this branch it stays "0".
                escortFlag = mBinding.NbEscort.getSelectedItemPosition().toString()
                // Escort flag for Divyangjan
                intPsgrType = UtsApplication.getSharedData(this).getIntVar(R.string.idCardFlag)
                    .toString()
            }

            // The migration flag falls back to "-1" when it is absent, and the wallet amounts and
            // ticket type fall back to "0".
            val rWalletMigrationFlag = UtsApplication.getSharedData(this).getStringVar(
                R.string.rwalletMigrationFlag, "-1"
            )
            val rWalletChargeableAmount = UtsApplication.getSharedData(this).getStringVar(
                R.string.chargeableAmountRWallet, "0"
            )
            val rWalletCreditBonusAmount = UtsApplication.getSharedData(this).getStringVar(
                R.string.bonusCreditAmountRWallet, "0"
            )
            val rWalletDebitBonusAmount = UtsApplication.getSharedData(this).getStringVar(
                R.string.bonusDebitAmountRWallet, "0"
            )
            val rWalletTktTypeId = UtsApplication.getSharedData(this).getStringVar(
                R.string.tktTypeIDRWallet, "0"
            )

            // The arguments are positional and must match the JourneyConcession constructor in
            // exact order, including the runs of "0" fillers. The fare is parsed as a double. A
            // fare of "0" or "0.00" sends "CASH" as the payment type, and a fare that is not a
            // number throws NumberFormatException. value is passed twice.
            return JourneyConcession(
                UtsApplication.getSharedData(
                    applicationContext
                )
                    .getStringVar(R.string.global_mobile_number),  // User MobileNumber
                UtsApplication.getSharedData(this)
                    .getIMEI(0), // MacID Number
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.global_appCode), // App Code
                UtsApplication.getSharedData(applicationContext)
                    .getIntVar(R.string.sessionID).toString(),// Session ID
                mBookJrnyInputs.getSourceCode(),  // Source Station Code
                mBookJrnyInputs.getDestCode(),  // Destination Station Code
                mBookJrnyInputs.getVia(),  // Route Code
                mBookJrnyInputs.getRouteId(),  // Route ID
                mBookJrnyInputs.getClassCode(),  // Class Code
                mBookJrnyInputs.getTrainType(),  // Train Type
                mBookJrnyInputs.getTicketType(), // Ticket Type
                Util.currentDate(),// Journey Date
                numRadultFr,  // No. of Adult Passenger
                numRchildFr,  // No. of Child Passenger
                numRadultDis,
                // No. of Adult - Divyangjan Passenger
                counter, // No. of Divyangjan Consession Counter
                mBookJrnyInputs.getFare(),  // Total Ticket Fair
                if (java.lang.Double.parseDouble(mBookJrnyInputs.getFare()) > 0)
                    HelpingClass.getPaymentSpinnerItem(
                        mBinding.NbPaytype,
                        this
                    )// Payment Type
                else "CASH",// Payment Type
                latitude,  // Latitude
                longitude,  // Longitude
                gpsAccuracy,  // Accuracy
                speed,  // Speed
                Build.VERSION.SDK_INT.toString(),// API Build Version
                "4",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                GSTPassengerName ?: " ",  // GST Name
                GSTIN!!,  // GSTIN Number
                java.lang.Double.parseDouble(locationArray[0]),  // Location Latitude
                java.lang.Double.parseDouble(locationArray[1]),  // Location Longitude
                java.lang.Double.parseDouble(locationArray[2]),  // Location Altitude
                UtsApplication.getSharedData(this).getGPSSearchMode(),  // GPS Search-mode
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.registrationID), // Registration ID
                stationDbHelper.getStationName(intent.getStringExtra("src_stn")),
                // Source station name
                stationDbHelper.getStationName(intent.getStringExtra("dstn_stn")),
                // Destination station name
                UtsApplication.getSharedData(this).getStringVar(
                    R.string.station_zone, UtsApplication.getSharedData(this).getStringVar(
                        R.string.defZone
                    )
                ),
                escortFlag ?: "0",
                mConcessionCode ?: "0",
                idCardNo ?: "0",
                "0",
                "0",
                value,
                "0",
                "0",
                "0",
                intPsgrType,
                nbPercent,
                nbTxnId,
                nbKm,
                nbPassPreNo,
                nbOtp,
                nbFlag,
                nbMessage,
                nbBerthClassI,
                nbBerthClassII,
                nbEmpName,
                nbEmpMob,
                nbPassType,
                value,
                getString(R.string.osType),
                Objects.requireNonNull<String?>(Login.getFCMId(this)),
                Build.MANUFACTURER,
                Build.MODEL,
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.uPassCertNumber, "0"),
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.uPassMobNumber, "0"),
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.uPassPsgName, "0"),
                UtsApplication.getSharedData(this)
                    .getStringVar(R.string.uPassId, "0"),//Pass-id
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                rWalletMigrationFlag,
                rWalletChargeableAmount,
                rWalletCreditBonusAmount,
                rWalletDebitBonusAmount,
                rWalletTktTypeId,
                "0",
                " "
            )
        }
}
