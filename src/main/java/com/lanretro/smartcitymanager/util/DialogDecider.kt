/*
 * A window gets a dialog exactly when getDialogSize returns non-null.
 */
package com.lanretro.smartcitymanager.util

import android.view.Window

interface DialogDecider {
    fun getDialogSize(window: Window) : Int?
    fun shouldShowDialog(window: Window) = getDialogSize(window) != null
}
