/*
 * Completes a user's order; isLike and comment are nullable but have no defaults, so callers must
 * pass them, even if only as null.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class CompleteOrderRequest(
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("orderId") val orderId: String,
        @field:SerializedName("isLike") val isLike: Boolean?,
        @field:SerializedName("comment") val comment: String?
)
