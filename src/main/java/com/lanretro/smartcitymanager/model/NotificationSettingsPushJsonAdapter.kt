/*
 * Reads and writes NotificationSettingsPush as a JSON object of twelve optional boolean flags.
 * Every flag goes through one shared nullable Boolean adapter, so a key that is absent or set to
 * null leaves its property null instead of failing. fromJson scans the keys in any order into
 * locals and builds the settings once the object ends; toJson writes all twelve keys in the order
 * listed in options.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationSettingsPushJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationSettingsPush>() {
    /**
     * selectName returns the position of a matched name in this list, so index 0 is
     * BinIsFullNotification and index 11 is NewServiceNotification; reordering the list means
     * renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BinIsFullNotification", "BinIsAlmostFullNotification", "BinEmptiedNotification", "DoorIsOpenNotification", "HatchIsOpenNotification", "BatteryLowNotification", "SensorDefectNotification", "NoCommunicationNotification", "CompressionNotPossibleNotification", "ClosingHatchNotPossibleNotification", "OpeningHatchNotPossibleNotification", "NewServiceNotification")
    /**
     * Uses the boxed Boolean class so a JSON null can be held as a Kotlin null; this one adapter
     * serves all twelve properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "binIsFull")

    override fun toString(): String = "GeneratedJsonAdapter(" + "NotificationSettingsPush" + ")"

    override fun fromJson(reader: JsonReader): NotificationSettingsPush {
        var binIsFull: Boolean? = null
        var binIsAlmostFull: Boolean? = null
        var binEmptied: Boolean? = null
        var doorIsOpen: Boolean? = null
        var hatchIsOpen: Boolean? = null
        var batteryLow: Boolean? = null
        var sensorDefect: Boolean? = null
        var noCommunication: Boolean? = null
        var compressionNotPossible: Boolean? = null
        var closingHatchNotPossible: Boolean? = null
        var openingHatchNotPossible: Boolean? = null
        // Each local stays null unless its key appears, and that null is what the settings receive
        // for an omitted flag.
        var newLog: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read each time, and the last value read wins.
            when (reader.selectName(options)) {
                0 -> binIsFull = nullableBooleanAdapter.fromJson(reader)
                1 -> binIsAlmostFull = nullableBooleanAdapter.fromJson(reader)
                2 -> binEmptied = nullableBooleanAdapter.fromJson(reader)
                3 -> doorIsOpen = nullableBooleanAdapter.fromJson(reader)
                4 -> hatchIsOpen = nullableBooleanAdapter.fromJson(reader)
                5 -> batteryLow = nullableBooleanAdapter.fromJson(reader)
                6 -> sensorDefect = nullableBooleanAdapter.fromJson(reader)
                7 -> noCommunication = nullableBooleanAdapter.fromJson(reader)
                8 -> compressionNotPossible = nullableBooleanAdapter.fromJson(reader)
                9 -> closingHatchNotPossible = nullableBooleanAdapter.fromJson(reader)
                10 -> openingHatchNotPossible = nullableBooleanAdapter.fromJson(reader)
                // The JSON key NewServiceNotification fills the newLog property, so the key and
                // property names differ here.
                11 -> newLog = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No flag is required, so an empty JSON object yields settings with every flag null.
        return NotificationSettingsPush(
            binIsFull = binIsFull,
            binIsAlmostFull = binIsAlmostFull,
            binEmptied = binEmptied,
            doorIsOpen = doorIsOpen,
            hatchIsOpen = hatchIsOpen,
            batteryLow = batteryLow,
            sensorDefect = sensorDefect,
            noCommunication = noCommunication,
            compressionNotPossible = compressionNotPossible,
            closingHatchNotPossible = closingHatchNotPossible,
            openingHatchNotPossible = openingHatchNotPossible,
            newLog = newLog
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationSettingsPush?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // Keys go out in the same order as options; for a null flag, whether the key appears
        // depends on the writer's null serialization setting.
        writer.beginObject()
        writer.name("BinIsFullNotification")
        nullableBooleanAdapter.toJson(writer, value_.binIsFull)
        writer.name("BinIsAlmostFullNotification")
        nullableBooleanAdapter.toJson(writer, value_.binIsAlmostFull)
        writer.name("BinEmptiedNotification")
        nullableBooleanAdapter.toJson(writer, value_.binEmptied)
        writer.name("DoorIsOpenNotification")
        nullableBooleanAdapter.toJson(writer, value_.doorIsOpen)
        writer.name("HatchIsOpenNotification")
        nullableBooleanAdapter.toJson(writer, value_.hatchIsOpen)
        writer.name("BatteryLowNotification")
        nullableBooleanAdapter.toJson(writer, value_.batteryLow)
        writer.name("SensorDefectNotification")
        nullableBooleanAdapter.toJson(writer, value_.sensorDefect)
        writer.name("NoCommunicationNotification")
        nullableBooleanAdapter.toJson(writer, value_.noCommunication)
        writer.name("CompressionNotPossibleNotification")
        nullableBooleanAdapter.toJson(writer, value_.compressionNotPossible)
        writer.name("ClosingHatchNotPossibleNotification")
        nullableBooleanAdapter.toJson(writer, value_.closingHatchNotPossible)
        writer.name("OpeningHatchNotPossibleNotification")
        nullableBooleanAdapter.toJson(writer, value_.openingHatchNotPossible)
        writer.name("NewServiceNotification")
        // newLog is written under NewServiceNotification, mirroring index 11 in fromJson.
        nullableBooleanAdapter.toJson(writer, value_.newLog)
        writer.endObject()
    }
}
