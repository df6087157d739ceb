package com.redmadrobot.plazius.network.request.split_order

import com.google.gson.annotations.SerializedName

/**
 * Removes the user's sub-order from a split order.
 */
class SplitOrderSubOrderRequest(
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("orderId") val orderId: String
)
