/*
 * Dialog button handler that closes the dialog, then ends the season issue screen and hands a
 * result back to the screen that started it.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class ReturnResultClickListener(private val activity: SeasonIssueActivity) :
    CustomAlertDialog.OnClickListener {
    override fun onClick(view: View, dialog: Dialog) {
        dialog.cancel()
        val intentData = Intent()
        intentData.putExtra("returnValue", 1)
        // The caller gets RESULT_FIRST_USER, not RESULT_OK, with returnValue 1 in the extras.
        activity.setResult(Activity.RESULT_FIRST_USER, intentData)
        activity.finish()
    }
}
