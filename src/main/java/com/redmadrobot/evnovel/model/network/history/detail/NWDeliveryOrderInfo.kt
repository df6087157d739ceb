package com.redmadrobot.evnovel.model.network.history.detail

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * network model for delivery order data.
 * all fields are nullable for json parsing.
 */
data class NWDeliveryOrderInfo(
        @SerializedName("deliveryDate")
        val deliveryDate: EvnovelDateTime? = null,

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("address")
        val address: String? = null
)
