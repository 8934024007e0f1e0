package com.dorvanex.ima.utsonmobile.railone

import android.content.Context

import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.SharedData
import kotlin.math.abs

class RailOnePopup {


    companion object {
        fun saveRailOnePromptOpenTime(context: Context) {
            SharedData.getInstance(context)
                .saveVariable(R.string.railOnPopupOpenTime, System.currentTimeMillis().toString())
        }

        /**
         * True when no time is stored, the stored value isn't a number, or over five minutes have
         * passed.
         */
        fun canWeOpenRailOnePopup(context: Context): Boolean {


            SharedData.getInstance(context)
                .getStringVar(R.string.railOnPopupOpenTime, null).let { stringTime ->

                    if (stringTime != null) {
                        stringTime.toLongOrNull()?.let { time ->
                            val currentTime = System.currentTimeMillis()
                            val fiveMinuteMillis = 5 * 60 * 1000 // 5 minutes in milliseconds
                            // abs means a stored time later than now also counts by its distance.
                            return abs(currentTime - time) > fiveMinuteMillis
                        }
                    } else return true
                }

            return true
        }

    }
}
