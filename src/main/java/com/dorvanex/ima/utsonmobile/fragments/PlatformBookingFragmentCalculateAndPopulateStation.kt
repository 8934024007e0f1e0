/*
 * Adds a suspending step to PlatformBookingFragment that looks up stations for a coordinate list
 * while a progress layout shows, then either shows an out-of-range dialog citing the allowed
 * distance or stores and displays the stations.
 */
package com.dorvanex.ima.utsonmobile.fragments

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass

import java.util.ArrayList

internal suspend fun PlatformBookingFragment.calculateAndPopulateStationCoroutine(latLongList: ArrayList<Double>) {
    progressBarLayout?.visibility = View.VISIBLE
    // The coordinate list is passed as the only element of an array, and the result carries both
    // the station list and the distance limit.
    val outputs = doInBackgroundLocation(arrayOf(latLongList))
    // Hidden whatever the result, before either branch runs.
    progressBarLayout?.visibility = View.GONE

    // An empty station list means no station lies within the allowed distance
    if (outputs.sourceList?.isEmpty() == true) {
        CustomAlertDialog().createDialog(
            getActivity(),
            R.drawable.ok_uts,
            getString(R.string.loc_out_of_range),
            getString(R.string.paperless_platfrom_range_alert, outputs.maxAllowedDistance),
            null,
            null,
            getString(R.string.ok_text),
            null,
            null,
            CustomAlertDialog.OnClickListener { v: View?, dialog: Dialog ->
                HelpingClass.dismissProgressBar(requireActivity())
                progressBarLayout?.visibility = View.GONE
                dialog.cancel()
            },
            false,
            true
        )
    } else {
        // A null sourceList fails the emptiness check above, so it also reaches this branch.
        stationList = outputs.sourceList
        showStation()
    }
}
