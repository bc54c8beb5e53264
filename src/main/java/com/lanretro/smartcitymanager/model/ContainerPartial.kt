/*
 * Holds a container's data as it arrives in a shorter JSON form. It can be read through the
 * Container interface and passed between Android components as a Parcelable.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ContainerPartial(
        @Json(name = "ID") override val identifier: Int,
        @Json(name = "Serial") override val serial: String?,
        @Json(name = "Name") override val name: String?,
        @Json(name = "Lat") override val latitude: Double,
        @Json(name = "Long") override val longitude: Double,
        @Json(name = "ContainerCurrentData") override val currentData: ContainerCurrentDataFull,
        @Json(name = "Address") override val address: Address?,
        @Json(name = "Description") override val description: String?,
        @Json(name = "Product") override val product: Product?
) : Container, Parcelable
