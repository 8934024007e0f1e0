/*
 * Click listener that hands the clicked view to login.viewClick4 unchanged.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.view.View

class LoginViewClick4(val login: Login) : View.OnClickListener {
  override fun onClick(view: View) {
    login.viewClick4(view)
  }
}
