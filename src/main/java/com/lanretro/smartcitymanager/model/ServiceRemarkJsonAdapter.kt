/*
 * Converts ServiceRemark to and from JSON objects with Moshi. fromJson reads known keys into
 * locals, tracking in a bit mask which of the five optional fields appeared, then builds the
 * object either through the plain constructor or through the Kotlin default-argument constructor,
 * found by reflection and cached in constructorRef. The values under id and serviceRequestId are
 * required: a null from the int adapter fails while reading, and absence fails once the object is
 * closed. toJson writes all seven keys in the same order as the options table.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ServiceRemarkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceRemark>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "serviceRequestId",
      "statusNote", "createdDate", "status", "warranty", "actionee")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "identifier")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "note")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdDate")

  @Volatile
  private var constructorRef: Constructor<ServiceRemark>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ServiceRemark").append(')') }

  override fun fromJson(reader: JsonReader): ServiceRemark {
    var identifier: Int? = null
    var serviceRequestIdentifier: Int? = null
    var note: String? = null
    var createdDate: Date? = null
    var status: String? = null
    var warranty: String? = null
    var actionee: String? = null
    // Bits 2 to 6 stand for statusNote through actionee; bits 0 and 1, for the two ids, are never
    // cleared, which the target value 0xffffff83 expects.
    var mask0 = -1
    reader.beginObject()
        while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The id must be non-null; the elvis throws unexpectedNull naming both the property and
        // its JSON key if the adapter yields null.
        0 -> identifier = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "id",
            reader)
        1 -> serviceRequestIdentifier = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serviceRequestIdentifier", "serviceRequestId", reader)
        2 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          createdDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          warranty = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          actionee = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff83 means all five optional bits are cleared while bits 0, 1 and 7 onward remain set.
    // Example: {"id":5,"serviceRequestId":9,"statusNote":"x"} clears only bit 2, giving
    // 0xfffffffb, so the reflective path runs and the constructor's defaults fill createdDate,
    // status, warranty and actionee.
    if (mask0 == 0xffffff83.toInt()) {
      return ServiceRemark(
       ServiceRemark.CREATOR.run { identifier ?: throw Util.missingProperty("identifier", "id",
            reader) } ,
        serviceRequestIdentifier ?: throw Util.missingProperty("serviceRequestIdentifier",
            "serviceRequestId", reader),
        note,
        createdDate,
        status,
        warranty,
        actionee)
    } else {
      // The synthetic constructor takes the seven values, then the mask and a marker; this
      // parameter list must track ServiceRemark's primary constructor, or getDeclaredConstructor
      // throws NoSuchMethodException.
      val localConstructor: Constructor<ServiceRemark> = this.constructorRef ?:
          ServiceRemark::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              String::class.java, Date::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          identifier ?: throw Util.missingProperty("identifier", "id", reader),
          serviceRequestIdentifier ?: throw Util.missingProperty("serviceRequestIdentifier",
              "serviceRequestId", reader),
          note,
          createdDate,
          status,
          warranty,
          actionee,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ServiceRemark?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.identifier)
    writer.name("serviceRequestId")
    intAdapter.toJson(writer, value_.serviceRequestIdentifier)
    writer.name("statusNote")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("createdDate")
    nullableDateAdapter.toJson(writer, value_.createdDate)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("warranty")
    nullableStringAdapter.toJson(writer, value_.warranty)
    writer.name("actionee")
    nullableStringAdapter.toJson(writer, value_.actionee)
    writer.endObject()
  }
}
