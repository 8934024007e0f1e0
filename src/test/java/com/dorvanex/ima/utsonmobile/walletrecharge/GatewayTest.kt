/*
 * Exercises the payment page, WebViewCallsActivity, with its browser part replayed by the test.
 * openPage installs a LayoutInflater factory that swaps in a WebView subclass recording every
 * postUrl in posts. render replays the last post over HttpURLConnection, reads the HTML and
 * invokes the first Android.<method>(...) call it finds on the JavaScript interface registered as
 * "Android"; that call is how the page reports the outcome to the app. JUnit makes a new instance
 * for each test, so posts always starts empty. Tests reach the page from the wallet, from a bare
 * intent, after the ID-card edit and from the platform booking's payment options, then check
 * posts, server state, dialogs and activity results.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.enquiry.EditIDCardActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.payment.PaymentOption
import com.dorvanex.ima.utsonmobile.payment.PaymentOptionsActivity
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketBookedActivity
import com.dorvanex.ima.utsonmobile.walletrecharge.rwallet.RWalletMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

/** Top-up while booking, smart-card recharge, paying for a ticket and ID card before a top-up, at the gateway stand-in. */
@RunWith(RobolectricTestRunner::class)
class GatewayTest {
    /**
     * A getter, so each use reads the server state as it is at that moment.
     */
    private val state get() = PhoneHost.server.state()
    /** What the payment page's WebView was sent to: url and form body. */
    private val posts = mutableListOf<Pair<String, String>>()

    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    /**
     * Takes whichever launch the activity queued, checking plain starts before starts-for-result.
     */
    private fun nextIntent(from: Activity): Intent =
        shadowOf(from).nextStartedActivity ?: shadowOf(from).nextStartedActivityForResult.intent

    /**
     * Opens the payment page as the app does. The page itself is the renderer's part, which
     * Robolectric has none of: its WebView's posts are kept for [render].
     */
    private fun openPage(intent: Intent): WebViewCallsActivity {
        assertEquals(WebViewCallsActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(WebViewCallsActivity::class.java, intent)
        // The factory must be set before setup() inflates the layout. That is why it goes on the
        // controller's activity before the controller is set up.
        controller.get().layoutInflater.factory2 = object : LayoutInflater.Factory2 {
            // The four-argument overload ignores the parent and hands off to the three-argument
            // one.
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet) = onCreateView(name, context, attrs)
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
                if (name.endsWith("WebView")) object : WebView(context, attrs) {
                    override fun postUrl(url: String, postData: ByteArray) {
                        posts.add(url to String(postData))
                        // super.postUrl still runs, so the activity's WebView behaves as it would
                        // without the recording.
                        super.postUrl(url, postData)
                    }
                } else null
        }
        return controller.setup().get()
    }

    /** The last posted page as a browser loads it, its script calling into the app; returns the page. */
    private fun render(page: WebViewCallsActivity): String {
        // Only the latest post is replayed; earlier entries stay in the list unused.
        val (url, body) = posts.last()
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // The body is sent with the form content type so the server reads it as form fields, as a
        // browser's form post would be read.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(body.toByteArray()) }
        val html = connection.inputStream.bufferedReader().readText()
        // The bridge is the object the activity registered under "Android" on the webview1 view.
        val bridge = shadowOf(page.findViewById<WebView>(R.id.webview1)).getJavascriptInterface("Android")
        // Group 1 captures the method name and group 3 an optional single-quoted argument. For
        // example, Android.f('a b') invokes f with "a b", and Android.f() invokes it with no
        // arguments. Only the first match in the page is acted on.
        Regex("""Android\.(\w+)\(('([^']*)')?\)""").find(html)?.let { call ->
            val arguments = if (call.groups[3] == null) arrayOf() else arrayOf<Any>(call.groupValues[3])
            // Picks the first public method with that name, whatever its parameters. isAccessible
            // lets reflection call it even when the bridge's class is not public.
            bridge.javaClass.methods.first { it.name == call.groupValues[1] }.apply { isAccessible = true }.invoke(bridge, *arguments)
        }
        return html
    }

    /**
     * Returns "" when there is no dialog or no message view, so tests can compare without null
     * checks.
     */
    private fun dialogText(): String =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text?.toString() ?: ""

    private fun tap(root: View, label: String): Boolean {
        // Clicks the parent of the matching TextView, because the label sits inside the clickable
        // row. The click's result is returned.
        if (root is TextView && root.text.toString() == label) return (root.parent as View).performClick()
        // Depth-first search over the view tree; any stops at the first subtree where a click
        // happened.
        return root is ViewGroup && (0 until root.childCount).any { tap(root.getChildAt(it), label) }
    }

    @Test
    fun smartCardRechargeGoesToTheGatewayAndTheWalletAsksForItsBalanceAfter() {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn(icardNumber = "ABCDE1234F")).setup().get()
        menu.findViewById<View>(R.id.r5).performClick()
        val walletIntent = nextIntent(menu)
        val wallet = Robolectric.buildActivity(RWalletMainActivity::class.java, walletIntent).setup().get()
        val balance = wallet.findViewById<TextView>(R.id.tv_wallet_balance)
        // Waits until the first balance load has filled the view before tapping the recharge row.
        PhoneHost.await { balance.text.isNotEmpty() }
        assertTrue(tap(wallet.window.decorView, "Smart card recharge"))
        val request = nextIntent(wallet)
        val page = openPage(request)

        // Exactly one post must have been made, and its URL must end with the server's
        // URL_SmcRecharge setting.
        assertTrue(posts.single().first.endsWith(PhoneHost.server.settings().get("URL_SmcRecharge")))
        assertTrue(render(page).contains("No recharge was received."))
        assertTrue(page.isFinishing)
        // The server credits the wallet only after the page has closed, so the balance shown next
        // can only come from a fresh request.
        state.creditWallet(PhoneHost.MOBILE, 35.0)
        shadowOf(wallet).receiveResult(request, Activity.RESULT_CANCELED, null)
        // The cancelled result is expected to make the wallet fetch its balance again. The balance
        // is shown in "%s/-" form, so a server balance of 35.0 reads "35.0/-".
        PhoneHost.await { balance.text.toString() == String.format("%s/-", state.user(PhoneHost.MOBILE).balance) }
    }

    @Test
    fun topUpWhileBookingReachesTheGatewayWhichTakesNoMoneyOfItsOwn() {
        PhoneHost.logIn(icardNumber = "ABCDE1234F")
        val before = state.user(PhoneHost.MOBILE).balance
        // A second setUp call supplies the context for a bare intent carrying flag 4, the same
        // extra the ID-card flow hands back further down.
        val page = openPage(Intent(PhoneHost.setUp(), WebViewCallsActivity::class.java).putExtra("flag", 4))
        assertTrue(posts.single().first.endsWith(PhoneHost.server.settings().get("URL_WalletRecharge")))
        assertTrue(render(page).contains("No recharge was received."))
        assertTrue(page.isFinishing)
        // A delta of 0.0 requires the server balance to be exactly unchanged.
        assertEquals(before, state.user(PhoneHost.MOBILE).balance, 0.0)
    }

    @Test
    fun topUpWithoutAnIdCardAsksForItFirstThenGoesOn() {
        PhoneHost.logIn(icardNumber = "")
        val page = openPage(Intent(PhoneHost.setUp(), WebViewCallsActivity::class.java).putExtra("flag", 4))
        // With an empty ID-card number the page posts nothing and shows the ID-card alert instead.
        assertTrue(posts.isEmpty())
        assertEquals(page.getString(R.string.id_card_details_not_available_alert), dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        val intent = nextIntent(page)
        assertEquals(EditIDCardActivity::class.java.name, intent.component!!.className)
        val edit = Robolectric.buildActivity(EditIDCardActivity::class.java, intent).setup().get()
        // The ID-type spinner fills from a later load, so the form is used only once the spinner
        // has items.
        PhoneHost.await { (edit.findViewById<Spinner>(R.id.sp_id_card_type).adapter?.count ?: 0) > 0 }
        val number = edit.findViewById<EditText>(R.id.et_id_card_value)
        number.setText("")
        edit.findViewById<View>(R.id.btn_proceed).performClick()
        // An empty number is rejected with an inline error on the field.
        assertEquals(edit.getString(R.string.pls_ent_ur_id_car_num), number.error.toString())

        number.setText("XYZPQ9876K")
        edit.findViewById<View>(R.id.btn_proceed).performClick()
        // Waits up to 10 and swallows a timeout, so that the assertEquals below reports the text
        // actually shown.
        runCatching { PhoneHost.await(10) { dialogText() == edit.getString(R.string.det_updtd_succ) } }
        assertEquals(edit.getString(R.string.det_updtd_succ), dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        // The server's profile now holds the new number.
        assertEquals("XYZPQ9876K", state.user(PhoneHost.MOBILE).icardNumber)
        val next = nextIntent(edit)
        // The edit screen passes flag 4 on to the next screen, so the top-up resumes where it
        // stopped.
        assertEquals(4, next.getIntExtra("flag", -1))
        openPage(next)
        assertTrue(posts.single().first.endsWith(PhoneHost.server.settings().get("URL_WalletRecharge")))
    }

    /**
     * On the platform tab a paper ticket for Thane, paid by another payment type: the booking
     * screen opens the payment options, whose pay button hands its extras to the payment page
     * with the chosen gateway (PaymentOptionsTest). Returns the main menu and the options' intent.
     */
    private fun payForPlatformTicket(): Pair<MainMenuActivity, Intent> {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn(icardNumber = "ABCDE1234F")).setup().get()
        // Permissions and a location are granted before the fare screen is used.
        PhoneHost.grantPermissionsAndLocation(menu)
        Ui.paperPlatformFare(menu, "THANE - TNA")
        // Selects position 1 of the payment-type spinner. idleMainLooper lets the selection
        // listener run before the book button is clicked.
        menu.findViewById<Spinner>(R.id.Reg_PaymentType).setSelection(1)
        ShadowLooper.idleMainLooper()
        menu.findViewById<View>(R.id.book_pfTicket).performClick()
        // Booking first waits on a server reply, so the test waits until the start-for-result has
        // been queued.
        PhoneHost.await { shadowOf(menu).peekNextStartedActivityForResult() != null }
        val options = shadowOf(menu).nextStartedActivityForResult.intent
        // Clearing the queue means later reads see only launches made after this point.
        shadowOf(menu).clearNextStartedActivities()
        assertEquals(PaymentOptionsActivity::class.java.name, options.component!!.className)
        return menu to options
    }

    /**
     * Copies the options' intent with all its extras, points it at WebViewCallsActivity in the
     * same package and adds PAYMENT_CODE set to the gateway's value.
     */
    private fun pay(options: Intent, gateway: PaymentOption): WebViewCallsActivity = openPage(Intent(options)
        .setClassName(options.component!!.packageName, WebViewCallsActivity::class.java.name).putExtra(WebViewCallsActivity.PAYMENT_CODE, gateway.value))

    @Test
    fun aPlatformTicketPaidAtTheGatewayIsBookedWithThatPayment() {
        val (menu, options) = payForPlatformTicket()
        val page = pay(options, PaymentOption.PAYTM)
        // The post follows a server round trip, hence the wait.
        PhoneHost.await { posts.isNotEmpty() }
        assertTrue(posts.single().first.endsWith(PhoneHost.server.settings().get("URL_Booking")))
        // The newest payment by createdAt is the one this booking created; for this fare its
        // amount must be 10.0.
        val payment = state.payments(PhoneHost.MOBILE).maxBy { it.createdAt }
        assertEquals(10.0, payment.amount, 0.0)
        // The payment is marked paid on the server before rendering, so the page's script reports
        // success.
        state.markPaid(payment.txnId)
        assertTrue(render(page).contains("Paid."))
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)

        // The page's result intent goes back to the menu as the result of the options request,
        // which lets the menu complete the booking.
        shadowOf(menu).receiveResult(options, Activity.RESULT_OK, shadowOf(page).resultIntent)
        PhoneHost.await { shadowOf(menu).peekNextStartedActivity() != null }
        assertEquals(PftTicketBookedActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        // The newest ticket by bookedAt must carry the payment's utsno, which ties the booking to
        // this payment.
        assertEquals(payment.utsno, state.tickets(PhoneHost.MOBILE).maxBy { it.bookedAt }.utsno)
    }

    @Test
    fun anUnpaidPaymentIsReportedFailedAndARefusedOneShowsTheServersMessage() {
        val (menu, options) = payForPlatformTicket()
        val page = pay(options, PaymentOption.PAYTM)
        PhoneHost.await { posts.isNotEmpty() }
        // The error-log count is taken before rendering, so exactly one new entry can be checked.
        val failures = state.errorLogs.size
        assertTrue(render(page).contains("Not paid."))
        assertEquals(page.getString(R.string.trans_failed_message), dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        PhoneHost.await { page.isFinishing }
        assertEquals(failures + 1, state.errorLogs.size)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        // An unpaid payment leaves the user with no tickets on the server.
        assertTrue(state.tickets(PhoneHost.MOBILE).isEmpty())

        // The stand-in offers no SBI gateway: the page closes with the server's answer, which the booking screen shows.
        val refused = pay(options, PaymentOption.SBI)
        PhoneHost.await { refused.isFinishing }
        // The refused page's result intent goes back as RESULT_CANCELED, and the menu then shows
        // the message it carries.
        shadowOf(menu).receiveResult(options, Activity.RESULT_CANCELED, shadowOf(refused).resultIntent)
        assertEquals("This payment option is not available.", dialogText())
    }
}
