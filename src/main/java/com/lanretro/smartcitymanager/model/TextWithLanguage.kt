/*
 * Carries one translation of a text, read from JSON through Moshi and passed between Android
 * components as a Parcelable or Serializable; the parcel holds only the nullable text field.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One translation of a text, as the server sends a container's street and city.
 */
@JsonClass(generateAdapter = true)
data class TextWithLanguage(
    @Json(name = "text") val text: String?
) : Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    /**
     * Android looks this creator up by the name CREATOR. It rebuilds the object from the single
     * string that writeToParcel wrote.
     */
    companion object CREATOR : Parcelable.Creator<TextWithLanguage> {
        override fun createFromParcel(parcel: Parcel) = TextWithLanguage(parcel.readString())
        override fun newArray(size: Int): Array<TextWithLanguage?> = arrayOfNulls(size)
    }
}
