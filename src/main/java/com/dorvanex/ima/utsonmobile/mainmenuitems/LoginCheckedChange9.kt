/*
 * Checked-change listener that hands the button and its new checked state to login.checkedChange9.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.widget.CompoundButton

class LoginCheckedChange9(val login: Login) : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
    login.checkedChange9(button, isChecked)
  }
}
