/*
 * Opens the wallet from the main menu's r5 view and checks each screen against PhoneHost.server's
 * state. The tests change that state directly, crediting the wallet or bumping the session ID,
 * between clicks. next takes whichever activity the current screen queued, checks its class and
 * builds it, so every step starts from the screen the app itself launched. Balances are shown with
 * a "/-" suffix, which the tests strip off or add to compare.
 */
package com.dorvanex.ima.utsonmobile.walletrecharge

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.ima.utsonmobile.walletrecharge.rwallet.RWalletMainActivity
import com.dorvanex.ima.utsonmobile.walletrecharge.rwallet.rechargehistory.RechargeHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Wallet home, recharge history, surrender, ID card before a top-up: from the main menu. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    /**
     * A getter, so each use reads the live server state.
     */
    private val state get() = PhoneHost.server.state()

    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    /** The main menu of the logged-in user, whose profile on the server holds this ID card. */
    private fun mainMenu(icardNumber: String): MainMenuActivity =
        Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn(icardNumber = icardNumber)).setup().get()

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Plain starts are checked before starts-for-result.
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(from).nextStartedActivityForResult.intent
        // Checking the class first makes a wrong launch fail on the class names rather than on a
        // later view lookup.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun dialogText(): String =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text?.toString() ?: ""

    private fun openWallet(icardNumber: String): RWalletMainActivity {
        val menu = mainMenu(icardNumber)
        menu.findViewById<View>(R.id.r5).performClick()
        return next(menu, RWalletMainActivity::class.java)
    }

    @Test
    fun walletShowsTheServersBalance() {
        val wallet = openWallet("ABCDE1234F")
        // The credit is made after the wallet opened, so only the currentBalance click's fresh
        // request can show it.
        state.creditWallet(PhoneHost.MOBILE, 150.0)
        val balance = state.user(PhoneHost.MOBILE).balance
        wallet.findViewById<View>(R.id.currentBalance).performClick()
        val shown = wallet.findViewById<TextView>(R.id.tv_wallet_balance)
        PhoneHost.await { shown.visibility == View.VISIBLE && shown.text.isNotEmpty() }
        // The "/-" suffix is stripped before parsing, so "190.0/-" becomes 190.0. The 0.001
        // tolerance allows for rounding in the shown text.
        assertEquals(balance, shown.text.toString().removeSuffix("/-").toDouble(), 0.001)

        wallet.findViewById<View>(R.id.rechargeWallet).performClick()
        // Recharge is expected to be refused with a dialog instead of opening a payment.
        assertTrue(dialogText().contains("permanently disabled"))
    }

    @Test
    fun rechargeHistoryListsTheWalletsRecharges() {
        val wallet = openWallet("ABCDE1234F")
        state.creditWallet(PhoneHost.MOBILE, 75.0)
        wallet.findViewById<View>(R.id.currentBalance).performClick()
        val balance = "${state.user(PhoneHost.MOBILE).balance}/-"
        // Waits for the shown text to equal the server's balance plus "/-", so the comparison
        // below uses the updated figure.
        PhoneHost.await { wallet.findViewById<TextView>(R.id.tv_wallet_balance).text.toString() == balance }
        wallet.findViewById<View>(R.id.rechargeHistory).performClick()
        val history = next(wallet, RechargeHistoryActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        // Only transactions with purpose RECHARGE are counted; the list must show exactly that
        // many.
        val recharges = state.walletTxns(PhoneHost.MOBILE).count { it.purpose == "RECHARGE" }
        PhoneHost.await { list.adapter!!.itemCount == recharges }
        // The history screen shows the balance without the "/-" suffix.
        assertEquals(wallet.findViewById<TextView>(R.id.tv_wallet_balance).text.toString().removeSuffix("/-"),
            history.findViewById<TextView>(R.id.tv_balance).text.toString())
    }

    @Test
    fun surrenderEmptiesTheWalletAfterTheUserIdIsTyped() {
        val wallet = openWallet("ABCDE1234F")
        state.creditWallet(PhoneHost.MOBILE, 40.0)
        wallet.findViewById<View>(R.id.surrenderWallet).performClick()
        val surrender = next(wallet, SurrenderWalletActivity::class.java)
        val userId = surrender.findViewById<EditText>(R.id.et_user_id)
        // Any number other than the logged-in one must be rejected with an inline error.
        userId.setText("9999999999")
        surrender.findViewById<View>(R.id.sur_submit).performClick()
        assertEquals(surrender.getString(R.string.enter_correct_mobile_number), userId.error.toString())

        userId.setText(PhoneHost.MOBILE)
        surrender.findViewById<View>(R.id.sur_submit).performClick()
        // btn_right confirms the surrender dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        PhoneHost.await { dialogText().contains("surrendered") }
        // After surrender the server balance must be exactly zero.
        assertEquals(0.0, state.user(PhoneHost.MOBILE).balance, 0.0)
    }

    @Test
    fun aLoginOnAnotherPhoneShowsTheServersMessageAndClosesTheWallet() {
        val wallet = openWallet("ABCDE1234F")
        PhoneHost.await { wallet.findViewById<TextView>(R.id.tv_wallet_balance).text.isNotEmpty() }
        // Bumping the server's session ID makes the app's stored session stale, as a login on
        // another phone would.
        state.user(PhoneHost.MOBILE).sessionID += 1
        wallet.findViewById<View>(R.id.currentBalance).performClick()
        PhoneHost.await { dialogText().contains("another device") }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        // Confirming the dialog must close the wallet.
        assertTrue(wallet.isFinishing)
    }
}
