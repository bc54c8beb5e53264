/*
 * Single callback that is invoked when a navigation item is reselected.
 */
package com.lanretro.smartcitymanager.util

interface OnNavigationReselectListener {
    fun onNavigationReselect()
}
