/*
 * Rates an order; unlike CompleteOrderRequest, both like and comment here are required and cannot
 * be null.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class EvaluateOrderRequest(
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("like") val like: Boolean,
        @field:SerializedName("comment") val comment: String
)
