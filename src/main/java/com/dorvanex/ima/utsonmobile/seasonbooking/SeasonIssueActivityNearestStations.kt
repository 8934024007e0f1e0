/*
 * Fills the source-station dropdown from a nearby-station lookup, or warns when no station is in
 * range. The suspended lookup finishes first, and the progress layout is hidden before any branch,
 * so it is cleared even when nothing else happens. The result is used only when its list is
 * non-null and the ticket type is the current-position paperless type. Otherwise it is dropped
 * without a message.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking

import android.view.View
import android.widget.ArrayAdapter
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass

suspend fun SeasonIssueActivity.fetchNearestStationListBody(latLong: ArrayList<Double>) {
    val data = doInBackgroundLocation(arrayOf(latLong))
    binding.progressBarLayout.progressBarLayout.visibility = View.GONE
    if(data.sourceList != null)
        if(viewModel.ticketType.value == getString(R.string.paperless_current)){
            // An empty list means no station lies within data.maxAllowedDistance, and that
            // distance is formatted into the alert text.
            if(data.sourceList!!.isEmpty()){
                //location not found
                CustomAlertDialog().createDialog(
                    this@fetchNearestStationListBody,
                    R.drawable.ok_uts,
                    getString(R.string.loc_out_of_range),
                    getString(R.string.paperless_season_range_alert,data.maxAllowedDistance),
                    null,
                    null,
                    getString(R.string.ok_text),
                    null,
                    null,
                    { _, dialog ->
                            HelpingClass.dismissProgressBar(this@fetchNearestStationListBody)
                            // Hides the progress layout again, together with the helper's progress
                            // bar, before the alert closes.
                            binding.progressBarLayout.progressBarLayout.visibility = View.GONE
                        dialog.cancel()
                    }, false, true
                )
            }else {
                paperlessCdSourceAdp = ArrayAdapter(
                    this,
                    R.layout.simple_spinner_dropdown_item,
                    data.sourceList
                )
                srcAuto0.requestFocus()
                srcAuto0.setAdapter(paperlessCdSourceAdp)
                // Skips the popup when the activity is finishing, because the dropdown needs a
                // live window.
                if (!isFinishing) {
                    srcAuto0.showDropDown()
                }
            }
        }

}
