/*
 * Holds the fields for creating a service remark and carries them across Android parcels, Java
 * serialization and Moshi JSON, where the note travels under the key statusNote. writeToParcel and
 * the Creator must walk the six fields in the same order, because a parcel stores no field names.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date

/**
 * All six parameters default to null, so any subset can be given, and the JSON adapter can fall
 * back on Kotlin's default-argument constructor when some keys are absent.
 */
@JsonClass(generateAdapter = true)
data class ServiceRemarkCreationStruct(
    @Json(name = "statusNote")
    var note: String? = null,
    @Json(name = "date")
    val date: Date? = null,
    @Json(name = "createdDate")
    val createdDate: Date? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "warranty")
    val warranty: String? = null,
    @Json(name = "actionee")
    val actionee: String? = null
) : Parcelable, Serializable {

    companion object{
        @JvmField
        val CREATOR = Creator()
    }

    class Creator: Parcelable.Creator<ServiceRemarkCreationStruct> {
        /**
         * Reads in the exact order writeToParcel wrote; each date comes back through Java
         * serialization and is cast to Date, with a written null staying null.
         */
        override fun createFromParcel(parcel: Parcel) : ServiceRemarkCreationStruct {
            return ServiceRemarkCreationStruct(
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ServiceRemarkCreationStruct?> {
            return arrayOfNulls<ServiceRemarkCreationStruct?>(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(note)
            writeSerializable(date)
            writeSerializable(createdDate)
            writeString(status)
            writeString(warranty)
            writeString(actionee)
        }
    }
}
