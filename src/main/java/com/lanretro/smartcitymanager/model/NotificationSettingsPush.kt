/*
 * Holds twelve nullable on/off flags, mapped by a Moshi adapter to JSON keys ending in
 * Notification; a missing key leaves its flag at the null default. The object travels as a
 * Parcelable: writeToParcel writes the flags one by one, and createFromParcel reads the same
 * number back and passes them to the constructor by position. The list order, the count 12 and the
 * constructor order must therefore all agree.
 */
package com.lanretro.smartcitymanager.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The push notification switches of a user. Null means not set.
 */
@JsonClass(generateAdapter = true)
data class NotificationSettingsPush(
    @Json(name = "BinIsFullNotification") var binIsFull: Boolean? = null,
    @Json(name = "BinIsAlmostFullNotification") var binIsAlmostFull: Boolean? = null,
    @Json(name = "BinEmptiedNotification") var binEmptied: Boolean? = null,
    @Json(name = "DoorIsOpenNotification") var doorIsOpen: Boolean? = null,
    @Json(name = "HatchIsOpenNotification") var hatchIsOpen: Boolean? = null,
    @Json(name = "BatteryLowNotification") var batteryLow: Boolean? = null,
    @Json(name = "SensorDefectNotification") var sensorDefect: Boolean? = null,
    @Json(name = "NoCommunicationNotification") var noCommunication: Boolean? = null,
    @Json(name = "CompressionNotPossibleNotification") var compressionNotPossible: Boolean? = null,
    @Json(name = "ClosingHatchNotPossibleNotification") var closingHatchNotPossible: Boolean? = null,
    @Json(name = "OpeningHatchNotPossibleNotification") var openingHatchNotPossible: Boolean? = null,
    @Json(name = "NewServiceNotification") var newLog: Boolean? = null
) : Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * writeValue keeps null apart from false. createFromParcel reads the twelve flags in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(binIsFull, binIsAlmostFull, binEmptied, doorIsOpen, hatchIsOpen, batteryLow, sensorDefect,
            noCommunication, compressionNotPossible, closingHatchNotPossible, openingHatchNotPossible, newLog)
            .forEach { parcel.writeValue(it) }
    }

    companion object CREATOR : Parcelable.Creator<NotificationSettingsPush> {
        override fun createFromParcel(parcel: Parcel): NotificationSettingsPush {
            // List(12) calls the lambda for indices 0 to 11 in turn, so each readValue takes the
            // next flag. A null written by writeValue comes back as null, not false.
            val v = List(12) { parcel.readValue(Boolean::class.java.classLoader) as Boolean? }
            // v[11] is newLog, which maps to the NewServiceNotification key.
            return NotificationSettingsPush(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11])
        }

        override fun newArray(size: Int): Array<NotificationSettingsPush?> = arrayOfNulls(size)
    }
}
