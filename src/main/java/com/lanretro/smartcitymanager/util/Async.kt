/*
 * Runs action on a background thread through Anko, then hands the thrown error, or null on
 * success, to callback on the UI thread.
 */
package com.lanretro.smartcitymanager.util

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

fun <T> T.tryAsync(action: () -> Unit, callback: (Throwable?) -> Unit = { /* Do nothing */ }) {
    doAsync {
        val error = try {
            action()
            null
        } catch (e: Throwable) {
            e
        }
        uiThread { callback(error) }
    }
}
