/*
 * Holds a container's full current readings, parsed from JSON through a generated Moshi adapter
 * that maps the capitalised keys onto these properties, and lets the object pass between Android
 * components as a Parcelable. writeToParcel and createFromParcel must handle the fields in exactly
 * the same order. Nullable Boolean and Int values, and the product, carry a leading 0/1 presence
 * flag. Dates go through Java serialization, and the product is stored by its name.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ContainerCurrentDataFull(
    @Json(name = "Version")
    var version: String?,
    @Json(name = "PercentageFilled")
    override var percentageFilled: Int,
    @Json(name = "AlmostFullPercentage")
    override var almostFullPercentage: Int,
    @Json(name = "FullPercentage")
    override var fullPercentage: Int,
    @Json(name = "IsLocked")
    var isLocked: Boolean?,
    @Json(name = "AccuPercentage")
    var accuPercentage: Int?,
    @Json(name = "SolarCurrent")
    var solarCurrent: Double,
    @Json(name = "LastContactDateTime")
    var lastContactDateTime: Date?,
    @Json(name = "InstallationDate")
    var installationDate: Date?,
    @Json(name = "LastEmptiedDateTime")
    var lastEmptiedDateTime: Date?,
    @Json(name = "IsRecentlyEmptied")
    var isRecentlyEmptied: Boolean,
    @Json(name = "NumberOfPressings")
    var numberOfPressings: Int,
    @Json(name = "NumberOfThrowIns")
    var numberOfThrowIns: Int,
    @Json(name = "Product")
    var product: Product?
) : ContainerCurrentData, Parcelable {

    /**
     * Gives 0 when accuPercentage is null, so callers get a plain Int.
     */
    val accuPercentageWithFallback: Int get() = accuPercentage ?: 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeInt(percentageFilled)
        parcel.writeInt(almostFullPercentage)
        parcel.writeInt(fullPercentage)
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        if(isLocked != null) {
            parcel.writeInt(1)
            // With the presence flag, isLocked = false is written as 1 then 0, and null as a
            // single 0.
            parcel.writeInt(if(isLocked!!) 1 else 0)
        }
        else {
            parcel.writeInt(0)
        }
        if(accuPercentage != null) {
            parcel.writeInt(1)
            parcel.writeInt(accuPercentage!!)
        }
        else {
            parcel.writeInt(0)
        }
        parcel.writeDouble(solarCurrent)
        parcel.writeSerializable(lastContactDateTime)
        parcel.writeSerializable(installationDate)
        parcel.writeSerializable(lastEmptiedDateTime)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if(isRecentlyEmptied) 1 else 0)
        parcel.writeInt(numberOfPressings)
        parcel.writeInt(numberOfThrowIns)
        if(product != null) {
            parcel.writeInt(1)
            parcel.writeString(product!!.name)
        }
        else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContainerCurrentDataFull> {
        override fun createFromParcel(parcel: Parcel): ContainerCurrentDataFull {
            // Kotlin evaluates constructor arguments left to right, so these reads run in the
            // order writeToParcel wrote them; reordering either side shifts every later value.
            return ContainerCurrentDataFull(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readDouble(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                if(parcel.readInt() == 0) null else Product.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ContainerCurrentDataFull?> {
            return arrayOfNulls(size)
        }
    }
}
