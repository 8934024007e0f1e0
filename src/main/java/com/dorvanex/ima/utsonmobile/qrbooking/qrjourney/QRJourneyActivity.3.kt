package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import valretro.`in`.org.cris.com.valretro.Utils
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.databinding.ActivityJourneyByQrBinding
import com.dorvanex.ima.utsonmobile.gettersetters.RouteGS
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.helpingclasses.Encryption
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.SearchStationActivity
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.routes.model.AllowedType
import com.dorvanex.ima.utsonmobile.routes.model.allClassCodes
import com.dorvanex.ima.utsonmobile.seasonbooking.travelpass.TravelPassActivity
import com.dorvanex.uts.generalclasses.InterFaceClass

class QRJourneyActivity : QRBaseActivity(), InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface,
    ActivityResultListener {
    private var src_stn: EditText? = null

    private var dstn_stn: EditText? = null

    var mConcessionTypeSpinner: Spinner? = null

    private var trainTypeSpinner: Spinner? = null

    private var tktClassSpinner: Spinner? = null

    private var escortSpinner: Spinner? = null

    private var childSpinner: Spinner? = null

    private var allowedTypes: List<AllowedType>? = null

    private var adp: ArrayAdapter<String>? = null

    private var intentQR: Intent? = null

    private var currentlyClickedSpinnerId: Long = 0
    private var stn_list: ArrayList<String> = ArrayList()

    private var launcherRCDes: ActivityResultLauncher<Intent>? = null

    private var launcherRCTravelPass: ActivityResultLauncher<Intent>? = null

    private var GSTIN: String? = null

    private var GSTPassengerName: String? = null
    private lateinit var viewModel: QRJourneyViewModel

    companion object

    // Listener bodies wired up in onCreate
    private fun onConcessionCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Checking the box only shows the list. Unchecking resets concession, escort and child
        // spinners and then fetches the fare again, so that the fare drops the concession.
        if (isChecked) {
            mConcessionTypeSpinner?.setSelection(0)
            mConcessionTypeSpinner?.visibility = View.VISIBLE
        } else {
            mConcessionTypeSpinner?.setSelection(0)
            mConcessionTypeSpinner?.visibility = View.GONE
            escortSpinner?.setSelection(0)
            mBinding.llEscort?.visibility = View.GONE
            HelpingClass.setSpinnerEnabled(childSpinner, true, this)
            doSomethingForConcessionVisibility()
            fareWebCallGST()
        }
    }

    private fun onDestinationClicked(view: View) {
        if (stn_list.isNotEmpty()) {
            launcherRCDes?.launch(
                SearchStationActivity.newIntent(
                    stn_list, this,
                    SearchStationActivity.StationType.DESTINATION
                )
            )
        } else {
            // With no stations loaded there is nothing to pick from, so the screen closes.
            finish()
        }
    }

    private fun onRouteClicked(view: View) {
        routeCall()
    }

    private fun onTravelPassClicked(view: View) {
        val intent = Intent(this, TravelPassActivity::class.java)
        launcherRCTravelPass?.launch(intent)
    }

    private fun callParamsService() {
        UtsApplication.getStationDbInstance(this)
            .saveStationDetails(intentQR!!.getStringExtra("src_stn")!!.trim { it <= ' ' })
        // Fields are joined with '#' in a fixed order that the server reads by position.
        // Reordering, adding or dropping a field shifts every field after it.
        var str_enquiry_parameter_str: String =
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#" +
                UtsApplication.getSharedData(applicationContext).getIMEI(0) + "#" +
                UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) + "#" +
                UtsApplication.getSharedData(this@QRJourneyActivity).getIntVar(R.string.sessionID) + "#" +
                intentQR!!.getStringExtra("src_stn")!!.trim { it <= ' ' } + "#" +
                UtsApplication.getSharedData(this@QRJourneyActivity).getStringVar(
                    R.string.station_zone,
                    UtsApplication.getSharedData(this@QRJourneyActivity).getStringVar(R.string.defZone)
                ) + "#" +  // this is station zone
                intentQR!!.getStringExtra("dstn_stn")!!.trim { it <= ' ' } + "#" +
                intentQR!!.getStringExtra("RouteId")!!.trim { it <= ' ' } + "#" +  // this is routeId
                "-1" + "#" +
                intentQR!!.getIntExtra("suburbanFlag", -1) + "#" +  // this is suburbanFlag
                "J#" + intentQR!!.getParcelableExtra<RouteGS>("ROUTE_GS")!!.combinationFlag + "#4"
        // The whole string is encrypted with the stored key before it is appended to the URL, so
        // it goes out encrypted, not as plain text.
        str_enquiry_parameter_str = Encryption.urlEncrypt(
            str_enquiry_parameter_str,
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        viewModel.onLoadStart()
        // Request code 7 tells this response apart from the route enquiry, which uses 3.
        HelpingClass.HttpAsyncTask(
            this@QRJourneyActivity,
            7,
            getString(R.string.qr_jrny_loading_please_wait_prog_dialog), null
        ).execute(
            Utils().getValueFromKey("URL", getString(R.string.appType)) +
                Utils().getValueFromKey("enquiryParameters", getString(R.string.appType)) +
                str_enquiry_parameter_str
        )
    }

    private fun fareCallOnSpinnerItemSelection(spinnerView: Spinner?) {
        spinnerView!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                currentlyClickedSpinnerId = parent.id.toLong()
                // Changing train type rebuilds the class list from allowedTypes and locks it at
                // the first entry. It asks for no fare on this path, and throws if allowedTypes is
                // still null.
                if (parent.id == getTrainTypeSpinner()!!.id) {
                    adp =
                        ArrayAdapter(this@QRJourneyActivity, R.layout.simple_spinner_dropdown_item, UtsApplication.getStationDbInstance(this@QRJourneyActivity).codesToNameList(0, allowedTypes!!.allClassCodes))
                    getTktClassSpinner()!!.adapter = adp
                    HelpingClass.disableSpinner(getTktClassSpinner(), 0, this@QRJourneyActivity)
                } else if (spinnerView.id != mConcessionTypeSpinner!!.id) {
                    fareWebCallGST()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun initializeGSTIN() {
        // Both fields are set to a single space, not left null.
        GSTPassengerName = " "
        GSTIN = " "
    }

    lateinit var mBinding: ActivityJourneyByQrBinding
    fun setHeader(header: String?) {
        val viewStub = findViewById<View>(R.id.vsHeader) as ViewStub
        // A ViewStub can be inflated only once. After that it is gone from the layout, so a second
        // call fails at the cast above.
        val inflated = viewStub.inflate()
        val textView = inflated.findViewById<View>(R.id.txtHeading) as TextView
        textView.textSize = 19f
        textView.text = header
        // A TextView must be selected for marquee scrolling, if the layout enables it, to run.
        textView.isSelected = true
    }

    fun setFooter(footer: String?) {
        val viewStub = findViewById<View>(R.id.vsFooter) as ViewStub
        val inflated = viewStub.inflate()
        val textView = inflated.findViewById<View>(R.id.txtFooter) as TextView
        textView.textSize = 15f
        textView.text = footer
        textView.isSelected = true
    }

    private fun routeCall() {
        // Only the text after the last '-' is sent, so "NAME - CODE" gives "CODE". With no '-',
        // lastIndexOf returns -1 and the whole trimmed text is used.
        var StrRouteBenificiary = UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_mobile_number) + "#" +
            UtsApplication.getSharedData(applicationContext).getIMEI(0) + "#" +
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_appCode) + "#" +
            UtsApplication.getSharedData(applicationContext).getIntVar(R.string.sessionID) + "#" +
            src_stn!!.text.toString().substring(src_stn!!.text.toString().lastIndexOf('-') + 1, src_stn!!.length()).trim { it <= ' ' } + "#" +
            "0" + "#" +
            dstn_stn!!.text.toString().substring(dstn_stn!!.text.toString().lastIndexOf('-') + 1, dstn_stn!!.length()).trim { it <= ' ' } + "#" +
            UtsApplication.getSharedData(this@QRJourneyActivity).getStringVar(
                R.string.station_zone,
                UtsApplication.getSharedData(this@QRJourneyActivity).getStringVar(R.string.defZone)
            ) + "#" +
            "J"
        StrRouteBenificiary = Encryption.urlEncrypt(
            StrRouteBenificiary,
            UtsApplication.getSharedData(applicationContext).getStringVar(R.string.global_e_key)
        )
        viewModel.onLoadStart()
        HelpingClass.HttpAsyncTask(this@QRJourneyActivity, 3, getString(R.string.fetching_avl_route_prog_mess), null).execute(
            Utils().getValueFromKey("URL", getString(R.string.appType)) +
                Utils().getValueFromKey("enq_uts_route", getString(R.string.appType)) +
                StrRouteBenificiary
        )
    }

}
