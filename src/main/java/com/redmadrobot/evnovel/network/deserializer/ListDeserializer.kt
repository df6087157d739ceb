/*
 * Deserializes any JSON array into a List. Each element is passed to Gson with the list's declared
 * element type, and elements that fail are tolerated instead of failing the whole list.
 */
package com.redmadrobot.evnovel.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import timber.log.Timber
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ListDeserializer : JsonDeserializer<List<*>> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): List<*> {
        val jsonArray = json.asJsonArray
        val resultList = ArrayList<Any?>(jsonArray.size())

        // Requires a parameterized type such as List<Foo>; the first type argument drives
        // per-element deserialization.
        val parameterizedType = type as ParameterizedType
        val clazz = parameterizedType.actualTypeArguments[0]

        jsonArray.forEach {
            try {
                // Null results are dropped, so the returned list can be shorter than the JSON
                // array.
                context.deserialize<Any?>(it, clazz)?.let { model ->
                    resultList.add(model)
                }
            } catch (e: JsonParseException) {
                // Elements that fail to parse are logged and skipped
                Timber.tag(TAG).e(e)
            }
        }

        return resultList
    }

    companion object {
        val TAG = "ListDeserializer"
    }
}
