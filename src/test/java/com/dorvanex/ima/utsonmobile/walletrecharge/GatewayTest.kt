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
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.enquiry.EditIDCardActivity
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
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
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL

/** I2 top-up while booking, I3 smart-card recharge and I8 ID card before a top-up, at the gateway stand-in. */
@RunWith(RobolectricTestRunner::class)
class GatewayTest {
    private val state get() = PhoneHost.server.state()
    /** What the payment page's WebView was sent to: url and form body. */
    private val posts = mutableListOf<Pair<String, String>>()

    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    /** Logs in as the user whose profile on the server holds this ID card. */
    private fun logIn(icardNumber: String): Intent {
        // PhoneHost.logIn registers the user on this handset; the ID card goes in first.
        val user = state.user(PhoneHost.MOBILE) ?: state.addUser(PhoneHost.MOBILE, PhoneHost.PIN, "Test User")
        user.icardTypeID = 1
        user.icardNumber = icardNumber
        return PhoneHost.logIn()
    }

    private fun nextIntent(from: Activity): Intent =
        shadowOf(from).nextStartedActivity ?: shadowOf(from).nextStartedActivityForResult.intent

    /**
     * Opens the payment page as the app does. The page itself is the renderer's part, which
     * Robolectric has none of: its WebView's posts are kept for [render].
     */
    private fun openPage(intent: Intent): WebViewCallsActivity {
        assertEquals(WebViewCallsActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(WebViewCallsActivity::class.java, intent)
        controller.get().layoutInflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet) = onCreateView(name, context, attrs)
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
                if (name.endsWith("WebView")) WebView(context, attrs).also { keepPosts(it) } else null
        }
        return controller.setup().get()
    }

    private fun keepPosts(webView: WebView) {
        val type = Class.forName("android.webkit.WebViewProvider")
        val provider = ReflectionHelpers.getField<Any>(webView, "mProvider")
        ReflectionHelpers.setField(webView, "mProvider", Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.name == "postUrl") posts.add(args[0] as String to String(args[1] as ByteArray))
            method.invoke(provider, *(args ?: arrayOf()))
        })
    }

    /** The last posted page as a browser loads it, its script calling into the app; returns the page. */
    private fun render(page: WebViewCallsActivity): String {
        val (url, body) = posts.last()
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(body.toByteArray()) }
        val html = connection.inputStream.bufferedReader().readText()
        val bridge = shadowOf(page.findViewById<WebView>(R.id.webview1)).getJavascriptInterface("Android")
        Regex("""Android\.(\w+)\(('([^']*)')?\)""").find(html)?.let { call ->
            val arguments = if (call.groups[3] == null) arrayOf() else arrayOf<Any>(call.groupValues[3])
            bridge.javaClass.methods.first { it.name == call.groupValues[1] }.apply { isAccessible = true }.invoke(bridge, *arguments)
        }
        return html
    }

    private fun dialogText(): String =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text?.toString() ?: ""

    private fun tap(root: View, label: String): Boolean {
        if (root is TextView && root.text.toString() == label) return (root.parent as View).performClick()
        return root is ViewGroup && (0 until root.childCount).any { tap(root.getChildAt(it), label) }
    }

    @Test
    fun smartCardRechargeGoesToTheGatewayAndTheWalletAsksForItsBalanceAfter() {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, logIn("ABCDE1234F")).setup().get()
        menu.findViewById<View>(R.id.r5).performClick()
        val walletIntent = nextIntent(menu)
        val wallet = Robolectric.buildActivity(RWalletMainActivity::class.java, walletIntent).setup().get()
        val balance = wallet.findViewById<TextView>(R.id.tv_wallet_balance)
        PhoneHost.await { balance.text.isNotEmpty() }
        assertTrue(tap(wallet.window.decorView, "Smart card recharge"))
        val request = nextIntent(wallet)
        val page = openPage(request)

        assertTrue(posts.single().first.endsWith(PhoneHost.server.settings().get("URL_SmcRecharge")))
        assertTrue(render(page).contains("No recharge was received."))
        assertTrue(page.isFinishing)
        state.creditWallet(PhoneHost.MOBILE, 35.0)
        shadowOf(wallet).receiveResult(request, Activity.RESULT_CANCELED, null)
        PhoneHost.await { balance.text.toString() == String.format("%s/-", state.user(PhoneHost.MOBILE).balance) }
    }

    @Test
    fun topUpWhileBookingReachesTheGatewayWhichTakesNoMoneyOfItsOwn() {
        logIn("ABCDE1234F")
        val before = state.user(PhoneHost.MOBILE).balance
        val page = openPage(Intent(PhoneHost.setUp(), WebViewCallsActivity::class.java).putExtra("flag", 4))
        assertTrue(posts.single().first.endsWith(PhoneHost.server.settings().get("URL_WalletRecharge")))
        assertTrue(render(page).contains("No recharge was received."))
        assertTrue(page.isFinishing)
        assertEquals(before, state.user(PhoneHost.MOBILE).balance, 0.0)
    }

    @Test
    fun topUpWithoutAnIdCardAsksForItFirstThenGoesOn() {
        logIn("")
        val page = openPage(Intent(PhoneHost.setUp(), WebViewCallsActivity::class.java).putExtra("flag", 4))
        assertTrue(posts.isEmpty())
        assertEquals(page.getString(R.string.id_card_details_not_available_alert), dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        val intent = nextIntent(page)
        assertEquals(EditIDCardActivity::class.java.name, intent.component!!.className)
        val edit = Robolectric.buildActivity(EditIDCardActivity::class.java, intent).setup().get()
        PhoneHost.await { (edit.findViewById<Spinner>(R.id.sp_id_card_type).adapter?.count ?: 0) > 0 }
        val number = edit.findViewById<EditText>(R.id.et_id_card_value)
        number.setText("")
        edit.findViewById<View>(R.id.btn_proceed).performClick()
        assertEquals(edit.getString(R.string.pls_ent_ur_id_car_num), number.error.toString())

        number.setText("XYZPQ9876K")
        edit.findViewById<View>(R.id.btn_proceed).performClick()
        runCatching { PhoneHost.await(10) { dialogText() == edit.getString(R.string.det_updtd_succ) } }
        assertEquals(edit.getString(R.string.det_updtd_succ), dialogText())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        assertEquals("XYZPQ9876K", state.user(PhoneHost.MOBILE).icardNumber)
        val next = nextIntent(edit)
        assertEquals(4, next.getIntExtra("flag", -1))
        openPage(next)
        assertTrue(posts.single().first.endsWith(PhoneHost.server.settings().get("URL_WalletRecharge")))
    }
}
