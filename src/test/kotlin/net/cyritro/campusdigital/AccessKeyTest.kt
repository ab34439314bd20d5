package net.cyritro.campusdigital

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.saltosystems.justinmobile.sdk.JustinLockSimulator
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The lock key (created on the server, BLE opening, NFC) in the home's access block. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class AccessKeyTest {
    private val device = Device()

    /** ana's home with the access block alone: an entity with BLE (and NFC) and no QR, and no widgets. */
    private fun accessBlock(phoneNfc: Boolean = false, nfcOn: Boolean = false) {
        JustinLockSimulator.reset()
        device.data { json ->
            json.getAsJsonArray("entities")[0].asJsonObject.addProperty("qr", false)
            json.getAsJsonArray("users")[0].asJsonObject.add("widgets", JsonArray())
        }
        device.radios(ble = true, nfc = phoneNfc, nfcOn = nfcOn)
        device.signedIn("ana")
    }

    private fun state(): JsonObject = JsonParser.parseString(URL(device.server.url() + "/_standin/state").readText()).asJsonObject

    private fun accessResults(): List<String> =
        JsonParser.parseString(URL(device.server.url() + "/_standin/events").readText()).asJsonArray
            .map { it.asJsonObject }
            .filter { it.getAsJsonObject("event").get("eventName").asString == "access_control_result" }
            .map { it.get("username").asString + " " + it.getAsJsonObject("event").getAsJsonObject("params").toString() }

    @Test
    fun theAccessBlockGetsTheUserAKeyFromTheServer() {
        accessBlock()
        assertTrue(device.server.log.toString(), "POST /campuspack-users/v3/api/keys 200" in device.server.log)
        val keys = state().getAsJsonObject("users").getAsJsonObject("ana").getAsJsonArray("saltoKeys")
        assertEquals(1, keys.size())
        assertEquals(keys[0].asJsonObject.get("value").asString,
            PreferenceManager.getDefaultSharedPreferences(device.app).getString("Salto", null))
        assertTrue(device.texts().toString(), "Abrir" in device.texts())
    }

    @Test
    fun openOpensTheLockOrShowsTheMappedError() {
        accessBlock()
        // The tap asks for the location permission; the grant itself starts the opening. The app
        // runs 2 s on: the stand-in's search for a lock gives up after 15 s (410).
        device.top.findViewById<View>(R.id.bt_ble).performClick()
        device.settle(2_000)
        assertEquals("android.permission.ACCESS_FINE_LOCATION", device.askedPermissions.last())
        assertTrue(device.texts().toString(), "Buscando lector…" in device.texts())
        assertTrue(JustinLockSimulator.openLock())
        device.settle(2_000)
        // The fragment starts the next opening; that lock authenticates no key (414): the block says
        // there is none and the button is off.
        assertTrue(JustinLockSimulator.failOpening(414))
        device.settle()
        assertTrue(device.texts().toString(), "No tienes llaves de acceso asignadas." in device.texts())
        assertFalse(device.top.findViewById<View>(R.id.bt_ble).isEnabled)
        assertEquals(listOf("""ana {"provider":"salto","result":"failed"}""", """ana {"provider":"salto","result":"success"}"""), accessResults().sorted())
    }

    @Test
    fun withoutTheLocationPermissionNoOpeningStarts() {
        accessBlock()
        device.allowPermissions = false
        device.clickId(R.id.bt_ble)
        device.clickId(R.id.bt_ble)
        assertTrue(device.texts().toString(), "Permiso de ubicación denegado" in device.texts())
        assertFalse(JustinLockSimulator.openLock())
        device.click("Ir a ajustes")
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", device.outside.last().action)
    }

    @Test
    fun nfcHandsTheKeyToTheReaderWhenNfcIsOnOrOnceTurnedOn() {
        accessBlock(phoneNfc = true, nfcOn = true)
        assertTrue(device.texts().toString(), "Acerca tu teléfono al lector para abrir la puerta." in device.texts())
        assertEquals(PreferenceManager.getDefaultSharedPreferences(device.app).getString("Salto", null),
            com.saltosystems.justinmobile.sdk.hce.JustinHce.session!!.keyProvider().data)
        assertTrue(JustinLockSimulator.readHce())
        // Started again with NFC switched off: the block asks for it.
        device.close()
        JustinLockSimulator.reset()
        device.radios(ble = true, nfc = true, nfcOn = false)
        device.launch()
        device.click("Students")
        assertTrue(device.texts().toString(), "NFC desactivado" in device.texts())
        device.click("Ir a ajustes")
        assertEquals("android.settings.NFC_SETTINGS", device.outside.last().action)
        device.radios(ble = true, nfc = true, nfcOn = true)
        device.returnToApp()
        val texts = device.texts()
        assertTrue(texts.toString(), "Acerca tu teléfono al lector para abrir la puerta." in texts)
        // HCE hands the reader the key the server issued.
        assertEquals(PreferenceManager.getDefaultSharedPreferences(device.app).getString("Salto", null),
            com.saltosystems.justinmobile.sdk.hce.JustinHce.session!!.keyProvider().data)
        // The reader reads the key; the code shows neither a read nor a failure (the clock stays,
        // so the banners don't turn).
        assertTrue(JustinLockSimulator.readHce())
        assertTrue(JustinLockSimulator.failHceRead(503))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(texts, device.texts())
    }
}
