/*
 * Converts ServiceRemarkCreationStruct to and from JSON objects with Moshi. fromJson matches each
 * key against a fixed options table, decodes its value with a shared String or Date adapter, and
 * records in a bit mask which fields appeared; toJson writes all six keys in a fixed order. The
 * mask decides whether the plain constructor can be called or whether the Kotlin default-argument
 * constructor must be found by reflection, a lookup kept in constructorRef for later calls.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ServiceRemarkCreationStructJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceRemarkCreationStruct>() {
  /**
   * The position of each name is the index selectName returns in fromJson, so this order must
   * match the when branches there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusNote", "date", "createdDate",
      "status", "warranty", "actionee")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "note")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "date")

  /**
   * Filled on the first decode that lacks a field; volatile so a constructor stored by one thread
   * is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceRemarkCreationStruct>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ServiceRemarkCreationStruct").append(')') }

  override fun fromJson(reader: JsonReader): ServiceRemarkCreationStruct {
    var note: String? = null
    var date: Date? = null
    var createdDate: Date? = null
    var status: String? = null
    var warranty: String? = null
    var actionee: String? = null
    // Starts with every bit set; each field read clears its own bit, 0 for statusNote up to 5 for
    // actionee. A key given as JSON null still clears its bit, since the null is then passed
    // explicitly, and a repeated key just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
        while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          date = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          createdDate = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          warranty = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          actionee = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six bits cleared gives 0xffffffc0. With only statusNote and status present, bits 0 and 3
    // are cleared, mask0 is 0xfffffff6, and the else branch lets the constructor use the null
    // defaults for the four bits still set.
    if (mask0 == 0xffffffc0.toInt()) {
      return ServiceRemarkCreationStruct(
        note = note,
        date = date,
        createdDate = createdDate,
        status = status,
        warranty = warranty,
        actionee = actionee
      )
    } else {
      val localConstructor: Constructor<ServiceRemarkCreationStruct> =
          this.constructorRef ?:
          ServiceRemarkCreationStruct::class.java.getDeclaredConstructor(String::class.java,
          Date::class.java, Date::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          note,
          date,
          createdDate,
          status,
          warranty,
          actionee,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ServiceRemarkCreationStruct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusNote")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("date")
    nullableDateAdapter.toJson(writer, value_.date)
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
