/*
 * Click listener that hands the clicked view to login.viewClick26 unchanged.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.view.View

class LoginViewClick26(val login: Login) : View.OnClickListener {
  override fun onClick(view: View) {
    login.viewClick26(view)
  }
}
