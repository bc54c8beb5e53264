package com.lanretro.smartcitymanager

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.lanretro.smartcitymanager.api.Api
import com.lanretro.smartcitymanager.util.NotificationHelper
import com.lanretro.smartcitymanager.util.SingletonHolder
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the host does for the app under Robolectric: the backend replacement on a free loopback
 * port, the providers Android would create, a fresh process state for each run, and waiting for
 * background work to come back to the main looper.
 */
object Harness {
    private var backend: Process? = null
    val context: Context get() = RuntimeEnvironment.getApplication()

    fun start() {
        stop()
        val process = ProcessBuilder("python3", "stubs/backend/server.py", "0").redirectErrorStream(true).start()
        val port = process.inputStream.bufferedReader().readLine().removePrefix("PORT").trim()
        System.setProperty("smartcity.api", "http://127.0.0.1:$port/api/")
        System.setProperty("smartcity.files", "http://127.0.0.1:$port/")
        backend = process
        // A new process: no Api singleton, no pending container, no token yet.
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(Api, null)
        val constructor = Api::class.java.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }
        SingletonHolder::class.java.getDeclaredField("creator").apply { isAccessible = true }
            .set(Api, { context: Context -> constructor.newInstance(context) })
        NotificationHelper.containerIdentifierToOpen = null
        NotificationHelper.pushToken = null
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    fun stop() {
        backend?.destroy()
        backend = null
    }

    /** Lets time pass on the main looper (frames, posted work) until [done] holds, while background work goes on. */
    fun waitFor(timeoutMillis: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The texts a person sees on the activity's screen. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
