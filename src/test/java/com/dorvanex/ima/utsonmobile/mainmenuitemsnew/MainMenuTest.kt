/*
 * Tests drive the main menu against the stub server: shortcut taps, the options menu, log out,
 * language switching and the notice about a successor app. opens clicks a view and returns the
 * intent it started. choose clicks a language item and waits until the ActivityController holds a
 * recreated activity, so later reads use the new instance. The language test changes shared
 * preferences and the JVM default locale, and english resets both after every test. The notice is
 * drawn with Compose, so its texts and buttons are found by walking the semantics tree.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitems.HelpActivity
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.mainmenuitems.Show_Ticket
import com.dorvanex.ima.utsonmobile.platformbooking.PftTicketBookedActivity
import com.dorvanex.ima.utsonmobile.registration.Registration
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Locale

/** The main menu's shortcuts, options menu, successor-app notice, log out and language. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    /**
     * Read when the test class is built, before any language change, so english can put it back.
     */
    private val locale = Locale.getDefault()

    @Before
    fun phone() {
        PhoneHost.grantPermissionsAndLocation(PhoneHost.setUp())
    }

    private fun opens(menu: MainMenuActivity, viewId: Int): Intent {
        menu.findViewById<View>(viewId).performClick()
        // Lets the click's posted work run before the started intent is read.
        Ui.idle()
        return shadowOf(menu).nextStartedActivity
    }

    @Test
    fun shortcutsOpenTheirScreens() {
        val menu = Ui.mainMenu()
        assertEquals(Show_Ticket::class.java.name, opens(menu, R.id.r2).component!!.className)
        assertEquals(HelpActivity::class.java.name, opens(menu, R.id.r20).component!!.className)
        // Those of a logged-in user first ask to log in.
        assertEquals(Login::class.java.name, opens(menu, R.id.r4).component!!.className)
        // r4 needs a session, so without one it opens Login and a toast asks the user to log in.
        assertEquals(menu.getString(R.string.kindly_login_to_proceed), Ui.toast())
    }

    @Test
    fun optionsMenuOpensLoginAndRegistration() {
        val menu = Ui.mainMenu()
        val options = Ui.optionsMenu(menu)
        assertTrue(options.findItem(R.id.menu_item_login).isVisible)
        // With no session the options menu offers login, not log out.
        assertFalse(options.findItem(R.id.menu_item_log_out).isVisible)
        shadowOf(menu).clickMenuItem(R.id.menu_item_register)
        assertEquals(Registration::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        shadowOf(menu).clickMenuItem(R.id.menu_item_login)
        assertEquals(Login::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun logOutEndsTheSession() {
        // The main menu opens with the intent PhoneHost.logIn returns, so the session is live.
        val menu = Ui.start<MainMenuActivity>(PhoneHost.logIn())
        assertTrue(Ui.optionsMenu(menu).findItem(R.id.menu_item_log_out).isVisible)
        shadowOf(menu).clickMenuItem(R.id.menu_item_log_out)
        assertEquals(menu.getString(R.string.logged_out_text), Ui.toast())
        assertTrue(menu.isFinishing)
        // Log out also moves the login-state variable off the logged-in value 2.
        assertTrue(UtsApplication.getSharedData(menu).getStringVar(R.string.withOrWithOutLogin) != "2")
    }

    /** The main menu [screen] shows after the options menu's [language] item: saved, and the screen recreated in it. */
    private fun choose(screen: ActivityController<MainMenuActivity>, language: Int): MainMenuActivity {
        val old = screen.get()
        shadowOf(old).clickMenuItem(language)
        // The language change recreates the activity inside the same controller; an identity check
        // spots the new instance.
        Ui.until { screen.get() !== old }
        return screen.get()
    }

    /**
     * The labels of the five booking tabs, read from each tab's custom view.
     */
    private fun MainMenuActivity.tabNames() = (0 until 5).map {
        findViewById<TabLayout>(R.id.tabs_main).getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab_name).text.toString()
    }

    /** Next on the booking tab with no station chosen: the dialog's text. */
    private fun MainMenuActivity.noStationDialog(): String? {
        findViewById<View>(R.id.paperPrint).performClick()
        // Next with no station chosen shows a dialog instead of going on.
        findViewById<View>(R.id.btn_next).performClick()
        Ui.idle()
        // The dialog is closed after reading, so the next call finds only its own dialog.
        return Ui.dialogMessage().also { Ui.press(R.id.btn_right) }
    }

    /** Marathi, then Hindi, from the options menu: the tabs, a footer button, a Login label and a dialog read in it, and a platform ticket is booked in Hindi. */
    @Test
    fun chosenLanguageShowsTheAppInIt() {
        val screen = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn()).setup()
        // Granted on the first instance; choose then returns later instances from the same
        // controller.
        PhoneHost.grantPermissionsAndLocation(screen.get())
        var menu = choose(screen, R.id.menu_item_marathi)
        // The choice is saved in shared data as mr.
        assertEquals("mr", UtsApplication.getSharedData(menu).getStringVar(R.string.selected_lang))
        assertEquals(listOf("सामान्य बुकिंग", "QR बुकिंग", "झटपट बुकिंग", "प्लॅटफॉर्म बुकिंग", "सीझन बुकिंग"), menu.tabNames())
        assertEquals("कृपया सुरुवातीचे स्थानक प्रविष्ट करा", menu.noStationDialog())
        assertEquals("बुक केलेले तिकीट", menu.findViewById<TextView>(R.id.booked_ticket).text.toString())
        menu = choose(screen, R.id.menu_item_hindi)
        // The Hindi labels differ from the Marathi ones on four of the five tabs, which shows the
        // second switch took effect.
        assertEquals(listOf("सामान्य बुकिंग", "क्यूआर बुकिंग", "त्वरित बुकिंग", "प्लेटफ़ॉर्म बुकिंग", "सीज़न बुकिंग"), menu.tabNames())
        assertEquals("कृपया स्रोत स्टेशन दर्ज करें", menu.noStationDialog())
        // A paper platform ticket is still booked from the wallet in Hindi.
        PhoneHost.server.state().creditWallet(PhoneHost.MOBILE, 100.0)
        Ui.paperPlatformFare(menu, "THANE - TNA")
        menu.findViewById<View>(R.id.book_pfTicket).performClick()
        // Booking goes through the server, so the test waits until the next screen has started
        // before reading it.
        PhoneHost.await { shadowOf(menu).peekNextStartedActivity() != null }
        val booked = Ui.next<PftTicketBookedActivity>(menu)
        assertEquals("पेपर टिकट", booked.findViewById<TextView>(R.id.ti_tktType).text.toString())
        // The stub server holds a ticket of kind 'P' for this mobile, so the booking reached it.
        assertTrue(PhoneHost.server.state().tickets.values.any { it.mobile == PhoneHost.MOBILE && it.kind == 'P' })
        // A Login built after the switch is also in Hindi, so the choice outlasts the main menu.
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        assertEquals("पासवर्ड भूल गए?", login.findViewById<TextView>(R.id.forgot_password).text.toString())
    }

    /** All tests share one JVM: the next one starts in English again. */
    @After
    fun english() {
        // Saving en and restoring the default locale undo both changes the language test makes.
        UtsApplication.getSharedData(ApplicationProvider.getApplicationContext()).saveVariable(R.string.selected_lang, "en")
        Locale.setDefault(locale)
    }

    /**
     * This node followed by all its descendants, depth first.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun successorAppNoticeLeadsToItsStorePage() {
        val menu = Ui.mainMenu()
        // The popup's first child is the Compose root; ViewRootForTest exposes its semantics tree.
        val compose = menu.findViewById<android.view.ViewGroup>(R.id.popupAlert).getChildAt(0) as ViewRootForTest
        val nodes = compose.semanticsOwner.rootSemanticsNode.all()
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Explore UTS On Mobile Now!" })
        // The text sits on a child of the clickable node, so a button is the first node with a
        // click action whose subtree holds that text.
        fun button(text: String) = nodes.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.all().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text } }
        button("Download Now").config[SemanticsActions.OnClick].action!!.invoke()
        // Download Now opens the successor app's store page through a market link.
        assertEquals("market://details?id=org.cris.aikyam", shadowOf(menu).nextStartedActivity.dataString)
        button("Maybe Later").config[SemanticsActions.OnClick].action!!.invoke()
        Ui.idle()
        // Maybe Later does not close the notice quietly: it shows a warning that this app will be
        // replaced.
        assertEquals("This app will be replaced by a new app soon. Download the new app to go on booking tickets.", Ui.dialogMessage())
        Ui.press(R.id.btn_right)
        // OK on that warning opens the same store page.
        assertEquals("market://details?id=org.cris.aikyam", shadowOf(menu).nextStartedActivity.dataString)
    }
}
