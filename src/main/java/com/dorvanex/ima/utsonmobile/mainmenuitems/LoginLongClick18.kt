/*
 * Long-click listener whose return value, meaning consumed or not, is whatever login.longClick18
 * returns.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.view.View

class LoginLongClick18(val login: Login) : View.OnLongClickListener {
  override fun onLongClick(view: View): Boolean {
    return login.longClick18(view)
  }
}
