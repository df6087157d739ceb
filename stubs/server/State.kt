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
import kotlin.math.roundToInt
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
    /** The payment cards bound at the gateway (Payment.kt), in NWPaymentCard's shape; the last is the one in use. */
    val cards = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()
    /** The bills that the user paid, in the order paid (Payment.kt adds them, the history lists them). */
    val history = java.util.concurrent.CopyOnWriteArrayList<Order>()
    /** Stamps by campaign id. */
    val stamps = ConcurrentHashMap<String, Int>()
    /** Sums paid by place id: the user's rank there grows with them. */
    val paid = ConcurrentHashMap<String, Double>()
    /** Ids of the gifts that the user holds and has not received yet. */
    val gifts: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    /** The campaigns activated by promocode, by code: a code once activated is spent. */
    val promocodes = ConcurrentHashMap<String, List<String>>()
    /** The user's referral link by campaign id, and the user whose link this user followed (once). */
    val referralLinks = ConcurrentHashMap<String, String>()
    var referrerId: String? = null

    init {
        // A new user starts with the welcome bonuses of the data file.
        State.data.getAsJsonObject("startBonuses")?.entrySet()?.forEach { (place, value) -> bonuses[place] = value.asDouble }
        State.data.getAsJsonArray("startGifts")?.forEach { gifts += it.asString }
    }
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
    /** The bills by order id: those of data.json's tables, read at load, and those opened by a check-in at a free table. */
    val orders = ConcurrentHashMap<String, Order>()
    /** The visits by id (check-ins at a place). */
    val visits = ConcurrentHashMap<String, Visit>()
    /** The payment codes that the app had made, by code: the user whom the waiter's desk may bind to a bill. */
    val paymentCodes = ConcurrentHashMap<Int, String>()
    /** The reservations held, by id (History.kt). */
    val reservations = ConcurrentHashMap<String, Reservation>()

    fun load(file: File) {
        data = JsonParser.parseString(file.readText()).asJsonObject
        orders.clear()
        visits.clear()
        places.forEach { place ->
            place.array("tables").map { it.asJsonObject }.forEach { table ->
                val bill = table.getAsJsonObject("bill") ?: return@forEach
                val items = bill.array("items").map { it.asJsonObject }.map {
                    OrderItem(it.str("id")!!, it.str("name")!!, it.num("price")!!, it.num("count") ?: 1.0)
                }
                val order = Order("o-${place.str("id")}-${table.str("number")}", place.str("id")!!, table.str("number")!!, bill.str("chequeCode"))
                order.items += items
                orders[order.id] = order
            }
        }
    }

    /** The currency of the sums (data.json's first), in NWCurrencyInfo's shape. */
    val currency: JsonObject get() = list("currencies").first()

    /** Minor units in one unit of the currency (its centsCount, which the app divides sums by). */
    val cents: Int get() = currency.num("centsCount")?.toInt() ?: 1

    /** The open bill at a place's table (not paid or closed), if there is one. */
    fun openOrder(placeId: String, table: String): Order? =
        orders.values.firstOrNull { it.placeId == placeId && it.table == table && it.status != "paid" && it.status != "closed" }

    fun order(id: String?): Order = orders[id] ?: throw ApiError(400, "400", "No such order")

    fun userByToken(token: String): User? = users.values.firstOrNull { it.token == token }

    fun userByPhone(phone: String): User? = users.values.firstOrNull { it.phone == phone }

    fun list(name: String): List<JsonObject> = data.getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

    val places: List<JsonObject> get() = list("places")

    fun place(id: String): JsonObject = places.firstOrNull { it.str("id") == id }
        ?: throw ApiError(404, "404", "Заведение не найдено")
}

/**
 * A bill at a table of a place (the app's order). [items] as the waiter enters them at the cash desk, [chequeCode]
 * printed on it. [userId] is the user bound to it (by the cheque code, a check-in at the table, the POS's NFC tag),
 * null while nobody is. [status] is its stage in the app's words (OrderStatus): "ordering" while the table orders,
 * "payment" once the bill (pre-cheque) is asked for or its cheque code is used, "paid" when paid in full, "closed"
 * when the cash desk closes it. [paidSum] is what is paid so far (the payment job adds to it), [isSplit] is set by
 * the split job. Sums are in minor units of [State.currency], as the app reads them.
 */
class Order(val id: String, val placeId: String, val table: String, val chequeCode: String?) {
    val items = mutableListOf<OrderItem>()
    @Volatile var userId: String? = null
    @Volatile var status: String = "ordering"
    @Volatile var paidSum: Int = 0
    @Volatile var isSplit: Boolean = false
    /** The tries left to enter the cheque code when paying in cash is to be confirmed (validateCode). */
    @Volatile var codeAttempts: Int = 3
    /** Of a paid bill (Payment.kt): the tips, the bonuses spent and earned (minor units) and when it was paid. */
    @Volatile var tips: Int = 0
    @Volatile var bonusesSpent: Int = 0
    @Volatile var bonusesEarned: Int = 0
    @Volatile var paidAt: Long? = null
    /** The waiter's calls from the app, each with its message (null for none). */
    val waiterCalls = mutableListOf<String?>()
    /** The split (Split.kt): who started it, who takes part, who holds which item (by its number from 1), the token of its invite. */
    @Volatile var splitRoot: String? = null
    val splitUsers = mutableListOf<String>()
    val holders = ConcurrentHashMap<Long, String>()
    @Volatile var inviteToken: String? = null
    /** Each user's part paid as a bill of its own (the sub-order), by user id; [splitOf] is the bill it is split from. */
    val subOrders = ConcurrentHashMap<String, String>()
    @Volatile var splitOf: String? = null

    /** The sum of the items that [userId] holds, in minor units. */
    fun partSum(userId: String): Int = holders.filterValues { it == userId }.keys.sumOf { items[(it - 1).toInt()].sum }

    val fullSum: Int get() = items.sumOf { it.sum }
    val sumToPay: Int get() = (fullSum - paidSum).coerceAtLeast(0)

    /** The order in NWOrder's shape. */
    fun json(): Map<String, Any?> = mapOf(
        "orderId" to id,
        "organizationId" to placeId,
        "tableNumber" to table.toIntOrNull(),
        "orderItems" to items.map {
            mapOf("name" to it.name, "quantity" to it.count, "totalPrice" to it.sum, "currencyName" to State.currency.str("currencyName"))
        },
        "orderSumToPay" to sumToPay,
        "orderFullSum" to fullSum,
        "status" to status
    )
}

/** One line of a bill: [price] of one in whole units of the currency (as data.json gives it), [sum] in minor units. */
class OrderItem(val id: String, val name: String, val price: Double, val count: Double) {
    val sum: Int get() = (price * count * State.cents).roundToInt()
}

/** A user's check-in at a place, at a table or at none, with the bill bound to it; open until [finished]. */
class Visit(val id: String, val userId: String, val placeId: String, val table: String?, @Volatile var orderId: String?) {
    @Volatile var finished = false
}

/** A table reserved at [placeId] for [time]; [status] as the app's ReservationStatus. */
class Reservation(val id: String, val userId: String, val placeId: String, val time: java.time.LocalDateTime, val guests: Int, val comment: String?) {
    @Volatile var status: String = "CREATED_DYNAMIC"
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
        if (place.array("tables").isNotEmpty()) "SplitOrder" else null,
        if (place.array("tables").isNotEmpty()) "SplitInvite" else null,
        if (place.array("tables").isNotEmpty()) "Barcode" else null,
        if (hasChequeCodes(place)) "Promocode" else null,
        if (place.get("reservation")?.asBoolean == true) "Reservation" else null,
        if (place.get("tips")?.asBoolean == true) "MobilePayment.Card.Tips" else null,
        if (place.get("emailRequired")?.asBoolean == true) "EmailRequired" else null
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
