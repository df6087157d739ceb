/*
 * Holds two lazily built Gson instances, one for parsing network responses and one for stored
 * properties. createNetwork and createProperties return the same instance on every call to a given
 * factory, but each new GsonFactory builds its own. The network Gson adds custom deserializers for
 * Boolean, Url, the Evnovel date and time types and List.
 */
package com.redmadrobot.plazius.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.redmadrobot.evnovel.model.common.EvnovelDate
import com.redmadrobot.evnovel.model.common.EvnovelTime
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.network.deserializer.BooleanDeserializer
import com.redmadrobot.evnovel.network.deserializer.DateDeserializer
import com.redmadrobot.evnovel.network.deserializer.DateTimeDeserializer
import com.redmadrobot.evnovel.network.deserializer.ListDeserializer
import com.redmadrobot.evnovel.network.deserializer.TimeDeserializer
import com.redmadrobot.evnovel.network.deserializer.UrlDeserializer

import org.joda.time.DateTime

import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

class GsonFactory {

    /**
     * lazy uses its default synchronized mode, so the first access from any thread builds the
     * instance exactly once.
     */
    val networkGson: Gson by lazy {
        GsonBuilder().apply {
            // Boolean::class.java is the primitive boolean class, and Gson matches registered
            // types exactly, so this adapter covers primitive boolean fields only.
            registerTypeAdapter(Boolean::class.java, BooleanDeserializer())
            registerTypeAdapter(Url::class.java, UrlDeserializer())
            registerTypeAdapter(EvnovelDate::class.java, DateDeserializer())
            registerTypeAdapter(EvnovelTime::class.java, TimeDeserializer())
            registerTypeAdapter(EvnovelDateTime::class.java, DateTimeDeserializer())
            registerTypeAdapter(List::class.java, ListDeserializer())
        }.create()
    }

    /**
     * Used for stored properties, not network responses, and maps joda DateTime rather than
     * EvnovelDateTime.
     */
    val propertiesGson: Gson by lazy {
        GsonBuilder().apply {
            registerTypeAdapter(DateTime::class.java, DateTimeDeserializer())
            registerTypeAdapter(List::class.java, ListDeserializer())
            registerTypeAdapter(List::class.java, ListDeserializer())
        }.create()
    }

    fun createNetwork(): Gson =
        networkGson

    fun createProperties(): Gson =
        propertiesGson
}
