/*
 * CustomAlertDialog click listener that passes the clicked view and its dialog straight to
 * login.dialogClick0, adding no logic.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.app.Dialog
import android.view.View

import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog

class LoginDialogClick0(val login: Login) :
  CustomAlertDialog.OnClickListener {
  override fun onClick(view: View, dialog: Dialog) {
    login.dialogClick0(view, dialog)
  }
}
