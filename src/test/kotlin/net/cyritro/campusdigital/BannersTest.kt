package net.cyritro.campusdigital

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyritro.templatesdk.view.custom.QRTemplate
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home banner carousel, the digital credential card and the QR access code. */
@RunWith(RobolectricTestRunner::class)
class BannersTest {
    private val device = Device()

    /**
     * Counts log entries by prefix: "GET … 200" counts only answers with that status, while a bare
     * method and path counts every answer.
     */
    private fun requests(path: String) = device.server.log.count { it.startsWith(path) }

    private fun pager() = device.top.findViewById<ViewPager2>(R.id.viewpager_carousel)

    /** Turns the carousel to a page, as a swipe does, and gives its row. */
    private fun page(index: Int): View {
        pager().setCurrentItem(index, false)
        // Idling the main looper for 50 ms lets the pager lay out the new page; without it the
        // view holder lookup can come back null and the !! fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // ViewPager2's first child is its internal RecyclerView, which holds one view holder per
        // adapter position.
        return (pager().getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * Gives names in adapter order, turning to each page in turn; no adapter or zero items gives
     * an empty list.
     */
    private fun bannerNames() = (0 until (pager().adapter?.itemCount ?: 0)).map { page(it).findViewById<android.widget.TextView>(R.id.tv_banner_name).text.toString() }

    private fun tapBanner(name: String) {
        // settle runs what the tap starts: the metrics request, then the web view or an outside
        // intent.
        page(bannerNames().indexOf(name)).findViewById<View>(R.id.banner_image).performClick()
        device.settle()
    }

    /** Ana with the credential as her only widget: home shows the card and the QR inline. */
    private fun anaWithTheInlineQr(qr: JsonObject.() -> Unit = {}) {
        device.data {
            // Replaces the first user's widgets with the single "credential" entry.
            it.getAsJsonArray("users")[0].asJsonObject.add("widgets", JsonArray().apply { add(JsonPrimitive("credential")) })
            // Applies the test's edits, such as key lifetime and key count, to the first QR
            // provider.
            it.getAsJsonArray("qrProviders")[0].asJsonObject.qr()
        }
        device.signedIn("ana")
    }

    /** The text that the QR on screen encodes. */
    private fun qrText(): String {
        val bitmap = (device.top.findViewById<QRTemplate>(R.id.tempalte_qr_im_qr).drawable as BitmapDrawable).bitmap
        // getPixels fills ARGB ints row by row with a stride of the bitmap width, which is the
        // layout RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // Read as a pure code: the reader's finder search misses some codes drawn with the 2-module margin.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(com.google.zxing.DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun bannersFromTheServerShowAndATapSendsItsMetricsAndOpensItsPage() {
        device.signedIn("ana")
        assertEquals(1, requests("GET /campuspack-users/v3/api/advertisements 200"))
        // Terms accepted: the benefits' own banners, then the entity's.
        assertEquals(listOf("Benefits", "Open day", "Sports week"), bannerNames())
        tapBanner("Open day")
        assertEquals(1, requests("POST /campuspack-users/v3/api/advertisements/ad-1/metrics 200"))
        assertEquals("https://www.campus.example/open-day", shadowOf(device.webView()).lastLoadedUrl)
        // Back returns to the carousel before the next banner is tapped.
        device.back()
        // An external banner opens in the browser.
        tapBanner("Sports week")
        assertEquals(1, requests("POST /campuspack-users/v3/api/advertisements/ad-2/metrics 200"))
        // outside holds intents the app handed to other apps, newest last.
        assertEquals("https://www.campus.example/sports", device.outside.last().dataString)
    }

    @Test
    fun theBenefitsBannerWithTermsPendingStopsAMinor() {
        device.signedIn("sofia")
        tapBanner("Benefits")
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("Contenido no disponible",
                "Esta sección solo está disponible para personas mayores de edad.")))
        // No status in the prefix, so any metrics request for this banner would count.
        assertEquals(0, requests("POST /campuspack-users/v3/api/advertisements/ad-3/metrics"))
    }

    @Test
    fun theBenefitsBannerWithTermsPendingLeadsAnAdultToTheTerms() {
        // An empty termsOfService list for the first user leaves the terms pending.
        device.data { it.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("user").add("termsOfService", JsonArray()) }
        device.signedIn("ana")
        tapBanner("Benefits")
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("Términos y condiciones", "Aceptar")))
        assertEquals(0, requests("POST /campuspack-users/v3/api/advertisements/ad-3/metrics"))
    }

    @Test
    fun noBannersHideTheCarousel() {
        // Both banner lists are emptied, yet the fetch still happens once.
        device.data { it.getAsJsonObject("advertisements").apply { add("entity", JsonArray()); add("benefit", JsonArray()) } }
        device.signedIn("ana")
        assertEquals(1, requests("GET /campuspack-users/v3/api/advertisements 200"))
        assertFalse(device.top.findViewById<View>(R.id.carousel_banner).isShown)
    }

    @Test
    fun theCredentialCardOpensItsDetailsAndAUrlRowOpensItsPage() {
        device.signedIn("ana")
        device.click("Credencial digital Campus Norte")
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("Ana García López", "Student",
                "Computer Engineering", "A01001", "Muestra este código QR en el lector")))
        device.clickId(R.id.photo_credential)
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("Mi credencial", "Faculty", "Engineering",
                "Campus", "Norte", "Academic record")))
        device.click("Academic record")
        assertEquals("https://portal.campus.example/record/A01001", shadowOf(device.webView()).lastLoadedUrl)
    }

    @Test
    fun theQrShowsTheCurrentKeyAndTurnsToTheNextWhenItExpires() {
        // Keys last 2 s and there are 100 of them. After 2.1 s the first has expired and the next
        // one shows, with no second fetch.
        anaWithTheInlineQr { addProperty("seconds", 2); addProperty("count", 100) }
        assertTrue(device.texts().toString(), "Muestra este código QR en el lector" in device.texts())
        val first = qrText()
        // Thread.sleep moves real time, which the looper steps inside settle do not.
        Thread.sleep(2100)
        device.settle()
        assertNotEquals(first, qrText())
        assertEquals(1, requests("GET /campuspack-users/v3/api/qr/keys 200"))
    }

    @Test
    fun whenEveryKeyHasExpiredTheReloadFetchesNewOnes() {
        // A single 1-second key: after 1.1 s no valid key remains, so the expiry message shows.
        anaWithTheInlineQr { addProperty("seconds", 1); addProperty("count", 1) }
        Thread.sleep(1100)
        device.settle()
        assertTrue(device.texts().toString(), "El código QR ha caducado. Genera uno nuevo." in device.texts())
        device.click("Recargar")
        // The reload is the second key fetch after the one made at sign-in.
        assertEquals(2, requests("GET /campuspack-users/v3/api/qr/keys 200"))
    }

    @Test
    fun aQrFetchWithoutKeysShowsTheErrorAndTheReload() {
        // In this test, provider "Other" gets a key answer with no keys.
        anaWithTheInlineQr { addProperty("provider", "Other") }
        assertTrue(device.texts().toString(), device.texts().containsAll(listOf("No se pudo generar el código QR.", "Recargar")))
        assertFalse(device.top.findViewById<View>(R.id.tempalte_qr_im_qr).isShown)
        device.click("Recargar")
        assertEquals(2, requests("GET /campuspack-users/v3/api/qr/keys 200"))
    }
}
