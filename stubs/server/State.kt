/*
 * The server stand-in's data and state (see Server.kt): the data file read at start, the users and what the
 * jobs keep per user, in memory.
 */
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** A user of the stand-in: made by the first sign-in of a phone. [info] is the profile in NWUserInfo's shape. */
class User(val id: String, val phone: String) {
    var token: String = UUID.randomUUID().toString()
    val info = JsonObject().apply { addProperty("phone", phone) }
    var cityId: Int? = null
    var pushToken: String? = null
    var pushEnabled: Boolean = false
    /** Bonuses by place id. */
    val bonuses = ConcurrentHashMap<String, Double>()
    /** The profile photo as uploaded (the picture's bytes and type), and how many were uploaded. */
    var photo: StubServer.Raw? = null
    var photos: Int = 0
    /** The feedback messages that the user sent, each with its attachments' sizes. */
    val messages = mutableListOf<JsonObject>()
}

object State {
    /** The data file as read: countries, networks, places, campaigns, ... */
    lateinit var data: JsonObject
        private set
    val users = ConcurrentHashMap<String, User>()
    /** The codes sent by "SMS", by phone. */
    val smsCodes = ConcurrentHashMap<String, String>()
    /** The analytics events that the app sent. */
    val events = mutableListOf<JsonObject>()

    fun load(file: File) {
        data = JsonParser.parseString(file.readText()).asJsonObject
    }

    fun userByToken(token: String): User? = users.values.firstOrNull { it.token == token }

    fun userByPhone(phone: String): User? = users.values.firstOrNull { it.phone == phone }

    fun list(name: String): List<JsonObject> = data.getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

    val places: List<JsonObject> get() = list("places")

    fun place(id: String): JsonObject = places.firstOrNull { it.str("id") == id }
        ?: throw ApiError(404, "404", "No such place")
}

fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

fun JsonObject.num(name: String): Double? = get(name)?.takeUnless { it.isJsonNull }?.asDouble

fun JsonObject.array(name: String): List<JsonElement> = getAsJsonArray(name)?.toList().orEmpty()

fun jsonArray(items: Iterable<Any?>): JsonArray = JsonArray().apply { items.forEach { add(StubServer.gson.toJsonTree(it)) } }

/** The app's `{"data": ...}` wrapper (NWDataResponse). */
fun data(value: Any?): Map<String, Any?> = mapOf("data" to value)

/** One page of [items] by the offset and limit that the app sends. */
fun <T> List<T>.page(offset: Int?, limit: Int?): List<T> = drop(offset ?: 0).take(limit ?: size)

/** Distance in metres between two points (haversine). */
fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val r = 6_371_000.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
    return 2 * r * asin(sqrt(a))
}

/** The places sorted by distance from the point that the app sends (as they stand when it sends none). */
fun List<JsonObject>.byDistance(lat: Double?, lon: Double?): List<JsonObject> =
    if (lat == null || lon == null) this
    else sortedBy { distance(lat, lon, it.num("latitude") ?: 0.0, it.num("longitude") ?: 0.0) }
