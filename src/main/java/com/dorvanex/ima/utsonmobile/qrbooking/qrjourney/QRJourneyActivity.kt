package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBinding
import com.dorvanex.ima.utsonmobile.gettersetters.JourneyFare
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.hrms.model.PassUTSValidationInput
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyInputs
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.DivyangjanValidationOutput
import com.dorvanex.ima.utsonmobile.remote.remote.outputmodel.PassValidationOutput
import com.dorvanex.ima.utsonmobile.routes.model.AllowedType
import com.dorvanex.uts.generalclasses.InterFaceClass
import java.util.ArrayList

class QRJourneyActivity : QRBaseActivity(),
    InterFaceClass.webServiceCallBack,
    InterFaceClass.LocationInterface, ActivityResultListener {

    private var viewModel: QRJourneyViewModel? = null
    private var GSTPassengerName: String? = null
    /**
     * Like mBinding, this is lateinit. Any read before assignment throws instead of returning
     * null.
     */
    private lateinit var intentQR: Intent
    private var adp: ArrayAdapter<String>? = null
    private var availableBalance: String? = null
    var stn_adp: ArrayAdapter<String>? = null
    /**
     * This starts as an empty list rather than null, so code can iterate over it before any
     * stations load.
     */
    var stn_list: ArrayList<String> = ArrayList()
    var tktClassSpinner: Spinner? = null
    var tktTypeSpinner: Spinner? = null
    var trainTypeSpinner: Spinner? = null
    internal var mCheckBoxSCConcession: CheckBox? = null
    internal var mConcessionTypeSpinner: Spinner? = null
    var adultSpinner: Spinner? = null
    var childSpinner: Spinner? = null
    var escortSpinner: Spinner? = null
    var payTypeSpinner: Spinner? = null
    private var src_stn: EditText? = null
    private var dstn_stn: EditText? = null
    private var mAvlBalanceTextView: TextView? = null
    private var mConfirmMsg: String = ""

    private var isLoggedIn = false
    var sb = StringBuilder()
    private var mFare: String? = null
    private var mConcessionCode: String? = null
    private var GSTIN: String? = null
    internal var mPassValidationOutput: PassValidationOutput? = null
    private var mPassValidationInput: PassUTSValidationInput? = null
    /**
     * These stay null until registered. AndroidX requires registerForActivityResult to run before
     * the activity reaches STARTED, so launchers cannot be created lazily at click time.
     */
    private var launcherRCOne: ActivityResultLauncher<Intent>? = null
    private var launcherRCTravelPass: ActivityResultLauncher<Intent>? = null
    private var launcherRCFour: ActivityResultLauncher<Intent>? = null
    private var launcherRCFive: ActivityResultLauncher<Intent>? = null
    private var launcherRCDes: ActivityResultLauncher<Intent>? = null
    private var launcherRCRWalletRch: ActivityResultLauncher<Intent>? = null

    @Volatile
    private var mBookJrnyInputs: BookJrnyInputs? = null
    private var mUPassFlag: Int = 0
    private var defaultTrainType: String? = null
    private var mJrnyDetailsLinearLayout: LinearLayout? = null
    private var mGSTIN: EditText? = null
    private var mGSTPassengerName: EditText? = null
    private var mGSTLinearLayout: LinearLayout? = null
    private var mJourneyFare: JourneyFare? = null
    private var mFareTextView: TextView? = null

    internal var mDivyangjanValidationOutput: DivyangjanValidationOutput? = null
    private var isConcessionTypeOtherThanSC: Boolean = false
    private var allowedTypes: MutableList<AllowedType>? = null
    private var currentlyClickedSpinnerId: Long = 0

    private var mGPSDistanceThreshold = 0
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before any view access.
     */
    internal lateinit var mBinding: ActivityJourneyByQrBinding

    companion object {
        private const val RC_DES = 100

        private const val RC_TRAVEL_PASS = 400
        private const val APP_CODE = "UTS"
    }

}
