/*
 * Gson request body with a user id and optional wallet payments.
 */
package com.redmadrobot.evnovel.network.request.marketing_campaigns

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.NWWalletPayment

data class LoyaltyResultPreviewRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("walletPayments")
    val walletPayments: List<NWWalletPayment>? = null,
)
