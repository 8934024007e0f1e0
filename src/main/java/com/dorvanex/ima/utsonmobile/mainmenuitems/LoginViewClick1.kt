/*
 * Click listener that hands the clicked view to login.viewClick1 unchanged.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.view.View

class LoginViewClick1(val login: Login) : View.OnClickListener {
  override fun onClick(view: View) {
    login.viewClick1(view)
  }
}
