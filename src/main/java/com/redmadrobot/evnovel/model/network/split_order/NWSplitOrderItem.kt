/*
 * Describes one order line: its id, owning user, name, price, paid flag and modifiers. The JSON
 * key "paid" fills isPaid, and every field is nullable, so an absent paid flag is null rather than
 * false.
 */
package com.redmadrobot.evnovel.model.network.split_order

import com.google.gson.annotations.SerializedName

data class NWSplitOrderItem(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("userId")
    val userId: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("price")
    val price: Long? = null,

    @SerializedName("paid")
    val isPaid: Boolean? = null,

    @SerializedName("modifiers")
    val modifiers: List<NWSplitOrderItemModifier>? = null
)
