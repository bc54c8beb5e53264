/*
 * Exception for API parsing failures; create takes its localized message from string resources and
 * keeps the cause.
 */
package com.lanretro.smartcitymanager.api

import android.content.Context

import com.lanretro.smartcitymanager.R

class ParseException(message: String, cause: Throwable?): Exception(message, cause) {
    companion object {
        fun create(context: Context, cause: Throwable?) =
            ParseException(context.getString(R.string.error_api_parse_failure), cause)
    }
}
