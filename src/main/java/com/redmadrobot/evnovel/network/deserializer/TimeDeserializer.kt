/*
 * Converts EvnovelTime to and from hour:minute JSON strings. A lazily created Joda formatter is
 * shared by both directions. Blank or unparseable text becomes null.
 */
package com.redmadrobot.evnovel.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.redmadrobot.evnovel.model.common.EvnovelTime
import java.lang.reflect.Type
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class TimeDeserializer : JsonDeserializer<EvnovelTime>, JsonSerializer<EvnovelTime> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EvnovelTime? {
        val rawDate = json.asJsonPrimitive.asString

        return try {
            if (rawDate.isNullOrBlank()) {
                null
            } else {
                // Only hours and minutes are parsed. The remaining date fields take Joda's
                // defaults rather than the current date.
                EvnovelTime(formatter.parseDateTime(rawDate))
            }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun serialize(src: EvnovelTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // The output keeps only hours and minutes; seconds and the date part are dropped.
        return context.serialize(formatter.print(src.value.millis))
    }

    companion object {
        private const val PATTERN = "HH:mm"
        /**
         * Built on first access; Kotlin's lazy is synchronized by default.
         */
        val formatter: DateTimeFormatter by lazy { DateTimeFormat.forPattern(PATTERN) }
    }
}
