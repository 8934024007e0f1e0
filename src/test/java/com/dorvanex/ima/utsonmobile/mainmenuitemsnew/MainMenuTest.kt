package com.dorvanex.ima.utsonmobile.mainmenuitemsnew

import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.Ui
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitems.HelpActivity
import com.dorvanex.ima.utsonmobile.mainmenuitems.Login
import com.dorvanex.ima.utsonmobile.mainmenuitems.Show_Ticket
import com.dorvanex.ima.utsonmobile.registration.Registration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** B2, B3, B5, A13, A14: the main menu's shortcuts, options menu, successor-app notice, log out and language. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    @Before
    fun phone() {
        PhoneHost.grantPermissionsAndLocation(PhoneHost.setUp())
    }

    private fun opens(menu: MainMenuActivity, viewId: Int): Intent {
        menu.findViewById<View>(viewId).performClick()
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
        assertEquals(menu.getString(R.string.kindly_login_to_proceed), Ui.toast())
    }

    @Test
    fun optionsMenuOpensLoginAndRegistration() {
        val menu = Ui.mainMenu()
        val options = Ui.optionsMenu(menu)
        assertTrue(options.findItem(R.id.menu_item_login).isVisible)
        assertFalse(options.findItem(R.id.menu_item_log_out).isVisible)
        shadowOf(menu).clickMenuItem(R.id.menu_item_register)
        assertEquals(Registration::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        shadowOf(menu).clickMenuItem(R.id.menu_item_login)
        assertEquals(Login::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun logOutEndsTheSession() {
        val menu = Ui.start<MainMenuActivity>(PhoneHost.logIn())
        assertTrue(Ui.optionsMenu(menu).findItem(R.id.menu_item_log_out).isVisible)
        shadowOf(menu).clickMenuItem(R.id.menu_item_log_out)
        assertEquals(menu.getString(R.string.logged_out_text), Ui.toast())
        assertTrue(menu.isFinishing)
        assertTrue(UtsApplication.getSharedData(menu).getStringVar(R.string.withOrWithOutLogin) != "2")
    }

    @Test
    fun chosenLanguageShowsTheNextScreenInIt() {
        val menu = Ui.mainMenu()
        shadowOf(menu).clickMenuItem(R.id.menu_item_hindi)
        Ui.until { UtsApplication.getSharedData(menu).getStringVar(R.string.selected_lang) == "hi" }
        val again = Ui.mainMenu()
        assertEquals("hi", again.resources.configuration.locales[0].language)
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun successorAppNoticeLeadsToItsStorePage() {
        val menu = Ui.mainMenu()
        val compose = menu.findViewById<android.view.ViewGroup>(R.id.popupAlert).getChildAt(0) as ViewRootForTest
        val nodes = compose.semanticsOwner.rootSemanticsNode.all()
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Explore UTS On Mobile Now!" })
        val later = nodes.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.all().any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Maybe Later" } }
        later.config[SemanticsActions.OnClick].action!!.invoke()
        Ui.idle()
        assertEquals("This app will be replaced by a new app soon. Download the new app to go on booking tickets.", Ui.dialogMessage())
        Ui.press(R.id.btn_right)
        assertEquals("market://details?id=org.cris.aikyam", shadowOf(menu).nextStartedActivity.dataString)
    }
}
