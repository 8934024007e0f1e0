/*
 * Robolectric tests that follow the links on the login and registration screens and in an error
 * dialog. Each test triggers a link and takes the intent the screen recorded as started. It then
 * builds the target activity from that intent and checks the page's title, the URL its WebView
 * last loaded, or that it stays open. Robolectric only records started intents, so each target
 * screen has to be built by hand.
 */
package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.errors.ErrorPromptActivity
import com.dorvanex.ima.utsonmobile.helpingclasses.CustomAlertDialog
import com.dorvanex.ima.utsonmobile.registration.Registration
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

/** The help, terms and troubleshooting pages the login and registration screens link to. */
@RunWith(RobolectricTestRunner::class)
class HelpPagesTest {
    @Before
    fun phone() {
        // The host returned by setUp is passed straight to grantPermissionsAndLocation, so every
        // test starts with permissions and a location already granted.
        PhoneHost.grantPermissionsAndLocation(PhoneHost.setUp())
    }

    @Test
    fun loginsFaqLinkOpensTheFaqPage() {
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        login.findViewById<View>(R.id.FAQ).performClick()
        // Robolectric does not launch the started activity, so HelpActivity is built from this
        // recorded intent.
        val next = shadowOf(login).nextStartedActivity
        val help = Robolectric.buildActivity(HelpActivity::class.java, next).setup().get()
        assertEquals(help.getString(R.string.faq), help.findViewById<TextView>(R.id.tv_title).text.toString())
        // Only the end of the URL is checked, so the page's host or path prefix can differ.
        assertTrue(shadowOf(help.findViewById<WebView>(R.id.wv_support)).lastLoadedUrl.endsWith("/faq.html"))
    }

    @Test
    fun registrationsTermsLinkOpensTheTermsOfUse() {
        val registration = Robolectric.buildActivity(Registration::class.java).setup().get()
        registration.findViewById<View>(R.id.Reg_term1).performClick()
        val next = shadowOf(registration).nextStartedActivity
        val page = Robolectric.buildActivity(WebViewCallsActivity::class.java, next).setup().get()
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.webview1)).lastLoadedUrl.endsWith("/termsofuse.html"))
    }

    @Test
    fun theServerUnreachableDialogLinksToTheTroubleshootingGuide() {
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        // The message the transports hand on when the server's name does not resolve
        CustomAlertDialog().createDialog(login, R.drawable.error_uts, login.getString(R.string.alert_title),
            login.getString(R.string.on_failure_dns_error), null, null, login.getString(R.string.ok_text), null, null, null, false, true)
        // The error message must carry exactly one clickable span, because single() throws
        // otherwise. Calling its onClick does what a tap on the link text would do.
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message)
        (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single().onClick(message)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(ErrorPromptActivity::class.java.name, next.component!!.className)
        // A screen that rejected its intent could finish at once, so checking isFinishing shows
        // that the troubleshooting screen accepted the intent.
        assertFalse(Robolectric.buildActivity(ErrorPromptActivity::class.java, next).setup().get().isFinishing)
    }
}
