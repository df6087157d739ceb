/*
 * Carries an order's status and its split and sub-order flags, each mapped by Gson to its JSON key
 * and left null when absent.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus

data class NWOrderExtraInfo(
        @SerializedName("status")
        val orderStatus: OrderStatus? = null,
        @SerializedName("isSplit")
        val isSplit: Boolean? = null,
        @SerializedName("isSubOrder")
        val isSubOrder: Boolean? = null)
