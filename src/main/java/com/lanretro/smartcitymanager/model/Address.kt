/*
 * Holds a postal address with coordinates. A Moshi adapter reads it from JSON with capitalised
 * keys, and it passes between Android components as a Parcelable; it is also Serializable. matches
 * gives a text search over the four string parts. An empty search text returns true whenever any
 * of those parts is non-null. The CREATOR rebuilds an instance from a parcel in the same order
 * that writeToParcel wrote it.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "Street") var street: String?,
    @Json(name = "Number") var number: String?,
    @Json(name = "City") var city: String?,
    @Json(name = "Zip") var zip: String?,
    @Json(name = "Latitude") var latitude: Double,
    @Json(name = "Longitude") var longitude: Double
) : Parcelable, Serializable {

    /**
     * Case-insensitive substring match on street, number, city and zip; null parts never match.
     */
    fun matches(text: String): Boolean =
        listOf(street, number, city, zip).any { it?.contains(text, ignoreCase = true) == true }

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(street)
        parcel.writeString(number)
        parcel.writeString(city)
        parcel.writeString(zip)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        /**
         * The string parts are nullable, so a null written by writeString comes back as null.
         */
        override fun createFromParcel(parcel: Parcel) = Address(parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
    }
}
