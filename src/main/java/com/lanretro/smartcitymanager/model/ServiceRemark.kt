/*
 * Models one status note on a service request, where only the id and the request id are required
 * in JSON and the other five fields default to null when absent. It is written to a Parcel field
 * by field and rebuilt by reading the same fields in the same order.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date

@JsonClass(
  generateAdapter = true
)
data class ServiceRemark(
        @Json(name = "id") val identifier: Int,
        @Json(name = "serviceRequestId") val serviceRequestIdentifier: Int,
        @Json(name = "statusNote") var note: String? = null,
        @Json(name = "createdDate") val createdDate: Date? = null,
        @Json(name = "status") val status: String? = null,
        @Json(name = "warranty") val warranty: String? = null,
        @Json(name = "actionee") val actionee: String? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(identifier)
        parcel.writeInt(serviceRequestIdentifier)
        parcel.writeString(note)
        // The date is written as a Serializable object, so createFromParcel must read it with
        // readSerializable and cast it back to Date?; a null date survives the round trip.
        parcel.writeSerializable(createdDate)
        parcel.writeString(status)
        parcel.writeString(warranty)
        parcel.writeString(actionee)
    }

    companion object CREATOR : Parcelable.Creator<ServiceRemark> {
        override fun createFromParcel(parcel: Parcel): ServiceRemark {
            // Arguments follow the write order: two ints, a string, the date, then three strings.
            return ServiceRemark(parcel.readInt(), parcel.readInt(), parcel.readString(),
            parcel.readSerializable() as Date?, parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ServiceRemark?> {
            return arrayOfNulls(size)
        }
    }
}
