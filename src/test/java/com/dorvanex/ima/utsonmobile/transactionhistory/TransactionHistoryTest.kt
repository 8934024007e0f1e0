/*
 * Robolectric tests reach the wallet passbook and the transaction-status list through the main
 * menu, as a user would, against the stub server state. mainMenu gives the user identity-card
 * details and opens the menu from the login intent. next follows the intent a screen started,
 * checks its class and builds that activity. tap finds a label anywhere in a view tree and clicks
 * its parent, so screens can be reached by visible text where no id is used.
 */
package com.dorvanex.ima.utsonmobile.transactionhistory

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.Ui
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The wallet passbook and the transaction-status list, as the user opens them. */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {
    /**
     * This is a getter, so each use fetches PhoneHost.server.state() afresh.
     */
    private val state get() = PhoneHost.server.state()

    @Before
    fun phone() {
        PhoneHost.setUp()
    }

    private fun mainMenu(): MainMenuActivity {
        // Reuses the user if the server already has one and otherwise adds it, so repeated calls
        // don't add duplicates.
        val user = state.user(PhoneHost.MOBILE) ?: state.addUser(PhoneHost.MOBILE, PhoneHost.PIN, "Test User")
        user.icardTypeID = 1
        user.icardNumber = "ABCDE1234F"
        return Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn()).setup().get()
    }

    /**
     * Consumes the started intent. The test fails if the class differs, and throws if no activity
     * was started.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun tap(root: View, label: String): Boolean {
        // Clicks the label's parent, not the label itself, and returns what performClick returns.
        // The search is depth-first and stops at the first matching view.
        if (root is TextView && root.text.toString() == label) return (root.parent as View).performClick()
        return root is ViewGroup && (0 until root.childCount).any { tap(root.getChildAt(it), label) }
    }

    @Test
    fun thePassbookListsTheWalletsEntriesAndFiltersCreditsAndDebits() {
        val menu = mainMenu()
        state.creditWallet(PhoneHost.MOBILE, 60.0)
        // Read after the credit, so the size includes the 60 entry that the unfiltered list must
        // match.
        val txns = state.walletTxns(PhoneHost.MOBILE)
        menu.findViewById<View>(R.id.r5).performClick()
        val wallet = next(menu, RWalletMainActivity::class.java)
        assertTrue(tap(wallet.window.decorView, "Passbook"))
        val passbook = next(wallet, TransactionHistoryActivity::class.java)
        val list = passbook.findViewById<RecyclerView>(R.id.recyclerView)
        PhoneHost.await { list.adapter?.itemCount == txns.size && list.childCount > 0 }
        // The newest entry is drawn first: the credit just made, with its amount.
        assertEquals("Credit", list.getChildAt(0).findViewById<TextView>(R.id.debitCreditTv).text.toString())
        // Credits are shown with a leading plus sign and the amount to one decimal place.
        assertEquals("+₹60.0", list.getChildAt(0).findViewById<TextView>(R.id.amountValueTv).text.toString())
        passbook.findViewById<View>(R.id.debitRb).performClick()
        // The expected counts come from the server's own entry types: 'D' for the debit filter and
        // 'C' for the credit filter.
        PhoneHost.await { list.adapter?.itemCount == txns.count { it.type == 'D' } }
        passbook.findViewById<View>(R.id.creditRb).performClick()
        PhoneHost.await { list.adapter?.itemCount == txns.count { it.type == 'C' } }
    }

    @Test
    fun transactionStatusListsTheRechargeAndADateRangeBeforeItListsNone() {
        val menu = mainMenu()
        state.creditWallet(PhoneHost.MOBILE, 45.0)
        assertTrue(tap(menu.window.decorView, "Transaction status"))
        val status = next(menu, TransactionHistoryActivity::class.java)
        val list = status.findViewById<RecyclerView>(R.id.recyclerView)
        PhoneHost.await { (list.adapter?.itemCount ?: 0) > 0 }
        status.findViewById<View>(R.id.rechargesRb).performClick()
        // The recharge filter must show exactly the entries whose purpose is "RECHARGE".
        PhoneHost.await { list.adapter?.itemCount == state.walletTxns(PhoneHost.MOBILE).count { it.purpose == "RECHARGE" } }
        // On this list the amount has no sign, unlike the passbook.
        PhoneHost.await { list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.amountValueTv).text.toString() == "₹45.0" }

        // A month back, the to-date first: whichever answer comes last, the range holds nothing.
        val monthBack = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -30) }.time)
        status.findViewById<TextView>(R.id.etToDate).text = monthBack
        status.findViewById<TextView>(R.id.etFromDate).text = monthBack
        PhoneHost.await { list.adapter?.itemCount == 0 }
    }

    @Test
    fun aLoginOnAnotherPhoneShowsTheServersMessageOnBothLists() {
        val menu = mainMenu()
        menu.findViewById<View>(R.id.r5).performClick()
        val wallet = next(menu, RWalletMainActivity::class.java)
        PhoneHost.await { wallet.findViewById<TextView>(R.id.tv_wallet_balance).text.isNotEmpty() }
        // Changing the server's session ID after the balance has loaded leaves the phone holding
        // an older session for its next request.
        state.user(PhoneHost.MOBILE).sessionID += 1
        assertTrue(tap(wallet.window.decorView, "Passbook"))
        next(wallet, TransactionHistoryActivity::class.java)
        // The passbook shows the server's message in a dialog, while the status list below shows
        // the same message as a toast.
        PhoneHost.await { Ui.dialogMessage()?.contains("another device") == true }

        assertTrue(tap(menu.window.decorView, "Transaction status"))
        next(menu, TransactionHistoryActivity::class.java)
        PhoneHost.await { Ui.toast()?.contains("another device") == true }
    }
}
