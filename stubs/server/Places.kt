/*
 * The server stand-in's calls of places near the user, networks, search, tags and favorites (see Server.kt).
 * Places come from data.json, sorted by the distance from the point that the app sends; a search matches the
 * text against the place's name and its tags' names, and its tags against the place's own, its services and its
 * hours; the favorites are kept per user, in memory.
 */
package server

import com.google.gson.JsonObject
import java.time.LocalTime
import java.util.concurrent.ConcurrentHashMap

/** Favorite places by user id: the place's afisha id and the time the app sent when adding it. */
val favorites = ConcurrentHashMap<String, MutableMap<Long, String>>()

/** The tag of [id] in NWPlaceTag's shape, with its group's type and its place in the group as the weight. */
fun tag(id: Int): Map<String, Any?>? = State.list("tagGroups").firstNotNullOfOrNull { group ->
    group.array("tags").map { it.asJsonObject }.withIndex().firstOrNull { it.value.num("id")?.toInt() == id }?.let {
        mapOf("id" to id, "name" to it.value.str("name"), "type" to group.str("type"), "weight" to it.index)
    }
}

private fun tags(place: JsonObject) = place.array("tags").mapNotNull { tag(it.asInt) }

/** Every day of the week open from the place's opening to its closing (NWOpeningHours). */
private fun hours(place: JsonObject) = (1..7).map { day ->
    mapOf(
        "dayOfWeek" to day, "from" to place.getAsJsonObject("hours")?.str("open"),
        "to" to place.getAsJsonObject("hours")?.str("close"), "allDay" to false, "closed" to false
    )
}

/** A place in the older calls of organizations (NWOrganizationInfo), with its distance from the point sent. */
fun organization(place: JsonObject, lat: Double?, lon: Double?): Map<String, Any?> = mapOf(
    "id" to place.str("id"),
    "name" to place.str("name"),
    "description" to place.str("description"),
    "logoImageUrl" to StubServer.image(network(place)?.str("logo")),
    "promoImageUrl" to StubServer.image(place.array("photos").firstOrNull()?.asString),
    "address" to place.str("address"),
    "latitude" to place.num("latitude"),
    "longitude" to place.num("longitude"),
    "phone" to place.str("phone"),
    "website" to place.str("site"),
    "openingHours" to hours(place),
    "organizationType" to "1",
    "supportedFeatures" to listOf("MobilePayment.Card"),
    "currency" to State.data.getAsJsonArray("currencies")?.firstOrNull(),
    "distance" to if (lat != null && lon != null) distance(lat, lon, place.num("latitude")!!, place.num("longitude")!!) else null,
    "networkId" to place.str("networkId"),
    "images" to place.array("photos").map { StubServer.image(it.asString) },
    "source" to "Evnovel"
)

/** Page [page] (from 1) of [size] items; a size of 0 or less is the server's own page of 20. */
private fun <T> List<T>.numberedPage(page: Int?, size: Int?): List<T> {
    val pageSize = size?.takeIf { it > 0 } ?: 20
    return page((maxOf(page ?: 1, 1) - 1) * pageSize, pageSize)
}

/** Whether the place's name or one of its tags' names holds [text] (any text matches a blank one). */
private fun matches(place: JsonObject, text: String?): Boolean = text.isNullOrBlank() ||
    place.str("name").orEmpty().contains(text.trim(), true) ||
    tags(place).any { (it["name"] as String?).orEmpty().contains(text.trim(), true) }

private const val OPEN_NOW_TAG = 1

/**
 * Whether the place holds every tag of the app's comma-separated list: one of its own, a service that it offers (as its
 * lists and card show them, [placeTags] and [cardTags]), or open now while the current time is within its hours (from
 * the opening, to the closing not included, as [openingHours] gives them to the card).
 */
private fun hasTags(place: JsonObject, tags: String?): Boolean {
    val hours = place.getAsJsonObject("hours")
    val open = hours != null &&
        LocalTime.now().let { it >= LocalTime.parse(hours.str("open")) && it < LocalTime.parse(hours.str("close")) }
    val offered = place.array("tags").map { it.asInt } + (placeTags(place) + cardTags(place)).map { it["id"] } +
        listOfNotNull(OPEN_NOW_TAG.takeIf { open })
    return tags.orEmpty().split(',').filter { it.isNotBlank() }.all { it.trim().toIntOrNull() in offered }
}

internal fun StubServer.places() {
    get("v3/organizations/nearby") { call ->
        call.user(call.query("userId"))
        State.places.byDistance(call.double("latitude"), call.double("longitude"))
            .numberedPage(call.int("page"), call.int("size"))
            .map { mapOf("organization" to organization(it, call.double("latitude"), call.double("longitude"))) }
    }
    get("v3/organizations/map") { call ->
        data(
            State.places.byDistance(call.double("latitude"), call.double("longitude"))
                .numberedPage(call.int("page"), call.int("pageSize"))
                .map {
                    mapOf(
                        "id" to it.str("id"), "name" to it.str("name"), "address" to it.str("address"),
                        "logoImageUrl" to StubServer.image(network(it)?.str("logo")),
                        "latitude" to it.num("latitude"), "longitude" to it.num("longitude"),
                        "supportedFeatures" to listOf("MobilePayment.Card"), "source" to "Evnovel"
                    )
                }
        )
    }
    get("v3/networks/{guid}/organizations") { call ->
        call.user(call.query("userId"))
        State.places.filter { it.str("networkId") == call.params["guid"] }
            .byDistance(call.double("latitude"), call.double("longitude"))
            .numberedPage(call.int("page"), call.int("pageSize"))
            .map { organization(it, call.double("latitude"), call.double("longitude")) }
    }
    get("v3/organizations/search") { call ->
        call.user(call.query("userId"))
        val found = State.places.filter { matches(it, call.query("searchTerm")) }
            .byDistance(call.double("latitude"), call.double("longitude"))
            .numberedPage(call.int("page"), call.int("size"))
        mapOf("data" to mapOf("foundItems" to found.map { organization(it, call.double("latitude"), call.double("longitude")) }))
    }
    get("v4/networks/{id}/places") { call ->
        data(
            State.places.filter { it.str("networkId") == call.params["id"] }
                .byDistance(call.double("latitude"), call.double("longitude")).map(::shortPlace)
        )
    }
    get("v4/search") { call ->
        // A search in the map's region (the corners sent) keeps the places inside it, unless it is a search near
        // the user only.
        val region = listOf("neLat", "neLon", "swLat", "swLon").map { call.double(it) }
        val strategy = call.query("searchStrategy") ?: "location"
        val found = State.places.filter { matches(it, call.query("query")) && hasTags(it, call.query("tags")) }
            .filter { place ->
                val (neLat, neLon, swLat, swLon) = region
                strategy == "location" || neLat == null || neLon == null || swLat == null || swLon == null ||
                    place.num("latitude")!! in swLat..neLat && place.num("longitude")!! in swLon..neLon
            }
            .byDistance(call.double("latitude"), call.double("longitude"))
            .take(call.int("limit") ?: Int.MAX_VALUE)
        data(mapOf("result" to found.map(::shortPlace), "searchType" to strategy))
    }
    get("v4/search/suggests") { call ->
        val text = call.query("query").orEmpty().trim()
        val places = State.places.filter { it.num("cityId")?.toInt() == call.int("cityId") && hasTags(it, call.query("tags")) }
            .byDistance(call.double("latitude"), call.double("longitude"))
        val names = places.filter { text.isNotEmpty() && it.str("name").orEmpty().contains(text, true) }
        data(
            mapOf(
                "suggestions" to names.mapNotNull { network(it)?.str("name") }.distinct()
                    .filter { it.contains(text, true) },
                "tags" to places.flatMap { tags(it) }.distinctBy { it["id"] }
                    .filter { text.isNotEmpty() && (it["name"] as String?).orEmpty().contains(text, true) },
                "organizations" to names.map(::shortPlace)
            )
        )
    }
    get("v4/tags/groups") { call ->
        val inCity = State.places.filter { it.num("cityId")?.toInt() == call.int("cityId") }.flatMap { it.array("tags") }
            .map { it.asInt }.toSet()
        data(
            State.list("tagGroups").mapIndexed { index, group ->
                mapOf(
                    "id" to group.num("id")?.toInt(), "name" to group.str("name"), "type" to group.str("type"),
                    "taglist" to group.array("tags").map { it.asJsonObject.num("id")!!.toInt() }
                        .filter { it in inCity }.mapNotNull(::tag),
                    "weight" to index
                )
            }.filter { (it["taglist"] as List<*>).isNotEmpty() }
        )
    }
    get("v4/favorites") { call ->
        val mine = favorites[call.user.id].orEmpty()
        data(
            State.places.filter { it.num("afishaId")?.toLong() in mine.keys }
                .filter { place -> call.int("cityId").let { it == null || place.num("cityId")?.toInt() == it } }
                .byDistance(call.double("latitude"), call.double("longitude"))
                .page(call.int("offset"), call.int("limit"))
                .map { mapOf("timeCreated" to mine[it.num("afishaId")!!.toLong()], "organization" to shortPlace(it)) }
        )
    }
    post("v4/favorites") { call ->
        val user = call.user(call.body.str("userId"))
        val id = call.body.str("id")?.toLongOrNull() ?: throw ApiError(400, "400", "No place")
        if (State.places.none { it.num("afishaId")?.toLong() == id }) throw ApiError(404, "404", "No such place")
        favorites.getOrPut(user.id) { ConcurrentHashMap() }[id] = call.body.str("timeCreated").orEmpty()
        Unit
    }
    delete("v4/favorites/{id}") { call ->
        favorites[call.user.id]?.remove(call.params["id"]?.toLongOrNull())
        Unit
    }
}
