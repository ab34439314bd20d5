package net.cyritro.campusdigital

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.biometrics.BiometricManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.time.Duration
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import android.security.keystore.KeyGenParameterSpec
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowNetworkInfo
import standin.StandInServer

/**
 * Plays the device around the app under Robolectric: the stand-in server, the launcher, the
 * activity stack (Robolectric starts no activity by itself), a browser for the sign-in page, and
 * the Android keystore that EncryptedSharedPreferences needs. Runs and tests drive the app with it.
 */
class Device {
    val app: Application = RuntimeEnvironment.getApplication()
    val server: StandInServer = StandInServer.shared()
    private val stack = mutableListOf<Entry>()
    /** Sign-in pages the app opened in the browser, newest last. */
    val browserUrls = mutableListOf<String>()
    /** Intents the app handed to other apps (store, browser chooser, settings...). */
    val outside = mutableListOf<Intent>()
    /** What the user answers in the system's permission dialog; the permissions it asked for. */
    var allowPermissions = true
    val askedPermissions = mutableListOf<String>()
    private val answered = mutableSetOf<Any>()

    private class Entry(val controller: ActivityController<out Activity>, val caller: Entry?, val requestCode: Int?, val intent: Intent) {
        val activity: Activity get() = controller.get()
    }

    init {
        // The phone's VM: Retrofit then hands its answers to the main thread, as on a device.
        System.setProperty("java.vm.name", "Dalvik")
        System.setProperty("standin.url", server.url())
        if (System.getProperty("device.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        server.reset()
        // Each run is a new process: AndroidX's shared ViewModel factory keeps the Application
        // it was first made with, and Robolectric keeps such statics from test to test.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // So does the analytics library's payments mode (its API key and the instance made with it).
        for (field in listOf("apiKey", "campusDigitalAnalyticsApiImpWithApiKey")) {
            net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI.Companion::class.java.declaredFields
                .plus(net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI::class.java.declaredFields)
                .first { it.name == field }.apply { isAccessible = true }.set(null, null)
        }
        // So does LocalBroadcastManager, with the receivers that earlier runs' screens registered.
        androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java.getDeclaredField("mInstance")
            .apply { isAccessible = true }.set(null, null)
        installKeyStore()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f2b9c1e7a3d4e60")
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        keyguard.setIsDeviceSecure(true)
        keyguard.setIsKeyguardSecure(true)
        screenLock(true)
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http"); addDataScheme("https")
        })
        pm.getInternalMutablePackageInfo("org.example.browser").signatures = arrayOf(Signature("0102"))
    }

    /** Restarts the stand-in server on an edited copy of its data file. */
    fun data(edit: (com.google.gson.JsonObject) -> Unit) {
        val json = com.google.gson.JsonParser.parseString(File("stubs/server/standin-data.json").readText()).asJsonObject
        edit(json)
        val copy = File.createTempFile("standin", ".json").apply { deleteOnExit(); writeText(json.toString()) }
        System.setProperty("standin.data", copy.path)
        try { server.reset() } finally { System.clearProperty("standin.data") }
    }

    fun screenLock(on: Boolean) {
        (Shadow.extract<Any>(app.getSystemService(BiometricManager::class.java)) as ShadowBiometricManager).setCanAuthenticate(on)
    }

    /** The phone's radios: Bluetooth LE and NFC hardware, and whether NFC is switched on in the settings. */
    fun radios(ble: Boolean, nfc: Boolean, nfcOn: Boolean = false) {
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, ble)
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, nfc)
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(nfc)
        android.nfc.NfcAdapter.getDefaultAdapter(app)?.let { shadowOf(it).setEnabled(nfcOn) }
    }

    /** Comes back to the app from another app it opened (settings...), as the back key there does. */
    fun returnToApp() {
        val top = stack.last()
        top.controller.pause().stop()
        runCatching { top.controller.restart() }
        top.controller.start().resume()
        settle()
    }

    /** Switches the phone's network off or back on (Wi-Fi), as the system's connectivity reports it. */
    fun network(on: Boolean) {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            if (!on) null else ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
    }

    /** Switches Bluetooth on or off, as the quick settings do, and runs the app on. */
    fun bluetooth(on: Boolean) {
        switchBluetooth(on)
        settle()
    }

    /** The adapter changes state and the system broadcasts it. */
    private fun switchBluetooth(on: Boolean) {
        val state = if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setState(state)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    fun launch(extras: Intent.() -> Unit = {}): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        start(intent, null, null)
        settle()
        return top
    }

    val top: Activity get() = stack.last().activity
    val activities: List<Activity> get() = stack.map { it.activity }

    private fun start(intent: Intent, caller: Entry?, requestCode: Int?) {
        val cls = intent.component?.className
        val existing = stack.lastOrNull { it.activity.javaClass.name == cls }
        if (existing != null && intent.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            while (stack.last() !== existing) finishTop(null)
            existing.controller.pause().newIntent(intent).resume()
            return
        }
        val clazz = Class.forName(cls!!).asSubclass(Activity::class.java)
        caller?.controller?.pause()
        val controller = Robolectric.buildActivity(clazz, intent)
        stack.add(Entry(controller, caller, requestCode, intent))
        controller.setup()
        caller?.controller?.stop()
    }

    private fun finishTop(result: Pair<Int, Intent?>?) {
        val entry = stack.removeAt(stack.size - 1)
        if (!entry.activity.isDestroyed) entry.controller.pause()
        val below = stack.lastOrNull()
        if (entry.requestCode != null && entry.caller != null && stack.contains(entry.caller)) {
            val shadow = shadowOf(entry.activity)
            shadowOf(entry.caller.activity).receiveResult(entry.intent, result?.first ?: shadow.resultCode, result?.second ?: shadow.resultIntent)
        }
        if (below != null && below.activity.isFinishing.not() && !below.activity.isDestroyed) {
            runCatching { below.controller.restart() }
            below.controller.start().resume()
        }
        if (!entry.activity.isDestroyed) entry.controller.stop().destroy()
    }

    /** Hands on what the activities started and finished, until nothing is left to hand on. */
    private fun route(): Boolean {
        var moved = false
        // Robolectric keeps one queue of started activities, and a second one of those started for
        // a result (each of those is in both): the caller is the activity on top.
        loop@ while (true) {
            val intent = if (stack.isEmpty()) null else shadowOf(app).nextStartedActivity
            if (intent != null) {
                moved = true
                val results = shadowOf(stack.last().activity)
                val forResult = results.peekNextStartedActivityForResult()?.takeIf { it.intent === intent }
                if (forResult != null) results.nextStartedActivityForResult
                val target = intent.component?.className
                when {
                    target != null && runCatching { Class.forName(target) }.isSuccess ->
                        start(intent, stack.last(), forResult?.requestCode)
                    intent.action == Intent.ACTION_VIEW && intent.data?.toString()?.startsWith(server.url() + "/auth/") == true ->
                        browserUrls.add(intent.data.toString())
                    // The system's "turn Bluetooth on?" dialog: the user allows it.
                    intent.action == BluetoothAdapter.ACTION_REQUEST_ENABLE && forResult != null -> {
                        switchBluetooth(true)
                        shadowOf(stack.last().activity).receiveResult(intent, Activity.RESULT_OK, null)
                    }
                    else -> outside.add(intent)
                }
                continue@loop
            }
            val asked = stack.lastOrNull()?.let { shadowOf(it.activity).lastRequestedPermission }
            if (asked != null && answered.add(asked)) {
                moved = true
                askedPermissions += asked.requestedPermissions
                if (allowPermissions) shadowOf(app).grantPermissions(*asked.requestedPermissions)
                val results = IntArray(asked.requestedPermissions.size) {
                    if (allowPermissions) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
                }
                stack.last().activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results)
                continue@loop
            }
            val finished = stack.lastOrNull { it.activity.isFinishing || it.activity.isDestroyed }
            if (finished != null) {
                moved = true
                if (stack.last() === finished) finishTop(null) else {
                    stack.remove(finished)
                    if (!finished.activity.isDestroyed) finished.controller.destroy()
                }
                continue@loop
            }
            break
        }
        // The system's task list (ActivityManager.getRunningTasks): the app's task, its top activity.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOfNotNull(stack.lastOrNull()?.let {
            ActivityManager.RunningTaskInfo().apply { topActivity = it.activity.componentName }
        }))
        return moved
    }

    /**
     * Runs the app until it waits for input: the main looper's clock moves on in small steps while
     * network answers come in, until nothing changes for a while (or maxMillis of app time).
     */
    fun settle(maxMillis: Long = 30_000) {
        var quietSince = System.currentTimeMillis()
        var elapsed = 0L
        var lastRequests = server.log.size
        var lastTexts = emptyList<String>()
        while (elapsed < maxMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            elapsed += 100
            val moved = route()
            Thread.sleep(15)
            val requests = server.log.size
            val texts = if (stack.isEmpty()) emptyList() else texts()
            if (moved || requests != lastRequests || texts != lastTexts) quietSince = System.currentTimeMillis()
            lastRequests = requests
            lastTexts = texts
            // Background work (an executor, the browser connection) is given 1.5 s of real time.
            if (System.currentTimeMillis() - quietSince > 1500) return
        }
    }

    /** Plays the browser on the last sign-in page the app opened: the stand-in answers with the redirect. */
    fun signIn(username: String? = null) {
        if (browserUrls.isEmpty()) throw AssertionError("no sign-in page open; screen ${activities.map { it.javaClass.simpleName }}: ${texts()}; outside: $outside")
        val page = browserUrls.removeAt(browserUrls.size - 1) + (username?.let { "&username=$it" } ?: "")
        val connection = URL(page).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val location = connection.getHeaderField("Location")!!
        connection.disconnect()
        val redirect = Robolectric.buildActivity(
            Class.forName("net.openid.appauth.RedirectUriReceiverActivity").asSubclass(Activity::class.java),
            Intent(Intent.ACTION_VIEW, Uri.parse(location))
        ).create()
        val handOn = shadowOf(redirect.get()).nextStartedActivity
        redirect.destroy()
        start(handOn, null, null)
        settle()
    }

    /** Leaves the sign-in page without answering, as pressing back in the browser does. */
    fun cancelSignIn() {
        browserUrls.clear()
        val top = stack.last()
        top.controller.pause().stop()
        runCatching { top.controller.restart() }
        top.controller.start().resume()
        settle()
    }

    fun back() {
        top.onBackPressed()
        settle()
    }

    /** The texts on the screen, top window first (dialogs), then the activity's views. */
    fun texts(): List<String> {
        val roots = windowRoots()
        val out = mutableListOf<String>()
        for (root in roots) collect(root, out)
        return out
    }

    private fun windowRoots(): List<View> {
        val roots = runCatching {
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            @Suppress("UNCHECKED_CAST")
            (global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>).mapNotNull { name ->
                global.javaClass.getMethod("getRootView", String::class.java).invoke(global, name) as View?
            }
        }.getOrDefault(emptyList())
        return roots.filter { it.isShown }.reversed().ifEmpty { listOf(top.window.decorView) }
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString().trim())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    fun find(text: String): View? = windowRoots().firstNotNullOfOrNull { find(it, text) }

    private fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString().trim() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the view showing this text (or its nearest clickable parent or tab) and runs the app on. */
    fun click(text: String) {
        var view: View? = find(text) ?: throw AssertionError("no \"$text\" on screen: ${texts()}")
        // A tab of a TabLayout handles its own clicks (performClick selects it) without a listener.
        while (view != null && !view.hasOnClickListeners() && view !is TabLayout.TabView) view = view.parent as? View
        (view ?: throw AssertionError("\"$text\" is not clickable")).performClick()
        settle()
    }

    fun clickId(id: Int) {
        val view = windowRoots().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf { v -> v.isShown } }
            ?: throw AssertionError("no view ${app.resources.getResourceEntryName(id)} on screen")
        view.performClick()
        settle()
    }

    /** The web view on screen. */
    fun webView(): WebView = windowRoots().firstNotNullOfOrNull { webView(it) } ?: throw AssertionError("no web view on screen: ${texts()}")

    private fun webView(view: View): WebView? = when {
        !view.isShown -> null
        view is WebView -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Plays the page in the web view on screen going to url (a redirect, a form or a link): the app's
     * WebViewClient decides first; if it lets the web view load the page and the view still stands,
     * the page starts.
     */
    fun webGo(url: String) {
        val web = webView()
        val client = shadowOf(web).webViewClient
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val handled = client.shouldOverrideUrlLoading(web, request)
        settle()
        if (!handled && !shadowOf(web).wasDestroyCalled()) {
            web.loadUrl(url)
            client.onPageStarted(web, url, null)
            settle()
        }
    }

    /** A PNG of the top window (Robolectric's native graphics draw it). */
    fun screenshot(file: File) {
        val root = windowRoots().first()
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Pulls the screen down from the view showing this text (pull to refresh) and runs the app on. */
    fun swipeDown(text: String) {
        val view = find(text) ?: throw AssertionError("no \"$text\" on screen: ${texts()}")
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        val x = at[0] + view.width / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, x, at[1] + step * 40f, 0)
            .also { root.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 10)
        endViewAnimations(root)
        settle()
    }

    /** Robolectric draws no frames, so a view animation (the refresh spinner's) never ends: the phone's next frames end it. */
    private fun endViewAnimations(view: View) {
        view.animation?.let { animation ->
            val parent = view.parent as View
            if (!animation.isInitialized) animation.initialize(view.width, view.height, parent.width, parent.height)
            val now = android.view.animation.AnimationUtils.currentAnimationTimeMillis()
            val frame = android.view.animation.Transformation()
            animation.getTransformation(now, frame)
            animation.getTransformation(now + animation.computeDurationHint(), frame)
            if (!animation.fillAfter) view.clearAnimation()
            View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(view)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) endViewAnimations(view.getChildAt(i))
    }

    /** Plays Firebase's host: the service that the manifest declares for MESSAGING_EVENT gets what Firebase hands it. */
    private fun messaging(deliver: (FirebaseMessagingService) -> Unit) {
        val info = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single()
        val controller = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(FirebaseMessagingService::class.java)).create()
        deliver(controller.get())
        controller.destroy()
        settle()
    }

    /** Firebase issues the app a new registration token. */
    fun fcmToken(token: String) = messaging { it.onNewToken(token) }

    /** A push with a notification payload reaches the phone (the RemoteMessage holds the keys Firebase receives). */
    fun push(title: String, body: String) = messaging {
        it.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("google.message_id", "0:${System.nanoTime()}")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", title)
            putString("gcm.n.body", body)
        }))
    }

    /** The notifications the app posted, newest last. */
    val notifications: List<android.app.Notification>
        get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Taps the newest notification: its PendingIntent starts its activity (a new task clears the old one). */
    fun tapNotification(): Activity {
        val intent = shadowOf(notifications.last().contentIntent).savedIntent
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) close()
        start(intent, null, null)
        settle()
        return top
    }

    /** Swipes the app away from recents: its activities are destroyed; its process and storage stay. */
    fun close() {
        stack.lastOrNull()?.takeIf { !it.activity.isDestroyed }?.controller?.pause()?.stop()
        stack.reversed().forEach { if (!it.activity.isDestroyed) it.controller.destroy() }
        stack.clear()
        settle()
    }

    /** Signs a user in from the launcher: splash, pre-login, login button, sign-in page, home. */
    fun signedIn(username: String = "ana"): Activity {
        launch()
        click(app.getString(R.string.pre_login_first_button_text))
        if (browserUrls.isEmpty()) click("Students")
        signIn(username)
        return top
    }

    private fun installKeyStore() {
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory keystore for runs") {
            init {
                put("KeyStore.AndroidKeyStore", MemoryKeyStore::class.java.name)
                put("KeyGenerator.AES", MemoryAesKeyGenerator::class.java.name)
            }
        })
    }

    /** The device's keystore, in memory. */
    class MemoryKeyStore : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = KEYS[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String) = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { KEYS[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { KEYS.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(KEYS.keys)
        override fun engineContainsAlias(alias: String) = KEYS.containsKey(alias)
        override fun engineSize() = KEYS.size
        override fun engineIsKeyEntry(alias: String) = KEYS.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
    }

    class MemoryAesKeyGenerator : KeyGeneratorSpi() {
        private var alias = "key"
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { alias = (params as KeyGenParameterSpec).keystoreAlias }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey = SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { KEYS[alias] = it }
    }

    companion object {
        val KEYS = mutableMapOf<String, Key>()
    }
}
