/*
 * Converts Emptying values to and from a JSON object with the keys "FillLevel" and
 * "EmptyingDateTime", handing the number and the date to adapters taken from the given Moshi
 * instance. Reading accepts the keys in any order, skips unknown keys and throws if either value
 * is null or absent. Writing always emits both keys, in that fixed order.
 */
package com.lanretro.smartcitymanager.api.repo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

@Suppress("unused", "ClassName")
class EmptyingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Emptying>() {
    /**
     * The position of each name here is the index that selectName returns, so 0 must stay
     * FillLevel and 1 must stay EmptyingDateTime to match the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("FillLevel", "EmptyingDateTime")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "fillLevel")
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "date")

    override fun toString(): String = "GeneratedJsonAdapter(Emptying)"

    override fun fromJson(reader: JsonReader): Emptying {
        var fillLevel: Int? = null
        var date: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any name not in options.
            when (reader.selectName(options)) {
                0 -> fillLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fillLevel", "FillLevel", reader)
                1 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "EmptyingDateTime", reader)
                -1 -> {
                    // Both calls are needed: the first drops the unknown key and the second drops
                    // its whole value, even a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is only checked after the whole object is read, so a key that appears anywhere
        // in the object counts.
        return Emptying(
            fillLevel = fillLevel ?: throw Util.missingProperty("fillLevel", "FillLevel", reader),
            date = date ?: throw Util.missingProperty("date", "EmptyingDateTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Emptying?) {
        // Null values are rejected here instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("FillLevel")
        intAdapter.toJson(writer, value.fillLevel)
        writer.name("EmptyingDateTime")
        dateAdapter.toJson(writer, value.date)
        writer.endObject()
    }
}
