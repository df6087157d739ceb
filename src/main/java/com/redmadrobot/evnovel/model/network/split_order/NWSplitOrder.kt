/*
 * Describes a split order read from JSON: the root user, a status, a sub-order id, the user ids
 * and the item list. Every field is nullable with a null default, so callers must check each one
 * before use.
 */
package com.redmadrobot.evnovel.model.network.split_order

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus

data class NWSplitOrder(

    @SerializedName("rootUserId")
    val rootUserId: String? = null,

    @SerializedName("status")
    val status: OrderStatus? = null,

    @SerializedName("subOrderId")
    val subOrderId: String? = null,

    @SerializedName("users")
    val users: List<String>? = null,

    @SerializedName("items")
    val items: List<NWSplitOrderItem>? = null
)
