/*
 * Contract for a fragment that manages detail fragments as a stack, which can be shown, pushed,
 * replaced or popped, optionally with animation. isSplit and canPopDetail report its current
 * state.
 */
package com.lanretro.smartcitymanager.util

import androidx.fragment.app.Fragment

// A fragment with a detail pane
interface SplitFragment {
    val isSplit:Boolean
    val detailFragment: Fragment?
    val canPopDetail: Boolean
    fun showDetail(fragment:Fragment):Boolean
    fun pushDetail(fragment:Fragment, animated: Boolean = true):Boolean
    fun replaceDetail(fragment:Fragment):Boolean
    fun popDetail(animated: Boolean = true):Boolean
    fun popDetailToRoot(animated: Boolean):Boolean
}
