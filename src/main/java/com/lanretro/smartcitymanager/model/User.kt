/*
 * Holds a user's identifier and optional first and last names.
 */
package com.lanretro.smartcitymanager.model

data class User(
    val identifier: String,
    val firstName: String?,
    val lastName: String?
)
