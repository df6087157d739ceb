/*
 * Gson-mapped order model holding ids, waiter and table number, a list of NWOrderItem entries, two
 * sums and an OrderStatus.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus

/**
 * Every field is nullable and defaults to null; both orderSumToPay and orderFullSum are Int
 * values, not decimals.
 */
data class NWOrder(
	@SerializedName("orderId") val orderId: String? = null,
	@SerializedName("organizationId") val organizationId: String? = null,
	@SerializedName("waiter") val waiter: String? = null,
	@SerializedName("tableNumber") val tableNumber: Int? = null,
	@SerializedName("orderItems") val orderItems: List<NWOrderItem>? = null,
	@SerializedName("orderSumToPay") val orderSumToPay: Int? = null,
	@SerializedName("orderFullSum") val orderFullSum: Int? = null,
	@SerializedName("status") val status: OrderStatus? = null
)
