package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

/**
 * Элемент покупки
 */
data class NWOrderItem(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("quantity")
        val quantity: Double? = null,
        @SerializedName("totalPrice")
        val totalPrice: Int? = null,
        @SerializedName("currencyName")
        val currencyName: String? = null)
