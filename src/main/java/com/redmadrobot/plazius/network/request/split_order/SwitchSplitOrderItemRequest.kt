package com.redmadrobot.plazius.network.request.split_order

import com.google.gson.annotations.SerializedName

/**
 * Binds one order item to the user, or unbinds it, in a split order.
 */
class SwitchSplitOrderItemRequest(
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("orderId") val orderId: String,
        @field:SerializedName("itemId") val itemId: Long
)
