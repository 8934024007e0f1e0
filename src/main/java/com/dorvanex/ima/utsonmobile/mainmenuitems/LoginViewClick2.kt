/*
 * Click listener that hands the clicked view to login.viewClick2 unchanged.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.view.View

class LoginViewClick2(val login: Login) : View.OnClickListener {
  override fun onClick(view: View) {
    login.viewClick2(view)
  }
}
