/*
 * Gson DTO grouping an optional NWPaymentCard under "paymentCard" and NWSbolAccount under "sbol".
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWUserPaymentAccountsInfo(
    @SerializedName("paymentCard")
    val paymentCard: NWPaymentCard? = null,
    @SerializedName("sbol")
    val sbol: NWSbolAccount? = null
)
