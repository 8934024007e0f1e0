/*
 * View model with no members of its own, so all of its behaviour comes from BaseViewModel.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrplatform

import android.app.Application

import com.dorvanex.ima.utsonmobile.transactionhistory.utils.BaseViewModel

class QRPlatformViewModel(application: Application) : BaseViewModel(application) {

}
