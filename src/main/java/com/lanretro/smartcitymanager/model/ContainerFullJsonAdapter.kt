/*
 * Converts JSON objects to and from ContainerFull with Moshi, one value adapter per field type,
 * each fetched from the Moshi instance once at construction. fromJson walks the object's keys,
 * sends each known key to its adapter and keeps the result in a local. After the whole object is
 * read, it builds ContainerFull and throws if a required field never appeared. toJson writes all
 * twelve keys back in a fixed order.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ContainerFullJsonAdapter(moshi: Moshi) : JsonAdapter<ContainerFull>() {

    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson; for example "Latitude" is index 3 and lands in branch 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "ID", "Serial", "Name", "Latitude", "Longitude", "ContainerCurrentData",
            "ContainerSettings",
            "Address",
            "District",
            "Description",
            "ChangeInstallationDate", "Product")

    private val intAdapter: JsonAdapter<Int> = moshi
            .adapter(Int::class.java, emptySet(), "identifier")

    /**
     * This one adapter serves Serial, Name and Description, since all three are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
            .adapter(String::class.java, emptySet(), "serial")

    private val doubleAdapter: JsonAdapter<Double> = moshi
            .adapter(Double::class.java, emptySet(), "latitude")

    private val containerCurrentDataFullAdapter: JsonAdapter<ContainerCurrentDataFull> = moshi
            .adapter(ContainerCurrentDataFull::class.java, emptySet(), "currentData")

    private val containerSettingsAdapter: JsonAdapter<ContainerSettings> = moshi
            .adapter(ContainerSettings::class.java, emptySet(), "settings")

    private val nullableAddressAdapter: JsonAdapter<Address?> = moshi
            .adapter(Address::class.java, emptySet(), "address")

    private val districtAdapter: JsonAdapter<District> = moshi
            .adapter(District::class.java, emptySet(), "district")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi
            .adapter(Date::class.java, emptySet(), "installationDate")

    private val nullableProductAdapter: JsonAdapter<Product?> = moshi
            .adapter(Product::class.java, emptySet(), "product")

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("ContainerFull").append(')') }

    override fun fromJson(reader: JsonReader): ContainerFull {
        // A null local means "key not seen yet", which lets the code after the loop tell absent
        // required keys apart.
        var identifier: Int? = null
        var serial: String? = null
        var name: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var currentData: ContainerCurrentDataFull? = null
        var settings: ContainerSettings? = null
        var address: Address? = null
        var district: District? = null
        var description: String? = null
        var installationDate: Date? = null
        var product: Product? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here at once through unexpectedNull,
                // while a key that never appears is only caught after the loop through
                // missingProperty.
                0 -> identifier = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "ID", reader)
                // Nullable fields take the adapter's result as it is, so a JSON null and an absent
                // key both leave null. If a key repeats, the later value overwrites the earlier
                // one.
                1 -> serial = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "Latitude", reader)
                4 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "Longitude", reader)
                5 -> currentData = containerCurrentDataFullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentData", "ContainerCurrentData", reader)
                6 -> settings = containerSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "ContainerSettings", reader)
                7 -> address = nullableAddressAdapter.fromJson(reader)
                8 -> district = districtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("district", "District", reader)
                9 -> description = nullableStringAdapter.fromJson(reader)
                10 -> installationDate = nullableDateAdapter.fromJson(reader)
                11 -> product = nullableProductAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also steps over a nested object or array, so the loop resumes at
                    // the next sibling key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits just after this object for whoever called
        // this adapter.
        reader.endObject()
        // Required fields are checked in argument order, so when several are missing the error
        // names "ID" first. Optional fields pass through as null.
        return ContainerFull(identifier
                ?: throw Util.missingProperty("identifier", "ID", reader),
                serial,
                name,
                latitude ?: throw Util.missingProperty("latitude", "Latitude", reader),
                longitude ?: throw Util.missingProperty("longitude", "Longitude", reader),
                currentData ?: throw Util.missingProperty("currentData", "ContainerCurrentData", reader),
                settings ?: throw Util.missingProperty("settings", "ContainerSettings", reader),
                address,
                district ?: throw Util.missingProperty("district", "District", reader),
                description,
                installationDate,
                product)
    }

    override fun toJson(writer: JsonWriter, value_: ContainerFull?) {
        // Null is rejected here instead of written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list. Nullable fields still get their
        // name written, and the null goes to their adapter.
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value_.identifier)
        writer.name("Serial")
        nullableStringAdapter.toJson(writer, value_.serial)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("Latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("Longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("ContainerCurrentData")
        containerCurrentDataFullAdapter.toJson(writer, value_.currentData)
        writer.name("ContainerSettings")
        containerSettingsAdapter.toJson(writer, value_.settings)
        writer.name("Address")
        nullableAddressAdapter.toJson(writer, value_.address)
        writer.name("District")
        districtAdapter.toJson(writer, value_.district)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("ChangeInstallationDate")
        nullableDateAdapter.toJson(writer, value_.installationDate)
        writer.name("Product")
        nullableProductAdapter.toJson(writer, value_.product)
        writer.endObject()
    }
}
