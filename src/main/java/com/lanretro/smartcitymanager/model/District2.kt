/*
 * A district that holds only a mutable, nullable name, read from the lower-case JSON key "name",
 * and can be passed through a Parcel or Java serialization.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class District2(@Json (name = "name") var name: String?) : Parcelable, Serializable {
    /**
     * The single string written here is the only value createFromParcel reads; a null name comes
     * back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<District2> {
        override fun createFromParcel(parcel: Parcel): District2 {
            return District2(parcel.readString())
        }

        override fun newArray(size: Int): Array<District2?> {
            return arrayOfNulls(size)
        }
    }
}
