/*
 * Single callback for back presses that hands a Boolean result back to its caller.
 */
package com.lanretro.smartcitymanager.util

interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
