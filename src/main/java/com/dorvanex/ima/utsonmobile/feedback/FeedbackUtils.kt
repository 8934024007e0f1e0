/*
 * Limits the rating prompt to once per calendar month. The month and year of the last rating are
 * saved in shared data and compared with the current ones, so saveTimeOfUserRating must be called
 * after a rating for isRatingCallRequired to return false for the rest of that month.
 */
package com.dorvanex.ima.utsonmobile.feedback

import android.content.Context
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val DATE_FORMAT_FEEDBACK = "MM-yyyy"

fun isRatingCallRequired(context: Context):Boolean{
    val sharedData = UtsApplication.getSharedData(context)
    val formatter = SimpleDateFormat(DATE_FORMAT_FEEDBACK, Locale.US)

    val prevSavedTime = sharedData.getStringVar(R.string.lastAvgRatingTimeKey, "")

    // An empty saved value, or one from an earlier month, never equals the current month string,
    // so the check returns true; the device's local clock decides the month.
    return !prevSavedTime.equals(formatter.format(Date()))
}

fun saveTimeOfUserRating(context: Context) {
    val formatter = SimpleDateFormat(DATE_FORMAT_FEEDBACK, Locale.US)

    val sharedData = UtsApplication.getSharedData(context)

    sharedData.saveVariable(R.string.lastAvgRatingTimeKey,formatter.format(Date()))

}
