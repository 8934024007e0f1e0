/*
 * Drives the payment options screen, whose choices are Compose content, by walking the window's
 * view tree down to Compose roots and reading their merged semantics. openOptions logs in, stores
 * the allowed pay modes in the application and starts the activity with the booking's extras.
 * click invokes the OnClick action of the first node whose words contain the given text, idling
 * the main looper before and after so composition settles. One test checks which gateways show and
 * the extras handed to WebViewCallsActivity. The other advances the looper clock past three
 * minutes to reach the expiry dialog and the closing.
 */
package com.dorvanex.ima.utsonmobile.payment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Choosing a payment option for a booking, and the page's three-minute expiry. */
@RunWith(RobolectricTestRunner::class)
class PaymentOptionsTest {
    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    /** The payment page as a booking screen opens it, after the booking's parameters allowed these gateways. */
    private fun openOptions(allowPayModes: String): PaymentOptionsActivity {
        val context = PhoneHost.setUp()
        PhoneHost.logIn(context)
        (context.applicationContext as UtsApplication).setAllowPayModes(allowPayModes)
        val intent = Intent(context, PaymentOptionsActivity::class.java).putExtra("flag", 5)
            .putExtra("Callclass", "platform").putExtra("bookingfare", "20")
        return Robolectric.buildActivity(PaymentOptionsActivity::class.java, intent).setup().get()
    }

    /**
     * Recurses through view groups and collects every semantics node of each Compose root found.
     * Other views add nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Joins content descriptions and texts with spaces, so a searched word can match either kind
     * of label.
     */
    private fun words(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }).joinToString(" ")

    private fun click(activity: PaymentOptionsActivity, word: String) {
        ShadowLooper.idleMainLooper()
        // first() throws when no clickable node carries the word. The !! fails when the OnClick
        // action has no lambda.
        nodes(activity.window.decorView).first { words(it).contains(word) && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theChosenGatewayOpensThePaymentPageWithTheBookingsExtras() {
        val options = openOptions("CPS,PTM")
        val shown = nodes(options.window.decorView).joinToString(" ") { words(it) }
        assertTrue(shown.contains("SBI") && shown.contains("Paytm"))
        assertFalse(shown.contains("Mobikwik"))

        click(options, "Paytm")
        // The pay button's label is R.string.pay_amount formatted with "20", the same fare as the
        // bookingfare extra.
        click(options, options.getString(R.string.pay_amount, "20"))
        // The page is started for a result, so it is read from the started-for-result queue.
        val page = shadowOf(options).nextStartedActivityForResult.intent
        assertEquals(WebViewCallsActivity::class.java.name, page.component!!.className)
        // The chosen gateway reaches the page as PAYMENT_CODE, while Callclass and bookingfare are
        // passed on unchanged.
        assertEquals(PaymentOption.PAYTM.value, page.getStringExtra(WebViewCallsActivity.PAYMENT_CODE))
        assertEquals("platform", page.getStringExtra("Callclass"))
        assertEquals("20", page.getStringExtra("bookingfare"))
    }

    @Test
    fun aPageLeftOpenThreeMinutesExpiresAndCloses() {
        val options = openOptions("CPS")
        // 181 seconds is one second past three minutes.
        ShadowLooper.idleMainLooper(181, TimeUnit.SECONDS)
        assertEquals(options.getString(R.string.payment_page_expired),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString())
        // Six more seconds pass before the activity counts as finishing.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertTrue(options.isFinishing)
    }
}
