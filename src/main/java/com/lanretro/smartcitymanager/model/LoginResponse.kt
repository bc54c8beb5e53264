/*
 * Pairs a LoginToken with a LoginUser and parcels them by handing the same Parcel to each part in
 * turn, token first and user second, so each part's own field order settles the layout.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "accessToken") val accessToken: LoginToken,
    @Json(name = "user") val user: LoginUser
): Parcelable, Serializable {
    /**
     * Reads in the same order writeToParcel writes, token then user, and swapping either side
     * would make the user fields read token bytes.
     */
    constructor(parcel: Parcel) : this(
        LoginToken.CREATOR.createFromParcel(parcel),
        LoginUser.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        accessToken.writeToParcel(parcel, flags)
        user.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel) = LoginResponse(parcel)
        override fun newArray(size: Int): Array<LoginResponse?> = arrayOfNulls(size)
    }
}
