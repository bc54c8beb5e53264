/*
 * Holds a coordinate list and copies its first two entries into latitude and longitude when the
 * object is built, so the list needs at least two numbers. It is written to a Parcel as a count
 * followed by the doubles, and the companion CREATOR reads that layout back.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GpsLocation(
    @Json(name = "coordinates") var coordinates: List<Double>
): Parcelable, Serializable {

    /**
     * Set once from the list at construction, so later changes to coordinates do not update it;
     * the list must hold at least two entries, or indexing throws.
     */
    var latitude: Double = coordinates[0]
    var longitude: Double = coordinates[1]

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many doubles to read, for example
        // [50.8, 4.3] becomes 2, 50.8, 4.3.
        parcel.writeInt(coordinates.size)
        coordinates.forEach { parcel.writeDouble(it) }
    }

    companion object CREATOR : Parcelable.Creator<GpsLocation> {
        override fun createFromParcel(parcel: Parcel): GpsLocation {
            val size = parcel.readInt()
            val coordinates = ArrayList<Double>(size)
            for (i in 0 until size) {
                coordinates.add(parcel.readDouble())
            }
            // Going through the constructor fills latitude and longitude again from the rebuilt
            // list, since they are not written to the Parcel.
            return GpsLocation(coordinates)
        }
        override fun newArray(size: Int): Array<GpsLocation?> = arrayOfNulls(size)
    }

}
