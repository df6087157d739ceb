/*
 * Body for calling a waiter to an order, with its own id and the user and order ids; message is
 * optional and defaults to null.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class CallWaiterRequest(
        @field:SerializedName("id") val id: String,
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("orderId") val orderId: String,
        @field:SerializedName("message") val message: String? = null
)
