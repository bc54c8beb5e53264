/*
 * Holds a file's numeric ID, name and URL, read from the JSON keys "ID", "FileName" and "FileUrl",
 * and copies them into and out of a Parcel in a fixed order.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(
  generateAdapter = true
)
data class ServiceFile(
        @Json(name = "ID") val identifier: Int,
        @Json(name = "FileName") val filename: String?,
        @Json(name = "FileUrl") val fileUrl: String?
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match createFromParcel, which reads an int and then two strings;
     * writeString and readString both carry null values through.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(identifier)
        parcel.writeString(filename)
        parcel.writeString(fileUrl)
    }

    companion object CREATOR : Parcelable.Creator<ServiceFile> {
        override fun createFromParcel(parcel: Parcel): ServiceFile {
            return ServiceFile(parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ServiceFile?> {
            return arrayOfNulls(size)
        }
    }
}
