package com.redmadrobot.plazius.network.request.split_order

import com.google.gson.annotations.SerializedName

/**
 * Starts or leaves the split of one order for the user.
 */
class SplitOrderRequest(
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("orderId") val orderId: String
)
