/*
 * The server stand-in's calls of history, reservations and the web order (see Server.kt).
 * The history is the user's paid bills (Payment.kt keeps them), newest first, each as its operations: the money and
 * tips paid, the bonuses spent and earned.
 * Free times of a place and day are its working hours (data.json) in half-hour steps, less the times that the
 * reservations held there take; a taken time is refused with the reservation error (3002). The web order's page
 * is the place's site, not rebuilt: its URL is the stand-in's own.
 */
package server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.UUID

private val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

internal fun StubServer.history() {
    get("v3/user/{userId}/history") { call ->
        val user = call.user(call.params["userId"])
        // The app sends the page's offset as "page" and its length as "size" (HistoryRepositoryImpl).
        data(user.history.reversed().flatMap { transactions(it) }.page(call.int("page"), call.int("size")))
    }
    get("v3/organizations/{guid}/reservation/times") { call ->
        call.user(call.query("userId"))
        val place = State.place(call.params["guid"]!!)
        val date = LocalDate.parse(call.query("date") ?: throw ApiError(400, "400", "No date"))
        data(mapOf("times" to freeTimes(place.str("id")!!, date, place.getAsJsonObject("hours")).map { it.format(TIME) }))
    }
    post("v3/reservations") { call ->
        val user = call.user(call.body.str("userId"))
        val place = State.place(call.body.str("organizationId") ?: throw ApiError(400, "400", "No place"))
        val time = LocalDateTime.parse(call.body.str("date"), DATE_TIME)
        synchronized(State.reservations) {
            if (time.toLocalTime() !in freeTimes(place.str("id")!!, time.toLocalDate(), place.getAsJsonObject("hours"))) {
                throw ApiError(500, "3002", "Это время уже занято")
            }
            val id = UUID.randomUUID().toString()
            State.reservations[id] = Reservation(id, user.id, place.str("id")!!, time, call.body.num("guestsCount")?.toInt() ?: 1, call.body.str("comment"))
        }
        null
    }
    get("v4/reservations") { call ->
        val user = call.user
        data(
            State.reservations.values.filter { it.userId == user.id }.sortedByDescending { it.time }
                .page(call.int("offset"), call.int("limit")).map { reservation ->
                    val place = State.place(reservation.placeId)
                    mapOf(
                        "id" to reservation.id, "orgId" to place.num("afishaId")?.toLong(),
                        "cover" to StubServer.image(place.array("photos").firstOrNull()?.asString),
                        "name" to place.str("name"), "address" to place.str("address"),
                        "time" to reservation.time.format(DATE_TIME), "guests" to reservation.guests,
                        "status" to reservation.status, "hasDeposit" to false, "phone" to place.str("phone"),
                        "reservationURL" to "${StubServer.HOST}/reservation"
                    )
                }
        )
    }
    post("v4/reservations/{id}/cancel") { call ->
        val user = call.user
        val reservation = State.reservations[call.params["id"]]?.takeIf { it.userId == user.id }
            ?: throw ApiError(404, "404", "No such reservation")
        reservation.status = "CANCELED_BY_USER"
        null
    }
    post("v4/webOrder/auth") { call ->
        val user = call.user(call.body.str("userId"))
        val place = State.place(call.body.str("organizationId") ?: throw ApiError(400, "400", "No place"))
        val token = UUID.randomUUID().toString()
        data(
            mapOf(
                "token" to token,
                "webViewUrl" to "${StubServer.HOST}/webOrder/${place.str("id")}/${call.body.str("section")}?user=${user.id}&token=$token",
                "cancelUrl" to "${StubServer.HOST}/webOrder/cancel"
            )
        )
    }
}

/** A paid bill's operations in NWHistoryItem's shape (sums in minor units); those of nothing are left out. */
internal fun transactions(order: Order): List<Map<String, Any?>> {
    val place = State.place(order.placeId)
    val paidAt = java.time.Instant.ofEpochMilli(order.paidAt ?: 0).atZone(java.time.ZoneId.systemDefault())
    val common = mapOf(
        "date" to paidAt.toLocalDateTime().format(DATE_TIME),
        "organization" to mapOf(
            "id" to place.str("id"), "name" to place.str("name"), "currency" to currency(), "address" to place.str("address"),
            "phone" to place.str("phone"), "logoImageUrl" to StubServer.image(network(place)?.str("logo"))
        ),
        "order" to mapOf("id" to order.id, "orderType" to "unknown", "isClosed" to true)
    )
    return listOf(
        "moneyCardPayment" to order.paidSum - order.bonusesSpent, "tipsPayment" to order.tips,
        "bonusEvnovelPayment" to order.bonusesSpent, "bonusEvnovelAccrual" to order.bonusesEarned
    ).filter { it.second > 0 }.map { (type, sum) -> common + mapOf("type" to type, "sum" to sum) }
}

/** The half-hour times from the place's opening to an hour before closing, less those that a held reservation takes. */
private fun freeTimes(placeId: String, date: LocalDate, hours: com.google.gson.JsonObject?): List<LocalTime> {
    hours ?: return emptyList()
    val open = LocalTime.parse(hours.str("open"))
    val last = LocalTime.parse(hours.str("close")).minusHours(1)
    val taken = State.reservations.values.filter { it.placeId == placeId && it.status == "CREATED_DYNAMIC" && it.time.toLocalDate() == date }
        .map { it.time.toLocalTime() }
    return generateSequence(open) { it.plusMinutes(30).takeIf { next -> next > it } }.takeWhile { it <= last }
        .filter { it !in taken }.toList()
}
