/*
 * Click listener that hands the clicked view to login.viewClick25 unchanged.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.view.View

class LoginViewClick25(val login: Login) : View.OnClickListener {
  override fun onClick(view: View) {
    login.viewClick25(view)
  }
}
