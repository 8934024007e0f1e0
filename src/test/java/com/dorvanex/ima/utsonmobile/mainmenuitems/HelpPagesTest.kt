package com.dorvanex.ima.utsonmobile.mainmenuitems

import android.view.View
import android.webkit.WebView
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.registration.Registration
import com.dorvanex.ima.utsonmobile.walletrecharge.WebViewCallsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** S1, S2: the help, terms and privacy pages the login and registration screens link to. */
@RunWith(RobolectricTestRunner::class)
class HelpPagesTest {
    @Before
    fun phone() {
        PhoneHost.grantPermissionsAndLocation(PhoneHost.setUp())
    }

    @Test
    fun loginsFaqLinkOpensTheFaqPage() {
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        login.findViewById<View>(R.id.FAQ).performClick()
        val next = shadowOf(login).nextStartedActivity
        val help = Robolectric.buildActivity(HelpActivity::class.java, next).setup().get()
        assertEquals(help.getString(R.string.faq), help.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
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
}
