/*
 * Runs one station lookup for a coordinate list. It shows the progress layout, awaits
 * doInBackgroundLocation with the list wrapped in a one-element array, then hides the layout. A
 * null source list changes nothing. An empty list raises an out-of-range alert that cites
 * outputs.maxAllowedDistance and resets the station layout. Otherwise both returned lists replace
 * the stored ones before resetIfNotInList runs.
 */
package com.dorvanex.ima.utsonmobile.fragments

import android.view.View
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.helpingclasses.HelpingClass

// Body of the coroutine that looks up the stations around the given coordinates

internal suspend fun MainMenuFragment.calculateAndPopulateStationCoroutine(latLongList: ArrayList<Double>) {
        mProgressBarLayout?.visibility = View.VISIBLE
        // Suspends here, so the progress layout stays visible for the whole lookup.
        val outputs = doInBackgroundLocation(arrayOf(latLongList))
        mProgressBarLayout?.visibility = View.GONE
        val sourceList = outputs.sourceList
        if (sourceList != null) {
            if (sourceList.isEmpty()) {
                CustomAlertDialog().createDialog(
                    activity,
                    R.drawable.ok_uts,
                    getString(R.string.loc_out_of_range),
                    getString(R.string.paperless_journey_range_alert, outputs.maxAllowedDistance),
                    null,
                    null,
                    getString(R.string.ok_text),
                    null,
                    null,
                    CustomAlertDialog.OnClickListener { _, dialog ->
                        HelpingClass.dismissProgressBar(activity)
                        mProgressBarLayout?.visibility = View.GONE
                        dialog.cancel()
                    },
                    false, true )
                // This runs as soon as createDialog returns, not when OK is pressed.
                resetStationLayout()
            } else {
                mSourceList = sourceList
                mDestinationList = outputs.destinationList
                resetIfNotInList()
            }
        }
    }
