package net.cyritro.campusdigital

import com.cyritro.digitalcredential.config.AuthStateManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's analytics events, as the stand-in server received them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class AnalyticsTest {
    private val device = Device()

    /** What the server received: the event's body, who sent it (null without a token) and the apikey header. */
    private fun received(): List<JsonObject> =
        JsonParser.parseString(URL(device.server.url() + "/_standin/events").readText()).asJsonArray.map { it.asJsonObject }

    private fun screenView(name: String) = received().firstOrNull {
        it.getAsJsonObject("event").getAsJsonObject("params").get("screenName")?.asString == name
    } ?: throw AssertionError("no screen view $name in ${received()}")

    @Test
    fun screenViewsWidgetTapsAndPaymentsEventsReachTheServer() {
        device.signedIn("ana")
        // The pre-login screen's view goes without a token; Home's with the user's.
        val preLogin = screenView("pre_login_first")
        assertTrue(preLogin.get("username").isJsonNull)
        assertEquals("""{"eventName":"campusapp_screen_view","entityId":"YOUR_ENTITY_ID","entityName":"Example Entity","platform":"android","params":{"screenName":"pre_login_first"}}""",
            preLogin.getAsJsonObject("event").toString())
        assertEquals("ana", screenView("home_with_list_widgets").get("username").asString)

        device.click("Pagos")
        val tap = received().single { it.getAsJsonObject("event").get("eventName").asString == "widget_tap" }
        assertEquals("""{"serviceName":"payments","name":"Pagos","widgetId":"debts","widgetOrder":"1","widgetSize":"medium"}""",
            tap.getAsJsonObject("event").getAsJsonObject("params").toString())
        // The payments library's own events: the API key mode, with the apikey header and no entity.
        val payments = screenView("payment_pending")
        assertEquals("ana", payments.get("username").asString)
        assertEquals("apikey-students", payments.get("apikey").asString)
        assertEquals("""{"eventName":"campusapp_screen_view","platform":"android","params":{"screenName":"payment_pending"}}""",
            payments.getAsJsonObject("event").toString())
    }

    @Test
    fun anEventRefusedWith401ShowsTheSessionExpiredScreen() {
        device.signedIn("ana")
        // The session ends on the server (signed out elsewhere); the app still holds live-looking tokens.
        val token = AuthStateManager.getInstance(device.app).current.accessToken
        val logout = URL(device.server.url() + "/campuspack-users/v3/api/logout").openConnection() as HttpURLConnection
        logout.requestMethod = "POST"
        logout.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(200, logout.responseCode)
        val before = device.server.log.size
        device.click("Menú")
        val after = device.server.log.drop(before)
        assertEquals(after.toString(), listOf("POST /campusdigital-metrics/api/analytics/event 401"), after.filter { it.endsWith(" 401") })
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("Tu sesión ha terminado", "Iniciar sesión")))
    }
}
