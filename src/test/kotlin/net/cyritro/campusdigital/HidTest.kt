/*
 * Drives the HID mobile-access screens on a simulated device and checks what the UI shows against
 * four other sources: the stored access state, the mobile-keys scanning flag, the test server's
 * request log and the analytics events it records. The helpers build on each other. hidScreen
 * signs in and taps the access tile, and active also taps the Bluetooth banner so the key becomes
 * usable. The simulator's reader callbacks then play door openings and NFC sessions. JUnit creates
 * a new test instance for each test, so the simulator is reset once per test in the device field's
 * initializer.
 */
package net.cyritro.campusdigital

import android.app.NotificationManager
import android.content.Intent
import android.os.VibratorManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selbevia.origo.api.OrigoDeviceSimulator
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningType
import java.net.URL
import net.cyritro.campusdigital.hid.presentation.HidActivity
import net.cyritro.campusdigital.hid.presentation.result.HidResultReaderActivity
import net.cyritro.campusdigital.view.utils.StorageHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** HID mobile access: activation, info, error screens, door-opening feedback, status broadcast. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class HidTest {
    /**
     * Resetting here clears the shared simulator singleton for each test instance, so reader
     * sessions or keys from an earlier test cannot leak into the next one.
     */
    private val device = Device().also { OrigoDeviceSimulator.reset() }
    /**
     * Server log entries read "METHOD path status"; these strings are compared whole against that
     * log.
     */
    private val configuration = "GET /campuspack-access-control/api/hid/configuration 200"
    private val invitations = "POST /campuspack-access-control/api/hid/invitations 200"
    private val bluetoothBanner = "Activa el Bluetooth para abrir las puertas de Insurgentes."
    private val detail = "Acerca tu teléfono a los lectores de Insurgentes para abrir las puertas."

    /**
     * Reads the visible texts once and checks every expected text against them, putting the full
     * list in the failure message.
     */
    private fun assertShown(vararg texts: String) {
        val shown = device.texts()
        for (text in texts) assertTrue("\"$text\" not in $shown", text in shown)
    }

    /**
     * The access state the app persisted; the tests expect PAUSED, ACTIVE or INACTIVE.
     */
    private fun state() = StorageHelper.getAccessHidState(device.app)

    /**
     * Read from the mobile-keys API singleton, not from the screen, so it shows whether the reader
     * controller is really scanning.
     */
    private fun scanning() = OrigoMobileKeysApi.getInstance().origiReaderConnectionController.isScanning

    /** ana on the HID screen from the Home tile; a fresh phone: Bluetooth off, no permission yet. */
    private fun hidScreen() {
        device.signedIn("ana")
        device.click("Acceso")
    }

    /** The Bluetooth banner: the permission dialog, then the system's "turn Bluetooth on?" dialog. */
    private fun active() {
        hidScreen()
        device.click(bluetoothBanner)
    }

    /**
     * Fetches every event the test server recorded, unwraps each entry's "event" object and keeps
     * only access_control_result events, in recorded order.
     */
    private fun accessEvents(): List<JsonObject> =
        JsonParser.parseString(URL(device.server.url() + "/_standin/events").readText()).asJsonArray
            .map { it.asJsonObject.getAsJsonObject("event") }
            .filter { it.get("eventName").asString == "access_control_result" }

    /**
     * Robolectric shadow of the default vibrator; its milliseconds value is the duration of the
     * last vibration requested.
     */
    private fun vibrations() = shadowOf(device.app.getSystemService(VibratorManager::class.java)!!.defaultVibrator)

    @Test
    fun activationGetsTheInvitationAndTheKeyAndScansOnceBluetoothIsAllowed() {
        hidScreen()
        // Opening the screen must have fetched the configuration and requested the invitation,
        // both answered with 200.
        assertTrue(device.server.log.toString(), device.server.log.containsAll(listOf(configuration, invitations)))
        // The server keeps invitations per user, keyed by device id, so the key must appear under
        // this user's hidInvitations.
        val devices = JsonParser.parseString(URL(device.server.url() + "/_standin/state").readText()).asJsonObject
            .getAsJsonObject("users").getAsJsonObject("ana").getAsJsonObject("hidInvitations")
        assertTrue(devices.toString(), devices.has("5f2b9c1e7a3d4e60"))
        assertShown("Acceso en pausa", bluetoothBanner, "Activa el NFC para abrir las puertas de Insurgentes.")
        assertEquals("PAUSED", state())
        assertFalse(scanning())

        // The banner tap asks for the Bluetooth scan permission; with it granted the key turns
        // active, the banner disappears and scanning starts.
        device.click(bluetoothBanner)
        assertTrue(device.askedPermissions.toString(), "android.permission.BLUETOOTH_SCAN" in device.askedPermissions)
        assertShown("Acceso activo", "Tu llave está lista para usarse.")
        assertFalse(device.texts().toString(), bluetoothBanner in device.texts())
        assertEquals("ACTIVE", state())
        assertTrue(scanning())
        // Activation posts exactly one notification.
        assertEquals(1, shadowOf(device.app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        // Back on Home, the access tile mirrors the new state.
        device.back()
        assertShown("Acceso", "Activo")
    }

    @Test
    fun infoShowsTheKeyAndTheStateAndLinksToThePartners() {
        active()
        device.click(detail)
        val key = OrigoMobileKeysApi.getInstance().mobileKeys.listMobileKeys().single()
        assertShown("Información", "Acceso activo", key.label, key.cardNumber)
        device.click("Más información sobre el acceso móvil")
        // The info link leaves the app through an ACTION_VIEW intent; the last such intent carries
        // the partner page.
        assertEquals("https://www.partner-site.example/#partners", device.outside.last { it.action == Intent.ACTION_VIEW }.dataString)
    }

    @Test
    fun invalidInvitationShowsContactYourUniversityThenInactiveWithTheErrorCode() {
        // Setting hidInvitationCode on the first user before sign-in makes the invitation step
        // fail with that code.
        device.data { json -> json.getAsJsonArray("users")[0].asJsonObject.addProperty("hidInvitationCode", "4F2A-19") }
        hidScreen()
        assertShown("No se pudo activar el acceso", "No se pudo obtener tu llave de acceso.")
        assertEquals("INACTIVE", state())
        device.click("Reintentar")
        assertShown("Acceso móvil", "Acceso inactivo", "Tu llave todavía no está activa.")
        device.click(detail)
        assertShown("Información", "Acceso inactivo", "INVALID_INVITATION_CODE", "Invitation code is not valid: 4F2A-19")
    }

    @Test
    fun unreachableKeyServerShowsTryAgainWhichGoesBackAndActivates() {
        device.signedIn("ana")
        // With the device network off, the key service cannot start and the error screen offers a
        // retry.
        device.network(false)
        device.click("Acceso")
        assertShown("No se pudo activar el acceso", "No se pudo iniciar el servicio de acceso.", "Acerca de nuevo el teléfono al lector.")
        device.network(true)
        device.click("Reintentar")
        assertShown("Acceso móvil", "Acceso en pausa")
        // The retry sends a second invitation request yet still leaves exactly one key, not a
        // duplicate.
        assertEquals(2, device.server.log.count { it == invitations })
        assertEquals(1, OrigoMobileKeysApi.getInstance().mobileKeys.listMobileKeys().size)
    }

    @Test
    fun doorOpenedShowsTheResultForFiveSecondsAndSendsTheEventOnce() {
        active()
        // The simulator must accept the tap connection, and the app answers it with a 500 ms
        // vibration.
        assertTrue(OrigoDeviceSimulator.readerConnectionOpened(OrigoOpeningType.TAP))
        assertEquals(500L, vibrations().milliseconds)
        OrigoDeviceSimulator.readerConnectionClosed(OrigoOpeningStatus.SUCCESS)
        // A second result within 1.5 s is dropped.
        OrigoDeviceSimulator.readerConnectionClosed(OrigoOpeningStatus.SUCCESS)
        device.settle(2000)
        assertTrue(device.top is HidResultReaderActivity)
        assertShown("Puerta abierta en Northgate")
        // Only one result screen is on the stack even though two results arrived.
        assertEquals(1, device.activities.count { it is HidResultReaderActivity })
        // After the five-second display the result screen closes by itself and the HID screen is
        // on top again.
        device.settle(5000)
        assertTrue(device.top is HidActivity)
        val events = accessEvents()
        assertEquals(events.toString(), 1, events.size)
        // A single event, naming both the success outcome and the hid channel.
        assertTrue(events.toString(), events[0].toString().contains("success") && events[0].toString().contains("hid"))
    }

    @Test
    fun failedDoorOpeningShowsTheErrorAndAnNfcSessionIsCounted() {
        active()
        OrigoDeviceSimulator.readerConnectionFailed(OrigoOpeningType.TAP, OrigoOpeningStatus.TIMED_OUT)
        device.settle(2000)
        assertShown("No se pudo abrir la puerta", "El lector no respondió a tiempo.")
        device.click("Reintentar")
        assertTrue(device.top is HidActivity)
        // An NFC session closing while access is active counts as an opening of its own: it
        // vibrates and records a second event after the failure one.
        assertTrue(OrigoDeviceSimulator.hceSessionClosed(0))
        device.settle(2000)
        assertEquals(500L, vibrations().milliseconds)
        val results = accessEvents().map { it.toString() }
        assertEquals(results.toString(), 2, results.size)
        // Events keep their order: the failed tap first, then the nfc session.
        assertTrue(results.toString(), results[0].contains("failed") && results[1].contains("nfc"))
    }

    @Test
    fun bluetoothSwitchedOffPausesAccessAndOnResumesIt() {
        active()
        // Turning Bluetooth off while active returns to the paused state, shows the banner again
        // and stops scanning.
        device.bluetooth(false)
        assertShown("Acceso en pausa", bluetoothBanner)
        assertEquals("PAUSED", state())
        assertFalse(scanning())
        device.bluetooth(true)
        assertShown("Acceso activo")
        assertTrue(scanning())
        // Scanning started again reports each NFC session once.
        assertTrue(OrigoDeviceSimulator.hceSessionClosed(0))
        device.settle(2000)
        assertEquals(1, accessEvents().count { it.toString().contains("nfc") })
        device.back()
        // With the HID screen closed, the Home tile follows the Bluetooth change as well.
        device.bluetooth(false)
        assertShown("Acceso", "En pausa")
    }
}
