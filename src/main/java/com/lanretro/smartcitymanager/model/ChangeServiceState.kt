/*
 * Wraps one state string, read and written under the JSON key "ChangeServiceState", and parcels it
 * as a plain string.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The class for service state change.
 */
@JsonClass(generateAdapter = true)
data class ChangeServiceState(
    @Json(name = "ChangeServiceState")
    val state: String
): Parcelable, Serializable {
    /**
     * The !! throws if the parcel yields a null string. writeToParcel always writes the non-null
     * state, so a round trip through this class reads it back.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
    }

    @Suppress("PLUGIN_WARNING")
    companion object {
        /**
         * Android uses this static creator to rebuild instances via the Parcel constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeServiceState> = object : Parcelable.Creator<ChangeServiceState> {
            override fun createFromParcel(parcel: Parcel) =
                ChangeServiceState(parcel)

            override fun newArray(size: Int) =
                arrayOfNulls<ChangeServiceState>(size)
        }
    }

    @Suppress("CREATOR_MISSING_ON_PARCELABLE")
    override fun describeContents() = 0
}
