/*
 * Wraps one Date, read and written under the JSON key "ChangeInstallationDate". For Parcelable,
 * the Date goes into the parcel as a Serializable and is read back by the Parcel constructor.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date

/**
 * The class for date change.
 */
@JsonClass(generateAdapter = true)
data class ChangeInstallationDate(
    @Json(name = "ChangeInstallationDate")
    val installationDate: Date
): Parcelable, Serializable {
    @Suppress("CREATOR_MISSING_ON_PARCELABLE")
    override fun describeContents() = 0

    /**
     * Reads the single value that writeToParcel writes. The cast throws if the parcel holds
     * anything other than a Date at this position.
     */
    @Suppress("unchecked_cast")
    constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Date
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(installationDate)
    }

    @Suppress("PLUGIN_WARNING")
    companion object {
        /**
         * Android finds this static field to rebuild instances, which it does through the Parcel
         * constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeInstallationDate> = object : Parcelable.Creator<ChangeInstallationDate> {
            override fun createFromParcel(parcel: Parcel) =
                ChangeInstallationDate(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<ChangeInstallationDate>(size)
        }
    }
}
