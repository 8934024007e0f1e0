/*
 * Passes each biometric authentication result, true or false alike, to the login view model's
 * setOnBiometricAuthenticated.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

class LoginBiometricSetter(private val login: Login) : Function1<Boolean, Unit> {
  override fun invoke(authResult: Boolean) {
    if (authResult) {
      login.viewModel.setOnBiometricAuthenticated(true)
    } else {
      login.viewModel.setOnBiometricAuthenticated(false)
    }
  }
}
