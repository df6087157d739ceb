package com.redmadrobot.evnovel.model.network.history.detail

import com.google.gson.annotations.SerializedName

/**
 * network model for preorder order data.
 * all fields are nullable for json parsing.
 */
data class NWPreorderOrderInfo(
        @SerializedName("address")
        val address: String? = null
)
