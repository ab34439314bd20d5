/*
 * Checks that a launch goes through the app's own Application class and that the first activity
 * started is the splash screen.
 */
package net.cyritro.campusdigital

import net.cyritro.CampusDigitalApplication
import net.cyritro.campusdigital.view.activity.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherStartsSplashThroughTheApplication() {
        val device = Device()
        assertTrue(device.app is CampusDigitalApplication)
        val splash = device.launch()
        assertEquals(SplashScreenActivity::class.java, device.activities.first().javaClass)
        // The value launch returns is used only in the failure message.
        assertTrue(splash.javaClass.name, device.activities.isNotEmpty())
    }
}
