/*
 * Click listener that hands the clicked view to login.viewClick17 unchanged.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.view.View

class LoginViewClick17(val login: Login) : View.OnClickListener {
  override fun onClick(view: View) {
    login.viewClick17(view)
  }
}
