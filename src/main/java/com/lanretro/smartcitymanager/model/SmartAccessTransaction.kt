package com.lanretro.smartcitymanager.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Starts the opening of a smart access container; the identifier is new for each request.
 */
@JsonClass(generateAdapter = true)
data class SmartAccessTransaction(
    @Json(name = "TransactionId") val transactionId: String
)
