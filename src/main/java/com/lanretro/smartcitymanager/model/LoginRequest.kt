/*
 * Pairs a username and password, written to JSON by a Moshi adapter.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
    @Json(name = "username") val username: String,
    @Json(name = "password") val password: String
)
