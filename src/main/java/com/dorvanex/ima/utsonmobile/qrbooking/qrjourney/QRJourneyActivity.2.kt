package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.DialogBox
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.Util
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.journeybooking.BookJrnyTicketActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.uts.generalclasses.InterFaceClass
import com.google.android.gms.analytics.HitBuilders
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * Screen for booking a journey ticket by QR. The source station comes fixed from the "stationName"
 * extra, the destination is picked from the paperless journey list, and the Get Fare button either
 * fetches a fare or books against the last one.
 */
class QRJourneyActivity : QRBaseActivity(), InterFaceClass.webServiceCallBack,
    InterFaceClass.LocationInterface, ActivityResultListener {
    private lateinit var mBinding: ActivityJourneyByQrBinding

    private var src_stn: EditText? = null
    private var payTypeSpinner: Spinner? = null
    private var escortSpinner: Spinner? = null
    var childSpinner: Spinner? = null
    private var adultSpinner: Spinner? = null

    private var mCheckBoxSCConcession: CheckBox? = null
    private var mConcessionTypeSpinner: Spinner? = null
    private var mConcessionCode: String? = null
    private var mGSTLinearLayout: LinearLayout? = null
    private var isConcessionTypeOtherThanSC = false
    private var mGSTPassengerName: EditText? = null
    private var mGSTIN: EditText? = null
    private var mJrnyDetailsLinearLayout: LinearLayout? = null
    private var mFareTextView: TextView? = null
    private var mAvlBalanceTextView: TextView? = null
    var stn_list = ArrayList<String>()
    private var launcherRCOne: ActivityResultLauncher<Intent>? = null
    private var launcherRCFour: ActivityResultLauncher<Intent>? = null
    private var launcherRCFive: ActivityResultLauncher<Intent>? = null
    private var launcherRCRWalletRch: ActivityResultLauncher<Intent>? = null
    private var launcherRCTravelPass: ActivityResultLauncher<Intent>? = null
    private var isLoggedIn: Boolean = false
    private var launcherRCDes: ActivityResultLauncher<Intent>? = null

    private var adp: ArrayAdapter<String>? = null
    private var dstn_stn: EditText? = null
    private var trainTypeSpinner: Spinner? = null
    var tktTypeSpinner: Spinner? = null
    var tktClassSpinner: Spinner? = null

    private lateinit var viewModel: QRJourneyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        doIfNotGranted(this@QRJourneyActivity)
        val mBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_journey_by_qr)
        // setContentView returns the generic binding type. This cast only holds while the layout
        // is activity_journey_by_qr.
        this.mBinding = mBinding as ActivityJourneyByQrBinding
        viewModel = ViewModelProvider(this).get(QRJourneyViewModel::class.java)
        mBinding.lifecycleOwner = this
        mBinding.viewModel = viewModel

        HelpingClass.setHeader(getString(R.string.header_text), this)
        launcherGPS = registerActivityForGPSResult(
            1,
            this
        )
        launcherRCOne = registerActivityForResult(1, this)
        launcherRCFour = registerActivityForResult(4, this)
        launcherRCFive = registerActivityForResult(5, this)
        launcherRCDes = registerActivityForResult(100, this)
        launcherRCRWalletRch = registerActivityForResult(REQUEST_CODE_R_WALLET_RECHARGE, this)
        launcherRCTravelPass = registerActivityForResult(400, this)

        mCountClick = 0
        tracker = getTracker(BookJrnyTicketActivity.TrackerName.APP_TRACKER)
        // The screen name is set for this one hit, then overwritten with "null" so later hits on
        // the same tracker are not tagged with this screen.
        tracker.setScreenName("QR Journey Book")
        tracker.send(HitBuilders.ScreenViewBuilder().build())
        tracker.setScreenName("null")

        mJrnyDetailsLinearLayout = findViewById<View>(R.id.linearLayoutJrnyDetails) as LinearLayout?
        mJrnyDetailsLinearLayout?.setVisibility(View.INVISIBLE)

        val fareBtn: Button = findViewById(R.id.Nb_Get_Fare)

        val rlVia: View = findViewById(R.id.rl_via)
        rlVia.visibility = View.GONE

        tktClassSpinner = findViewById(R.id.Nb_Class)
        tktTypeSpinner = findViewById(R.id.Nb_Ticket_Type)
        trainTypeSpinner = findViewById(R.id.Nb_traintype)
        payTypeSpinner = findViewById(R.id.Nb_paytype)

        adp = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item,
            UtsApplication.getSharedData(this).getStationDetails(0)
        )
        tktClassSpinner?.setAdapter(adp)
        HelpingClass.disableSpinner(tktClassSpinner, 0, this)

        mFareTextView = findViewById(R.id.Bt_Fare)
        mAvlBalanceTextView = findViewById(R.id.Bt_Bal)

        mConcessionTypeSpinner = findViewById(R.id.concession_spinner)

        mCheckBoxSCConcession = findViewById(R.id.checkBoxSCConcession)

        adultSpinner = findViewById(R.id.Nb_Adult)

        childSpinner = findViewById(R.id.Nb_Child)

        escortSpinner = findViewById(R.id.Nb_Escort)

        val adpArr = resources.getStringArray(R.array.no_0f_passengers)
        // The adapter variable is reused. Each spinner keeps the adapter it was given, so
        // reassigning adp does not change the class spinner set above.
        adp = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item,
            Arrays.asList(*adpArr)
        )
        adultSpinner?.setAdapter(adp)
        // The three passenger spinners share one adapter. Adults start at index 1, child and
        // escort at index 0.
        adultSpinner?.setSelection(1)
        childSpinner?.setAdapter(adp)
        childSpinner?.setSelection(0)
        escortSpinner?.setAdapter(adp)
        escortSpinner?.setSelection(0)

        adp = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item,
            UtsApplication.getStationDbInstance(
                this
            ).getValidConcessionCodes("J")
        )
        mConcessionTypeSpinner?.setAdapter(adp)
        mConcessionTypeSpinner?.setSelection(0)
        mCheckBoxSCConcession?.setOnCheckedChangeListener(SCConcessionCheckedListener(this))

        mConcessionTypeSpinner?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Position 0 means no concession, which only re-enables the child spinner. Any
                // other position sends a validation request.
                if (i > 0) {
                    // Validate the selected concession with the server
                    var data =
                        UtsApplication.getSharedData(applicationContext)
                            .getStringVar(R.string.global_mobile_number) + "#" + UtsApplication.getSharedData(
                            this@QRJourneyActivity
                        ).getIMEI(0) +
                                "#" + UtsApplication.getSharedData(applicationContext)
                            .getStringVar(R.string.global_appCode) + "#" + UtsApplication.getSharedData(
                            applicationContext
                        ).getIntVar(
                            R.string.sessionID
                        ).toString() + "#"
                    mConcessionCode = mConcessionTypeSpinner?.getItemAtPosition(i).toString()

                    // Keeps the trimmed text after the last '-', e.g. "Name - CODE" gives "CODE".
                    // With no '-', lastIndexOf is -1 and the whole text is kept.
                    mConcessionCode = mConcessionCode?.substring(mConcessionCode!!.lastIndexOf("-") + 1)?.trim()
                    data = data + mConcessionCode + "#"
                    // Takes the text between the first '(' and the last character, assuming the
                    // item ends in ')', e.g. "First (FC)" gives "FC". With no '(', indexOf is -1
                    // and the result is the whole text minus its last character.
                    data += tktClassSpinner?.getSelectedItem().toString().substring(
                        tktClassSpinner?.getSelectedItem().toString().indexOf("(") + 1,
                        tktClassSpinner?.getSelectedItem().toString().length - 1
                    ) + "#"
                    data += tktTypeSpinner?.getSelectedItem().toString().substring(
                        tktTypeSpinner?.getSelectedItem().toString().indexOf("(") + 1,
                        tktTypeSpinner?.getSelectedItem().toString().length - 1
                    ) + "#"

                    val date = Date()
                    // Locale.US keeps the digits ASCII on any device locale. The month comes
                    // first.
                    val dateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.US)
                    // Falls back to defZone when station_zone is unset. Normally it is already
                    // saved from the source station further down in onCreate.
                    data += dateFormat.format(date) + "#" + UtsApplication.getSharedData(this@QRJourneyActivity)
                        .getStringVar(
                            R.string.station_zone,
                            UtsApplication.getSharedData(this@QRJourneyActivity).getStringVar(R.string.defZone)
                        )

                    // True when the selected item text contains EPPASS or EPTORD.
                    isConcessionTypeOtherThanSC = mConcessionTypeSpinner?.getItemAtPosition(i).toString()
                        .contains("EPPASS") || mConcessionTypeSpinner?.getItemAtPosition(i).toString()
                        .contains("EPTORD")

                    // The whole '#' payload is encrypted with global_e_key before it is appended
                    // to the URL.
                    data = Encryption.urlEncrypt(
                        data,
                        UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
                    )
                    // Clears any earlier validation output so a stale result cannot be read after
                    // this request.
                    UtsApplication.getSharedData(this@QRJourneyActivity)
                        .saveVariable(R.string.valConcOutput, null)

                    viewModel.onLoadStart()
                    // Request id 6 is what identifies this call when its result comes back.
                    val httpAsyncTask_t2 = HelpingClass.HttpAsyncTask(
                        this@QRJourneyActivity as AppCompatActivity,
                        6,
                        getString(R.string.qr_jrny_loading_please_wait_prog_dialog),
                        null
                    )
                    // The URL is the base "URL" value plus the ticketingValidateConcession path,
                    // both looked up by appType, followed by the encrypted payload.
                    httpAsyncTask_t2.execute(
                        Utils().getValueFromKey("URL", getString(R.string.appType)) +
                                Utils().getValueFromKey(
                        "ticketingValidateConcession",
                        getString(R.string.appType)
                    )

                                + data)
                } else {
                    HelpingClass.setSpinnerEnabled(childSpinner, true, this@QRJourneyActivity)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })
        payTypeSpinner?.setOnItemSelectedListener(object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Index 1 is the "other" payment entry added below. The R-wallet balance is hidden
                // for it, and the shown text is replaced. If view is null or not a TextView, the
                // cast throws and is only logged.
                if (position == 1) {
                    try {
                        (view as TextView).setText(R.string.payment_type)
                    } catch (e: Exception) {
                        Timber.d("QRJourneyActivity : " + e.message)
                    }
                    findViewById<View>(R.id.ll_balance).setVisibility(View.GONE)
                } else {
                    // The balance row shows only for the R-wallet entry, and only when logged in.
                    if (HelpingClass.isLoggedIn(this@QRJourneyActivity)) {
                        findViewById<View>(R.id.ll_balance).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<View>(R.id.ll_balance).setVisibility(View.GONE)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        } as? AdapterView.OnItemSelectedListener)

        val adpArr1 = ArrayList<String>()
        // The listener above depends on this order: index 0 is R-wallet, index 1 is the other
        // payment type.
        adpArr1.add(0, this.getString(R.string.rwallet_payment_type))
        adpArr1.add(1, this.getString(R.string.other_payment_type_desc))
        val payTypeAdp = ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, adpArr1)
        payTypeSpinner?.setAdapter(payTypeAdp)
        val tktTypeAdp = ArrayAdapter(
            this,
            R.layout.simple_spinner_dropdown_item,
            UtsApplication.getSharedData(this).getStationDetails(2)
        )
        tktTypeSpinner?.setAdapter(tktTypeAdp)
        HelpingClass.disableSpinner(tktTypeSpinner, 2, this)

        dstn_stn = findViewById(R.id.et_destination)
        src_stn = findViewById(R.id.et_source)
        src_stn?.setText(intent.getStringExtra("stationName"))
        src_stn?.setEnabled(false)
        // "stationName" is required; !! throws if the extra is missing. The zone is looked up by
        // the text after the last '-' and saved for the concession payload.
        UtsApplication.getSharedData(this).saveVariable(
            R.string.station_zone,
            UtsApplication.getStationDbInstance(this).getZone(
                intent.getStringExtra("stationName")!!
                    .substring(intent.getStringExtra("stationName")!!.lastIndexOf('-') + 1), null
            )
        )
        try {
            // If loading destinations or attaching these listeners throws, an error dialog is
            // shown with the finish flag set.
            stn_list = Util.DbCache.getInstance().getPaperlessJourneyDest(this)
            dstn_stn?.setOnClickListener(DestinationClickListener(this))
            dstn_stn?.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // The route call fires only when the whole text exactly matches a listed
                    // destination, not while it is partly typed.
                    if (s.length != 0 && stn_list.contains(s.toString())) {
                        routeCall()
                    }
                }

                override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                }

                override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                }
            } as? TextWatcher)
        } catch (e: Exception) {
            val dd = DialogBox(
                this@QRJourneyActivity,
                getString(R.string.alert_title),
                getString(R.string.something_went_wrong_alert_text), 'E'
            )
            dd.setmFinishFlag(true)
        }

        val changeViaText: View = findViewById(R.id.changeViaText)
        changeViaText.setOnClickListener(ChangeViaClickListener(this))
        fareBtn.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View) {
                // While the beneficiary field is visible, an empty ID blocks the fare request.
                if (mBinding.tilBen?.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(mBinding.benIDEt?.getText().toString())) {
                        val dd = DialogBox(
                            this@QRJourneyActivity,
                            getString(R.string.alert_title),
                            getString(R.string.enter_upass_id_to_proceed_further), 'E'
                        )
                        dd.setmFinishFlag(false)
                        return
                    }
                }
                try {
                    if (isSomeThingRequiredForLowBalance()) {
                        return
                    } else {
                        // If the inputs equal those saved with the last fare, booking goes ahead
                        // without a new fare call. A null saved value, or any change, fetches the
                        // fare again.
                        val old = viewModel.fareInputLD.value
                        val current = getFareInput()

                        Timber.tag("TAG").d("saved%s", old.toString())
                        Timber.tag("TAG").d("current%s", current.toString())

                        if (old != null && old == current) {
                            bookJrnyTicketAfterStatusCheck()
                        } else {
                            fareWebCallGST()
                        }
                    }
                } catch (e: NumberFormatException) {
                    HelpingClass.makeToast(
                        this@QRJourneyActivity,
                        getString(R.string.something_went_wrong_alert_text),
                        Toast.LENGTH_SHORT
                    ).show()
                    HelpingClass.finishActivity(this@QRJourneyActivity)
                }
            }
        } as? View.OnClickListener)

        mGSTPassengerName = findViewById<View>(R.id.psn_cmp_name) as EditText?
        mGSTPassengerName?.setText(UtsApplication.getSharedData(this).getStringVar(R.string.userName))
        mGSTIN = findViewById<View>(R.id.gstin_value) as EditText?
        mGSTLinearLayout = findViewById<View>(R.id.gst_layout) as LinearLayout?
        tktClassSpinner?.setOnItemSelectedListener(object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                arg0: AdapterView<*>?,
                arg1: View?,
                arg2: Int,
                arg3: Long
            ) {
                // The GST section shows only for first class, and only when global_gstJrnyFlag is
                // non-zero.
                if (tktClassSpinner?.getSelectedItem().toString().contains(getString(R.string.class_first))) {
                    if (UtsApplication.getSharedData(applicationContext)
                            .getIntVar(R.string.global_gstJrnyFlag) == 0
                    ) {
                        mGSTLinearLayout?.setVisibility(View.GONE)
                    } else {
                        mGSTLinearLayout?.setVisibility(View.VISIBLE)
                    }
                } else {
                    mGSTLinearLayout?.setVisibility(View.GONE)
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        } as? AdapterView.OnItemSelectedListener)

        // The same GST check is applied once here for the current selection. The null check avoids
        // testing the string "null" when there is no selection.
        if (tktClassSpinner?.getSelectedItem() != null && tktClassSpinner?.getSelectedItem().toString()
                .contains(getString(R.string.class_first))
        ) {
            if (UtsApplication.getSharedData(applicationContext).getIntVar(R.string.global_gstJrnyFlag) == 0) {
                mGSTLinearLayout?.setVisibility(View.GONE)
            } else {
                mGSTLinearLayout?.setVisibility(View.VISIBLE)
            }
        } else {
            mGSTLinearLayout?.setVisibility(View.GONE)
        }
        // The login state is read once here at creation.
        isLoggedIn = HelpingClass.isLoggedIn(this)

        mBinding.benIDEt?.setOnClickListener(BenIdClickListener(this))
        // The progress overlay follows the ViewModel's isLoading, which onLoadStart sets before a
        // request.
        viewModel!!.isLoading.observe(this, Observer<Boolean> { isLoading ->
            if (isLoading) {
                mBinding.progressBarLayout.progressBarLayout.setVisibility(View.VISIBLE)
            } else {
                mBinding.progressBarLayout.progressBarLayout.setVisibility(View.GONE)
            }
        })
    }

    companion object
}
