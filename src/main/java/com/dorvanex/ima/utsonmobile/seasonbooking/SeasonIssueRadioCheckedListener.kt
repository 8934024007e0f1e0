/*
 * Passes radio group selection changes, with the group and checked id unchanged, to the activity's
 * onRadioCheckedChanged.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking

import android.widget.RadioGroup

class SeasonIssueRadioCheckedListener(private val activity: SeasonIssueActivity) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        activity.onRadioCheckedChanged(group, checkedId)
    }
}
