/*
 * Biometric result callback that triggers the login button action only when authentication
 * succeeded and isBiometricEnabledForApp(login) also holds.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import com.dorvanex.ima.utsonmobile.login.isBiometricEnabledForApp

class LoginBiometricLogin(private val login: Login) : Function1<Boolean, Unit> {
  override fun invoke(authResult: Boolean) {
    if (authResult && isBiometricEnabledForApp(login)) {
      login.doOnLoginButtonClicked()
    }
  }
}
