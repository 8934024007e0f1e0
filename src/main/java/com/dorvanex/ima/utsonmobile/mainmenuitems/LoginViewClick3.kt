/*
 * Click listener that hands the clicked view to login.viewClick3 unchanged.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.view.View

class LoginViewClick3(val login: Login) : View.OnClickListener {
  override fun onClick(view: View) {
    login.viewClick3(view)
  }
}
