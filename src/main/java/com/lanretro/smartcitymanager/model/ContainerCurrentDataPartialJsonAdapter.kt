/*
 * Reads and writes ContainerCurrentDataPartial as a JSON object with three integer keys, using one
 * int delegate from the supplied Moshi. fromJson keeps each value in a nullable local and skips
 * unknown keys, then requires all three. toJson writes them back in the options order.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContainerCurrentDataPartialJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContainerCurrentDataPartial>() {
  /**
   * Each name's index is what selectName returns and what the when branches below match, so the
   * order here and there must agree.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PercentageFilled",
      "AlmostFullPercentage", "FullPercentage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "percentageFilled")

  override fun toString(): String = "GeneratedJsonAdapter(ContainerCurrentDataPartial)"

  override fun fromJson(reader: JsonReader): ContainerCurrentDataPartial {
    reader.beginObject()
    var percentageFilled: Int? = null
    var almostFullPercentage: Int? = null
    var fullPercentage: Int? = null
    // An object carrying extra keys, such as "Version" or "SolarCurrent" read by the full adapter,
    // still parses: those keys take the -1 branch, and only the three percentages are kept.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A present key holding JSON null fails here at once, rather than later as a missing
        // property.
        0 -> percentageFilled = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("percentageFilled", "PercentageFilled", reader)
        1 -> almostFullPercentage = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("almostFullPercentage", "AlmostFullPercentage", reader)
        2 -> fullPercentage = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fullPercentage", "FullPercentage", reader)

      }
    }
    reader.endObject()
    // Any key never seen leaves its local null and throws the missing-property exception; for
    // example {"PercentageFilled":10,"FullPercentage":90} fails on almostFullPercentage.
    return ContainerCurrentDataPartial(
        percentageFilled = percentageFilled ?:
                throw Util.missingProperty("percentageFilled", "PercentageFilled", reader),
        almostFullPercentage = almostFullPercentage ?:
                throw Util.missingProperty("almostFullPercentage", "AlmostFullPercentage",
                    reader),
        fullPercentage = fullPercentage ?:
                throw Util.missingProperty("fullPercentage", "FullPercentage", reader))

  }

  /**
   * A null model is rejected; wrap this adapter with nullSafe() wherever null may be written.
   */
  override fun toJson(writer: JsonWriter, value_: ContainerCurrentDataPartial?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PercentageFilled")
    intAdapter.toJson(writer, value_.percentageFilled)
    writer.name("AlmostFullPercentage")
    intAdapter.toJson(writer, value_.almostFullPercentage)
    writer.name("FullPercentage")
    intAdapter.toJson(writer, value_.fullPercentage)
    writer.endObject()
  }
}
