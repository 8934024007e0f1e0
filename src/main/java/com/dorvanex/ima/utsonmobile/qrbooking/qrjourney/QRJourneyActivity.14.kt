package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBinding
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.routes.model.AllowedType
import com.dorvanex.ima.utsonmobile.routes.model.getAllClassCodes
import com.dorvanex.ima.utsonmobile.routes.model.getAllowedTickets
import com.dorvanex.ima.utsonmobile.routes.model.getAllowedTrains
import com.dorvanex.ima.utsonmobile.routes.model.setDefaultTrainType
import com.dorvanex.ima.utsonmobile.routes.model.setupForNormalBooking
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.model.UPass
import com.dorvanex.uts.generalclasses.InterFaceClass
import java.util.Locale
import org.json.JSONObject

class QRJourneyActivity : QRBaseActivity(), InterFaceClass.webServiceCallBack,
    InterFaceClass.LocationInterface, ActivityResultListener {
    private var intentQR: Intent? = null
    private var adultSpinner: Spinner? = null
    private var childSpinner: Spinner? = null
    private var tktTypeSpinner: Spinner? = null
    private var trainTypeSpinner: Spinner? = null
    private var tktClassSpinner: Spinner? = null
    private var payTypeSpinner: Spinner? = null
    internal var mConcessionTypeSpinner: Spinner? = null
    internal var mCheckBoxSCConcession: CheckBox? = null
    internal lateinit var mBinding: ActivityJourneyByQrBinding
    private var adp: ArrayAdapter<String>? = null
    private var dstn_stn: EditText? = null
    private var defaultTrainType: String? = null
    private var allowedTypes: List<AllowedType>? = null

    internal fun setAllOptionsEnabled(enabled: Boolean) {
        HelpingClass.setSpinnerEnabled(adultSpinner, enabled, this)
        HelpingClass.setSpinnerEnabled(childSpinner, enabled, this)
        HelpingClass.setSpinnerEnabled(tktTypeSpinner, enabled, this)
        HelpingClass.setSpinnerEnabled(trainTypeSpinner, enabled, this)
        HelpingClass.setSpinnerEnabled(tktClassSpinner, enabled, this)
        HelpingClass.setSpinnerEnabled(payTypeSpinner, enabled, this)
        HelpingClass.setSpinnerEnabled(mConcessionTypeSpinner, enabled, this)
        mCheckBoxSCConcession!!.isEnabled = enabled

    }

    private fun showDialogPrompt(json: JSONObject?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.concession_dialog)
        // A null json passes null as the age format argument.
        val values = json?.getString("minAge")
        val selected = mConcessionTypeSpinner!!.selectedItem.toString()
        val result: String =
            when {
                // SRCTZN is tested before SRCTZW. Any other concession, including none, gets the
                // transgender note.
                selected.contains("SRCTZN") -> {
                    getString(R.string.note_1_male, values)
                }
                selected.contains("SRCTZW") -> {
                    getString(R.string.note_1_female, values)
                }
                else -> {
                    getString(R.string.note_1_transgender, values)
                }
            }
        val note1 = dialog.findViewById<View>(R.id.note1) as TextView
        note1.text = result
        val mCheckBoxSC = dialog.findViewById<CheckBox>(R.id.checkBoxSCConcession)
        dialog.findViewById<View>(R.id.accept_button).setOnClickListener {
            // Any child count above position 0 is reset to zero and the child spinner is locked,
            // even when the terms box is unchecked. The concession is then kept, and the user is
            // told children are not allowed.
            if (childSpinner!!.selectedItemPosition > 0) {
                adp = ArrayAdapter(
                    this@QRJourneyActivity,
                    R.layout.simple_spinner_dropdown_item,
                    listOf(*resources.getStringArray(R.array.no_0f_passengers))
                )
                childSpinner!!.adapter = adp
                childSpinner!!.setSelection(0)
                HelpingClass.setSpinnerEnabled(childSpinner, false, this@QRJourneyActivity)
                doSomethingForConcessionVisibility()
                HelpingClass.makeToast(
                    this@QRJourneyActivity,
                    getString(R.string.child_passengers_not_allowed),
                    Toast.LENGTH_SHORT
                ).show()
                dialog.cancel()
            } else if (mCheckBoxSC.isChecked) {
                adp = ArrayAdapter(
                    this@QRJourneyActivity,
                    R.layout.simple_spinner_dropdown_item,
                    listOf(*resources.getStringArray(R.array.no_0f_passengers))
                )
                childSpinner!!.adapter = adp
                childSpinner!!.setSelection(0)
                HelpingClass.setSpinnerEnabled(childSpinner, false, this@QRJourneyActivity)
                doSomethingForConcessionVisibility()
                dialog.cancel()
            } else {
                // The dialog stays open because it is not cancelable. Only accept with the box
                // checked, the child case above, or decline closes it.
                mCheckBoxSC.error = getString(R.string.pls_accet_terms_and_conditions)
                mCheckBoxSC.requestFocus()
            }
        }
        // Declining unlocks the child spinner and unticks the screen's concession checkbox.
        dialog.findViewById<View>(R.id.decline_button).setOnClickListener {
            dialog.cancel()
            HelpingClass.setSpinnerEnabled(childSpinner, true, this@QRJourneyActivity)
            mCheckBoxSCConcession!!.isChecked = false
            doSomethingForConcessionVisibility()
        }
        // Showing a dialog on a finishing activity fails, so it is skipped in that case.
        if (!this@QRJourneyActivity.isFinishing) {
            dialog.show()
        }
    }

    internal fun doSomethingForConcessionVisibility() {
        val mConPos = mConcessionTypeSpinner!!.selectedItemPosition
        val lowerCase = mConcessionTypeSpinner!!.getItemAtPosition(mConPos).toString()
        // Keeps the text after the last "-", so "A - B" gives "B". With no "-", lastIndexOf is -1
        // and the whole label is kept.
        val s = lowerCase.substring(lowerCase.lastIndexOf("-") + 1)
        val con = s.trim { it <= ' ' }
        val tvConcession = findViewById<TextView>(R.id.concession_type_textView)
        // Position 0 means no concession and hides the label. If no code matches, the label is
        // left unchanged.
        if (mConPos > 0) {
            for (codes in
            UtsApplication.getStationDbInstance(this)
                .getValidConcessionCodes("J")) {
                // Substring match, and the first matching code wins.
                if (codes.contains(con)) {
                    tvConcession.visibility = View.VISIBLE
                    tvConcession.text =
                        String.format(Locale.US, "Concession applied:- %s", codes)
                    break
                }
            }
        } else {
            tvConcession.visibility = View.GONE
        }
    }

    private fun setFareBalanceButtonLayoutVisibility(visibility: Int) {
        findViewById<View>(R.id.ll_fare_n_balance).visibility = visibility
        findViewById<View>(R.id.Nb_Get_Fare).visibility = visibility
    }

    override fun onRegisteredActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 1 with result code 2 and data stores the returned intent and starts the
        // params call. That stored intent is what request 400 later needs, and without it the `!!`
        // there throws.
        if (requestCode == 1 && data != null && resultCode == 2) {
            intentQR = data
            callParamsService()
        }
        // Applies to any request code: a result of 1 whose "returnValue" extra is 1 is passed back
        // to the caller as returnValue 1 and this screen closes. A missing extra reads as 2, so it
        // never matches. The other checks below still run afterwards.
        if (resultCode == 1 && (data != null) && (data.getIntExtra(
                "returnValue",
                2
            ) == 1)
        ) {
            val backIntent = Intent()
            backIntent.putExtra("returnValue", 1)
            setResult(1, backIntent)
            finish()
        }
        // A cancel closes the screen with returnValue 1. If a message came back, it first shows
        // that message and closes only once OK is tapped.
        if (requestCode == 5) {
            if (resultCode == RESULT_CANCELED) {
                if (data != null && data.hasExtra("respMessage")) {
                    CustomAlertDialog().createDialog(this,
                        R.drawable.error_uts,
                        getString(R.string.alert_title),
                        data.getStringExtra("respMessage"),
                        null, null,
                        getString(R.string.ok_text),
                        null,
                        null, { _, dialog ->
                            dialog.cancel()
                            val i = Intent()
                            i.putExtra("returnValue", 1)
                            setResult(1, i)
                            finish()
                        }, false, false
                    )
                } else {
                    val i = Intent()
                    i.putExtra("returnValue", 1)
                    setResult(1, i)
                    finish()
                }
            }
            if (resultCode == RESULT_OK) {
                book_ticket(data)
            }
        }
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {
                val station = data.getStringExtra("EXTRA_STATION_NAME_CODE")
                dstn_stn!!.setText(station)
            }
        }
        // The screen closes for any result code from the recharge, including cancel.
        if (requestCode == REQUEST_CODE_R_WALLET_RECHARGE) {
            finish()
        }
        // A returned pass fills and shows the beneficiary field, then continues route setup with
        // the intent kept from request 1. A cancel or missing data closes the screen.
        if (requestCode == 400) {
            if (resultCode == RESULT_OK && data != null) {
                val uPass: UPass? = data.getParcelableExtra("U_PASS")
                mBinding.benIDEt.setText(uPass!!.beneficiaryId)
                mBinding.tilBen.visibility = View.VISIBLE
                doAfterRouteCall(intentQR!!)
            } else {
                finish()
            }
        }
    }

    private fun doAfterRouteCall(data: Intent?) {
        findViewById<View>(R.id.rl_via).visibility = View.VISIBLE
        val via = findViewById<View>(R.id.ti_via) as TextView
        via.text = data?.getStringExtra("via")
        // The `!!` throws if the intent has no "via" extra. INVISIBLE hides the change link but
        // keeps its layout space.
        if (data?.getStringExtra("via")!!.contains("---")) {
            findViewById<View>(R.id.changeViaText).visibility = View.INVISIBLE
        } else {
            findViewById<View>(R.id.changeViaText).visibility = View.VISIBLE
        }
        intentQR = data
        val listTrainTypes = getAllowedTrains(allowedTypes!!)
        val adapter = ArrayAdapter(
                this,
                R.layout.simple_spinner_dropdown_item,
                listTrainTypes
            )
        trainTypeSpinner!!.adapter = adapter
        // A missing suburbanFlag reads as -1.
        setDefaultTrainType(
            trainTypeSpinner, listTrainTypes, intentQR!!.getIntExtra(
                "suburbanFlag", -1
            ), defaultTrainType
        )
        HelpingClass.disableSpinner(trainTypeSpinner, 4, this)
        val dbHelper = UtsApplication.getStationDbInstance(this)
        val tktClasses =
            dbHelper.codesToNameList(0, getAllClassCodes(allowedTypes!!))
        adp = ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, tktClasses)
        tktClassSpinner!!.adapter = adp
        HelpingClass.disableSpinner(tktClassSpinner, 0, this)
        val tktType = getAllowedTickets(allowedTypes!!)
        adp = ArrayAdapter(this, R.layout.simple_spinner_dropdown_item, tktType)
        tktTypeSpinner!!.adapter = adp
        HelpingClass.disableSpinner(tktTypeSpinner, 2, this)
        setupForNormalBooking(
            tktClassSpinner!!,
            trainTypeSpinner!!,
            tktTypeSpinner!!,
            allowedTypes as MutableList<AllowedType>
        )
        // The fare is requested only after every spinner has been filled and set up for normal
        // booking.
        fareWebCallGST()
    }

}
