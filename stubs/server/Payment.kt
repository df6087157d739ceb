/*
 * The server stand-in's calls of cards, paying the bill and its result (see Server.kt). The card gateway is a
 * service that is not rebuilt: binding gives a start URL of the stand-in's own (a page that leads on to the app's
 * result URL), and a card is bound when the result is asked for after that page was opened. Paying charges the
 * user's bound card in memory: the bill is paid, the bonuses spent and earned (by the place's bonus campaigns'
 * percent, as the check's preview counts them) move the user's wallet there, and the bill goes to the user's history.
 */
package server

import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/** A card binding begun at the gateway: for whom, where its page leads, and whether that page was opened. */
private class Binding(val id: String, val userId: String, val redirectUrl: String) {
    val started = System.nanoTime()
    @Volatile var opened = false
    @Volatile var done = false
}

private val bindings = ConcurrentHashMap<String, Binding>()

/** The payment of each paid bill (NWOrderPaymentResult) and what it was paid by (NWWalletPayment), by order id. */
private val payments = ConcurrentHashMap<String, Map<String, Any?>>()
private val walletPayments = ConcurrentHashMap<String, List<JsonObject>>()

/** The rating and comment given to a paid bill (completeOrder), by order id. */
val reviews = ConcurrentHashMap<String, Pair<Boolean?, String?>>()

private const val BONUS = "Evnovel.Bonus"
private const val CARD = "Evnovel.Card"
private const val CASH = "Cash"

internal fun StubServer.payment() {
    get("v3/user/{userId}/paymentAccounts") { call ->
        val user = call.user(call.params["userId"])
        data(mapOf("paymentCard" to user.cards.lastOrNull(), "sbol" to null))
    }
    post("v3/user/{userId}/cards/binding") { call ->
        val user = call.user(call.params["userId"])
        val redirect = call.body.str("redirectUrl") ?: throw ApiError(400, "400", "No redirectUrl")
        val binding = Binding(UUID.randomUUID().toString(), user.id, redirect)
        bindings[binding.id] = binding
        "${StubServer.HOST}${StubServer.BASE}gateway/cards/${binding.id}"
    }
    // The gateway's page: where the card's number would be typed; it leads on to the app's result URL.
    get("gateway/cards/{id}") { call ->
        val binding = bindings[call.params["id"]] ?: throw ApiError(404, "404", "No such binding")
        binding.opened = true
        val page = "<html><body><form action=\"${binding.redirectUrl}\" method=\"get\">" +
            "<input name=\"pan\"><button>Привязать</button></form></body></html>"
        StubServer.Raw(200, "text/html; charset=utf-8", page.toByteArray())
    }
    get("v3/user/{userId}/cards/binding/result") { call ->
        val user = call.user(call.params["userId"])
        // The user's latest binding; the gateway keeps its result, so asking again answers the same.
        val binding = bindings.values.filter { it.userId == user.id }.maxByOrNull { it.started }
        when {
            binding == null -> mapOf("paymentState" to "2", "nextRetryMs" to 0, "error" to "Привязка карты не начата")
            !binding.opened -> mapOf("paymentState" to "0", "nextRetryMs" to 1000)
            else -> {
                synchronized(binding) {
                    if (!binding.done) user.cards += mapOf("cardType" to "Visa", "panFragment" to "%04d".format(Random.nextInt(10_000)))
                    binding.done = true
                }
                mapOf("paymentState" to "1", "nextRetryMs" to 0)
            }
        }
    }
    post("v3/user/{userId}/cards/unbind") { call ->
        val user = call.user(call.params["userId"])
        user.cards.clear()
        Unit
    }
    post("v3/orders/pay") { call ->
        val user = call.user(call.body.str("userId"))
        val order = boundOrder(call.body.str("orderId"), user)
        synchronized(order) { pay(order, user, call.body) }
    }
    get("v3/orders/{orderId}/paymentResult") { call ->
        val order = boundOrder(call.params["orderId"], call.user(call.query("userId")))
        payments[order.id] ?: throw ApiError(400, "400", "Заказ не оплачивался")
    }
    get("v3/orders/{orderId}/loyaltyResult") { call ->
        val user = call.user(call.query("userId"))
        val order = boundOrder(call.params["orderId"], user)
        data(loyaltyPreview(order, user, walletPayments[order.id].orEmpty()))
    }
    post("v3/orders/complete") { call ->
        val order = boundOrder(call.body.str("orderId"), call.user(call.body.str("userId")))
        if (order.status != "paid" && order.status != "closed") throw ApiError(500, "554", "Заказ ещё не оплачен")
        reviews[order.id] = call.body.get("isLike")?.takeUnless { it.isJsonNull }?.asBoolean to call.body.str("comment")
        Unit
    }
}

/**
 * Charges [order] by the request's wallet payments and tips: the card must be bound, bonuses may not pass the
 * balance, what is left unpaid by them is to be paid in cash. Answers the payment as still in progress: the app
 * asks for its result (paymentResult) as the real gateway makes it do.
 */
private fun pay(order: Order, user: User, body: JsonObject): Map<String, Any?> {
    if (order.status == "paid" || order.status == "closed") throw ApiError(500, "554", "Заказ уже закрыт")
    val wallet = body.array("walletPayments").map { it.asJsonObject }
    val tips = body.array("tipsWalletPayments").map { it.asJsonObject }
    fun sum(list: List<JsonObject>, code: String) = list.filter { it.str("code") == code }.sumOf { it.num("sum")?.toInt() ?: 0 }
    val spent = sum(wallet, BONUS)
    val byCard = sum(wallet, CARD) + sum(tips, CARD)
    if (byCard > 0 && user.cards.isEmpty()) throw ApiError(500, "2401", "Карта не привязана")
    if (spent > bonusBalance(user, order.placeId)) throw ApiError(500, "2402", "Недостаточно бонусов")
    val paid = wallet.filter { it.str("code") != CASH }.sumOf { it.num("sum")?.toInt() ?: 0 }
    if (paid > order.sumToPay) throw ApiError(500, "2403", "Сумма больше счёта")
    val earned = (loyaltyPreview(order, user, wallet)["bonuses"] as? Int) ?: 0
    user.bonuses[order.placeId] = (user.bonuses[order.placeId] ?: 0.0) + (earned - spent).toDouble() / State.cents
    walletPayments[order.id] = wallet
    // The rank at the place grows with the money paid there.
    user.paid[order.placeId] = (user.paid[order.placeId] ?: 0.0) + (paid - spent).toDouble() / State.cents
    // Each stamp campaign of the place gives a stamp a payment; a full card of stamps becomes the campaign's gift.
    campaignsOf(State.place(order.placeId)).filter { it.str("type") == "stamps" }.forEach { campaign ->
        val stamps = user.stamps.merge(campaign.str("id")!!, 1, Int::plus)!!
        if (stamps >= (campaign.num("stamps") ?: 0.0)) {
            user.stamps.remove(campaign.str("id"))
            user.gifts += campaign.str("giftId")!!
        }
    }
    val cash = order.sumToPay - paid
    order.paidSum += paid
    order.tips += tips.sumOf { it.num("sum")?.toInt() ?: 0 }
    order.bonusesSpent += spent
    order.bonusesEarned += earned
    if (cash == 0) {
        order.status = "paid"
        order.paidAt = System.currentTimeMillis()
        user.history += order
        // A part of a split bill (Split.kt) pays its items of the bill.
        order.splitOf?.let { State.orders[it] }?.let { bill -> bill.paidSum += order.fullSum; if (bill.sumToPay == 0) bill.status = "paid" }
    }
    fun result(state: String): Map<String, Any?> {
        // The card's result stands first: the app's result screen shows the first one on the card's row.
        fun results(list: List<JsonObject>) = list.filter { it.str("code") != CASH }.sortedByDescending { it.str("code") == CARD }
            .map { mapOf("code" to it.str("code"), "sum" to (it.num("sum")?.toInt() ?: 0), "state" to state) }
        return mapOf(
            "paymentResults" to results(wallet), "tipsResults" to results(tips), "requiredCashPaymentSum" to cash,
            "nextRetryMs" to 0, "currency" to State.currency, "state" to state
        )
    }
    payments[order.id] = result("1")
    return result("0")
}
