/*
 * Formats a date as a locale-ordered year, month and day string; null and the epoch (time 0) both
 * yield an empty string.
 */
package com.lanretro.smartcitymanager.util

import android.content.Context
import android.text.format.DateFormat

import java.text.SimpleDateFormat
import java.util.Date

class DateFormatter {
    companion object {
        @JvmStatic
        fun format(context: Context, date: Date?): String {
            date?.let {
                if (it.time != 0L) {
                    val locale = context.resources.configuration.locale

                    // getBestDateTimePattern reorders the skeleton into the locale's own date
                    // order.
                    val bestPattern  = DateFormat.getBestDateTimePattern(locale, "yyyyMMdd")
                    return SimpleDateFormat(bestPattern, locale).format(date)
                }
            }
            return ""
        }
    }

}
