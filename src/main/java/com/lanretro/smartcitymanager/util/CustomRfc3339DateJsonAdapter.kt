/*
 * Moshi date adapter that reads the placeholder timestamp "0001-01-01T00:00:00" as null and hands
 * every other read, and every write, to Moshi's Rfc3339DateJsonAdapter.
 */
package com.lanretro.smartcitymanager.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter

import java.io.IOException
import java.util.Date

class CustomRfc3339DateJsonAdapter : JsonAdapter<Date>() {
    val adapter = Rfc3339DateJsonAdapter()

    @Synchronized
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Date? {
        // peekJson reads ahead without consuming, so the matched value must still be consumed from
        // the real reader.
        if (reader.peekJson().nextString() == "0001-01-01T00:00:00") {
            reader.nextString()
            return null
        }
        return adapter.fromJson(reader)
    }

    @Synchronized
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Date?) {
        adapter.toJson(writer, value)
    }

}
