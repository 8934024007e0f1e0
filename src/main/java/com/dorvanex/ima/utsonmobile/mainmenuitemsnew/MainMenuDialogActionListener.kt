/*
 * Passes a CustomAlertDialog click, with its view and dialog, straight to
 * MainMenuActivity.handleDialogAction; unlike the other listeners here, it holds no activity.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

internal class MainMenuDialogActionListener : CustomAlertDialog.OnClickListener {
    override fun onClick(view: View?, dialog: Dialog?) {
        MainMenuActivity.handleDialogAction(view, dialog)
    }
}
