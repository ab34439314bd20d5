/*
 * Launches the app on a simulated Device and checks that the startup version check decides the
 * first screen. When the version passes, the app shows pre-login. When the minimum is raised, it
 * shows an update-required screen with a store link. When the check fails, it shows an error
 * screen whose retry runs the check again.
 */
package net.cyritro.campusdigital

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {
    /**
     * The log entry a successful check leaves; tests look for this whole string in the server log.
     */
    private val check = "GET /campuspack-users/v3/api/app/version/check 200"

    @Test
    fun upToDateVersionGoesOnToPreLogin() {
        val device = Device()
        device.launch()
        assertTrue(device.server.log.toString(), check in device.server.log)
        assertTrue(device.texts().toString(), device.app.getString(R.string.pre_login_first_button_text) in device.texts())
    }

    @Test
    fun versionBelowTheMinimumShowsUpdateRequiredAndItsStoreLink() {
        val device = Device()
        // Raises the first rule's minimum before launch so the check reports that an update is
        // required.
        device.data { it.getAsJsonArray("versionRules")[0].asJsonObject.addProperty("minimum", "3.0.0") }
        device.launch()
        assertTrue(device.server.log.toString(), check in device.server.log)
        val texts = device.texts()
        assertTrue(texts.toString(), device.app.getString(R.string.fragment_error_check_update_title) in texts)
        device.click(device.app.getString(R.string.fragment_error_check_update_button))
        // The store link leaves the app, so it is read from the last entry recorded in
        // device.outside.
        assertEquals("market://details?id=net.cyritro.campusdigital.uin", device.outside.last().data.toString())
    }

    @Test
    fun aFailedVersionCheckShowsTheErrorScreenAndItsRetryGoesOn() {
        val device = Device()
        val rule = { json: com.google.gson.JsonObject -> json.getAsJsonArray("versionRules")[0].asJsonObject }
        // Switching the first rule to ios makes the check answer 404, as the next assertion
        // expects.
        device.data { rule(it).addProperty("platform", "ios") }
        device.launch()
        assertTrue(device.server.log.toString(), "GET /campuspack-users/v3/api/app/version/check 404" in device.server.log)
        assertTrue(device.texts().toString(), device.app.getString(R.string.fragment_error_title) in device.texts())
        // Restores the rule on the running server before the retry, so the second check succeeds.
        device.server.edit { rule(it).addProperty("platform", "android") }
        device.click(device.app.getString(R.string.fragment_error_button))
        assertTrue(device.server.log.toString(), check in device.server.log)
        assertTrue(device.texts().toString(), device.app.getString(R.string.pre_login_first_button_text) in device.texts())
    }
}
