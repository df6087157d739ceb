/*
 * The server stand-in's calls of the place card, its organization info, wallet and gifts (see Server.kt).
 * A place's services are read from its data: check-in where it has tables, reservation where it takes them,
 * loyalty where a campaign holds there. The wallet is the user's: bonuses and sums paid per place (User).
 */
package server

import com.google.gson.JsonObject
import java.io.File

internal fun StubServer.placeCard() {
    get("v4/places/{id}") { call -> data(nwPlace(State.place(call.params["id"]!!))) }
    get("v4/places/afisha/{id}") { call ->
        val place = State.places.firstOrNull { it.str("afishaId") == call.params["id"] }
            ?: throw ApiError(404, "404", "No such place")
        data(nwPlace(place))
    }
    get("v3/organizations/{guid}") { call ->
        call.user(call.query("userId"))
        nwOrganization(State.place(call.params["guid"]!!))
    }
    get("v3/organizations/{guid}/short") { call ->
        val place = State.place(call.params["guid"]!!)
        val network = network(place)
        mapOf(
            "id" to place.str("id"), "name" to place.str("name"), "address" to place.str("address"),
            "networkId" to network?.str("id"), "networkName" to network?.str("name"),
            "logoImageUrl" to StubServer.image(network?.str("logo"))
        )
    }
    get("v3/organizations/{guid}/wallet") { call ->
        val user = call.user(call.query("userId"))
        val place = State.place(call.params["guid"]!!)
        data(mapOf("organization" to nwOrganization(place), "wallet" to wallet(user, place)))
    }
    get("v3/user/{userId}/wallets/{organizationId}") { call ->
        wallet(call.user(call.params["userId"]), State.place(call.params["organizationId"]!!))
            ?: throw ApiError(404, "404", "No wallet at this place")
    }
    get("v3/organizations/{guid}/gifts") { call ->
        val user = call.user(call.query("userId"))
        val placeId = State.place(call.params["guid"]!!).str("id")
        val campaigns = State.list("campaigns")
        data(
            State.list("gifts").filter { gift -> gift.str("id") in user.gifts && gift.array("places").any { it.asString == placeId } }
                .map { gift ->
                    val campaign = campaigns.firstOrNull { it.str("giftId") == gift.str("id") }
                    mapOf(
                        "campaignId" to campaign?.str("id"),
                        "settingsId" to gift.str("id"),
                        "status" to "active",
                        "expirationDate" to "2099-12-31 23:59:59",
                        "stampIndex" to campaign?.num("stamps")?.toInt(),
                        "chosenGift" to mapOf(
                            "name" to gift.str("name"), "giftDescription" to gift.str("description"),
                            "imageUrl" to StubServer.image(gift.str("image")), "smallImageUrl" to StubServer.image(gift.str("image"))
                        )
                    )
                }
        )
    }
}

private const val LOYALTY_TAG = 110
private const val CHECK_IN_TABLE_TAG = 121
private const val RESERVATION_TAG = 3

private fun firstCurrency(): JsonObject? = State.list("currencies").firstOrNull()

/** The place's week: the same hours each day, Monday 1 to Sunday 7. */
private fun weekHours(place: JsonObject): List<Map<String, Any?>> {
    val hours = place.getAsJsonObject("hours") ?: return emptyList()
    return (1..7).map {
        mapOf("dayOfWeek" to it, "from" to hours.str("open"), "to" to hours.str("close"), "allDay" to false, "closed" to false)
    }
}

/** The picture's own size, read from its PNG header. */
private fun photo(name: String): Map<String, Any?> {
    val bytes = File(System.getProperty("stub.server.dir") ?: "stubs/server", "images/$name").readBytes()
    fun int(at: Int) = (at until at + 4).fold(0) { acc, i -> (acc shl 8) or (bytes[i].toInt() and 0xff) }
    return mapOf("type" to "photo", "url" to StubServer.image(name), "width" to int(16), "height" to int(20))
}

/** The place's tags (named from the tag groups) and its services as the app's service tags. */
private fun cardTags(place: JsonObject): List<Map<String, Any?>> {
    val named = State.list("tagGroups").flatMap { group ->
        group.array("tags").map { it.asJsonObject }.filter { tag -> place.array("tags").any { it.asInt == tag.num("id")?.toInt() } }
            .map { mapOf("id" to it.num("id")?.toInt(), "name" to it.str("name"), "type" to group.str("type"), "weight" to 0) }
    }
    val services = listOfNotNull(
        (LOYALTY_TAG to "Бонусы").takeIf { campaignsOf(place).isNotEmpty() },
        (CHECK_IN_TABLE_TAG to "Оплата за столиком").takeIf { place.array("tables").isNotEmpty() },
        (RESERVATION_TAG to "Бронирование").takeIf { place.get("reservation")?.asBoolean == true }
    ).map { (id, name) -> mapOf("id" to id, "name" to name, "type" to "service", "weight" to 0) }
    return named + services
}

/** The place in NWPlace's shape. */
private fun nwPlace(place: JsonObject): Map<String, Any?> {
    val network = network(place)
    val photos = place.array("photos").map { it.asString }
    return mapOf(
        "id" to place.num("afishaId")?.toLong(),
        "idpl" to place.str("id"),
        "name" to place.str("name"),
        "address" to place.str("address"),
        "lat" to place.num("latitude"),
        "lon" to place.num("longitude"),
        "cityID" to place.num("cityId")?.toLong(),
        "state" to "0",
        "description" to place.str("description"),
        "verdict" to network?.str("description"),
        "logoUrl" to StubServer.image(network?.str("logo")),
        "coverUrl" to StubServer.image(photos.firstOrNull()),
        "photos" to photos.map(::photo),
        "network" to network?.let { mapOf("idpl" to it.str("id"), "name" to it.str("name")) },
        "tags" to cardTags(place),
        "openingHours" to weekHours(place),
        "contacts" to listOfNotNull(
            place.str("phone")?.let { mapOf("type" to "phone", "phone" to it) },
            place.str("site")?.let { mapOf("type" to "website", "url" to it) }
        ),
        "currency" to firstCurrency(),
        "reservationURL" to if (place.get("reservation")?.asBoolean == true) "${StubServer.HOST}/reservation" else null
    )
}

/** The place in NWOrganizationInfo's shape. */
private fun nwOrganization(place: JsonObject): Map<String, Any?> {
    val network = network(place)
    val hours = place.getAsJsonObject("hours")
    return mapOf(
        "id" to place.str("id"),
        "name" to place.str("name"),
        "description" to place.str("description"),
        "logoImageUrl" to StubServer.image(network?.str("logo")),
        "promoImageUrl" to StubServer.image(place.array("photos").firstOrNull()?.asString),
        "address" to place.str("address"),
        "latitude" to place.num("latitude"),
        "longitude" to place.num("longitude"),
        "phone" to place.str("phone"),
        "website" to place.str("site"),
        "openingHours" to weekHours(place),
        "organizationType" to "1",
        "supportedFeatures" to listOfNotNull(
            "MobilePayment.Card",
            "Loyalty.Evnovel".takeIf { campaignsOf(place).isNotEmpty() },
            "Loyalty.Evnovel.MarketingCampaigns".takeIf { campaignsOf(place).isNotEmpty() },
            "CheckinInTable".takeIf { place.array("tables").isNotEmpty() },
            "SplitOrder".takeIf { place.array("tables").isNotEmpty() },
            "Reservation".takeIf { place.get("reservation")?.asBoolean == true }
        ),
        "currency" to firstCurrency(),
        "networkId" to place.str("networkId"),
        "images" to place.array("photos").mapNotNull { StubServer.image(it.asString) },
        "source" to "Evnovel",
        "formattedWorkingHours" to listOfNotNull(hours?.let { "${it.str("open")}–${it.str("close")}" }),
        "socialNetworks" to emptyList<Any>()
    )
}

/** The user's wallet at a place with loyalty: bonuses, and the rank that the sums paid there reach. */
private fun wallet(user: User, place: JsonObject): Map<String, Any?>? {
    if (campaignsOf(place).isEmpty()) return null
    val id = place.str("id")!!
    val paid = user.paid[id] ?: 0.0
    val ranks = State.list("ranks")
    val rank = ranks.filter { (it.num("accumulateToAchieve") ?: 0.0) <= paid }.maxByOrNull { it.num("index") ?: 0.0 }
    return mapOf(
        "name" to place.str("name"),
        "logoImageUrl" to StubServer.image(network(place)?.str("logo")),
        // In the cents of the app's own currency (app_cents_count), as the wallets show it.
        "balance" to ((user.bonuses[id] ?: 0.0) * 100).toInt(),
        "promoBonusBalance" to 0,
        "bonusPercentage" to rank?.num("bonusPercentage"),
        "currentRankName" to rank?.str("name"),
        "ranks" to ranks,
        "currentRank" to rank?.let { mapOf("index" to it.num("index")?.toInt(), "accumulated" to paid.toInt()) }
    )
}
