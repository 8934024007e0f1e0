package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.app.Dialog
import android.widget.TextView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.EarlierBooking

/** What the ticket tests read and press on the screens: the app's dialogs and toasts. */
object TicketScreens {
    /** Logs the phone's user in, with no tickets booked on the server yet. */
    fun logInWithNoTickets(): String {
        EarlierBooking.none(PhoneHost.server, PhoneHost.MOBILE)
        PhoneHost.logIn()
        return PhoneHost.MOBILE
    }

    /** Takes back what the test booked, so the suite's next tests find the shared user as they left it. */
    fun noTicketsLeft() = EarlierBooking.none(PhoneHost.server, PhoneHost.MOBILE)

    /** The message of the dialog on top, as the user reads it. */
    fun dialogMessage(): String? = (ShadowDialog.getLatestDialog() as Dialog?)
        ?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_message)?.text?.toString()

    /** Presses the dialog's right-hand button (OK, Book...). */
    fun pressDialogOk() {
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_right).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    fun toastText(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()
}
