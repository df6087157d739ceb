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
    /** Stamps by campaign id. */
    val stamps = ConcurrentHashMap<String, Int>()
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

/** The stand-in's currency (NWCurrencyInfo): the first of the data file's. */
fun currency(): JsonElement = State.data.getAsJsonArray("currencies").first()

fun network(place: JsonObject): JsonObject? = State.list("networks").firstOrNull { it.str("id") == place.str("networkId") }

/** The campaigns that a place takes part in. */
fun campaignsOf(place: JsonObject): List<JsonObject> =
    State.list("campaigns").filter { c -> c.array("places").any { it.asString == place.str("id") } }

/** A place's hours in NWOpeningHours' shape, the same each day of the week. */
fun openingHours(place: JsonObject): List<Map<String, Any?>> = (1..7).map { day ->
    val hours = place.getAsJsonObject("hours")
    mapOf("dayOfWeek" to day, "from" to hours?.str("open"), "to" to hours?.str("close"), "allDay" to false, "closed" to false)
}

/** A place's tags (NWPlaceTag): its own from the tag groups, and the services that it offers (PlaceTag's ids). */
fun placeTags(place: JsonObject): List<Map<String, Any?>> {
    val own = place.array("tags").map { it.asInt }
    val tags = State.list("tagGroups").flatMap { it.array("tags") }.map { it.asJsonObject }
        .filter { it.num("id")?.toInt() in own }
        .mapIndexed { i, tag -> mapOf("id" to tag.num("id")?.toInt(), "name" to tag.str("name"), "weight" to i) }
    val services = listOfNotNull(
        if (place.array("tables").isNotEmpty()) mapOf("id" to -1, "name" to "Оплата счёта", "type" to "service", "weight" to 0) else null,
        if (place.get("reservation")?.asBoolean == true) mapOf("id" to 3, "name" to "Бронь", "type" to "service", "weight" to 0) else null
    )
    return tags + services
}

/** A place as lists show it (NWShortPlace). */
fun shortPlace(place: JsonObject): Map<String, Any?> {
    val network = network(place)
    return mapOf(
        "id" to place.num("afishaId")?.toLong(), "idpl" to place.str("id"),
        "network" to network?.let { mapOf("idpl" to it.str("id"), "name" to it.str("name")) },
        "cityID" to place.num("cityId")?.toLong(), "name" to place.str("name"),
        "lat" to place.num("latitude"), "lon" to place.num("longitude"), "address" to place.str("address"),
        "coverUrl" to StubServer.image(place.array("photos").firstOrNull()?.asString),
        "logoUrl" to StubServer.image(network?.str("logo")), "tags" to placeTags(place), "currency" to currency(),
        "verdict" to place.str("description"), "openingHours" to openingHours(place),
        "reservationURL" to if (place.get("reservation")?.asBoolean == true) place.str("site") + "/reservation" else null
    )
}

/** A place as the organization screens show it (NWOrganizationInfo), with its distance from the point sent. */
fun organizationInfo(place: JsonObject, lat: Double? = null, lon: Double? = null): Map<String, Any?> {
    val features = listOfNotNull(
        "MobilePayment.Card", "Loyalty.Evnovel",
        if (campaignsOf(place).isNotEmpty()) "Loyalty.Evnovel.MarketingCampaigns" else null,
        if (place.array("tables").isNotEmpty()) "CheckinInTable" else null,
        if (place.get("reservation")?.asBoolean == true) "Reservation" else null
    )
    val hours = place.getAsJsonObject("hours")
    return mapOf(
        "id" to place.str("id"), "name" to place.str("name"), "description" to place.str("description"),
        "logoImageUrl" to StubServer.image(network(place)?.str("logo")),
        "promoImageUrl" to StubServer.image(place.array("photos").firstOrNull()?.asString),
        "address" to place.str("address"), "latitude" to place.num("latitude"), "longitude" to place.num("longitude"),
        "phone" to place.str("phone"), "website" to place.str("site"), "openingHours" to openingHours(place),
        "organizationType" to "1", "supportedFeatures" to features, "currency" to currency(),
        "distance" to if (lat != null && lon != null) distance(lat, lon, place.num("latitude")!!, place.num("longitude")!!) else null,
        "networkId" to place.str("networkId"), "images" to place.array("photos").map { StubServer.image(it.asString) },
        "source" to "Evnovel", "formattedWorkingHours" to listOf("${hours?.str("open")}–${hours?.str("close")}")
    )
}
