/*
 * Converts between JSON objects and ServiceCategory, scanning keys in any order and routing both
 * string values through one nullable String adapter from Moshi, so JSON nulls become Kotlin nulls
 * and back.
 */
package com.lanretro.smartcitymanager.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [ServiceCategory]: `"ID"` maps to the identifier and
 * `"Category"` to the category; both are written back out.
 */
class ServiceCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceCategory>() {
	/**
	 * Indexes 0 and 1 of these names select the when branches in fromJson.
	 */
	private val options = JsonReader.Options.of("ID", "Category")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "identifier")

	override fun toString(): String = buildString(37) {
		append("GeneratedJsonAdapter(")
		append("ServiceCategory")
		append(')')
	}

	override fun fromJson(reader: JsonReader): ServiceCategory {
		reader.beginObject()
		var identifier: String? = null
		var category: String? = null

		while (reader.hasNext()) {
			// A repeated key keeps its last value; an absent key leaves its field null.
			when (reader.selectName(options)) {
				0 -> identifier = nullableStringAdapter.fromJson(reader)
				1 -> category = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown keys are skipped together with their values.
					reader.skipName()
					reader.skipValue()
				}
			}
		}

		reader.endObject()
		return ServiceCategory(identifier = identifier, category = category)
	}

	override fun toJson(writer: JsonWriter, value_: ServiceCategory?) {
		// Null values are refused here instead of being written as JSON null.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("ID")
		nullableStringAdapter.toJson(writer, value_.identifier)
		writer.name("Category")
		nullableStringAdapter.toJson(writer, value_.category)
		writer.endObject()
	}
}
