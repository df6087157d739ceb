/*
 * Converts EvnovelDate to and from JSON strings in a year-month-day pattern. One shared Joda
 * formatter serves both directions. Blank or unparseable input deserializes to null instead of
 * failing the whole parse.
 */
package com.redmadrobot.evnovel.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.redmadrobot.evnovel.model.common.EvnovelDate
import java.lang.reflect.Type
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateDeserializer : JsonDeserializer<EvnovelDate>, JsonSerializer<EvnovelDate> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EvnovelDate? {
        // Expects a JSON primitive; only IllegalArgumentException from parsing is caught below.
        val rawDate = json.asJsonPrimitive.asString

        return try {
            if (rawDate.isNullOrBlank()) {
                null
            } else {
                EvnovelDate(formatter.parseDateTime(rawDate))
            }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun serialize(src: EvnovelDate, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Prints the instant's millis through the same formatter, so only the date part is written
        // out.
        return context.serialize(formatter.print(src.value.millis))
    }

    companion object {
        private const val PATTERN = "YYYY-MM-dd"
        internal val formatter: DateTimeFormatter = DateTimeFormat.forPattern(PATTERN)
    }
}
