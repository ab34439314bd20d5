package net.cyritro.campusdigital

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not a test; the test run leaves it out): starts the stand-in server,
 * launches the manifest's launcher through the app's own Application, runs until the app waits for
 * input, prints the texts on the screen it reached and writes a PNG of it to target/start-screen.png.
 * `-Dstart.user=<user>` also presses the login button, picks the IdP (`-Dstart.idp`, default Students)
 * and plays the sign-in page for that stand-in user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val device = Device()
        device.launch()
        System.getProperty("start.user")?.let { user ->
            device.click(device.app.getString(R.string.pre_login_first_button_text))
            if (device.browserUrls.isEmpty()) device.click(System.getProperty("start.idp", "Students"))
            device.signIn(user)
        }
        val file = File("target/start-screen.png")
        device.screenshot(file)
        println("== ${device.app.javaClass.name} -> ${device.top.javaClass.name}")
        device.texts().forEach { println("   $it") }
        println("== screen written to ${file.absolutePath}")
    }
}
