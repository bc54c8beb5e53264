package com.lanretro.smartcitymanager

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a person would, with Robolectric as its host: the backend replacement, then
 * LaunchActivity and each activity it starts; logs in when -Dstart.user and -Dstart.password are
 * given, then opens each tab. Writes a PNG and the visible texts of every screen it reaches to
 * target/start/. It is no test: it runs only through `mvn test -Pstart` (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val out = File("target/start").apply { deleteRecursively(); mkdirs() }
    private var screens = 0

    @Test
    fun start() {
        Harness.start()
        try {
            val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
            val root = follow(launch.get()) ?: return
            show(root.get(), "root")
            val login = follow(root.get()) ?: return
            show(login.get(), "login")
            val user = System.getProperty("start.user") ?: return
            root.pause()
            login.get().findViewById<EditText>(R.id.username).setText(user)
            login.get().findViewById<EditText>(R.id.password).setText(System.getProperty("start.password", ""))
            login.get().findViewById<Button>(R.id.loginButton).performClick()
            if (!Harness.waitFor { login.get().isFinishing }) {
                show(login.get(), "login-failed")
                return
            }
            root.resume()
            val navigation = root.get().findViewById<BottomNavigationView>(R.id.navigation)
            for (item in listOf(R.id.navigation_containers, R.id.navigation_service, R.id.navigation_scan, R.id.navigation_settings)) {
                navigation.selectedItemId = item
                show(root.get(), root.get().resources.getResourceEntryName(item))
            }
        } finally {
            Harness.stop()
        }
    }

    /** The activity that [from] started, created and shown. */
    private fun follow(from: Activity): ActivityController<out Activity>? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Lets background work settle, then saves the screen as a PNG and its texts. */
    private fun show(activity: Activity, name: String) {
        Harness.waitFor(1500) { false }
        val view = activity.window.decorView
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 480, 800)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val base = "%02d-%s".format(++screens, name)
        File(out, "$base.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = Harness.visibleTexts(activity)
        File(out, "$base.txt").writeText(texts.joinToString("\n"))
        println("screen $base (${activity.javaClass.simpleName}): ${texts.joinToString(" | ")}")
    }
}
