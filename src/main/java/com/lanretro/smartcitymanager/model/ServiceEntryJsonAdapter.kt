/*
 * Converts ServiceEntry objects to and from JSON objects with Moshi, handing each field to a
 * per-type adapter built once from the supplied Moshi instance. fromJson matches each key against
 * a fixed option list and stores the value in a local. For every constructor parameter that has a
 * default, it also clears a bit in an int mask. The final mask decides between calling the primary
 * constructor directly or calling Kotlin's defaults constructor, which is found by reflection and
 * cached. serviceCategory is not a constructor argument and is set on the built object afterwards,
 * while toJson writes all eleven names in a fixed order.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class ServiceEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceEntry>() {
  /**
   * The index of each name here is the branch number that selectName returns in fromJson, so
   * reordering this list means renumbering those branches; for example "containerId" is index 7
   * and fills fullContainerIdentifier.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "category",
      "issue_description",
      "created_date",
      "status",
      "serial",
      "container_id",
      "containerId",
      "createdDateTime",
      "serviceRequestStatus",
      "serviceCategory")

  /**
   * The third argument is the property name Moshi uses when reporting errors; one nullable string
   * adapter serves category, body, status and serial alike.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "identifier")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "category")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "partialCreationDateTime")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "partialContainerIdentifier")

  private val nullableListOfServiceRemarkAdapter:
      JsonAdapter<List<ServiceRemark>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ServiceRemark::class.java), emptySet(), "requestStatuses")

  private val serviceCategoryAdapter: JsonAdapter<ServiceCategory> =
      moshi.adapter(ServiceCategory::class.java, emptySet(), "serviceCategory")

  @Volatile
  private var constructorRef: Constructor<ServiceEntry>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ServiceEntry").append(')')
  }

  override fun fromJson(reader: JsonReader): ServiceEntry? {
    // Starts at 0 only so the variable has a value; when "id" is absent, bit 0 stays set and the
    // defaults constructor ignores this slot.
    var id: Int? = 0
    var category: String? = null
    var body: String? = null
    var partialCreationDateTime: Date? = null
    var status: String? = null
    var serial: String? = null
    var partialContainerIdentifier: Int? = null
    var fullContainerIdentifier: Int? = null
    var fullCreationDateTime: Date? = null
    var requestStatuses: List<ServiceRemark>? = null
    var serviceCategory: ServiceCategory? = null
    reader.beginObject()
    // Starts with all 32 bits set, and each branch clears the bit at its parameter's index; any
    // bit still set after the loop tells the defaults constructor to use that parameter's declared
    // default. Branch 6 clears nothing, so bit 6 always stays set.
    var mask = -1
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, and names not in options give -1.
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          // An explicit JSON null for "id" fails here, while a missing "id" falls through to the
          // default.
          if (id == null) {
            throw Util.unexpectedNull("identifier", "id", reader)
          }
          mask = mask.and(0xfffffffe.toInt())
        }
        1 -> {
          category = nullableStringAdapter.fromJson(reader)
          mask = mask.and(0xfffffffd.toInt())
        }
        2 -> {
          body = nullableStringAdapter.fromJson(reader)
          mask = mask.and(0xfffffffb.toInt())
        }
        3 -> {
          partialCreationDateTime = nullableDateAdapter.fromJson(reader)
          mask = mask.and(0xfffffff7.toInt())
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask = mask.and(0xffffffef.toInt())
        }
        5 -> {
          serial = nullableStringAdapter.fromJson(reader)
          mask = mask.and(0xffffffdf.toInt())
        }
        6 -> partialContainerIdentifier = nullableIntAdapter.fromJson(reader)
        7 -> {
          fullContainerIdentifier = nullableIntAdapter.fromJson(reader)
          mask = mask.and(0xffffff7f.toInt())
        }
        8 -> {
          fullCreationDateTime = nullableDateAdapter.fromJson(reader)
          mask = mask.and(0xfffffeff.toInt())
        }
        9 -> {
          requestStatuses = nullableListOfServiceRemarkAdapter.fromJson(reader)
          mask = mask.and(0xfffffdff.toInt())
        }
        // An explicit null throws, while an absent key leaves serviceCategory null so the built
        // object keeps its own value.
        10 -> {
          serviceCategory = serviceCategoryAdapter.fromJson(reader)
          if (serviceCategory == null) {
            throw Util.unexpectedNull("serviceCategory", "serviceCategory",
                reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localResult: ServiceEntry
    // 0xfffffc40 is -1 with bits 0–5 and 7–9 cleared, meaning every defaulted parameter was
    // present. For example, a payload lacking only "serial" leaves bit 5 set, giving 0xfffffc60,
    // so the reflective branch runs and serial takes its default.
    if (mask == 0xfffffc40.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      localResult = ServiceEntry(
          identifier = id!!,
          category = category,
          body = body,
          partialCreationDateTime = partialCreationDateTime,
          status = status,
          serial = serial,
          partialContainerIdentifier = partialContainerIdentifier,
          fullContainerIdentifier = fullContainerIdentifier,
          fullCreationDateTime = fullCreationDateTime,
          requestStatuses = requestStatuses
    )
      localResult.serviceCategory = serviceCategory ?: localResult.serviceCategory
    } else {
      // Reflectively invoke the synthetic defaults constructor
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // The argument types must match ServiceEntry's primary constructor parameters in order,
        // followed by the Int mask and the marker type Kotlin adds to the defaults constructor;
        // Int::class.javaObjectType matches the nullable Int parameters, while Int::class.java
        // matches the non-null id.
        localConstructorRef = ServiceEntry::class.java
        .getDeclaredConstructor(
            Int::class.java,
            String::class.java,
            String::class.java,
            Date::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Date::class.java,
            List::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructorRef!!
      }
      // The ten values are followed by the mask and a null marker; exceptions from the lookup or
      // from the reflective call propagate to the caller.
      localResult = localConstructorRef.newInstance(
        id,
        category,
        body,
        partialCreationDateTime,
        status,
        serial,
        partialContainerIdentifier,
        fullContainerIdentifier,
        fullCreationDateTime,
        requestStatuses,
        mask,
        null)
      localResult.serviceCategory = serviceCategory ?: localResult.serviceCategory
    }
    return localResult
  }

  /**
   * Writes every property name even when its value is null; whether nulls appear in the output
   * depends on the writer's null-serialization setting.
   */
  override fun toJson(writer: JsonWriter, value: ServiceEntry?) {
    // A null value has to be handled by wrapping this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.identifier)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("issue_description")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("created_date")
    nullableDateAdapter.toJson(writer, value.partialCreationDateTime)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("serial")
    nullableStringAdapter.toJson(writer, value.serial)
    writer.name("container_id")
    nullableIntAdapter.toJson(writer, value.partialContainerIdentifier)
    writer.name("containerId")
    nullableIntAdapter.toJson(writer, value.fullContainerIdentifier)
    writer.name("createdDateTime")
    nullableDateAdapter.toJson(writer, value.fullCreationDateTime)
    writer.name("serviceRequestStatus")
    nullableListOfServiceRemarkAdapter.toJson(writer, value.requestStatuses)
    writer.name("serviceCategory")
    serviceCategoryAdapter.toJson(writer, value.serviceCategory)
    writer.endObject()
  }
}
