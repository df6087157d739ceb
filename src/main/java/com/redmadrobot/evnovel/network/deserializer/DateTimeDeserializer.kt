/*
 * Converts EvnovelDateTime to and from JSON strings. Deserialization first tries a space-separated
 * date-time pattern, then an ISO-style pattern with a T separator and an offset. It returns null
 * for blank text or when both patterns fail. Serialization always writes the space-separated
 * pattern.
 */
package com.redmadrobot.evnovel.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import java.lang.reflect.Type
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateTimeDeserializer : JsonDeserializer<EvnovelDateTime>, JsonSerializer<EvnovelDateTime> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EvnovelDateTime? {
        val rawDate = json.asJsonPrimitive.asString

        return if (rawDate.isNullOrBlank()) {
            null
        } else {
            try {
                EvnovelDateTime(formatter.parseDateTime(rawDate))
            } catch (e: IllegalArgumentException) {
                try {
                    // parseLocalDateTime discards the parsed offset, and toDateTime() places the
                    // local fields in the JVM default time zone.
                    EvnovelDateTime(isoFormatter.parseLocalDateTime(rawDate).toDateTime())
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
    }

    override fun serialize(src: EvnovelDateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Uses only formatter. A value read through the ISO fallback is therefore written back in
        // the space-separated form.
        return context.serialize(formatter.print(src.value.millis))
    }


    companion object {
        private const val PATTERN = "YYYY-MM-dd HH:mm:ss"

        private const val PATTERN_ISO = "yyyy-MM-dd'T'HH:mm:ssZ"
        internal val formatter: DateTimeFormatter = DateTimeFormat.forPattern(PATTERN)
        internal val isoFormatter: DateTimeFormatter = DateTimeFormat.forPattern(PATTERN_ISO)
    }
}
