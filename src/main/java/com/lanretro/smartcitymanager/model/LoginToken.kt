/*
 * Holds a token string, an integer ttl and an optional ttlBase, and writes them to a Parcel as
 * string, int, string so the Parcel constructor can read them back in that order.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LoginToken(
    @Json(name = "token") val token: String,
    @Json(name = "ttl") val ttl: Int,
    @Json(name = "ttlBase") val ttlBase: String?
): Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()
    )

    override fun describeContents() = 0
    /**
     * Must keep the exact order the Parcel constructor reads, since Parcel data has no field
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeInt(ttl)
        parcel.writeString(ttlBase)
    }

    companion object CREATOR : Parcelable.Creator<LoginToken> {
        override fun createFromParcel(parcel: Parcel) = LoginToken(parcel)
        override fun newArray(size: Int): Array<LoginToken?> = arrayOfNulls(size)
    }
}
