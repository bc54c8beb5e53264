/*
 * Converts a ContainerPartial to and from a JSON object whose keys are capitalised, such as "ID",
 * "Lat" and "ContainerCurrentData". Adapters for each value type are fetched once from the Moshi
 * instance at construction and shared by both directions. fromJson matches each key to an index in
 * options, hands the value to the matching adapter and skips keys it does not know. ID, Lat, Long
 * and ContainerCurrentData are required: an explicit JSON null throws as soon as it is read, and a
 * missing key throws only after the object is closed. toJson writes all nine keys in one fixed
 * order.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContainerPartialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContainerPartial>() {
    /**
     * selectName returns the position of a key in this list, so the numbers 0 to 8 in fromJson's
     * when depend on this order; adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID", "Serial", "Name", "Lat", "Long", "ContainerCurrentData", "Address",
        "Description",
        "Product"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "identifier")

    /**
     * One nullable string adapter serves Serial, Name and Description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "serial")

    /**
     * Lat and Long share this adapter.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "latitude")

    private val containerCurrentDataFullAdapter: JsonAdapter<ContainerCurrentDataFull> =
        moshi.adapter(ContainerCurrentDataFull::class.java, emptySet(), "currentData")

    private val nullableAddressAdapter: JsonAdapter<Address?> =
        moshi.adapter(Address::class.java, emptySet(), "address")

    private val nullableProductAdapter: JsonAdapter<Product?> =
        moshi.adapter(Product::class.java, emptySet(), "product")

    override fun toString(): String = "GeneratedJsonAdapter(ContainerPartial)"

    override fun fromJson(reader: JsonReader): ContainerPartial {
        // Every local starts as null, so after the loop a null required field means its key never
        // appeared; a repeated key simply overwrites the earlier value.
        var identifier: Int? = null
        var serial: String? = null
        var name: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var currentData: ContainerCurrentDataFull? = null
        var address: Address? = null
        var description: String? = null
        var product: Product? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A result of -1 means the key is not in options; both the name and its whole
                    // value must be consumed, or the reader would be left in the middle of the
                    // pair.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for ID fails here with unexpectedNull, which is a different error
                // from a missing ID, reported by missingProperty below.
                0 -> identifier = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "ID", reader)
                1 -> serial = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "Lat", reader)
                4 -> longitude =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "Long", reader)
                5 -> currentData = containerCurrentDataFullAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentData", "ContainerCurrentData", reader)
                // Address, Description and Product may be absent or null and then stay null in the
                // result.
                6 -> address = nullableAddressAdapter.fromJson(reader)
                7 -> description = nullableStringAdapter.fromJson(reader)
                8 -> product = nullableProductAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The required checks run in argument order, so input lacking both ID and Lat reports ID.
        return ContainerPartial(identifier ?: throw Util.missingProperty("identifier", "ID", reader),
            serial, name,
            latitude ?: throw Util.missingProperty("latitude", "Lat", reader),
            longitude ?: throw Util.missingProperty("longitude", "Long", reader),
            currentData ?: throw Util.missingProperty("currentData", "ContainerCurrentData", reader),
            address, description, product)
    }

    /**
     * A null value is rejected here; callers that need nulls must use the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ContainerPartial?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value_.identifier)

        writer.name("Serial")
        nullableStringAdapter.toJson(writer, value_.serial)

        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("Lat")
        doubleAdapter.toJson(writer, value_.latitude)

        writer.name("Long")
        doubleAdapter.toJson(writer, value_.longitude)

        writer.name("ContainerCurrentData")
        containerCurrentDataFullAdapter.toJson(writer, value_.currentData)

        writer.name("Address")
        nullableAddressAdapter.toJson(writer, value_.address)

        writer.name("Description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("Product")
        nullableProductAdapter.toJson(writer, value_.product)
        writer.endObject()
    }
}
