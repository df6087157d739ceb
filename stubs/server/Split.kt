/*
 * The server stand-in's calls of splitting a bill (see Server.kt). The split is kept on the bill (Order in State.kt):
 * the user who starts it and those who enter by its invite take part; each takes items of the bill (an item held by
 * another cannot be taken) and pays their part as a bill of its own, the sub-order, split off from it. An item is paid
 * when its holder's sub-order is; the bill is paid when all its items are.
 */
package server

import java.util.UUID

internal fun StubServer.split() {
    post("v3/splitOrder/start") { call ->
        val user = call.user(call.body.str("userId"))
        val order = State.order(call.body.str("orderId"))
        if (order.userId != user.id && user.id !in order.splitUsers) throw ApiError(500, "560", "Вы не привязаны к этому заказу")
        if (order.status == "paid" || order.status == "closed") throw ApiError(403, "403", "Заказ уже закрыт")
        synchronized(order) {
            if (order.splitRoot == null) order.splitRoot = user.id
            if (user.id !in order.splitUsers) order.splitUsers += user.id
            order.isSplit = true
        }
        data(splitJson(order, user.id))
    }
    get("v3/splitOrder") { call ->
        val user = call.user(call.query("userId"))
        data(splitJson(splitOrder(call.query("orderId"), user.id), user.id))
    }
    get("v3/splitOrder/participants") { call ->
        val user = call.user(call.query("userId"))
        val order = splitOrder(call.query("orderId"), user.id)
        val ids = call.queryAll("usersIds").flatMap { it.split(",") }.filter { it in order.splitUsers }
        data(ids.mapNotNull { State.users[it] }.map {
            mapOf("id" to it.id, "name" to (it.info.str("name") ?: it.info.str("firstName")), "phone" to it.phone, "imageUrl" to it.info.str("imageUrl"))
        })
    }
    post("v3/splitOrder/items/bind") { call ->
        val user = call.user(call.body.str("userId"))
        val order = splitOrder(call.body.str("orderId"), user.id)
        val item = item(order, call.body.get("itemId")?.asLong)
        synchronized(order) {
            val holder = order.holders[item]
            if (holder != null && holder != user.id) throw ApiError(500, "2401", "Эту позицию уже выбрал другой гость")
            if (order.subOrders.containsKey(user.id)) throw ApiError(500, "2402", "Ваша часть уже выставлена к оплате")
            order.holders[item] = user.id
        }
        data(splitJson(order, user.id))
    }
    post("v3/splitOrder/items/unbind") { call ->
        val user = call.user(call.body.str("userId"))
        val order = splitOrder(call.body.str("orderId"), user.id)
        val item = item(order, call.body.get("itemId")?.asLong)
        synchronized(order) {
            if (order.subOrders.containsKey(user.id)) throw ApiError(500, "2402", "Ваша часть уже выставлена к оплате")
            order.holders.remove(item, user.id)
        }
        data(splitJson(order, user.id))
    }
    post("v3/splitOrder/subOrder") { call ->
        val user = call.user(call.body.str("userId"))
        val order = splitOrder(call.body.str("orderId"), user.id)
        synchronized(order) {
            val held = order.holders.filterValues { it == user.id }.keys.sorted()
            if (held.isEmpty()) throw ApiError(400, "400", "Выберите свои позиции")
            order.subOrders[user.id]?.let { State.orders.remove(it) }
            val sub = Order("${order.id}-${user.id}", order.placeId, order.table, null)
            sub.items += held.map { order.items[(it - 1).toInt()] }
            sub.userId = user.id
            sub.status = "payment"
            sub.splitOf = order.id
            State.orders[sub.id] = sub
            order.subOrders[user.id] = sub.id
        }
        Unit
    }
    post("v3/splitOrder/leave") { call ->
        val user = call.user(call.body.str("userId"))
        val order = splitOrder(call.body.str("orderId"), user.id)
        synchronized(order) {
            if (order.subOrders[user.id]?.let { State.orders[it]?.status } == "paid") throw ApiError(500, "2403", "Ваша часть уже оплачена")
            order.subOrders.remove(user.id)?.let { State.orders.remove(it) }
            order.holders.entries.removeIf { it.value == user.id }
            order.splitUsers -= user.id
            if (order.splitUsers.isEmpty()) { order.isSplit = false; order.splitRoot = null }
        }
        Unit
    }
    get("v3/splitOrder/inviteLink") { call ->
        val user = call.user(call.query("userId"))
        val order = splitOrder(call.query("orderId"), user.id)
        val token = order.inviteToken ?: UUID.randomUUID().toString().also { order.inviteToken = it }
        data(mapOf("url" to "$HOST/split/invite?inviteToken=$token&organizationId=${order.placeId}", "message" to "Разделим счёт за столом ${order.table}"))
    }
    post("v3/splitOrder/enter") { call ->
        val user = call.user(call.body.str("userId"))
        val order = State.orders.values.firstOrNull { it.inviteToken != null && it.inviteToken == call.body.str("inviteToken") }
            ?: throw ApiError(404, "404", "Приглашение не найдено")
        if (!order.isSplit || order.status == "paid" || order.status == "closed") throw ApiError(403, "403", "Разделение счёта завершено")
        synchronized(order) { if (user.id !in order.splitUsers) order.splitUsers += user.id }
        data(mapOf("orderId" to order.id))
    }
}

/** The split bill [id] in which [userId] takes part; 403 (the app's "split completed") once it is paid or ended. */
private fun splitOrder(id: String?, userId: String): Order {
    val order = State.order(id)
    if (!order.isSplit || userId !in order.splitUsers) throw ApiError(403, "403", "Разделение счёта завершено")
    return order
}

private fun item(order: Order, id: Long?): Long =
    id?.takeIf { it in 1..order.items.size } ?: throw ApiError(400, "400", "Нет такой позиции")

/** Whether [userId]'s part of [order] is paid (its sub-order is). */
private fun partPaid(order: Order, userId: String?) =
    userId != null && order.subOrders[userId]?.let { State.orders[it]?.status } == "paid"

/** The split in NWSplitOrder's shape, as [userId] sees it: its own sub-order among the rest. */
private fun splitJson(order: Order, userId: String): Map<String, Any?> {
    if (order.items.indices.all { partPaid(order, order.holders[it + 1L]) } && order.items.isNotEmpty()) order.status = "paid"
    return mapOf(
        "rootUserId" to order.splitRoot,
        "status" to order.status,
        "subOrderId" to order.subOrders[userId],
        "users" to order.splitUsers.toList(),
        "items" to order.items.mapIndexed { i, item ->
            val holder = order.holders[i + 1L]
            mapOf("id" to i + 1L, "userId" to holder, "name" to item.name, "price" to item.sum, "paid" to partPaid(order, holder), "modifiers" to emptyList<Any>())
        }
    )
}
