/*
 * Reads and writes MobileDevice as a JSON object with the keys ID, DeviceID and OSProvider,
 * handing each value to an adapter obtained from the given Moshi instance. fromJson accepts the
 * keys in any order, collects them into nullable locals and builds the device only after the
 * object ends. toJson writes all three keys in a fixed order.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MobileDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<MobileDevice>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "DeviceID", "OSProvider")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "identifier")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "deviceIdentifier")
    private val deviceOsProviderAdapter: JsonAdapter<MobileDevice.DeviceOsProvider> = moshi.adapter(MobileDevice.DeviceOsProvider::class.java, emptySet(), "osProvider")

    override fun toString(): String = "GeneratedJsonAdapter(" + "MobileDevice" + ")"

    override fun fromJson(reader: JsonReader): MobileDevice {
        var identifier: Int? = null
        var deviceIdentifier: String? = null
        var osProvider: MobileDevice.DeviceOsProvider? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for ID fails at once, while a missing ID fails only after the
                // whole object has been read.
                0 -> identifier = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "ID", reader)
                // DeviceID may be null or absent; either way the device gets a null device
                // identifier.
                1 -> deviceIdentifier = nullableStringAdapter.fromJson(reader)
                2 -> osProvider = deviceOsProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("osProvider", "OSProvider", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed so the reader moves past the whole unknown entry,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MobileDevice(
            identifier = identifier ?: throw Util.missingProperty("identifier", "ID", reader),
            deviceIdentifier = deviceIdentifier,
            osProvider = osProvider ?: throw Util.missingProperty("osProvider", "OSProvider", reader)
        )
    }

    /**
     * A null value for DeviceID is handed to the nullable string adapter, and whether the key then
     * appears depends on the writer's null serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: MobileDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value_.identifier)
        writer.name("DeviceID")
        nullableStringAdapter.toJson(writer, value_.deviceIdentifier)
        writer.name("OSProvider")
        deviceOsProviderAdapter.toJson(writer, value_.osProvider)
        writer.endObject()
    }
}
