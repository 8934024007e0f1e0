/*
 * Dialog button handler that only cancels the dialog it was given, leaving the activity and its
 * state unchanged.
 */
package com.dorvanex.ima.utsonmobile.seasonbooking

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class DismissDialogOnClickListener : CustomAlertDialog.OnClickListener {
    override fun onClick(view: View, dialog: Dialog) {
        dialog.cancel()
    }
}
