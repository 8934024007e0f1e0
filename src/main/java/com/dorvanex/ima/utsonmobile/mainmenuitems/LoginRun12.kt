/*
 * Runnable with no state of its own that calls login.run12 when run.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

class LoginRun12(val login: Login) : Runnable {
  override fun run() {
    login.run12()
  }
}
