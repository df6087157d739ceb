/*
 * The server stand-in's calls of the place card, its organization info, wallet and gifts (see Server.kt).
 * A place's services are read from its data: check-in where it has tables (by the table, by the payment code that
 * its waiters take, and by cheque code where its bills carry one), reservation where it takes them,
 * loyalty where a campaign holds there. The wallet is the user's: bonuses and sums paid per place (User).
 */
package server

import com.google.gson.JsonObject
import java.io.File

internal fun StubServer.placeCard() {
    get("v4/places/{id}") { call -> data(nwPlace(State.place(call.params["id"]!!))) }
    get("v4/places/afisha/{id}") { call ->
        val place = State.places.firstOrNull { it.str("afishaId") == call.params["id"] }
            ?: throw ApiError(404, "404", "Заведение не найдено")
        data(nwPlace(place))
    }
    get("v3/organizations/{guid}") { call ->
        call.user(call.query("userId"))
        organizationInfo(State.place(call.params["guid"]!!))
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
        data(mapOf("organization" to organizationInfo(place), "wallet" to wallet(user, place)))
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
private const val CHEQUE_CODE_TAG = 120
private const val PAYMENT_CODE_TAG = 122
private const val RESERVATION_TAG = 3
private const val PREORDER_TAG = 100

/** The picture's own size, read from its PNG header. */
private fun photo(name: String): Map<String, Any?> {
    val bytes = File(System.getProperty("stub.server.dir") ?: "stubs/server", "images/$name").readBytes()
    fun int(at: Int) = (at until at + 4).fold(0) { acc, i -> (acc shl 8) or (bytes[i].toInt() and 0xff) }
    return mapOf("type" to "photo", "url" to StubServer.image(name), "width" to int(16), "height" to int(20))
}

/** The place's tags (named from the tag groups) and its services as the app's service tags. */
internal fun cardTags(place: JsonObject): List<Map<String, Any?>> {
    val named = State.list("tagGroups").flatMap { group ->
        group.array("tags").map { it.asJsonObject }.filter { tag -> place.array("tags").any { it.asInt == tag.num("id")?.toInt() } }
            .map { mapOf("id" to it.num("id")?.toInt(), "name" to it.str("name"), "type" to group.str("type"), "weight" to 0) }
    }
    val services = listOfNotNull(
        (LOYALTY_TAG to "Бонусы").takeIf { campaignsOf(place).isNotEmpty() },
        (CHECK_IN_TABLE_TAG to "Оплата за столиком").takeIf { place.array("tables").isNotEmpty() },
        (PAYMENT_CODE_TAG to "Оплата по коду").takeIf { place.array("tables").isNotEmpty() },
        (CHEQUE_CODE_TAG to "Оплата по коду чека").takeIf { hasChequeCodes(place) },
        (RESERVATION_TAG to "Бронирование").takeIf { place.get("reservation")?.asBoolean == true },
        (PREORDER_TAG to "Предзаказ").takeIf { place.get("preorder")?.asBoolean == true }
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
        "openingHours" to openingHours(place),
        "contacts" to listOfNotNull(
            place.str("phone")?.let { mapOf("type" to "phone", "phone" to it) },
            place.str("site")?.let { mapOf("type" to "website", "url" to it) }
        ),
        "currency" to currency(),
        "reservationURL" to if (place.get("reservation")?.asBoolean == true) "${StubServer.HOST}/reservation" else null
    )
}

/**
 * The rank that the sums paid at [placeIds] reach (in minor units of the currency), with what is paid since it was
 * reached. A rank's accumulateToAchieve is what is to be paid beyond the rank before it, and the current rank's
 * accumulated is what is paid since it was reached (the app sums the one and measures progress by the other).
 */
internal fun rank(user: User, placeIds: List<String>): Pair<JsonObject, Int> {
    val ranks = ranks()
    var rank = ranks.first()
    var accumulated = (placeIds.sumOf { user.paid[it] ?: 0.0 } * State.cents).toInt()
    for (next in ranks.drop(1)) {
        val needed = next.num("accumulateToAchieve")!!.toInt()
        if (accumulated < needed) break
        accumulated -= needed
        rank = next
    }
    return rank to accumulated
}

/** The data file's ranks, lowest first. */
private fun ranks(): List<JsonObject> = State.list("ranks").sortedBy { it.num("index") }

/**
 * The user's wallet at a place with loyalty: the bonuses, the coupons that hold there (as the wallets' list, Loyalty.kt),
 * and the rank that the sums paid there reach ([rank]).
 */
private fun wallet(user: User, place: JsonObject): Map<String, Any?>? {
    if (campaignsOf(place).isEmpty()) return null
    val id = place.str("id")!!
    val (rank, accumulated) = rank(user, listOf(id))
    return mapOf(
        "name" to place.str("name"),
        "logoImageUrl" to StubServer.image(network(place)?.str("logo")),
        // In the cents of the app's own currency, in which it shows wallets (as the wallets' list, Loyalty.kt).
        "balance" to ((user.bonuses[id] ?: 0.0) * 100).toInt(),
        "promoBonusBalance" to couponsBalance(listOf(id)),
        "bonusPercentage" to rank.num("bonusPercentage"),
        "currentRankName" to rank.str("name"),
        "ranks" to ranks(),
        "currentRank" to mapOf("index" to rank.num("index")?.toInt(), "accumulated" to accumulated)
    )
}

/** Whether a bill at one of the place's tables carries a cheque code. */
internal fun hasChequeCodes(place: JsonObject): Boolean =
    place.array("tables").any { it.asJsonObject.getAsJsonObject("bill")?.str("chequeCode") != null }
