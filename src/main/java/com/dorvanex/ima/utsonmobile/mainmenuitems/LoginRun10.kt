/*
 * Runnable with no state of its own that calls login.run10 when run.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

class LoginRun10(val login: Login) : Runnable {
  override fun run() {
    login.run10()
  }
}
