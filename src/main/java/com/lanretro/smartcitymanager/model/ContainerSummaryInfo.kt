/*
 * A short identity record for a container, holding its numeric ID and an optional serial and name
 * from the JSON keys "ID", "Serial" and "Name". It can be passed through a Parcel or Java
 * serialization.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ContainerSummaryInfo(@Json (name = "ID") val identifier: Int,
                                @Json (name = "Serial") val serial: String?,
                                @Json (name = "Name") val name: String?) : Parcelable, Serializable {

    /**
     * createFromParcel reads back an int and then two strings in this same order, so the write and
     * read sequences must change together; a null string is written and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(identifier)
        dest.writeString(serial)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ContainerSummaryInfo> {
        override fun createFromParcel(parcel: Parcel): ContainerSummaryInfo {
            return ContainerSummaryInfo(parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ContainerSummaryInfo?> {
            return arrayOfNulls(size)
        }
    }

}
