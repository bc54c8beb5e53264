/*
 * Formats a date with hours and minutes in the locale's preferred order; null and the epoch (time
 * 0) both give an empty string.
 */
package com.lanretro.smartcitymanager.util

import android.content.Context
import android.text.format.DateFormat

import java.text.SimpleDateFormat
import java.util.Date

class DateTimeFormatter {
    companion object {
        @JvmStatic
        fun format(context: Context, date: Date?): String {
            date?.let {
                if (it.time != 0L) {
                    val locale = context.resources.configuration.locale

                    val bestPattern  = DateFormat.getBestDateTimePattern(locale, "yyyyMMdd HHmm")
                    return SimpleDateFormat(bestPattern, locale).format(date)
                }
            }
            return ""
        }
    }

}
