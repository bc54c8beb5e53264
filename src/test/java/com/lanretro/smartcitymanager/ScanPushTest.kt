/*
 * Drives the scan tab, push messages and push token registration through real activities under
 * Robolectric, against the backend replacement that Harness starts before each test and stops
 * after it. Each test logs in first, so the Api singleton holds a session before any screen is
 * built. Helpers put RootActivity on the scan tab with the camera permission answered, feed a
 * generated QR frame through the scanner's own decoder and result handler, and follow the activity
 * that an activity starts. Others deliver a RemoteMessage to the app's messaging service and read
 * the user's devices straight from the backend over HTTP. Assertions look at visible texts,
 * toasts, notifications and what the backend stores.
 */
package com.lanretro.smartcitymanager

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.messaging.RemoteMessage
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.SourceData
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.util.FirebaseMessagingService
import com.lanretro.smartcitymanager.util.NotificationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Scanning a QR label, a push message that opens a container, and push token registration. */
@RunWith(RobolectricTestRunner::class)
class ScanPushTest {
    /**
     * These are getters, not stored values: Harness.start replaces the Api singleton's state for
     * every test, so each access must look it up again rather than keep an instance from
     * construction time.
     */
    private val app get() = Harness.context as Application
    private val api get() = Api.getInstance(Harness.context)
    private val notifications get() = shadowOf(Harness.context.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        // Start must come first: it points the API properties at the fresh backend and resets the
        // singleton, and login then gives the session that later calls need.
        Harness.start()
        api.login("jansen", "Afval-2024")
    }

    @After
    fun tearDown() = Harness.stop()

    /** RootActivity on the scan tab, the camera permission answered as [granted]. */
    private fun scanTab(granted: Boolean): Pair<RootActivity, ScanFragment> {
        val root = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        // Selecting the scan tab makes the fragment ask for the camera; idling the main looper
        // commits the fragment transaction so the request exists before it is read.
        root.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_scan
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(root).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Granting on the application shadow makes later permission checks agree with the answer
        // that is forwarded below.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        root.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment's tag is the navigation item id written as a string.
        return root to root.supportFragmentManager.findFragmentByTag(R.id.navigation_scan.toString()) as ScanFragment
    }

    /**
     * The camera sees a QR label of [text]: a real QR image as an NV21 camera frame, decoded by the
     * scanner's own decoder, its result handed to the scanner's result handler as its decoder thread does.
     */
    private fun showLabel(scan: ScanFragment, text: String) {
        val view = scan.requireView().findViewById<DecoratedBarcodeView>(R.id.scanner).barcodeView
        // NV21 holds a full-size luminance plane followed by a half-size interleaved chroma plane,
        // so a 300 by 300 matrix needs 90000 + 45000 = 135000 bytes; 128 makes the chroma neutral.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val frame = ByteArray(matrix.width * matrix.height * 3 / 2) { 128.toByte() }
        for (y in 0 until matrix.height) for (x in 0 until matrix.width)
            // Dark QR modules become luminance 0 and light ones 255, so the frame is a
            // black-on-white label.
            frame[y * matrix.width + x] = if (matrix[x, y]) 0 else 255.toByte()
        val source = SourceData(frame, matrix.width, matrix.height, ImageFormat.NV21, 0)
        // Cropping to the whole frame makes createSource hand the full image to the decoder.
        source.cropRect = Rect(0, 0, matrix.width, matrix.height)
        val decoded = view.decoderFactory.createDecoder(mapOf<DecodeHintType, Any>()).decode(source.createSource())
        // Checking the decode here keeps an unreadable synthetic frame from passing for an app
        // failure.
        assertEquals(text, decoded.text)
        // The scanner's result handler is private, so it is read by reflection and posted to as
        // the decoder thread would post.
        val handler = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view) as Handler
        Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded, BarcodeResult(decoded, source)).sendToTarget()
    }

    /** Waits for [from] to start one of the app's activities (not the system's permission dialog), then starts it. */
    private fun follow(from: Activity): Activity {
        var intent: Intent? = null
        // nextStartedActivity pops one recorded intent per call; intents without a component are
        // consumed and skipped until an explicit one arrives or the wait times out.
        assertTrue(Harness.waitFor { shadowOf(from).nextStartedActivity?.takeIf { it.component != null }?.also { intent = it } != null })
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        // The same intent is passed on, so the started activity sees its extras.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The service is created through Robolectric and given the message as an intent with the
     * receive action, the path by which the messaging library hands in a push.
     */
    private fun receive(message: RemoteMessage) = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
            .handleIntent(message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE"))

    /** GET users/me/devices on the backend, as jansen. */
    private fun backendDevices(): String {
        // Setting doOutput and writing a body makes HttpURLConnection send a POST; without a body
        // the call is a GET.
        fun call(path: String, token: String?, body: String?) = (URL(System.getProperty("smartcity.api") + path).openConnection() as HttpURLConnection).run {
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            body?.let { doOutput = true; setRequestProperty("Content-Type", "application/json"); outputStream.use { out -> out.write(it.toByteArray()) } }
            inputStream.bufferedReader().readText()
        }
        val login = call("auth/login", null, """{"username":"jansen","password":"Afval-2024"}""")
        // The access token is pulled from the login reply with a regex that allows spaces after
        // the colon, and the raw reply text is returned for substring checks.
        return call("users/me/devices", Regex("\"token\": *\"([^\"]+)\"").find(login)!!.groupValues[1], null)
    }

    @Test
    fun scanOfLabelOpensThatContainerAndTorchTogglesIcon() {
        // The flash feature is declared before the scan tab is built, so the torch button has a
        // flash to toggle.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val (root, scan) = scanTab(granted = true)
        val fab = scan.requireView().findViewById<FloatingActionButton>(R.id.fab)
        fab.performClick()
        // The first tap switches the torch on, so the icon turns to the flash-off action; the
        // second tap turns it back.
        assertEquals(R.drawable.ic_fab_flash_off, shadowOf(fab.drawable).createdFromResId)
        fab.performClick()
        assertEquals(R.drawable.ic_fab_flash_on, shadowOf(fab.drawable).createdFromResId)

        // The label carries a SERIAL: part inside a URL, and the detail must show that container's
        // serial.
        showLabel(scan, "https://label.example/bin?SERIAL:DF-2001")
        val detail = follow(root)
        assertTrue(detail.intent.getBooleanExtra("cameFromScanner", false))
        assertTrue(Harness.visibleTexts(detail).containsAll(listOf("Kanaalweg textiel", "DF-2001")))
    }

    @Test
    fun labelWithoutSerialOrWithUnknownSerialOpensNothing() {
        val (root, scan) = scanTab(granted = true)
        // Text with no SERIAL: marker is rejected at once, so one idle is enough before reading
        // the toast.
        showLabel(scan, "Kanaalweg textiel DF-2001")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(scan.getString(R.string.scan_qr_invalid), ShadowToast.getTextOfLatestToast())
        // A well-formed but unknown serial needs a backend lookup, so the toast is awaited.
        showLabel(scan, "SERIAL:XX-9999")
        assertTrue(Harness.waitFor { ShadowToast.getTextOfLatestToast() == scan.getString(R.string.scan_qr_container_not_found) })
        // generateSequence drains every recorded start until null; none may name an activity.
        assertTrue(generateSequence { shadowOf(root).nextStartedActivity }.none { it.component != null })
    }

    @Test
    fun deniedCameraShowsWarning() {
        val (_, scan) = scanTab(granted = false)
        assertEquals(scan.getString(R.string.scan_qr_no_camera_permission), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pushMessageTapOpensThatContainer() {
        receive(RemoteMessage.Builder("app@fcm.googleapis.com").addData("ID", "103").build())
        val notification = notifications.allNotifications.single()
        // The tap target must be an immutable PendingIntent.
        assertTrue(shadowOf(notification.contentIntent).isImmutable)
        notification.contentIntent.send()
        val tapped = shadowOf(app).nextStartedActivity
        assertEquals(LaunchActivity::class.java.name, tapped.component!!.className)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, tapped).setup().get()
        // LaunchActivity starts RootActivity, which then opens the container, hence two follows.
        val detail = follow(follow(launch))
        assertTrue(Harness.visibleTexts(detail).containsAll(listOf("Vredenburg PMD", "SF-1003")))
    }

    @Test
    fun messageWithoutIdPostsNoNotificationAndPlainStartOpensNoContainer() {
        receive(RemoteMessage.Builder("app@fcm.googleapis.com").addData("text", "Bin is full").build())
        assertTrue(notifications.allNotifications.isEmpty())
        val root = follow(Robolectric.buildActivity(LaunchActivity::class.java).setup().get())
        // A predicate that never holds just lets two seconds pass, so a late toast or start would
        // show up.
        Harness.waitFor(2000) { false }
        assertNull(ShadowToast.getLatestToast())
        assertTrue(generateSequence { shadowOf(root).nextStartedActivity }.none { it.component != null })
    }

    @Test
    fun startRegistersPushTokenOnce() {
        val root = Robolectric.buildActivity(RootActivity::class.java).setup()
        // The token appears once the app has both received it and posted it to the backend.
        assertTrue(Harness.waitFor { NotificationHelper.pushToken?.let { backendDevices().contains(it) } == true })
        // Pausing and resuming runs the lifecycle again; the count proves the token was not posted
        // twice.
        root.pause().resume()
        Harness.waitFor(1000) { false }
        assertEquals(1, Regex(NotificationHelper.pushToken!!).findAll(backendDevices()).count())
    }

    @Test
    fun tokenAlreadyAmongUsersDevicesIsNotPostedAgain() {
        api.savePushToken("known-token")
        api.logout()
        // A fresh login after the save gives a new session.
        api.login("jansen", "Afval-2024")
        // The backend is gone: only a token the user's devices lack would need it.
        System.setProperty("smartcity.api", "http://127.0.0.1:9/api/")
        // This succeeds with no network, so saving a token the devices already list sends nothing;
        // a new token needs the backend and fails.
        api.savePushToken("known-token")
        assertTrue(runCatching { api.savePushToken("new-token") }.isFailure)
    }
}
