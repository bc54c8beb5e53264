/*
 * Holds two nullable Int settings and carries them through Android parcels, Java serialization and
 * Moshi JSON. Because a parcel has no null Int, each value is written as a presence flag followed
 * by the value, and the Creator reads them back in that same order.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Settings2(
    @Json(name = "almostFullPercentage")
    var almostFullPercentage: Int?,
    @Json(name = "fullPercentage")
    var fullPercentage: Int?
) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<Settings2> {
        override fun createFromParcel(parcel: Parcel): Settings2 {
            return Settings2(
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() }
            )
        }

        override fun newArray(size: Int): Array<Settings2?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: almostFullPercentage 80 and fullPercentage null write the ints 1, 80, 0; reading
     * sees 1 then 80, then 0, and returns null for the second without reading further.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            val nullableAlmostFullPercentage = almostFullPercentage
            if (nullableAlmostFullPercentage == null) writeInt(0) else {
                writeInt(1)
                writeInt(nullableAlmostFullPercentage)
            }
            val nullableFullPercentage = fullPercentage
            if (nullableFullPercentage == null) writeInt(0) else {
                writeInt(1)
                writeInt(nullableFullPercentage)
            }
        }
    }
}
