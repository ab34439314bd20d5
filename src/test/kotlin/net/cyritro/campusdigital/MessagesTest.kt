/*
 * Exercises the messages feature end to end under Robolectric. A Device object signs in, clicks
 * views and reads on-screen texts, while a server records each request in its log as "METHOD path
 * status". Tests cover the bottom bar badge, tab filtering, pull-to-refresh, marking messages
 * read, message buttons, FCM token upload, pushes and the empty and error paths. Server data is
 * changed mid-test through server.edit, so a later refresh or a failing call shows whether the app
 * reloads or handles the change.
 */
package net.cyritro.campusdigital

import android.content.Intent
import android.view.View
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.activity.MessageDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/** Messages and push notifications, from the app's start; a tall screen shows every message of ana. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class MessagesTest {
    /**
     * JUnit builds a new test instance for each method, so every test starts with its own Device
     * and server state.
     */
    private val device = Device()
    /**
     * This is the full log entry, status included, so only successful list fetches are counted
     * when tests compare before and after.
     */
    private val listPath = "GET /campuspack-lite-project/api/notifications 200"
    /**
     * This is a prefix without a status, so startsWith matches the upload whatever the server
     * answered; tests then compare full entries with " 200" appended.
     */
    private val tokenPath = "PUT /campuspack-notifications/api"

    /**
     * The bar is looked up on device.top at each call, so it reads whichever activity is on top at
     * that moment.
     */
    private fun bottomBar() = device.top.findViewById<BottomNavigationView>(R.id.bottomBar_bottomNavigationView)
    /**
     * getBadge returns null when no badge was ever created on that menu item.
     */
    private fun badge(): BadgeDrawable? = bottomBar().getBadge(R.id.bottomBarMessage)
    /**
     * A hidden badge reads as 0, so a visible badge showing 4 gives 4 and an invisible one gives
     * 0. The !! still throws when the badge was never created, so even a zero check needs the app
     * to have made it.
     */
    private fun assertBadge(number: Int) = assertEquals(number, badge()!!.takeIf { it.isVisible }?.number ?: 0)

    /** The backend publishes a message to the university's list. */
    private fun publish(title: String) = device.server.edit {
        // The new entry is appended to the end of the server's entity array, yet the tests expect
        // it listed first. The id is fixed, so publishing twice in one test would store two
        // entries with the same id.
        it.getAsJsonObject("notifications").getAsJsonArray("entity").add(JsonParser.parseString(
            """{"id": "n-900", "type": "news", "minutesAgo": 0, "notification": {"title": "$title", "body": "Timetable on the portal."}}"""))
    }

    /**
     * This is the URL last handed to the WebView's shadow, not what actually rendered.
     */
    private fun webViewUrl() = shadowOf(device.webView()).lastLoadedUrl

    /** The FCM tokens that the backend holds for ana's devices. */
    private fun fcmTokens() = JsonParser.parseString(URL(device.server.url() + "/_standin/state").readText()).asJsonObject
        .getAsJsonObject("users").getAsJsonObject("ana").getAsJsonArray("fcmTokens").map { it.asString }

    /** The texts show these, in this order. */
    private fun assertInOrder(texts: List<String>, vararg expected: String) {
        var at = 0
        // Each expected item advances at once, on its first equal text after the previous match,
        // so repeated texts on screen do no harm.
        for (text in texts) if (at < expected.size && text == expected[at]) at++
        assertEquals(texts.toString(), expected.size, at)
    }

    @Test
    fun messagesTabListsTheMessagesByTabWithTheUnreadCountAndPullToRefresh() {
        device.signedIn("ana")
        // The seeded data holds four unread messages for this user.
        assertBadge(4)
        device.clickId(R.id.bottomBarMessage)
        // The tab labels come first, then the message titles in list order.
        assertInOrder(device.texts(), "Todos", "Universidad", "Beneficios", "Library hours", "Student discount", "Welcome fair", "Scholarship results")
        // The failure message carries the screen texts and the server log for diagnosis.
        assertEquals(device.texts().toString() + device.server.log, View.VISIBLE, device.top.findViewById<View>(R.id.carousel_banner_linearLayout).visibility)
        device.click("Universidad")
        assertInOrder(device.texts(), "Library hours", "Welcome fair", "Scholarship results")
        assertFalse(device.texts().toString(), "Student discount" in device.texts())
        device.click("Beneficios")
        assertInOrder(device.texts(), "Student discount")
        assertFalse(device.texts().toString(), "Library hours" in device.texts())
        // The test returns to the all tab so the refreshed list can show both kinds of message.
        device.click("Todos")
        // Publishing changes only the server data; nothing appears until the app fetches the list
        // again.
        publish("Exam dates")
        // The baseline is taken right before the swipe, so fetches made at sign-in or on tab
        // switches don't count.
        val before = device.server.log.count { it == listPath }
        device.swipeDown("Library hours")
        assertEquals(before + 1, device.server.log.count { it == listPath })
        assertInOrder(device.texts(), "Exam dates", "Library hours", "Student discount", "Welcome fair", "Scholarship results")
        // The count goes from 4 to 5 because the published message is unread.
        assertBadge(5)
    }

    @Test
    fun tappingAnUnreadMessageMarksItReadShowsItsDetailAndDropsTheBadge() {
        device.signedIn("ana")
        device.clickId(R.id.bottomBarMessage)
        // Opening this unread message sends the mark-as-read PUT for n-102 that the log is checked
        // for below.
        device.click("Welcome fair")
        assertTrue(device.top is MessageDetailActivity)
        val detail = device.texts()
        assertEquals(listOf("Welcome fair", "Meet the student clubs at the main square."), detail.take(2))
        // Only the shape of the dates is checked (dd/dd/dddd-dd/dd/dddd), so the result does not
        // depend on the clock.
        assertTrue(detail.toString(), Regex("\\d\\d/\\d\\d/\\d{4}-\\d\\d/\\d\\d/\\d{4}").matches(detail[2]))
        assertTrue(detail.toString(), Regex("\\d\\d:\\d\\d-\\d\\d:\\d\\d").matches(detail[3]))
        assertEquals("Main square", detail[4])
        val log = device.server.log
        // indexOf returns -1 if the request was never logged, and the next check rejects that
        // case.
        val mark = log.indexOf("PUT /campuspack-lite-project/api/notifications/n-102 200")
        // A list fetch must appear after the mark request, so the unread count is reloaded only
        // once the server has recorded the read.
        assertTrue(log.toString(), mark >= 0 && log.subList(mark, log.size).contains(listPath))
        device.back()
        assertTrue(device.top is HomeActivity)
        // Four unread minus the one just opened leaves 3.
        assertBadge(3)
    }

    @Test
    fun messageButtonsOpenTheirPageInTheAppOrTheBrowserChooser() {
        device.signedIn("ana")
        device.clickId(R.id.bottomBarMessage)
        // A button inside a list row opens its page in the app's own WebView.
        device.click("See hours")
        assertEquals("https://library.campus.example/hours", webViewUrl())
        device.back()
        // This button hands the page to outside apps instead, and Device records what was sent in
        // device.outside.
        device.click("Open portal")
        assertEquals(Intent.ACTION_CHOOSER, device.outside.last().action)
        // The chooser wraps the real intent in EXTRA_INTENT, and that intent's data holds the page
        // address.
        assertEquals("https://portal.campus.example/scholarships", device.outside.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.data.toString())
        // The same button on the detail screen behaves like the one in the list.
        device.click("Library hours")
        device.click("See hours")
        assertEquals("https://library.campus.example/hours", webViewUrl())
    }

    @Test
    fun newFcmTokenIsSentOnceFromHomeAndAgainWhenFirebaseRenewsIt() {
        // The token is set before sign-in, so it is already there when Home first starts.
        device.fcmToken("fcm-token-1")
        device.signedIn("ana")
        assertEquals(listOf("$tokenPath 200"), device.server.log.filter { it.startsWith(tokenPath) })
        assertEquals(listOf("fcm-token-1"), fcmTokens())
        device.push("Exam dates", "Timetable on the portal.")
        // Tapping the notification brings Home up again; because the token is unchanged, no second
        // upload may follow.
        device.tapNotification()
        assertEquals(1, device.server.log.count { it.startsWith(tokenPath) })
        // Setting a different token stands for Firebase renewing it.
        device.fcmToken("fcm-token-2")
        device.push("Exam dates", "Timetable on the portal.")
        device.tapNotification()
        assertEquals(listOf("$tokenPath 200", "$tokenPath 200"), device.server.log.filter { it.startsWith(tokenPath) })
        // The server now holds both tokens, oldest first, so the renewal adds a token rather than
        // replacing the first.
        assertEquals(listOf("fcm-token-1", "fcm-token-2"), fcmTokens())
    }

    @Test
    fun pushShowsANotificationRefreshesListAndBadgeAndItsTapOpensMessages() {
        device.signedIn("ana")
        device.clickId(R.id.bottomBarMessage)
        // The message is put on the server first, so the refresh the push triggers can find it.
        publish("Exam dates")
        // The push arrives while the messages tab is showing, and the list and badge must update
        // without a swipe.
        device.push("Exam dates", "Timetable on the portal.")
        assertInOrder(device.texts(), "Exam dates", "Library hours")
        assertBadge(5)
        // single() fails if no notification was posted or if more than one was.
        val notification = device.notifications.single()
        assertEquals("999", notification.channelId)
        // The title and text are read from the standard Notification extras keys.
        assertEquals("Exam dates", notification.extras.getString("android.title"))
        assertEquals("Timetable on the portal.", notification.extras.getString("android.text"))
        // The test switches away from messages, so the tap below must select that tab again
        // itself.
        device.clickId(R.id.bottomBarHome)
        device.tapNotification()
        // After the tap, only one Home activity exists, with no second copy stacked on top.
        assertEquals(listOf(HomeActivity::class.java), device.activities.map { it.javaClass })
        assertEquals(R.id.bottomBarMessage, bottomBar().selectedItemId)
        assertInOrder(device.texts(), "Mensajes", "Exam dates", "Library hours")
    }

    @Test
    fun withNoMessagesTheBadgeIsHiddenAndTheEmptyViewShows() {
        // The notifications are replaced before sign-in, so the first fetch finds both lists
        // empty.
        device.data { it.add("notifications", JsonParser.parseString("""{"entity": [], "benefit": []}""")) }
        device.signedIn("ana")
        // This passes only if the badge exists but is hidden, because assertBadge unwraps it with
        // !!.
        assertBadge(0)
        device.clickId(R.id.bottomBarMessage)
        val texts = device.texts()
        // The expected texts come from string resources, so the test follows whatever the
        // resources hold.
        assertTrue(texts.toString(), device.app.getString(R.string.message_no_notification_title) in texts)
        assertTrue(texts.toString(), device.app.getString(R.string.message_no_notification_content) in texts)
    }

    @Test
    fun failedMarkAsReadShowsTheErrorAndKeepsTheMessageUnread() {
        device.signedIn("ana")
        device.clickId(R.id.bottomBarMessage)
        // The server's first entry is removed after the list loaded, so the screen still offers
        // it. The 404 below shows it is n-101 behind "Library hours".
        device.server.edit { (it.getAsJsonObject("notifications").getAsJsonArray("entity") as JsonArray).remove(0) }
        device.click("Library hours")
        assertTrue(device.server.log.toString(), "PUT /campuspack-lite-project/api/notifications/n-101 404" in device.server.log)
        assertTrue(device.top is MessageDetailActivity)
        // The first activity, Home, is kept so the test can check that back returns to that same
        // instance.
        val home = device.activities.first()
        assertTrue(device.texts().toString(), device.app.getString(R.string.fragment_error_title) in device.texts())
        device.back()
        // Using === checks it is the same object, not just the same class.
        assertTrue(device.top === home)
        // The count stays at 4 because the failed mark-as-read left the message unread.
        assertBadge(4)
    }

    @Test
    fun pushWhileTheAppIsClosedPostsTheNotificationAndItsTapOpensMessages() {
        device.signedIn("ana")
        // The app is closed before the message is published and pushed.
        device.close()
        publish("Exam dates")
        device.push("Exam dates", "Timetable on the portal.")
        assertEquals("Exam dates", device.notifications.single().extras.getString("android.title"))
        // The tap starts the app again straight into the messages tab, with a fresh list and
        // count.
        device.tapNotification()
        assertEquals(R.id.bottomBarMessage, bottomBar().selectedItemId)
        assertInOrder(device.texts(), "Exam dates", "Library hours")
        assertBadge(5)
    }
}
