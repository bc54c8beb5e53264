/*
 * Two-way data-binding conversion between Double and text; unparsable text becomes 0.0.
 */
package com.lanretro.smartcitymanager.util

import androidx.databinding.InverseMethod

object Converter {
    @JvmStatic
    @InverseMethod("stringToDouble")
    fun doubleToString(value: Double): String = value.toString()

    @JvmStatic
    fun stringToDouble(value: String): Double = try { value.toDouble() }catch (e: Throwable) { 0.0 }
}
