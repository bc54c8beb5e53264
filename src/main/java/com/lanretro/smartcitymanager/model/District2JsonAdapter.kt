/*
 * Reads and writes a District2 as a JSON object with a single "name" key. Like
 * ContainerPartialJsonAdapter, it matches keys through options and skips any key it does not know.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class District2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<District2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(District2)"

    override fun fromJson(reader: JsonReader): District2 {
        // Unlike the required fields in ContainerPartial, a missing or null "name" raises no error
        // and simply yields District2(null).
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is the only key in options; every other key returns -1.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return District2(name)
    }

    /**
     * A null District2 is rejected here; wrap the adapter with nullSafe to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: District2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
