/*
 * Tests the payments flow reached from the debts tile on Home: the list tabs, the detail, checkout
 * in the WebView, the gateway's return, empty data, unreadable data and an expired session. Each
 * test uses its own Device. Tests that need different data alter the seed through device.data
 * before signing in, which is why list accepts a Device. Results are checked through server log
 * entries such as "GET $payments 200" and through on-screen texts. The local texts walker can also
 * keep only texts that lie inside the window.
 */
package net.cyritro.campusdigital

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    /**
     * This path prefix is joined with a method and status to build the expected log entries.
     */
    private val payments = "/campuspack-wallet-services/api/payments"
    /**
     * The test points the WebView at return URLs under this base to play the gateway's answer.
     */
    private val gateway = "https://gateway.payments-portal.example/"

    /** Signed in as ana, from the debts tile on Home to the payments list. */
    private fun list(device: Device = Device()): Device {
        device.signedIn("ana")
        device.click("Pagos")
        return device
    }

    private fun assertShown(device: Device, vararg texts: String) {
        val shown = device.texts()
        for (text in texts) assertTrue("\"$text\" not in $shown", text in shown)
    }

    /** The texts under v; onScreen keeps those inside the window (tab pages beside the selected one lie off screen). */
    private fun texts(v: View, onScreen: Boolean = false, out: MutableList<String> = mutableListOf()): List<String> {
        // isShown is false when the view or any ancestor is hidden, and then the whole subtree is
        // skipped. With onScreen, a subtree with no part inside the window is skipped too.
        if (!v.isShown || onScreen && !v.getGlobalVisibleRect(Rect())) return out
        // Blank texts are dropped and the rest are trimmed, so padding in labels does not affect
        // matching.
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString().trim()
        // The walk is depth-first, so the output follows the order of the view tree.
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), onScreen, out)
        return out
    }

    /**
     * The walk starts at the top activity's decor view, so a dialog's separate window is not
     * included.
     */
    private fun onScreen(device: Device) = texts(device.top.window.decorView, onScreen = true)

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: the four payments fit on it
    fun listShowsPendingAndPaidTabsAndItsBackArrowReturnsHome() {
        val device = list()
        assertTrue(device.server.log.toString(), "GET $payments 200" in device.server.log)
        // The pending tab is selected when the list opens.
        val pending = onScreen(device)
        assertTrue(pending.toString(), pending.containsAll(listOf("Tuition, spring term", "Library fine", "Vencido hace 3 días", "Sports centre")))
        // The paid payment must not show on the pending tab.
        assertFalse(pending.toString(), "Enrollment fee" in pending)
        device.click("Pagado")
        val paid = onScreen(device)
        assertTrue(paid.toString(), "Enrollment fee" in paid && "Tuition, spring term" !in paid)
        // Paid rows show the payment_is_paid string followed by a space and more text.
        assertTrue(paid.toString(), paid.any { it.startsWith(device.app.getString(R.string.payment_is_paid) + " ") })
        device.click("Todos")
        val all = onScreen(device)
        assertTrue(all.toString(), all.containsAll(listOf("Tuition, spring term", "Library fine", "Enrollment fee", "Sports centre")))
        device.clickId(R.id.imageNavigationBack)
        // Back on Home, the tile sums up the pending and expired counts.
        assertShown(device, "2 pending payments, 1 expired", "Editar servicios")
        assertFalse(device.texts().toString(), "Mis pagos" in device.texts())
    }

    @Test
    fun detailAsksForThePaymentAndItsUrlAndHidesPayOncePaid() {
        // The paid one comes without additional data.
        val device = Device()
        // additionalData is removed from the user's third payment, which the comment above calls
        // the paid one.
        device.data { it.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("payments")[2].asJsonObject.remove("additionalData") }
        list(device)
        device.click("Tuition, spring term")
        // Opening an unpaid detail fetches the payment and also asks the server for its payment
        // URL.
        assertTrue(device.server.log.containsAll(listOf("GET $payments/PAY-1001 200", "POST $payments/url 200")))
        assertShown(device, "Referencia: PAY-1001", "Scholarship discount", "$ 1850.0", "Pagar")
        device.clickId(R.id.imageNavigationBack)
        device.click("Pagado")
        device.click("Enrollment fee")
        assertTrue(device.server.log.toString(), "GET $payments/PAY-1003 200" in device.server.log)
        // The count is still one, so opening the paid detail requested no URL.
        assertEquals(1, device.server.log.count { it == "POST $payments/url 200" })
        assertShown(device, "Referencia: PAY-1003", "Pagado el")
        assertFalse(device.texts().toString(), "Pagar" in device.texts())
    }

    @Test
    fun approvedPaymentShowsSuccessAndAcceptGoesBackToTheDetail() {
        val device = list()
        device.click("Tuition, spring term")
        device.click("Pagar")
        // The checkout URL must carry the reference and a session parameter, whatever the session
        // value is.
        assertTrue(shadowOf(device.webView()).lastLoadedUrl, shadowOf(device.webView()).lastLoadedUrl.startsWith(gateway + "checkout?reference=PAY-1001&session="))
        // Aprobado in nbResponse plays an approved payment.
        device.webGo(gateway + "return?reference=PAY-1001&nbResponse=Aprobado")
        assertShown(device, "Pago realizado", "Gracias", "Ana", "Aceptar")
        device.click("Aceptar")
        assertShown(device, "Referencia: PAY-1001")
        // A second GET shows that Aceptar reloads the detail rather than reusing the earlier copy.
        assertEquals(2, device.server.log.count { it == "GET $payments/PAY-1001 200" })
        // The detail's back arrow returns to the list, not to the result.
        device.clickId(R.id.imageNavigationBack)
        assertShown(device, "Todos", "Pagado")
        // Neither the result screen nor the detail may remain on screen.
        assertFalse(device.texts().toString(), device.texts().any { it == "Pago realizado" || it == "Referencia: PAY-1001" })
    }

    @Test
    fun rejectedPaymentShowsTheErrorAndCloseGoesBackToTheDetail() {
        val device = list()
        device.click("Tuition, spring term")
        device.click("Pagar")
        // Rechazado in nbResponse plays a rejected payment.
        device.webGo(gateway + "return?reference=PAY-1001&nbResponse=Rechazado")
        assertShown(device, "Pago no realizado", "Cerrar")
        device.click("Cerrar")
        assertShown(device, "Referencia: PAY-1001", "Pagar")
        // Two URL requests mean the detail asked for a fresh payment URL again after Cerrar.
        assertEquals(2, device.server.log.count { it == "POST $payments/url 200" })
    }

    @Test
    fun emptyListShowsTheNoDataTexts() {
        val device = Device()
        // Payments are emptied before sign-in, so both the Home tile and the list start with no
        // data.
        device.data { json -> json.getAsJsonArray("users")[0].asJsonObject.add("payments", com.google.gson.JsonArray()) }
        device.signedIn("ana")
        assertShown(device, "No pending payments")
        device.click("Pagos")
        assertTrue(onScreen(device).toString(), "No tienes pagos pendientes." in onScreen(device))
        device.click("Todos")
        assertTrue(onScreen(device).toString(), "Todavía no hay movimientos." in onScreen(device))
    }

    @Test
    fun detailThatCannotBeReadShowsTheErrorAndCloseLeavesPayments() {
        val device = Device()
        device.data { json ->
            val tuition = json.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("payments")[0].asJsonObject
            // The first payment's first additionalData value becomes "n/a". The GET still answers
            // 200, but the app shows its failure screen.
            tuition.getAsJsonArray("additionalData")[0].asJsonObject.addProperty("value", "n/a")
        }
        list(device)
        device.click("Tuition, spring term")
        assertTrue(device.server.log.toString(), "GET $payments/PAY-1001 200" in device.server.log)
        assertShown(device, "Pago no realizado", "No pudimos completar la operación.")
        // Cerrar here leaves payments entirely and returns to Home.
        device.click("Cerrar")
        assertShown(device, "2 pending payments, 1 expired")
        assertFalse(device.texts().toString(), "Mis pagos" in device.texts())
    }

    @Test
    fun expiredTokenReachesTheHostsSessionExpiredScreen() {
        val device = list()
        // The server now rejects the tokens it issued, so the next call returns 401.
        device.server.expireTokens()
        device.click("Tuition, spring term")
        assertTrue(device.server.log.toString(), "GET $payments/PAY-1001 401" in device.server.log)
        assertShown(device, "Pago no realizado")
        // The host's screens, as each one comes up.
        val screens = mutableListOf<List<String>>()
        (device.top as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // view is null for fragments without a UI, and those are skipped.
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { f.view?.let { screens += texts(it) } }
        }, true)
        device.click("Cerrar")
        assertTrue(screens.toString(), screens.any { device.app.getString(R.string.error_forceLogout_title) in it })
    }
}
