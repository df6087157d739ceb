/*
 * Maps Url to and from a plain JSON string by wrapping and unwrapping its value field.
 */
package com.redmadrobot.evnovel.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.redmadrobot.evnovel.model.common.Url
import java.lang.reflect.Type

class UrlDeserializer : JsonDeserializer<Url>, JsonSerializer<Url> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Url {
        // There is no validation or blank check, so any primitive string becomes a Url. A
        // non-primitive element makes asJsonPrimitive throw.
        val url = json.asJsonPrimitive.asString
        return Url(url)
    }

    override fun serialize(src: Url, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return context.serialize(src.value)
    }
}
