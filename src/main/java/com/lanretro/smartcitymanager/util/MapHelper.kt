/*
 * Starts the HERE map engine once for the whole process and queues callbacks from callers that
 * need the map before it is ready. Callers register with waitForEngineInitialization, keyed by an
 * owner object, and can withdraw with stopWaitingOnInitialization. startInitialization runs init
 * at most once at a time, and its listener runs and clears the queue only on success. On failure
 * the flags go back to false, so a later call retries, and queued callbacks keep waiting.
 */
package com.lanretro.smartcitymanager.util

import android.content.Context
import com.here.android.mpa.common.ApplicationContext
import com.here.android.mpa.common.MapEngine
import com.here.android.mpa.common.MapSettings
import com.here.android.mpa.common.OnEngineInitListener
import java.io.File

class MapHelper {
    companion object {
        var isInitialized = false
            private set

        var isInitializing = false
            private set

        /**
         * Keyed by owner, so registering the same item again replaces its earlier callback.
         */
        private var waitingCallbacks: MutableMap<Any, () -> Unit> = mutableMapOf()

        fun waitForEngineInitialization(context: Context, item: Any, callback: () -> Unit) {
            if (this.isInitialized) {
                callback()
            } else {
                this.waitingCallbacks[item] = callback
                startInitialization(context)
            }
        }

        fun stopWaitingOnInitialization(item: Any) {
            waitingCallbacks.remove(item)
        }

        fun startInitialization(context: Context) {
            if (!this.isInitialized && !this.isInitializing) {
                // The disk cache path is set before init so the engine uses it from the start.
                MapSettings.setDiskCacheRootPath(File(context.externalCacheDir, "com.lanretro.smartcitymanager.Here").path)

                val mapEngine = MapEngine.getInstance()
                this.isInitializing = true
                mapEngine.init(ApplicationContext(context)) { error ->
                    this.isInitializing = false
                    if (error == OnEngineInitListener.Error.NONE) {
                        this.isInitialized = true
                        // The queue is copied and cleared before the callbacks run, so a callback
                        // that registers or removes an item does not change the map being
                        // iterated.
                        val callbacks = this.waitingCallbacks.toMap()
                        waitingCallbacks.clear()
                        callbacks.values.forEach { it.invoke() }
                    }
                }
            }
        }
    }
}
