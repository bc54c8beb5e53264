/*
 * Record of one emptying: a fill level and a date. Moshi reads it from the JSON fields FillLevel
 * and EmptyingDateTime.
 */
package com.lanretro.smartcitymanager.api.repo

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.Date

@JsonClass(generateAdapter = true)
@Parcelize
data class Emptying(
    @Json(name = "FillLevel") val fillLevel: Int,
    @Json(name = "EmptyingDateTime") var date: Date
) : Parcelable, Serializable
