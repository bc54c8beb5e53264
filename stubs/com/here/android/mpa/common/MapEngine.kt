// Stand-in for the HERE maps SDK (com.here.android.mpa), which no registry serves: the engine start.
// The stand-in map needs no downloads or licence, so init answers NONE to the listener at once.
package com.here.android.mpa.common

import android.content.Context

class ApplicationContext(internal val context: Context)

fun interface OnEngineInitListener {
    fun onEngineInitializationCompleted(error: Error)

    enum class Error { NONE }
}

class MapEngine private constructor() {
    fun init(context: ApplicationContext, listener: OnEngineInitListener) =
            listener.onEngineInitializationCompleted(OnEngineInitListener.Error.NONE)

    companion object {
        private val instance = MapEngine()

        @JvmStatic
        fun getInstance() = instance
    }
}

object MapSettings {
    /** The stand-in map draws no tiles, so it keeps no disk cache there. */
    @JvmStatic
    fun setDiskCacheRootPath(path: String) {}
}
