/*
 * Holds one flag read from the JSON key "UserHasSetLocked" and lets it travel in an Android Parcel
 * or through Java serialization.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ContainerSettings(@Json (name = "UserHasSetLocked") val userHasSetLocked: Boolean) : Parcelable, Serializable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as the int 1 or 0, and createFromParcel turns any non-zero int
        // back into true.
        parcel.writeInt(if (userHasSetLocked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ContainerSettings> {
        override fun createFromParcel(parcel: Parcel): ContainerSettings {
            return ContainerSettings(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ContainerSettings?> {
            return arrayOfNulls(size)
        }
    }

}
