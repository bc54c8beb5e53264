/*
 * Network-failure exception; create fills in the localized message from string resources and keeps
 * the cause.
 */
package com.lanretro.smartcitymanager.api

import android.content.Context

import com.lanretro.smartcitymanager.R

class NetworkException(message: String, cause: Throwable?): Exception(message, cause) {
    companion object {
        fun create(context: Context, cause: Throwable?) =
            NetworkException(context.getString(R.string.error_network_failure), cause)
    }
}
