/*
 * Click listener that hands the clicked view to login.viewClick24 unchanged.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.view.View

class LoginViewClick24(val login: Login) : View.OnClickListener {
  override fun onClick(view: View) {
    login.viewClick24(view)
  }
}
