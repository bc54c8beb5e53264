/*
 * Callbacks for a container being selected, for the start, stop or error of its reload, and for
 * new data becoming available.
 */
package com.lanretro.smartcitymanager.util

interface OnContainerUpdateListener {
    fun onContainerSelected (sender: Any?)
    fun onContainerReloadStarted()
    fun onContainerReloadStopped()
    fun onContainerReloadError(message:String)
    fun onContainerNewDataAvailable()
}
