package com.redmadrobot.evnovel.model.network.history.detail

import com.google.gson.annotations.SerializedName

/**
 * network model, wrapper for [NWHistoryOrderInfo] models.
 * all fields are nullable for json parsing.
 */
data class NWHistoryOrderInfoData(
        @SerializedName("data")
        val data: NWHistoryOrderInfo? = null
)
