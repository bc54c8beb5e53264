/*
 * Holds three integer percentage values for a container; Moshi reads it from JSON through a
 * generated adapter, and it can be passed through an Android Parcel.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContainerCurrentDataPartial (
        @Json(name = "PercentageFilled")
        override var percentageFilled: Int,
        @Json(name = "AlmostFullPercentage")
        override var almostFullPercentage: Int,
        @Json(name = "FullPercentage")
        override var fullPercentage: Int
): ContainerCurrentData, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the positional constructor call in createFromParcel; for example
     * writing 40, 80, 95 reads back as percentageFilled 40, almostFullPercentage 80,
     * fullPercentage 95.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(percentageFilled)
        out.writeInt(almostFullPercentage)
        out.writeInt(fullPercentage)
    }

    companion object CREATOR : Parcelable.Creator<ContainerCurrentDataPartial> {
        override fun createFromParcel(parcel: Parcel): ContainerCurrentDataPartial {
            return ContainerCurrentDataPartial(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ContainerCurrentDataPartial?> {
            return arrayOfNulls(size)
        }
    }
}
