/*
 * Exercises the home shell on a simulated device: the three bottom tabs and their pager, the
 * unread badge, the widget grid and its tiles, the reorder editor and the web widgets. Tests
 * change what the test server holds in two ways. Before sign-in they edit its data through
 * device.data, and afterwards they call its API with the app's own token through asUser. They then
 * compare the screen, the adapters' lists and the server's request log. Private UI hooks, the
 * refresh listener and the drag callback, are reached by reflection so a gesture's effect can be
 * triggered without the gesture.
 */
package net.cyritro.campusdigital

import android.content.Intent
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.cyritro.digitalcredential.config.AuthStateManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import net.cyritro.campusdigital.hid.presentation.HidActivity
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.activity.ServiceActivity
import net.cyritro.campusdigital.view.adapter.EditingWidgetsAdapter
import net.cyritro.campusdigital.view.adapter.WidgetsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home shell, the home screen and its widgets, editing them, and the web widgets. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class HomeTest {
    private val device = Device()
    /**
     * Widget keys in their starting order; the grid and editor tests compare against this list or
     * a reordering of it.
     */
    private val all = listOf("credential", "debts", "hid", "library", "events", "cafeteria")

    /** What the signed-in user's other session (or the web) asks the stand-in, with the app's token. */
    private fun asUser(method: String, path: String, body: String? = null): Int {
        val token = AuthStateManager.getInstance(device.app).current.accessToken
        val c = URL(device.server.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "application/json")
        if (body != null) c.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
        return c.responseCode
    }

    /**
     * Reads the server's recorded events and returns each widget_tap event as JSON text, so tests
     * can search it for a widget key.
     */
    private fun tapEvents(): List<String> =
        JsonParser.parseString(URL(device.server.url() + "/_standin/events").readText()).asJsonArray
            .map { it.asJsonObject.getAsJsonObject("event") }
            .filter { it.get("eventName").asString == "widget_tap" }
            .map { it.toString() }

    /**
     * Finds a view by id in the top activity; the type parameter only casts the result.
     */
    private inline fun <reified T : View> view(id: Int): T = device.top.findViewById(id)

    /**
     * Widget keys in the grid adapter's list order, which is the order the grid shows.
     */
    private fun gridKeys() = (view<RecyclerView>(R.id.fragment_widgets_recyclerView).adapter as WidgetsAdapter).widgetsList.map { it.key }

    /**
     * Badge of the messages item; the non-null assertion throws when no badge was created for it.
     */
    private fun badge() = view<BottomNavigationView>(R.id.bottomBar_bottomNavigationView).getBadge(R.id.bottomBarMessage)!!

    private fun page() = view<ViewPager2>(R.id.viewPager).currentItem

    /**
     * Depth-first search from the window's decor view for the first WebView; the result is forced
     * non-null, so the call throws on a screen without one.
     */
    private fun webView(): WebView {
        fun find(v: View): WebView? = v as? WebView ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(device.top.window.decorView)!!
    }

    /**
     * Counts log entries by prefix, so a path given without a status matches every status.
     */
    private fun requests(path: String) = device.server.log.count { it.startsWith(path) }

    @Test
    fun homeShellHasTheTabsTheUnreadBadgeAndItsRefresh() {
        assertTrue(device.signedIn("ana") is HomeActivity)
        assertTrue(device.texts().containsAll(listOf("Inicio", "Mensajes", "Menú")))
        assertTrue(device.server.log.toString(), "GET /campuspack-lite-project/api/widgets 200" in device.server.log)
        assertEquals(4, badge().number)
        assertTrue(badge().isVisible)

        // A message read elsewhere, then a push: the broadcast refreshes the count from the server.
        assertEquals(200, asUser("PUT", "/campuspack-lite-project/api/notifications/n-101", "{}"))
        // One message was marked read on the server first, so the refresh triggered by this
        // broadcast lowers the count from 4 to 3.
        LocalBroadcastManager.getInstance(device.app).sendBroadcast(Intent("notification_arrived").putExtra("notification_arrived", true))
        device.settle()
        assertEquals(3, badge().number)

        device.click("Mensajes")
        // Each tab selects its own pager page: Inicio 0, Mensajes 1, Menú 2.
        assertEquals(1, page())
        assertTrue(device.texts().toString(), "Library hours" in device.texts())
        device.click("Menú")
        assertEquals(2, page())
        assertTrue("Mis servicios" in device.texts())
        device.click("Inicio")
        assertEquals(0, page())
        assertTrue("García López" in device.texts())
    }

    @Test
    fun homeShowsTheUserAndTheWidgetGridAndPullToRefreshReloadsIt() {
        device.signedIn("ana")
        assertTrue(device.texts().containsAll(listOf("Ana", "García López", "Editar servicios")))
        assertEquals(all, gridKeys())

        // Reordered from another device; a pull fetches the list again.
        val reversed = JsonArray().apply { all.forEachIndexed { i, k -> add(JsonParser.parseString("""{"key":"$k","order":${5 - i}}""")) } }
        assertEquals(200, asUser("PUT", "/campuspack-lite-project/api/widgets", reversed.toString()))
        val before = requests("GET /campuspack-lite-project/api/widgets 200")
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly, doing what a finished pull does.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(view<SwipeRefreshLayout>(R.id.home_fragment_refreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        device.settle()
        // The pull must cost exactly one more widget list request.
        assertEquals(before + 1, requests("GET /campuspack-lite-project/api/widgets 200"))
        assertEquals(all.reversed(), gridKeys())
    }

    @Test
    fun anEmptyWidgetListShowsTheOneServiceCredential() {
        // An empty widgets array for the first user leads to the single-credential layout: no edit
        // link and the widget frame gone.
        device.data { it.getAsJsonArray("users")[0].asJsonObject.add("widgets", JsonArray()) }
        device.signedIn("ana")
        val texts = device.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Ana García López", "Student", "A01001")))
        assertFalse("Editar servicios" in texts)
        assertEquals(View.GONE, view<View>(R.id.fragment_home_frameLayout_widgets).visibility)
    }

    @Test
    fun aFailingWidgetListShowsTheErrorScreenAndRetries() {
        // A widget without an order: the stand-in cannot sort the list and answers 500.
        device.data { it.getAsJsonArray("widgets")[0].asJsonObject.remove("order") }
        device.signedIn("ana")
        assertTrue(device.texts().toString(), "Algo salió mal" in device.texts())
        // The retry repeats the failing request, so the 500 count goes from 1 to 2.
        assertEquals(1, requests("GET /campuspack-lite-project/api/widgets 500"))
        device.click("Reintentar")
        assertEquals(2, requests("GET /campuspack-lite-project/api/widgets 500"))
    }

    @Test
    fun tilesShowTheirOwnDataAndTheCredentialTapOpensTheCredential() {
        device.signedIn("ana")
        // Each tile fetches its own data from its own service; every path must have been served at
        // least once.
        for (path in listOf("/campuspack-users/v3/api/widgets/credential", "/campuspack-wallet-services/api/widgets/debts",
                "/campuspack-access-control/api/widgets/hid", "/campuspack-lite-project/api/widgets/web/library")) {
            assertTrue(path, requests("GET $path 200") > 0)
        }
        val texts = device.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Credencial digital Campus Norte", "Pagos", "18620.00 MXN",
                "2 pending payments, 1 expired", "Acceso", "Biblioteca", "2 loans", "Eventos", "Cafetería")))
        // Debts has an expired payment: the status dot takes the server's red.
        var card = device.find("2 pending payments, 1 expired")!!
        // The status dot is not inside the text view, so the loop climbs parents until it reaches
        // the card that holds iv_status.
        while (card.findViewById<ImageView>(R.id.iv_status) == null) card = card.parent as View
        // The dot is tinted through a PorterDuffColorFilter whose color must equal the expected
        // constant.
        assertEquals(0xFFC62828.toInt(), (card.findViewById<ImageView>(R.id.iv_status).colorFilter as PorterDuffColorFilter).color)

        device.click("Credencial digital Campus Norte")
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("Ana García López", "Student", "Computer Engineering")))
        // Opening the credential sends exactly one widget_tap event, and it names the credential
        // widget.
        assertTrue(tapEvents().toString(), tapEvents().single().contains("credential"))
    }

    @Test
    fun hidAndDebtsTilesOpenTheirScreens() {
        device.signedIn("ana")
        device.click("Acceso")
        assertTrue(device.top is HidActivity)
        device.back()
        device.click("Pagos")
        assertTrue(device.texts().toString(), "Mis pagos" in device.texts())
        assertEquals(2, tapEvents().size)
        // Tap events keep the click order: hid first, then debts.
        assertTrue(tapEvents()[0].contains("hid") && tapEvents()[1].contains("debts"))
    }

    /**
     * Reads the editor's drag callback from the list by reflection and calls onMove as if item 0
     * were dragged onto item 1, then lets the UI settle.
     */
    private fun moveFirstBelowSecond() {
        val list = view<RecyclerView>(R.id.editing_widgets_fragment_recyclerview)
        val callback = list.javaClass.getDeclaredField("dragSortCallback").apply { isAccessible = true }.get(list) as ItemTouchHelper.Callback
        callback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        device.settle()
    }

    /**
     * Widget names in the editor adapter's current order.
     */
    private fun editingNames() = (view<RecyclerView>(R.id.editing_widgets_fragment_recyclerview).adapter as EditingWidgetsAdapter).widgetsList.map { it.name }

    @Test
    fun editingWidgetsSavesTheNewOrderAndHomeShowsIt() {
        device.signedIn("ana")
        device.click("Editar servicios")
        assertTrue(device.top is ServiceActivity)
        device.click("Editar")
        moveFirstBelowSecond()
        // After one move, the first two names trade places.
        assertEquals(listOf("Pagos", "Credencial"), editingNames().take(2))
        device.click("Terminado")
        assertTrue(device.server.log.toString(), "PUT /campuspack-lite-project/api/widgets 200" in device.server.log)
        assertTrue("Editar" in device.texts())
        device.back()
        // Home shows the saved order: debts and credential swapped, the other four unchanged.
        assertEquals(listOf("debts", "credential") + all.drop(2), gridKeys())
    }

    @Test
    fun cancellingAReorderFromTheMenuRestoresTheOrder() {
        device.signedIn("ana")
        device.click("Menú")
        device.click("Mis servicios")
        assertTrue(device.top is ServiceActivity)
        device.click("Editar")
        moveFirstBelowSecond()
        device.click("Cancelar")
        // Cancelling restores all six names in their first order, and no PUT reaches the server.
        assertEquals(listOf("Credencial", "Pagos", "Acceso", "Biblioteca", "Eventos", "Cafetería"), editingNames())
        assertFalse("Cancelar" in device.texts())
        assertEquals(0, requests("PUT /campuspack-lite-project/api/widgets"))
    }

    @Test
    fun webWidgetsLoadTheirPageWithTheAuthTheirMethodAsksFor() {
        device.signedIn("ana")
        // "auth" by header: auth-data first, then authUrl with the token, redirect and security headers.
        device.click("Biblioteca")
        // The auth-data request is made exactly once before the page loads.
        assertEquals(1, requests("GET /campuspack-lite-project/api/widgets/web/library/auth-data 200"))
        var web = shadowOf(webView())
        assertEquals("https://library.campus.example/sso", web.lastLoadedUrl)
        val headers = web.lastAdditionalHttpHeaders
        assertEquals("https://library.campus.example/home", headers["X-CD-REDIRECT-URL"])
        // The X-CD-TOKEN header must be a token the server accepts on an authenticated endpoint.
        assertEquals(200, URL(device.server.url() + "/campuspack-lite-project/api/widgets").openConnection()
            .let { it as HttpURLConnection }.apply { setRequestProperty("Authorization", "Bearer " + headers["X-CD-TOKEN"]) }.responseCode)
        assertTrue(headers["X-CD-SECURITY"]!!.isNotEmpty())
        device.back()

        // "auth-self-hosted" by injection: authUrl without headers; the page start stores the values.
        device.click("Eventos")
        assertEquals(1, requests("GET /campuspack-lite-project/api/widgets/web/events/auth-data 200"))
        web = shadowOf(webView())
        assertEquals("https://events.campus.example/login", web.lastLoadedUrl)
        // Self-hosted auth loads the page with no extra headers at all.
        assertNull(web.lastAdditionalHttpHeaders)
        // The page-start callback is invoked by hand; on it the client evaluates JavaScript that
        // writes the token into the page's localStorage.
        web.webViewClient.onPageStarted(webView(), web.lastLoadedUrl, null)
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.startsWith("window.localStorage.setItem('x-security-token', 'eyJ"))
        device.back()

        // Any other method: redirectUrl, no auth-data.
        device.click("Cafetería")
        assertEquals("https://cafeteria.campus.example/menu", shadowOf(webView()).lastLoadedUrl)
        // This method never asks for auth-data.
        assertEquals(0, requests("GET /campuspack-lite-project/api/widgets/web/cafeteria/auth-data"))
        // Each web widget opened adds one tap event: three tiles, three events.
        assertEquals(3, tapEvents().size)
    }

    @Test
    fun webWidgetAuthDataRefusedShowsSessionExpired() {
        device.signedIn("ana")
        // The session ends on the server (signed out elsewhere); the app still holds a live-looking token.
        assertEquals(200, asUser("POST", "/campuspack-users/v3/api/logout"))
        device.click("Biblioteca")
        // The auth-data request is refused with 401 because the session ended on the server, and
        // the app turns that into the session-expired screen.
        assertEquals(1, requests("GET /campuspack-lite-project/api/widgets/web/library/auth-data 401"))
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("Tu sesión ha terminado", "Iniciar sesión")))
    }
}
