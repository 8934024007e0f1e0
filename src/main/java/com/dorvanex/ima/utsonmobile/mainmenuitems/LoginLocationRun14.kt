/*
 * Runnable that holds a possibly null Location and later passes it to login.locationRun14.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.location.Location

class LoginLocationRun14(val login: Login, val location: Location?) : Runnable {
  override fun run() {
    login.locationRun14(location)
  }
}
