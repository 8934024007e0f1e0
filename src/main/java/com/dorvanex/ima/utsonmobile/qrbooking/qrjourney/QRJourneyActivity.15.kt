package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.content.Intent
import android.widget.Spinner
import com.dorvanex.ima.utsonmobile.helpingclasses.ActivityResultListener
import com.dorvanex.ima.utsonmobile.qrbooking.QRBaseActivity
import com.dorvanex.ima.utsonmobile.qrbooking.qrjourney.model.FareInput
import com.dorvanex.uts.generalclasses.InterFaceClass

class QRJourneyActivity : QRBaseActivity(), InterFaceClass.webServiceCallBack, InterFaceClass.LocationInterface,
    ActivityResultListener {

    companion object

    private var adultSpinner: Spinner? = null
    private var childSpinner: Spinner? = null
    private var trainTypeSpinner: Spinner? = null
    private var tktTypeSpinner: Spinner? = null
    private var tktClassSpinner: Spinner? = null
    private var intentQR: Intent? = null

    // Builds a FareInput from the intent extras and the codes shown in brackets in the spinners.
    val fareInput: FareInput
        get() {
            // Missing intent or extras become empty strings, so FareInput never receives null
            // station values.
            val src = intentQR?.getStringExtra("src_stn") ?: ""
            val dest = intentQR?.getStringExtra("dstn_stn") ?: ""
            val via = intentQR?.getStringExtra("via") ?: ""
            // Each label must end with ")" and hold its code after "(", e.g. "Adult (2)" yields
            // "2", parsed to 2; a non-numeric code makes parseInt throw NumberFormatException.
            // Every spinner must be assigned and have a selection before this getter runs, or it
            // throws.
            val adults = Integer.parseInt(adultSpinner!!.selectedItem.toString()
                .substring(adultSpinner!!.selectedItem.toString().indexOf("(") + 1, adultSpinner!!.selectedItem.toString().length - 1))
            val children = Integer.parseInt(childSpinner!!.selectedItem.toString()
                .substring(childSpinner!!.selectedItem.toString().indexOf("(") + 1, childSpinner!!.selectedItem.toString().length - 1))
            // With no "(" in the label, indexOf returns -1, so the code starts at 0 and only drops
            // the last character.
            val ticketTypeCode = tktTypeSpinner!!.selectedItem.toString()
                .substring(tktTypeSpinner!!.selectedItem.toString().indexOf("(") + 1, tktTypeSpinner!!.selectedItem.toString().length - 1)
            val trainTypeCode = trainTypeSpinner!!.selectedItem.toString()
                .substring(trainTypeSpinner!!.selectedItem.toString().indexOf("(") + 1, trainTypeSpinner!!.selectedItem.toString().length - 1)
            val choiceClass = tktClassSpinner!!.selectedItem.toString()
                .substring(tktClassSpinner!!.selectedItem.toString().indexOf("(") + 1, tktClassSpinner!!.selectedItem.toString().length - 1)

            return FareInput(src, dest, via, adults, children, ticketTypeCode,
                trainTypeCode, choiceClass)
        }

    override fun onPermissionGranted() {}

}
