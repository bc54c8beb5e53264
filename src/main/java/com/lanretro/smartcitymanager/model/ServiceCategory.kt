/*
 * Holds a service category as an optional identifier and name, read from the JSON keys ID and
 * Category and passed between Android components as a Parcel.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ServiceCategory (
  @Json(name = "ID") val identifier: String?,
  @Json(name = "Category") val category: String?
) : Parcelable, Serializable {

  override fun toString(): String {
    // Shows only the category name, giving an empty string when it is null.
    return category ?: ""
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The order must match createFromParcel, which reads identifier first, then category.
    out.writeString(identifier)
    out.writeString(category)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ServiceCategory> = Creator()
  }

  class Creator : Parcelable.Creator<ServiceCategory> {
    override fun createFromParcel(parcel: Parcel) =
      ServiceCategory(parcel.readString(), parcel.readString())

    override fun newArray(size: Int) = arrayOfNulls<ServiceCategory>(size)
  }
}
