/*
 * The server stand-in's calls of wallets, stamps, gifts, coupons, abonements, promocodes and referrals (see Server.kt).
 */
package server

import com.google.gson.JsonObject

internal fun StubServer.loyalty() {
    get("v3/user/{userId}/wallets") { call ->
        val user = call.user(call.params["userId"])
        val lat = call.double("latitude")
        val lon = call.double("longitude")
        // One wallet a network where the user holds bonuses, shown with the network's place nearest to the user.
        State.list("networks")
            .mapNotNull { network ->
                val places = State.places.filter { it.str("networkId") == network.str("id") }
                if (places.none { user.bonuses.containsKey(it.str("id")) }) return@mapNotNull null
                network to places.byDistance(lat, lon).first()
            }
            .sortedBy { (_, place) -> place.distanceFrom(lat, lon) ?: 0.0 }
            .page(call.int("offset"), call.int("limit"))
            .map { (network, place) ->
                mapOf(
                    "network" to mapOf("id" to network.str("id"), "name" to network.str("name")),
                    "nearbyOrganization" to walletOrganization(place, lat, lon),
                    "wallet" to wallet(user, network)
                )
            }
    }
    get("v4/promocodes/activated") { call ->
        val user = call.user
        data(mapOf("campaigns" to user.promocodes.flatMap { (_, ids) -> ids }.map { promocodeCampaign(it, null, true) }))
    }
    get("v4/promocodes/{promocode}/campaigns") { call ->
        val user = call.user
        val code = promocode(call.params.getValue("promocode"))
        val spent = user.promocodes[code.str("code")].orEmpty()
        if (spent.isNotEmpty()) throw ApiError(400, "601", "Промокод ${code.str("code")} уже использован")
        val placeId = call.query("placeId")?.takeIf { it.isNotEmpty() }
        data(mapOf("campaigns" to code.array("campaigns").map { it.asString }.map(::campaign)
            .filter { placeId == null || it.array("places").any { p -> p.asString == placeId } }
            .map { promocodeCampaign(it.str("id")!!, placeId, false) }))
    }
    post("v4/promocodes/{promocode}/activate") { call ->
        val user = call.user
        val code = promocode(call.params.getValue("promocode"))
        val campaignId = call.body.str("campaignId")
        val result = when {
            code.array("campaigns").none { it.asString == campaignId } ->
                mapOf("code" to "notFound", "message" to "Акция не входит в промокод")
            user.promocodes.containsKey(code.str("code")) ->
                mapOf("code" to "alreadyActivated", "message" to "Промокод ${code.str("code")} уже использован")
            else -> {
                user.promocodes[code.str("code")!!] = listOf(campaignId!!)
                mapOf("code" to "success")
            }
        }
        data(mapOf("result" to result))
    }
    // The gifts are those that the user holds (User.gifts), each its own (two of one kind make a group); the data
    // file's coupons and abonements are each user's. "My" ones are those that hold at the place. A gift's bonus
    // amount (in the currency's cents) only where the data file gives it a bonus: the app reads any amount as a bonus.
    get("v4/loyalty/gifts/my") { call ->
        val held = call.user.gifts.withIndex().mapNotNull { (i, id) -> gift(id)?.let { i to it } }
        data(mapOf("gifts" to held.filter { it.second.holdsAt(call.query("clientId")) }.map { (i, gift) ->
            mapOf(
                "id" to i + 1, "settingsId" to gift.str("id"), "name" to gift.str("name"),
                "description" to gift.str("description"), "imageUrl" to StubServer.image(gift.str("image")),
                "smallImageUrl" to StubServer.image(gift.str("image")), "expirationDate" to expiration(),
                "bonusAmount" to gift.num("bonus")?.let { (it * State.cents).toInt() }
            )
        }))
    }
    get("v4/loyalty/coupons/my") { call ->
        call.user
        data(mapOf("coupons" to State.list("coupons").filter { it.holdsAt(call.query("clientId")) }.map {
            val balance = couponBalance(it)
            mapOf(
                "id" to it.str("id"), "name" to it.str("name"), "description" to it.str("description"),
                "balance" to balance, "expirations" to listOf(mapOf("date" to expiration(), "amount" to balance))
            )
        }))
    }
    get("v4/loyalty/abonnements/my") { call ->
        call.user
        data(mapOf("abonnements" to State.list("abonements").filter { it.holdsAt(call.query("clientId")) }.map {
            mapOf(
                "id" to it.str("id"), "name" to it.str("name"), "description" to it.str("description"),
                "iconImageUrl" to StubServer.image(it.str("image")), "usedItemsCount" to it.num("used")?.toInt(),
                "itemsCount" to it.num("total")?.toInt(), "expirationDate" to expiration()
            )
        }))
    }
    get("v4/loyalty/gifts/{id}/organizations") { call ->
        val gift = call.user.gifts.getOrNull((call.params.getValue("id").toIntOrNull() ?: 0) - 1)?.let(::gift)
            ?: throw ApiError(404, "404", "No such gift")
        shortPlaces(gift, call)
    }
    get("v4/loyalty/coupons/{id}/organizations") { call ->
        shortPlaces(State.list("coupons").firstOrNull { it.str("id") == call.params["id"] } ?: throw ApiError(404, "404", "No such coupon"), call)
    }
    get("v4/loyalty/abonnements/{id}/organizations") { call ->
        shortPlaces(State.list("abonements").firstOrNull { it.str("id") == call.params["id"] } ?: throw ApiError(404, "404", "No such abonement"), call)
    }
    post("v3/marketingCampaigns/{id}/referrer") { call ->
        val user = call.user(call.body.str("userId"))
        val campaign = campaign(call.params.getValue("id"))
        if (campaign.str("type") != "referral") return@post data(mapOf("status" to "canNotBeReferrer"))
        val linkId = user.referralLinks.getOrPut(campaign.str("id")!!) { "${user.id}-${campaign.str("id")}" }
        data(mapOf(
            "status" to "isReferrer",
            "link" to mapOf(
                "fullUrl" to "${StubServer.HOST}/referral/${campaign.str("id")}?link=$linkId",
                "message" to "${campaign.str("name")}: ${campaign.str("description")}"
            )
        ))
    }
    post("v3/marketingCampaigns/{id}/referral") { call ->
        val user = call.user(call.body.str("userId"))
        val campaign = campaign(call.params.getValue("id"))
        val referrer = State.users.values.firstOrNull { it.referralLinks[campaign.str("id")] == call.body.str("linkId") }
        val status = when {
            referrer == null -> "invalidLink"
            referrer === user -> "dontSatisfyConditions"
            user.referrerId != null -> "alreadyRegistered"
            else -> {
                // A referral links two users once: the friend gets the campaign's bonus at its first place.
                user.referrerId = referrer.id
                val place = campaign.array("places").first().asString
                user.bonuses.merge(place, campaign.num("bonus") ?: 0.0, Double::plus)
                "success"
            }
        }
        data(mapOf(
            "status" to status,
            "campaign" to referralCampaign(campaign, user),
            "referrer" to referrer?.let { mapOf("name" to it.info.str("name"), "sex" to (it.info.str("sex") ?: "0")) }
        ))
    }
}

/** A referral campaign with its first place (NWMarketingCampaignWithOrganization): both friends get its bonus. */
internal fun referralCampaign(campaign: JsonObject, user: User): Map<String, Any?> {
    val place = State.place(campaign.array("places").first().asString)
    val gift = mapOf(
        "name" to campaign.str("name"), "giftDescription" to campaign.str("description"),
        "imageUrl" to StubServer.image(campaign.str("image")), "smallImageUrl" to StubServer.image(campaign.str("image")),
        // In the currency's cents, as the app counts money.
        "bonus" to mapOf("value" to ((campaign.num("bonus") ?: 0.0) * 100).toInt())
    )
    // The bonus that the friend got by the link, held for three months.
    val gifts = if (user.referrerId == null) emptyList() else listOf(mapOf(
        "campaignId" to campaign.str("id"), "chosenGift" to gift, "expirationDate" to date(3), "status" to "active",
        "settingsId" to "${campaign.str("id")}-referral"
    ))
    return mapOf(
        "marketingCampaign" to mapOf(
            "id" to campaign.str("id"), "name" to campaign.str("name"), "description" to campaign.str("description"),
            "imageUrl" to StubServer.image(campaign.str("image")), "from" to date(-1), "to" to date(3),
            "type" to "3", "isActive" to true, "gifts" to gifts,
            "referralCampaign" to mapOf(
                "referrerStatus" to if (user.referralLinks.containsKey(campaign.str("id"))) "isReferrer" else "canBeReferrer",
                "referrerGift" to gift, "referralGift" to gift
            )
        ),
        "organization" to walletOrganization(place, null, null),
        "network" to network(place)?.let { mapOf("id" to it.str("id"), "name" to it.str("name")) }
    )
}

private fun gift(id: String): JsonObject? = State.list("gifts").firstOrNull { it.str("id") == id }

/** Whether a gift, coupon or abonement of the data file holds at [placeId]. */
private fun JsonObject.holdsAt(placeId: String?): Boolean = array("places").any { it.asString == placeId }

/** The end of what a user holds: three months on, in the app's date form. */
private fun expiration(): String = date(3)

/** Now and [months] on, in the app's date form. */
private fun date(months: Long): String =
    java.time.LocalDateTime.now().plusMonths(months).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

/** The places where a gift, coupon or abonement holds (NWShortPlace), the nearest to the user first. */
private fun shortPlaces(item: JsonObject, call: Call): Map<String, Any?> {
    val places = State.places.filter { item.holdsAt(it.str("id")) }.byDistance(call.double("latitude"), call.double("longitude"))
    return data(mapOf("organizations" to places.map {
        val network = network(it)!!
        mapOf(
            "id" to it.num("afishaId")?.toLong(), "idpl" to it.str("id"),
            "network" to mapOf("idpl" to network.str("id"), "name" to network.str("name")),
            "cityID" to it.num("cityId")?.toLong(), "name" to it.str("name"),
            "lat" to it.num("latitude"), "lon" to it.num("longitude"), "address" to it.str("address"),
            "coverUrl" to StubServer.image(it.array("photos").firstOrNull()?.asString),
            "logoUrl" to StubServer.image(network.str("logo")), "currency" to State.list("currencies").first()
        )
    }))
}

/** The code as the data file holds it, whatever its case; an unknown code is the server's error. */
private fun promocode(code: String): JsonObject = State.list("promocodes").firstOrNull { it.str("code").equals(code, true) }
    ?: throw ApiError(404, "600", "Промокод $code не найден")

private fun campaign(id: String): JsonObject = State.list("campaigns").firstOrNull { it.str("id") == id }
    ?: throw ApiError(404, "404", "No such campaign")

/** A campaign of a promocode (NWPromocodeCampaign) at [placeId], else at the campaign's first place. */
private fun promocodeCampaign(id: String, placeId: String?, activated: Boolean): Map<String, Any?> {
    val campaign = campaign(id)
    val place = State.place(placeId ?: campaign.array("places").first().asString)
    return mapOf(
        "marketingCampaign" to mapOf(
            "id" to id,
            "name" to campaign.str("name"),
            "description" to campaign.str("description"),
            "imageUrl" to StubServer.image(campaign.str("image")),
            "type" to "orderCampaign",
            "activatableCampaign" to mapOf("activated" to activated)
        ),
        "place" to mapOf("name" to place.str("name"), "logoUrl" to StubServer.image(network(place)!!.str("logo")))
    )
}

private fun JsonObject.distanceFrom(lat: Double?, lon: Double?): Double? =
    if (lat == null || lon == null) null else distance(lat, lon, num("latitude") ?: 0.0, num("longitude") ?: 0.0)

/** A place in NWOrganizationInfo's shape. */
internal fun walletOrganization(place: JsonObject, lat: Double?, lon: Double?): Map<String, Any?> = mapOf(
    "id" to place.str("id"),
    "name" to place.str("name"),
    "description" to place.str("description"),
    "logoImageUrl" to StubServer.image(network(place)!!.str("logo")),
    "promoImageUrl" to StubServer.image(place.array("photos").firstOrNull()?.asString),
    "address" to place.str("address"),
    "latitude" to place.num("latitude"),
    "longitude" to place.num("longitude"),
    "phone" to place.str("phone"),
    "website" to place.str("site"),
    "organizationType" to "1",
    "supportedFeatures" to listOf("Loyalty.Evnovel"),
    "currency" to State.list("currencies").first(),
    "distance" to place.distanceFrom(lat, lon),
    "networkId" to place.str("networkId"),
    "images" to place.array("photos").map { StubServer.image(it.asString) },
    "source" to "Evnovel"
)

/** A coupon's balance in the currency's cents, as the app counts money. */
private fun couponBalance(coupon: JsonObject): Int = ((coupon.num("balance") ?: 0.0) * State.cents).toInt()

/** What the data file's coupons that hold at any of [placeIds] add up to (a wallet's promo balance), in cents. */
internal fun couponsBalance(placeIds: List<String>): Int =
    State.list("coupons").filter { c -> placeIds.any(c::holdsAt) }.sumOf(::couponBalance)

/**
 * The user's wallet at a network (NWWallet): the bonuses at its places, the coupons that hold there, and the rank that
 * the sums paid there reach, with its percent (as the place card's wallet, PlaceCard.kt).
 */
private fun wallet(user: User, network: JsonObject): Map<String, Any?> {
    val places = State.places.filter { it.str("networkId") == network.str("id") }.mapNotNull { it.str("id") }
    val (rank, _) = rank(user, places)
    return mapOf(
        "name" to network.str("name"),
        // In the currency's cents, as the app counts money.
        "balance" to (places.sumOf { user.bonuses[it] ?: 0.0 } * 100).toInt(),
        "promoBonusBalance" to couponsBalance(places),
        "bonusPercentage" to rank.num("bonusPercentage"),
        "currentRankName" to rank.str("name"),
        "logoImageUrl" to StubServer.image(network.str("logo"))
    )
}
