/*
 * The server stand-in's calls of the feed, compilations and campaigns (see Server.kt): the feed of the city that
 * the app sends, its compilations, and the campaigns with their places, sorted by distance from the point sent.
 */
package server

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/** How many times each compilation was opened. */
private val compilationViews = ConcurrentHashMap<Long, Int>()

private fun inCity(place: JsonObject, cityId: Int?) = cityId == null || place.num("cityId")?.toInt() == cityId

private fun placesOf(campaign: JsonObject): List<JsonObject> = campaign.array("places").map { State.place(it.asString) }

private fun campaign(id: String?): JsonObject = State.list("campaigns").firstOrNull { it.str("id") == id }
    ?: throw ApiError(404, "404", "No such campaign")

private fun compilation(c: JsonObject, lat: Double?, lon: Double?): Map<String, Any?> {
    val id = c.num("id")!!.toLong()
    val places = c.array("places").map { State.place(it.asString) }.byDistance(lat, lon)
    return mapOf(
        "id" to id, "name" to c.str("name"), "coverUrl" to StubServer.image(c.str("image")),
        "lowQualityCover" to StubServer.image(c.str("image")), "count" to places.size,
        "views" to (compilationViews[id] ?: 0), "isPromo" to (c.get("isPromo")?.asBoolean ?: false),
        "organizations" to places.map(::shortPlace)
    )
}

private fun giftDescription(name: String?, description: String?, image: String?, bonus: Int? = null) = mapOf(
    "name" to name, "giftDescription" to description, "imageUrl" to StubServer.image(image),
    "smallImageUrl" to StubServer.image(image), "bonus" to bonus?.let { mapOf("value" to it) }
)

/** A campaign in NWMarketingCampaign's shape, with the user's stamps where it gives stamps. */
private fun campaignInfo(c: JsonObject, user: User): Map<String, Any?> {
    val id = c.str("id")!!
    val gift = State.list("gifts").firstOrNull { it.str("id") == c.str("giftId") }
    val bonus = c.num("bonus")?.toInt()
    return mapOf(
        "id" to id, "name" to c.str("name"), "description" to c.str("description"), "imageUrl" to StubServer.image(c.str("image")),
        "from" to (c.str("from") ?: "2026-01-01 00:00:00"), "to" to c.str("to"),
        "type" to when (c.str("type")) { "stamps" -> "2"; "referral" -> "3"; else -> "0" },
        "isActive" to true, "gifts" to emptyList<Any>(),
        "stampMarketingCampaign" to if (c.str("type") != "stamps") null else mapOf(
            "giftSettings" to listOf(mapOf(
                "stampsCount" to c.num("stamps")?.toInt(),
                "giftDescription" to giftDescription(gift?.str("name"), gift?.str("description"), gift?.str("image"))
            )),
            "userProgress" to mapOf("stampCount" to (user.stamps[id] ?: 0)),
            "stampReceivingConditions" to c.str("description")
        ),
        "referralCampaign" to if (c.str("type") != "referral") null else mapOf(
            "referrerGift" to giftDescription("$bonus бонусов", c.str("description"), c.str("image"), bonus),
            "referralGift" to giftDescription("$bonus бонусов", c.str("description"), c.str("image"), bonus)
        )
    )
}

/** A campaign in NWShortMarketingCampaign's shape (the feed's). */
private fun shortCampaign(c: JsonObject): Map<String, Any?> = mapOf(
    "id" to c.str("id"), "name" to c.str("name"), "description" to c.str("description"),
    "imageUrl" to StubServer.image(c.str("image")), "to" to c.str("to"),
    "type" to when (c.str("type")) { "stamps" -> "stampCampaign"; "referral" -> "referralCampaign"; else -> "orderCampaign" }
)

/** The city whose centre is nearest to a point. */
private fun nearestCity(lat: Double?, lon: Double?): Int? {
    if (lat == null || lon == null) return null
    return State.list("countries").flatMap { it.array("cities") }.map { it.asJsonObject }
        .minByOrNull { distance(lat, lon, it.num("latitude")!!, it.num("longitude")!!) }?.num("id")?.toInt()
}

internal fun StubServer.feed() {
    get("v4/feed") { call ->
        val cityId = call.int("cityId") ?: throw ApiError(400, "400", "No city")
        val (lat, lon) = call.double("latitude") to call.double("longitude")
        call.user.cityId = cityId
        val feed = State.list("feed").firstOrNull { it.num("cityId")?.toInt() == cityId }
        val places = State.places.filter { inCity(it, cityId) }.byDistance(lat, lon)
        val listed = feed?.array("places").orEmpty().map { State.place(it.asString) }
        val (compilations, others) = State.list("compilations").filter { it.num("cityId")?.toInt() == cityId }
            .partition { c -> feed?.array("compilations").orEmpty().any { it.asInt == c.num("id")?.toInt() } }
        // Each campaign comes with its place in this city nearest to the user.
        val campaigns = feed?.array("campaigns").orEmpty().map { campaign(it.asString) }
            .mapNotNull { c -> placesOf(c).filter { inCity(it, cityId) }.byDistance(lat, lon).firstOrNull()?.let { c to it } }
        val template = listOfNotNull(
            if (lat == null || places.isEmpty()) null
            else mapOf("type" to "content_nearby_restaurants", "title" to "Рядом с вами", "ids" to places.take(5).map { it.str("afishaId") }),
            if (compilations.isEmpty()) null
            else mapOf("type" to "content_compilations", "title" to "Подборки", "ids" to compilations.map { it.num("id")!!.toLong().toString() }),
            // The city's other compilations, under a title that leads to all of them.
            if (others.isEmpty()) null
            else mapOf("type" to "content_other_compilations", "title" to "Все подборки", "ids" to others.map { it.num("id")!!.toLong().toString() }),
            if (campaigns.isEmpty()) null
            else mapOf("type" to "content_marketing_campaigns", "title" to "Акции", "ids" to campaigns.map { (c, p) -> "${c.str("id")}-${p.str("id")}" }),
            if (listed.isEmpty()) null
            else mapOf("type" to "content_restaurants", "title" to feed?.str("title"), "ids" to listed.map { it.str("afishaId") })
        )
        data(
            mapOf(
                "template" to mapOf("id" to cityId, "items" to template),
                "restaurantsCompilations" to (compilations + others).map { compilation(it, lat, lon) - "organizations" - "lowQualityCover" },
                "restaurants" to (places + listed).distinct().map(::shortPlace),
                "marketingCampaigns" to campaigns.map { (c, p) ->
                    mapOf("id" to "${c.str("id")}-${p.str("id")}", "campaign" to shortCampaign(c), "restaurant" to shortPlace(p))
                },
                "filters" to emptyList<Any>()
            )
        )
    }
    get("v4/compilations") { call ->
        val cityId = call.int("cityId") ?: throw ApiError(400, "400", "No city")
        data(
            State.list("compilations").filter { it.num("cityId")?.toInt() == cityId }
                .page(call.int("offset"), call.int("limit"))
                .map { compilation(it, call.double("latitude"), call.double("longitude")) }
        )
    }
    get("v4/compilations/{id}") { call ->
        val id = call.params["id"]?.toLongOrNull()
        val c = State.list("compilations").firstOrNull { it.num("id")?.toLong() == id }
            ?: throw ApiError(404, "404", "Подборка не найдена")
        compilationViews.merge(id!!, 1, Int::plus)
        data(compilation(c, null, null))
    }
    get("v3/organizations/{guid}/marketingCampaigns") { call ->
        val user = call.user(call.query("userId"))
        campaignsOf(State.place(call.params["guid"]!!)).page(call.int("offset"), call.int("limit")).map { campaignInfo(it, user) }
    }
    get("v3/marketingCampaigns/withOrganizations") { call ->
        val user = call.user(call.query("userId"))
        val (lat, lon) = call.double("latitude") to call.double("longitude")
        val cityId = user.cityId ?: nearestCity(lat, lon)
        // Each campaign of the user's city with its place there nearest to the user; the nearest first.
        State.list("campaigns")
            .mapNotNull { c -> placesOf(c).filter { inCity(it, cityId) }.byDistance(lat, lon).firstOrNull()?.let { c to it } }
            .let { pairs -> if (lat == null || lon == null) pairs else pairs.sortedBy { (_, p) -> distance(lat, lon, p.num("latitude")!!, p.num("longitude")!!) } }
            .page(call.int("offset"), call.int("limit"))
            .map { (c, p) ->
                mapOf(
                    "marketingCampaign" to campaignInfo(c, user),
                    "organization" to organizationInfo(p, lat, lon),
                    "network" to network(p)?.let { mapOf("id" to it.str("id"), "name" to it.str("name")) }
                )
            }
    }
    get("v3/marketingCampaigns/{id}") { call ->
        campaignInfo(campaign(call.params["id"]), call.user(call.query("userId")))
    }
    get("v3/marketingCampaigns/{id}/organizations") { call ->
        val cityId = call.user(call.query("userId")).cityId
        val (lat, lon) = call.double("latitude") to call.double("longitude")
        placesOf(campaign(call.params["id"])).filter { inCity(it, cityId) }.byDistance(lat, lon)
            .page(call.int("offset"), call.int("limit"))
            .map { organizationInfo(it, lat, lon) }
    }
    get("v4/campaigns/{id}/places") { call ->
        val cityId = call.user.cityId
        data(
            placesOf(campaign(call.params["id"])).filter { inCity(it, cityId) }
                .byDistance(call.double("latitude"), call.double("longitude")).map(::shortPlace)
        )
    }
}
