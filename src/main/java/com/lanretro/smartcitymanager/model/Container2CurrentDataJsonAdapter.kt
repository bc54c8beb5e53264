/*
 * Converts Container2CurrentData to and from JSON for Moshi. fromJson matches each name against a
 * fixed list, stores values in locals and builds the object once the JSON object closes. toJson
 * writes all nine fields in a fixed order. Fields of the same value type share one delegate
 * adapter built from the Moshi instance passed in.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Container2CurrentDataJsonAdapter(
moshi: Moshi
) : JsonAdapter<Container2CurrentData>() {
    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * changes which local in fromJson receives each value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "fillRate",
            "battery", "solar", "lock", "lockByUser", "isRecentlyEmptied", "pressings", "throwins")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "version")

    /**
     * The boxed Integer type is used instead of primitive int, and the last argument names the
     * field for this delegate.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "fillRate")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "solar")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "lock")

    /**
     * 43 is the exact length of "GeneratedJsonAdapter(Container2CurrentData)": 21 characters, plus
     * 21, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("Container2CurrentData").append(')') }

    /**
     * A key missing from the JSON leaves its field null. A repeated key overwrites the earlier
     * value, so the last one wins. An empty object still yields an instance with all nine fields
     * null.
     */
    override fun fromJson(reader: JsonReader): Container2CurrentData
    {
        reader.beginObject()

        var version: String? = null
        var fillRate: Int? = null
        var battery: Int? = null
        var solar: Double? = null
        var lock: Boolean? = null
        var lockByUser: Boolean? = null
        var isRecentlyEmptied: Boolean? = null
        var pressings: Int? = null
        var throwins: Int? = null

        while (reader.hasNext())
        {
            // selectName returns the index into options, or -1 for a name that is not listed.
            when (reader.selectName(options))
            {
                0 -> version = nullableStringAdapter.fromJson(reader)
                1 -> fillRate = nullableIntAdapter.fromJson(reader)
                2 -> battery = nullableIntAdapter.fromJson(reader)
                3 -> solar = nullableDoubleAdapter.fromJson(reader)
                4 -> lock = nullableBooleanAdapter.fromJson(reader)
                5 -> lockByUser = nullableBooleanAdapter.fromJson(reader)
                6 -> isRecentlyEmptied = nullableBooleanAdapter.fromJson(reader)
                7 -> pressings = nullableIntAdapter.fromJson(reader)
                8 -> throwins = nullableIntAdapter.fromJson(reader)
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Container2CurrentData(
                version = version,
                fillRate = fillRate,
                battery = battery,
                solar = solar,
                lock = lock,
                lockByUser = lockByUser,
                isRecentlyEmptied = isRecentlyEmptied,
                pressings = pressings,
                throwins = throwins)
    }

    override fun toJson(writer: JsonWriter, value_: Container2CurrentData?)
    {
        // Only the wrapped value may be null, not its fields. Callers that need to write a null
        // value must use nullSafe() on this adapter.
        if (value_ == null)
        {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is written even when its value is null, and what reaches the output for
        // null then depends on the delegate adapters and the writer.
        writer.beginObject()
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("fillRate")
        nullableIntAdapter.toJson(writer, value_.fillRate)
        writer.name("battery")
        nullableIntAdapter.toJson(writer, value_.battery)
        writer.name("solar")
        nullableDoubleAdapter.toJson(writer, value_.solar)
        writer.name("lock")
        nullableBooleanAdapter.toJson(writer, value_.lock)
        writer.name("lockByUser")
        nullableBooleanAdapter.toJson(writer, value_.lockByUser)
        writer.name("isRecentlyEmptied")
        nullableBooleanAdapter.toJson(writer, value_.isRecentlyEmptied)
        writer.name("pressings")
        nullableIntAdapter.toJson(writer, value_.pressings)
        writer.name("throwins")
        nullableIntAdapter.toJson(writer, value_.throwins)
        writer.endObject()
    }
}
