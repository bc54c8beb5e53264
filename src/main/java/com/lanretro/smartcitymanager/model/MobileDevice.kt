/*
 * Holds one mobile device as an integer identifier, an optional device identifier string and an OS
 * provider, and converts it to and from JSON through Moshi and to and from an Android Parcel. JSON
 * carries the OS provider as its integer value, while the Parcel carries the enum constant's name.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MobileDevice(
  @Json(name = "ID") val identifier: Int,
  @Json(name = "DeviceID") val deviceIdentifier: String?,
  @Json(name = "OSProvider") var osProvider: DeviceOsProvider
): Parcelable, Serializable {

  enum class DeviceOsProvider(val value: Int) {
    ANDROID(0),
    APPLE(1);

    companion object {
      /**
       * Built once from all constants, so fromInt(1) gives APPLE and any number without a constant
       * gives null.
       */
      private val map = DeviceOsProvider.values().associateBy(DeviceOsProvider::value)
      fun fromInt(value: Int) = map[value]
    }

    class JsonAdapter {
      @ToJson fun toJson(c: DeviceOsProvider): Int { return c.value }
      /**
       * An integer with no matching constant, such as 2, makes the !! throw instead of producing a
       * value.
       */
      @FromJson fun fromJson(value: Int): DeviceOsProvider { return fromInt(value)!! }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(identifier)
    out.writeString(deviceIdentifier)
    // Written by name so Creator can rebuild it with valueOf; the write order int, string, string
    // must match what createFromParcel reads.
    out.writeString(osProvider.name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MobileDevice> = Creator()

    /**
     * Builds an Android device with identifier 0 whose device identifier is the given token.
     */
    fun mobileDeviceForPushToken(token: String) = MobileDevice(0, token, DeviceOsProvider.ANDROID)
  }

  class Creator : Parcelable.Creator<MobileDevice> {
    override fun createFromParcel(parcel: Parcel) =
      MobileDevice(
        parcel.readInt(),
        parcel.readString(),
        MobileDevice.DeviceOsProvider.valueOf(parcel.readString()!!)
      )

    override fun newArray(size: Int) = arrayOfNulls<MobileDevice>(size)
  }
}
