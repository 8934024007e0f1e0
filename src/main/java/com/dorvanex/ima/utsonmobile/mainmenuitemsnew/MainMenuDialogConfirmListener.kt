/*
 * Routes a CustomAlertDialog click, with its view and dialog, to
 * MainMenuActivity.handleDialogConfirm, adding the activity this listener was created with.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

internal class MainMenuDialogConfirmListener(
    private val activity: MainMenuActivity,
) : CustomAlertDialog.OnClickListener {
    override fun onClick(view: View?, dialog: Dialog?) {
        MainMenuActivity.handleDialogConfirm(activity, view, dialog)
    }
}
