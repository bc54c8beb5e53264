// Stand-in for anko's dimension helpers (org.jetbrains.anko), which no registry serves: dip turns
// density-independent pixels into pixels with the display density.
package org.jetbrains.anko

import android.view.View

fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()
