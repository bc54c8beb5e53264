/*
 * Converts ContainerCurrentDataFull to and from a JSON object with capitalized keys, using Moshi.
 * The constructor resolves one delegate adapter per value type from the given Moshi, and that one
 * delegate serves every field of its type. fromJson walks the object and keeps each value in a
 * nullable local, with the options table deciding which branch a key reaches. It then builds the
 * model, failing for any required key that was absent or held null. toJson writes all fourteen
 * keys in one fixed order, the nullable ones included.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ContainerCurrentDataFullJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContainerCurrentDataFull>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * depend on this order; inserting a name mid-list shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Version",
      "PercentageFilled", "AlmostFullPercentage", "FullPercentage", "IsLocked",
      "AccuPercentage", "SolarCurrent", "LastContactDateTime", "InstallationDate",
      "LastEmptiedDateTime", "IsRecentlyEmptied", "NumberOfPressings", "NumberOfThrowIns",
      "Product")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "version")

  /**
   * Serves all five non-null integer fields; delegates are resolved once per adapter instance
   * rather than on every read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "percentageFilled")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLocked")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "accuPercentage")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
      emptySet(), "solarCurrent")

  /**
   * One delegate serves all three date fields, so they all share whatever date handling the
   * supplied Moshi provides for java.util.Date.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> =
      moshi.adapter(Date::class.java, emptySet(), "lastContactDateTime")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isRecentlyEmptied")

  private val nullableProductAdapter: JsonAdapter<Product?> =
      moshi.adapter(Product::class.java, emptySet(), "product")

  override fun toString(): String = "GeneratedJsonAdapter(ContainerCurrentDataFull)"

  override fun fromJson(reader: JsonReader): ContainerCurrentDataFull {
    reader.beginObject()
    // Every local starts null so that after the loop null means the key was never seen; for
    // required fields that becomes a missing-property error below, while for optional ones an
    // absent key and an explicit JSON null end the same way.
    var version: String? = null
    var percentageFilled: Int? = null
    var almostFullPercentage: Int? = null
    var fullPercentage: Int? = null
    var isLocked: Boolean? = null
    var accuPercentage: Int? = null
    var solarCurrent: Double? = null
    var lastContactDateTime: Date? = null
    var installationDate: Date? = null
    var lastEmptiedDateTime: Date? = null
    var isRecentlyEmptied: Boolean? = null
    var numberOfPressings: Int? = null
    var numberOfThrowIns: Int? = null
    var product: Product? = null

    // A key appearing twice is read twice and the later value wins, because each branch simply
    // reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and the whole value, nested objects and arrays included, are consumed,
          // so the next hasNext call sees the following key.
          reader.skipValue()
        }
        0 -> version = nullableStringAdapter.fromJson(reader)
        // Required field: an explicit JSON null fails at once with the exception Util builds,
        // which names both the Kotlin property and the JSON key; for example "PercentageFilled":
        // null is rejected here even though the local itself could hold null.
        1 -> percentageFilled = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "percentageFilled", "PercentageFilled", reader)

        2 -> almostFullPercentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "almostFullPercentage", "AlmostFullPercentage", reader)

        3 -> fullPercentage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "fullPercentage", "FullPercentage", reader)

        // Nullable field: a JSON null is stored as null and parsing continues.
        4 -> isLocked = nullableBooleanAdapter.fromJson(reader)
        5 -> accuPercentage = nullableIntAdapter.fromJson(reader)
        6 -> solarCurrent = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "solarCurrent", "SolarCurrent", reader)

        7 -> lastContactDateTime = nullableDateAdapter.fromJson(reader)
        8 -> installationDate = nullableDateAdapter.fromJson(reader)
        9 -> lastEmptiedDateTime = nullableDateAdapter.fromJson(reader)
        10 -> isRecentlyEmptied = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isRecentlyEmptied", "IsRecentlyEmptied", reader)

        11 -> numberOfPressings = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "numberOfPressings", "NumberOfPressings", reader)

        12 -> numberOfThrowIns = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "numberOfThrowIns", "NumberOfThrowIns", reader)

        13 -> product = nullableProductAdapter.fromJson(reader)
      }
    }
    // The model is built only after the whole object is consumed, so a missing required key is
    // reported after every present key has parsed.
    reader.endObject()
    // Each required local is checked here; for example input lacking "SolarCurrent" reaches this
    // point with solarCurrent null and throws the missing-property exception for it, while
    // version, isLocked, accuPercentage, the dates and product pass null through unchanged.
    return ContainerCurrentDataFull(
            version = version,
            percentageFilled = percentageFilled ?: throw Util.missingProperty("percentageFilled",
                "PercentageFilled", reader),
            almostFullPercentage = almostFullPercentage ?:
                    throw Util.missingProperty("almostFullPercentage","AlmostFullPercentage", reader),
            fullPercentage = fullPercentage ?: throw Util.missingProperty("fullPercentage",
                    "FullPercentage", reader),
            isLocked = isLocked,
            accuPercentage = accuPercentage,
            solarCurrent = solarCurrent ?: throw Util.missingProperty("solarCurrent",
                    "SolarCurrent", reader),
            lastContactDateTime =  lastContactDateTime,
            installationDate = installationDate,
            lastEmptiedDateTime = lastEmptiedDateTime,
            isRecentlyEmptied = isRecentlyEmptied ?:
                    throw Util.missingProperty("isRecentlyEmptied", "IsRecentlyEmptied", reader),
            numberOfPressings = numberOfPressings ?:
                    throw Util.missingProperty("numberOfPressings", "NumberOfPressings", reader),
            numberOfThrowIns = numberOfThrowIns ?:
                    throw Util.missingProperty("numberOfThrowIns", "NumberOfThrowIns", reader),
           product =  product)
  }

  /**
   * Direct callers must not pass null; wrapping with nullSafe() is the route for nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: ContainerCurrentDataFull?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as the options table; nullable properties are still handed to
    // their delegate with their name, so whether a null pair appears in the output depends on the
    // writer's null-serialization setting.
    writer.beginObject()
    writer.name("Version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("PercentageFilled")
    intAdapter.toJson(writer, value_.percentageFilled)
    writer.name("AlmostFullPercentage")
    intAdapter.toJson(writer, value_.almostFullPercentage)
    writer.name("FullPercentage")
    intAdapter.toJson(writer, value_.fullPercentage)
    writer.name("IsLocked")
    nullableBooleanAdapter.toJson(writer, value_.isLocked)
    writer.name("AccuPercentage")
    nullableIntAdapter.toJson(writer, value_.accuPercentage)
    writer.name("SolarCurrent")
    doubleAdapter.toJson(writer, value_.solarCurrent)
    writer.name("LastContactDateTime")
    nullableDateAdapter.toJson(writer, value_.lastContactDateTime)
    writer.name("InstallationDate")
    nullableDateAdapter.toJson(writer, value_.installationDate)
    writer.name("LastEmptiedDateTime")
    nullableDateAdapter.toJson(writer, value_.lastEmptiedDateTime)
    writer.name("IsRecentlyEmptied")
    booleanAdapter.toJson(writer, value_.isRecentlyEmptied)
    writer.name("NumberOfPressings")
    intAdapter.toJson(writer, value_.numberOfPressings)
    writer.name("NumberOfThrowIns")
    intAdapter.toJson(writer, value_.numberOfThrowIns)
    writer.name("Product")
    nullableProductAdapter.toJson(writer, value_.product)
    writer.endObject()
  }
}
