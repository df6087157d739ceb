/*
 * Describes one modifier of an order item, with a name, a price and a quantity, all nullable and
 * read from same-named JSON keys.
 */
package com.redmadrobot.evnovel.model.network.split_order

import com.google.gson.annotations.SerializedName

data class NWSplitOrderItemModifier(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("price")
    val price: Long? = null,

    @SerializedName("quantity")
    val quantity: Int? = null
)
