package com.redmadrobot.evnovel.model.network.history.detail

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.NWOrder
import com.redmadrobot.evnovel.model.network.history.NWHistoryItem

/**
 * network model for history order detail response.
 * the response is wrapped with `data` as root.
 * all fields are nullable for json parsing.
 */
data class NWHistoryOrderInfo(
        @SerializedName("order")
        val order: NWOrder? = null,

        @SerializedName("isSplit")
        val isSplit: Boolean? = null,

        @SerializedName("deliveryInfo")
        val deliveryInfo: NWDeliveryOrderInfo? = null,

        @SerializedName("preorderInfo")
        val preOrderInfo: NWPreorderOrderInfo? = null,

        @SerializedName("transactions")
        val transactions: List<NWHistoryItem>? = null
)
