/*
 * Sends every click on the QR journey screen to handleClick, along with the activity.
 */
package com.dorvanex.ima.utsonmobile.qrbooking.qrjourney

import android.view.View

class QRJourneyClickListener(private val activity : QRJourneyActivity): View.OnClickListener {

    override fun onClick(view: View?) {
       handleClick(activity,view!!)
    }
}
