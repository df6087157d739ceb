/*
 * Reads Gson booleans that may arrive either as 0/1 numbers or as ordinary boolean values.
 */
package com.redmadrobot.evnovel.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class BooleanDeserializer : JsonDeserializer<Boolean> {

    private fun getBooleanFromInt(i: Int): Boolean? = when (i) {
        0 -> false
        1 -> true
        else -> null
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean {
        // Tries 0/1 first. "1" maps to true. "true" fails asInt, becomes -1, maps to null, and
        // falls through to asBoolean.
        return getBooleanFromInt(getIntFromJson(json)) ?: json.asBoolean
    }

    private fun getIntFromJson(element: JsonElement): Int {
        // -1 acts as the "not an integer" marker because getBooleanFromInt maps it to null.
        return try { element.asInt } catch (_: Throwable) { -1 }
    }
}
