/*
 * Converts an Address to and from a JSON object keyed Street, Number, City, Zip, Latitude and
 * Longitude. fromJson collects each key's value into a local while scanning, then builds the
 * Address once the object is closed. toJson writes all six keys in that fixed order. Both
 * directions share one string adapter and one double adapter, taken from the Moshi instance at
 * construction.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [Address].
 */
@Suppress("unused")
class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * The position of each name is the index selectName returns in fromJson, so reordering these
     * names changes which field gets each value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Street", "Number", "City", "Zip", "Latitude", "Longitude")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "street")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "latitude")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Address").append(')')
    }

    override fun fromJson(reader: JsonReader): Address {
        var street: String? = null
        var number: String? = null
        var city: String? = null
        var zip: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching is exact and case-sensitive: "City" yields 2, while "city" yields -1 and is
            // skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> street = nullableStringAdapter.fromJson(reader)
                1 -> number = nullableStringAdapter.fromJson(reader)
                2 -> city = nullableStringAdapter.fromJson(reader)
                3 -> zip = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // An explicit JSON null for Latitude throws here rather than leaving the field
                    // unset.
                    latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "Latitude", reader)

                }
                5 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "Longitude", reader)

                }
                -1 -> {
                    // Unknown keys are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The string fields may stay null when absent, but a missing Latitude or Longitude throws.
        return Address(street, number, city, zip, latitude
            ?: throw Util.missingProperty("latitude", "Latitude", reader), longitude
            ?: throw Util.missingProperty("longitude", "Longitude", reader))
    }

    override fun toJson(writer: JsonWriter, value: Address?): Unit {
        if (value == null) {
            // Writing a null Address needs this adapter wrapped with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Street")
        nullableStringAdapter.toJson(writer, value.street)
        writer.name("Number")
        nullableStringAdapter.toJson(writer, value.number)
        writer.name("City")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("Zip")
        nullableStringAdapter.toJson(writer, value.zip)
        writer.name("Latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("Longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }
}
