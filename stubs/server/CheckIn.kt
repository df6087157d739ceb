/*
 * The server stand-in's calls of check-in at a table, the visit and its bill (see Server.kt). The bills are
 * State.orders (State.kt): a user is bound to one by its cheque code, by a check-in at its table (in the app, or by
 * the table's NFC tag) or by the NFC tag of the place's cash desk; the bill is summed from its items, the place's
 * campaigns are applied to the preview of what paying it brings, and the visit stays until the bill is paid or the
 * user leaves. No cash desk stands behind it: the waiter's calls and the bills asked for are kept on the order.
 */
package server

import com.google.gson.JsonObject
import java.util.UUID
import kotlin.random.Random

internal fun StubServer.checkIn() {
    post("v3/chequeCodes/{code}/activate") { call ->
        val user = call.user(call.body.str("userId"))
        val order = State.orders.values.firstOrNull { it.chequeCode == call.params["code"] }
            ?: throw ApiError(400, "400", "Чек с таким кодом не найден")
        bind(order, user)
        // The cheque code is printed on the bill: the table is paying now.
        if (order.status == "ordering") order.status = "payment"
        data(paymentData(order, user))
    }
    post("v3/chequeCodes/validate") { call ->
        val user = call.user(call.body.str("userId"))
        val order = boundOrder(call.body.str("orderId"), user)
        val left = (order.codeAttempts - 1).coerceAtLeast(0)
        when {
            order.codeAttempts <= 0 -> data(mapOf("status" to "tryCountExceeded", "remainingAttempts" to 0))
            call.body.str("code") == order.chequeCode -> data(mapOf("status" to "ok", "remainingAttempts" to order.codeAttempts))
            else -> data(mapOf("status" to if (left == 0) "tryCountExceeded" else "invalidCode", "remainingAttempts" to left))
                .also { order.codeAttempts = left }
        }
    }
    post("v3/user/{userId}/paymentCode") { call ->
        val user = call.user(call.params["userId"])
        State.paymentCodes.entries.removeIf { it.value == user.id }
        val code = generateSequence { Random.nextInt(1_000_000, 10_000_000) }.first { !State.paymentCodes.containsKey(it) }
        State.paymentCodes[code] = user.id
        mapOf("code" to code, "ttlSeconds" to 300)
    }
    post("v3/visits") { call ->
        val user = call.user(call.body.str("userId"))
        val place = State.place(call.body.str("organizationId") ?: "")
        val placeId = place.str("id")!!
        val tableId = call.body.str("tableId")
        val order = tableId?.let { id ->
            val table = place.array("tables").map { it.asJsonObject }
                .firstOrNull { it.str("number") == id || it.str("nfcTag") == id }
                ?: throw ApiError(500, "2302", "Стол не найден")
            val number = table.str("number")!!
            val open = State.openOrder(placeId, number)
            if (open?.status == "payment" && open.userId != user.id) {
                throw ApiError(500, "2303", "Счёт за этим столом уже выставлен: введите код с чека")
            }
            if (open != null && open.userId != null && open.userId != user.id) throw ApiError(500, "2301", "Стол занят")
            (open ?: Order("o-$placeId-$number-${UUID.randomUUID()}", placeId, number, null).also { State.orders[it.id] = it })
                .also { it.userId = user.id }
        }
        val visit = Visit("v-${UUID.randomUUID()}", user.id, placeId, order?.table, order?.id)
        State.visits[visit.id] = visit
        data(mapOf("visitId" to visit.id, "barcode" to Random.nextInt(1_000_000, 10_000_000), "order" to order?.let(::visitOrder)))
    }
    get("v3/visits/active") { call ->
        val user = call.user(call.query("userId"))
        val visits = State.visits.values.filter { it.userId == user.id && !it.finished && it.orderId != null }
        data(mapOf("visits" to visits.map { mapOf("id" to it.id, "order" to visitOrder(State.order(it.orderId))) }))
    }
    get("v3/visits/{visitId}/order") { call ->
        val visit = visit(call)
        data(mapOf("order" to visit.orderId?.let { State.order(it).json() }))
    }
    post("v3/visits/{visitId}/finish") { call ->
        val visit = visit(call)
        visit.finished = true
        visit.orderId?.let { State.orders[it] }?.takeIf { it.userId == visit.userId && it.status != "paid" }?.userId = null
        Unit
    }
    post("v3/nfc/posTag") { call ->
        val user = call.user(call.body.str("userId"))
        val tag = call.body.str("nfcTag")
        val place = State.places.firstOrNull { place -> place.array("tables").any { it.asJsonObject.str("nfcTag") == tag } }
            ?: throw ApiError(500, "880", "Метка не найдена")
        val table = place.array("tables").map { it.asJsonObject }.first { it.str("nfcTag") == tag }.str("number")!!
        val order = State.openOrder(place.str("id")!!, table) ?: throw ApiError(500, "880", "За этим столом нет открытого счёта")
        bind(order, user)
        if (State.visits.values.none { it.orderId == order.id && it.userId == user.id && !it.finished }) {
            Visit("v-${UUID.randomUUID()}", user.id, order.placeId, table, order.id).also { State.visits[it.id] = it }
        }
        Unit
    }
    get("v3/orders/{orderId}") { call ->
        val user = call.user(call.query("userId"))
        // A bill that the user paid stays theirs to look at in the history, with its operations (History.kt).
        val paid = user.history.firstOrNull { it.id == call.params["orderId"] }
        val order = paid ?: boundOrder(call.params["orderId"], user)
        data(mapOf("order" to order.json(), "isSplit" to order.isSplit, "transactions" to paid?.let { transactions(it) }))
    }
    get("v3/orders/{orderId}/extraInfo") { call ->
        val order = boundOrder(call.params["orderId"], call.user(call.query("userId")))
        data(mapOf("status" to order.status, "isSplit" to order.isSplit, "isSubOrder" to false))
    }
    get("v3/orders/{orderId}/paymentData") { call ->
        val user = call.user(call.query("userId"))
        data(paymentData(boundOrder(call.params["orderId"], user), user))
    }
    post("v3/orders/preCheque") { call ->
        val order = boundOrder(call.body.str("orderId"), call.user(call.body.str("userId")))
        if (order.items.isEmpty()) throw ApiError(400, "400", "В заказе ещё нет блюд")
        if (order.status == "ordering") order.status = "payment"
        Unit
    }
    post("v3/orders/callWaiter") { call ->
        val order = boundOrder(call.body.str("orderId"), call.user(call.body.str("userId")))
        synchronized(order.waiterCalls) { order.waiterCalls += call.body.str("message") }
        Unit
    }
    post("v3/orders/{orderId}/unbind") { call ->
        val user = call.user(call.query("userId"))
        val order = boundOrder(call.params["orderId"], user)
        order.userId = null
        State.visits.values.filter { it.orderId == order.id && it.userId == user.id }.forEach { it.finished = true }
        Unit
    }
    post("v3/orders/{orderId}/loyaltyResult/preview") { call ->
        val user = call.user(call.body.str("userId"))
        val order = boundOrder(call.params["orderId"], user)
        data(loyaltyPreview(order, user, call.body.array("walletPayments").map { it.asJsonObject }))
    }
}

/** Binds [user] to [order], unless another user is, or the bill is already paid or closed. */
private fun bind(order: Order, user: User) {
    if (order.status == "paid" || order.status == "closed") throw ApiError(500, "554", "Заказ уже закрыт")
    if (order.userId != null && order.userId != user.id) throw ApiError(500, "558", "Заказ привязан к другому гостю")
    order.userId = user.id
}

/** The order of the call, to which [user] must be bound. */
internal fun boundOrder(id: String?, user: User): Order =
    State.order(id).also { if (it.userId != user.id) throw ApiError(500, "560", "Вы не привязаны к этому заказу") }

private fun visit(call: Call): Visit {
    val user = call.user(call.query("userId"))
    return State.visits[call.params["visitId"]]?.takeIf { it.userId == user.id } ?: throw ApiError(400, "400", "No such visit")
}

/** A visit's order in NWVisitOrder's shape. */
private fun visitOrder(order: Order) =
    mapOf("id" to order.id, "organizationId" to order.placeId, "status" to order.status, "isSplit" to order.isSplit, "isSubOrder" to false)

/** The bonuses of [user] at [placeId], in minor units. */
internal fun bonusBalance(user: User, placeId: String): Int = ((user.bonuses[placeId] ?: 0.0) * State.cents).toInt()

/** The bill with what it may be paid by (NWPaymentDataResponse): card and cash, and bonuses that the user has there. */
private fun paymentData(order: Order, user: User): Map<String, Any?> {
    val sum = order.sumToPay
    val bonuses = minOf(bonusBalance(user, order.placeId), sum)
    fun limit(code: String, name: String, available: Boolean, max: Int) = mapOf(
        "code" to code, "name" to name, "state" to if (available) "available" else "unavailable",
        "stateReason" to if (available) null else "Нет бонусов", "maxLimit" to max, "minLimit" to 0
    )
    val payment = mapOf(
        "limits" to listOf(
            limit("Evnovel.Card", "Картой", true, sum),
            limit("Cash", "Наличными", true, sum),
            limit("Evnovel.Bonus", "Бонусами", bonuses > 0, bonuses)
        ),
        "tipsLimits" to mapOf(
            "variants" to listOf(0, 10, 15).map { mapOf("percent" to it, "sum" to order.fullSum * it / 100) },
            "defaultVariantIndex" to 0,
            "maxLimit" to order.fullSum,
            "minLimit" to 0
        ),
        "cards" to user.cards,
        "cashPaymentVerification" to false
    )
    return mapOf("payment" to payment, "order" to order.json())
}

/**
 * What paying [order] by [payments] (NWWalletPayment: code, sum) brings (NWLoyaltyResult): the place's bonus campaigns
 * give their percent of what is paid in money, its stamp campaigns a stamp, each told in a notification; bonuses may
 * pay up to the balance. Its previewBonuses are what paying the bill earns, as the app reads them (EarnableBonusesCase):
 * all of its sum to pay in money (maxLimit), or that sum less the bonuses that the user may spend on it (minLimit).
 */
internal fun loyaltyPreview(order: Order, user: User, payments: List<JsonObject>): Map<String, Any?> {
    val money = payments.filter { it.str("code") != "Evnovel.Bonus" && it.str("code") != "Spasibo.Bonus" }.sumOf { it.num("sum") ?: 0.0 }
    val campaigns = State.list("campaigns").filter { campaign -> campaign.array("places").any { it.asString == order.placeId } }
    val earning = campaigns.filter { it.str("type") == "bonus" || it.str("type") == "stamps" }
    val results = earning.map { campaign ->
        val earned = earned(campaign, money)
        mapOf(
            "marketingCampaign" to mapOf(
                "id" to campaign.str("id"), "name" to campaign.str("name"), "description" to campaign.str("description"),
                "imageUrl" to StubServer.image(campaign.str("image")), "from" to "2026-01-01 00:00:00",
                "type" to if (campaign.str("type") == "stamps") "2" else "1", "isActive" to true, "gifts" to emptyList<Any>()
            ),
            "gifts" to emptyList<Any>(),
            "notifications" to listOf(mapOf(
                "privilegeType" to if (campaign.str("type") == "stamps") "stamp" else "addBonus",
                "title" to campaign.str("name"), "description" to campaign.str("description")
            )),
            "newStampsCount" to if (campaign.str("type") == "stamps") 1 else 0,
            "bonuses" to if (earned > 0) mapOf("maxLimit" to earned, "minLimit" to 0, "currency" to State.currency) else null
        )
    }
    // A referral campaign of the place comes with the result, so that the payer may invite friends by it.
    val referrals = campaigns.filter { it.str("type") == "referral" }.map { campaign ->
        mapOf("marketingCampaign" to referralCampaign(campaign, user)["marketingCampaign"], "gifts" to emptyList<Any>(), "newStampsCount" to 0)
    }
    val balance = bonusBalance(user, order.placeId)
    fun earnedPaying(sum: Int) = earning.sumOf { earned(it, sum.toDouble()) }
    return mapOf(
        "marketingCampaignsResult" to results + referrals,
        "canBePaidWithBonuses" to (balance > 0),
        "bonusesCanBeAdded" to campaigns.any { it.str("type") == "bonus" },
        "bonuses" to results.sumOf { (it["bonuses"] as? Map<*, *>)?.get("maxLimit") as? Int ?: 0 },
        // What the check's total tells of the campaigns applied (the app opens them from it).
        "notifications" to if (results.isEmpty()) null else mapOf(
            "title" to mapOf("message" to "Акции заведения"),
            "availableCampaigns" to mapOf("message" to results.joinToString { (it["marketingCampaign"] as Map<*, *>)["name"].toString() })
        ),
        "previewBonuses" to mapOf(
            "maxLimit" to earnedPaying(order.sumToPay), "minLimit" to earnedPaying(order.sumToPay - minOf(balance, order.sumToPay)),
            "currency" to State.currency
        )
    )
}

/** What [campaign] gives for [money] paid (minor units): its percent of it. */
private fun earned(campaign: JsonObject, money: Double) = ((money * (campaign.num("percent") ?: 0.0)) / 100).toInt()
