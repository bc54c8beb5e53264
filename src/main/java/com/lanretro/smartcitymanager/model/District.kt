/*
 * A district with a numeric ID and an optional name, taken from the JSON keys "ID" and "Name",
 * that can be sent through a Parcel or Java serialization.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class District (@Json(name = "ID") val identifier: Int,
                    @Json(name = "Name") val name: String?) : Parcelable, Serializable {

    /**
     * The identifier must be written before the name, because createFromParcel reads an int first
     * and then a string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(identifier)
            writeString(name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<District> {
        override fun createFromParcel(parcel: Parcel): District {
            return District(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<District?> {
            return arrayOfNulls(size)
        }
    }
}
