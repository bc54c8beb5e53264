// Stand-in for anko's async helpers (org.jetbrains.anko), which no registry serves: doAsync runs its
// block on a background thread, and uiThread inside it posts to the main looper.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

class AnkoAsyncContext<T> internal constructor(internal val receiver: T)

// Unbounded, as a block may wait on another doAsync (Api.tryLoginAndWait); daemon threads end with the process.
private val executor = Executors.newCachedThreadPool { task -> Thread(task, "doAsync").apply { isDaemon = true } }
private val mainHandler = Handler(Looper.getMainLooper())

/** Runs [task] on a background thread; what it throws is printed, as nobody gets its result. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit) {
    val context = AnkoAsyncContext(this)
    executor.execute {
        try {
            context.task()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/** Posts [f] to the main looper; it gets the receiver of doAsync. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit) {
    mainHandler.post { f(receiver) }
}
