/*
 * Follows the server's flash messages from publication to display. messagesDownloadedAtLogin logs
 * in, waits for the nearest city and publishes two messages for it. It then runs the version-sync
 * work, logs out and logs in again, so that the second login downloads them. The tests open the
 * main menu from that login and check the pop-up fragment, the posted system notifications,
 * NotificationResultActivity, the inbox and the tab screen. runWork releases enqueued WorkManager
 * work by tag through the test driver and waits until all of it has finished. The last test goes
 * through PushMessagingService directly: token registration, a pushed message with a clickable
 * link and deletion of the stored tickets.
 */
package com.dorvanex.uts.notification.savenotification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.dorvanex.ima.utsonmobile.PhoneHost
import com.dorvanex.ima.utsonmobile.R
import com.dorvanex.ima.utsonmobile.helpingclasses.UtsApplication
import com.dorvanex.ima.utsonmobile.mainmenuitems.NotificationResultActivity
import com.dorvanex.ima.utsonmobile.mainmenuitems.Show_Ticket
import com.dorvanex.ima.utsonmobile.mainmenuitemsnew.MainMenuActivity
import com.dorvanex.uts.notification.PushMessagingService
import com.dorvanex.uts.notification.savenotification.alert.PopupDialogFragment
import com.dorvanex.uts.notification.savenotification.main.AlertNotifyActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import stubs.server.EarlierBooking

/**
 * The server's flash messages come down at login; pop-ups show on the main menu, the others
 * are posted as system notifications; a tapped notification opens on NotificationResultActivity
 * and is kept for the inbox (bell icon) and the alerts/notifications tabs (options menu).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private lateinit var context: Context
    /**
     * The nanoTime suffix makes each message unique, so text matches can't hit a message left over
     * from another test.
     */
    private val popUp = "Mega block on Sunday " + System.nanoTime()
    private val notice = "Platform 4 closed today " + System.nanoTime()

    @Before
    fun phone() {
        context = PhoneHost.setUp()
    }

    private fun runWork(tag: String) {
        val work = WorkManager.getInstance(context)
        // A test driver exists only when WorkManager was set up for tests; without one, the !!
        // throws.
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        PhoneHost.await {
            // Each pass meets the constraints and initial delay of every ENQUEUED item with the
            // tag, because the test driver never does so on its own.
            work.getWorkInfosByTag(tag).get().forEach {
                if (it.state == WorkInfo.State.ENQUEUED) {
                    driver.setAllConstraintsMet(it.id)
                    driver.setInitialDelayMet(it.id)
                }
            }
            // The wait ends only when at least one item exists and all items are finished. An
            // empty list keeps waiting, so work not yet enqueued is not missed.
            work.getWorkInfosByTag(tag).get().let { it.isNotEmpty() && it.all { info -> info.state.isFinished } }
        }
    }

    /**
     * The server publishes a pop-up and a notification for the user's city; the version sync
     * after one login tells the app of them, the next login downloads them. Returns the main menu
     * the login opens.
     */
    private fun messagesDownloadedAtLogin(): Intent {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn(context)).setup().get()
        // The city is stored only after the login's replies arrive, and the messages are published
        // for that city.
        PhoneHost.await { UtsApplication.getSharedData(context).getStringVar(R.string.nearest_city).isNotEmpty() }
        val city = UtsApplication.getSharedData(context).getStringVar(R.string.nearest_city)
        // The two calls differ only in their third argument: 1 for the pop-up and 2 for the
        // notice.
        PhoneHost.server.state().addFlashMessage(city, popUp, 1, 2)
        PhoneHost.server.state().addFlashMessage(city, notice, 2, 2)
        runWork("sync_version_worker_tag")
        logOut(menu)
        return PhoneHost.logIn(context)
    }

    private fun logOut(menu: MainMenuActivity) {
        menu.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_log_out))
        // Drains every launch queued on the menu, so later reads of started activities don't see
        // the logout's.
        while (shadowOf(menu).nextStartedActivity != null || shadowOf(menu).nextStartedActivityForResult != null) continue
    }

    private fun postedNotifications(): List<Notification> =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun theLoginDownloadsNewFlashMessages() {
        messagesDownloadedAtLogin()
        val stored = UtsApplication.getStationDbInstance(context).allValidAlertPopups.map { it.message }
        assertTrue(stored.containsAll(listOf(notice, popUp)))
    }

    /** The messages of the pop-up the main menu shows. */
    private fun popUps(menu: MainMenuActivity): List<String> {
        PhoneHost.await { menu.supportFragmentManager.fragments.any { it is PopupDialogFragment } }
        val popup = menu.supportFragmentManager.fragments.first { it is PopupDialogFragment } as PopupDialogFragment
        // A RecyclerView creates its rows only during layout, so it is measured and laid out at
        // 1000×1000 before its children are read.
        val rows = popup.requireView().findViewById<RecyclerView>(R.id.recyclerView).also { it.measure(0, 0); it.layout(0, 0, 1000, 1000) }
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.notify_message).text.toString() }
    }

    @Test
    fun theMainMenuShowsPopUpsAndPostsTheOthersOnce() {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, messagesDownloadedAtLogin()).setup().get()
        // The first row of the pop-up must be this test's pop-up message.
        assertEquals(popUp, popUps(menu).first())
        PhoneHost.await { postedNotifications().any { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == notice } }
        // Marked displayed: the next start shows and posts nothing again.
        PhoneHost.await { UtsApplication.getStationDbInstance(context).validAlertPopups.isEmpty() }
        assertTrue(UtsApplication.getStationDbInstance(context).validAlertNotifications.isEmpty())

        // A message added since. With the earlier sync done, the next login starts a version sync
        // that learns of it; the login after asks from the stored version: only the new one pops up.
        val newPopUp = "Night block on Monday " + System.nanoTime()
        PhoneHost.server.state().addFlashMessage(UtsApplication.getSharedData(context).getStringVar(R.string.nearest_city), newPopUp, 1, 2)
        PhoneHost.runWork(context)
        logOut(menu)
        val next = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn(context)).setup().get()
        // The next login queues a fresh version sync. Waiting for it to be ENQUEUED stops runWork
        // from finding only the earlier, finished work and returning at once.
        PhoneHost.await { WorkManager.getInstance(context).getWorkInfosByTag("sync_version_worker_tag").get().any { it.state == WorkInfo.State.ENQUEUED } }
        runWork("sync_version_worker_tag")
        logOut(next)
        val again = Robolectric.buildActivity(MainMenuActivity::class.java, PhoneHost.logIn(context)).setup().get()
        // Only the new message pops up; the earlier one is not shown again.
        assertEquals(listOf(newPopUp), popUps(again))
    }

    @Test
    fun aTappedNotificationOpensItsMessageAndTheInboxKeepsIt() {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, messagesDownloadedAtLogin()).setup().get()
        PhoneHost.await { postedNotifications().any { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == notice } }
        // savedIntent is the intent inside the notification's PendingIntent, so building the
        // activity from it acts like a tap.
        val tapped = shadowOf(postedNotifications().first { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == notice }.contentIntent).savedIntent
        val result = Robolectric.buildActivity(NotificationResultActivity::class.java, tapped).setup().get()
        assertEquals(notice, result.findViewById<TextView>(R.id.notification_message).text.toString())

        // The bell icon opens the inbox, once.
        PhoneHost.await { UtsApplication.getStationDbInstance(context).notification.use { it.moveToFirst() } }
        // Clearing the queue means the next read sees only what the bell click launched.
        shadowOf(menu).clearNextStartedActivities()
        menu.supportActionBar!!.customView.findViewById<View>(R.id.imageView2).performClick()
        val inboxIntent = shadowOf(menu).nextStartedActivity
        // A second null read shows that the bell launched exactly one activity.
        assertNull(shadowOf(menu).nextStartedActivity)
        val inbox = Robolectric.buildActivity(NotificationFragmentActivity::class.java, inboxIntent).setup().get()
        // The 20000 height lets every row be laid out, so the notice can be found wherever it sits
        // in the list.
        val rows = inbox.findViewById<RecyclerView>(R.id.notification_recycler_view).also { it.measure(0, 0); it.layout(0, 0, 1000, 20000) }
        assertTrue((0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.notify_message).text.toString() == notice })
    }

    @Test
    fun theOptionsMenuOpensAlertsAndNotificationsInTabs() {
        val menu = Robolectric.buildActivity(MainMenuActivity::class.java, messagesDownloadedAtLogin()).setup().get()
        shadowOf(menu).clearNextStartedActivities()
        menu.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_notification))
        // The options-menu item must launch AlertNotifyActivity, which the test builds from that
        // launch.
        val tabs = Robolectric.buildActivity(AlertNotifyActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val layout = tabs.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        // The alert tab comes first and the notification tab second.
        assertEquals(context.getString(R.string.alert_title), layout.getTabAt(0)!!.text)
        assertEquals(context.getString(R.string.notification), layout.getTabAt(1)!!.text)
    }

    /**
     * The push service's new token is registered at login; a pushed message is posted, and
     * tapped it shows its text with its link phrase, and its delete action clears the stored tickets.
     */
    @Test
    fun aPushedMessageOpensWithItsLinkAndDeletesTheTickets() {
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        service.onNewToken("push-token-" + System.nanoTime())
        // onNewToken is expected to have stored the token under "tokenFCM"; the login must then
        // send that same token to the server.
        val token = context.getSharedPreferences("tokenFCM", Context.MODE_PRIVATE).getString("tokenFCM", "")
        PhoneHost.logIn(context)
        PhoneHost.await { PhoneHost.server.state().user(PhoneHost.MOBILE)!!.fcmToken == token }
        // A ticket is booked on the server side; the sync button then pulls it into the local
        // ticket database.
        val booked = EarlierBooking.journey(PhoneHost.server, PhoneHost.MOBILE, "CSMT", "TNA", "II", "O", 2)
        val tickets = Robolectric.buildActivity(Show_Ticket::class.java, Intent().putExtra("fromMainmenu", true)).setup().get()
        tickets.findViewById<View>(R.id.syncTextBtn).performClick()
        PhoneHost.await { UtsApplication.getTicketDbInstance(context).utsNumberList.contains(booked.utsno) }

        val text = "Tickets withdrawn, see the notice " + System.nanoTime()
        service.onMessageReceived(RemoteMessage.Builder("app@push").setData(mapOf("flashMessage" to text, "notifyDetailID" to "77",
            "linkWord" to "https://example.org/notice", "linkText" to "the notice", "tktDelete" to "delete")).build())
        val posted = postedNotifications().first { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == text }
        val result = Robolectric.buildActivity(NotificationResultActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        val message = result.findViewById<TextView>(R.id.notification_message)
        assertEquals(text, message.text.toString())
        (message.text as android.text.Spanned).getSpans(0, text.length, android.text.style.ClickableSpan::class.java).single().onClick(message)
        assertEquals("https://example.org/notice", shadowOf(result).nextStartedActivity.dataString)
        // The push's delete entry must leave the local ticket database empty; the test waits
        // because this happens in the background.
        PhoneHost.await { UtsApplication.getTicketDbInstance(context).utsNumberList.isEmpty() }
    }
}
