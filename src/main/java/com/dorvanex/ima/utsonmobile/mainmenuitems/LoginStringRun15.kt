/*
 * Runnable that captures a string at construction and passes it to login.stringRun15.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

class LoginStringRun15(val login: Login, val text: String) : Runnable {
  override fun run() {
    login.stringRun15(text)
  }
}
