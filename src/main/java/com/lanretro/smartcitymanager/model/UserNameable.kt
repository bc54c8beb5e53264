/*
 * Builds a display name from optional first and last names: both joined by a space, else whichever
 * one exists, else null, which getFullName replaces with a localized fallback.
 */
package com.lanretro.smartcitymanager.model

import android.content.Context
import com.lanretro.smartcitymanager.R

interface UserNameable {

    val firstName: String?
    val lastName: String?

    val fullName
        get() = when {
            firstName != null && lastName != null -> "$firstName $lastName"
            else -> firstName ?: lastName
        }

    fun getFullName(context: Context) = fullName ?: context.getString(R.string.user_unnamed)

}
