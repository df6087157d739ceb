/*
 * Asks the server to calculate bonuses for a user's order; walletPayments defaults to null, so
 * callers may leave it out.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.NWWalletPayment

class CalculateBonusesForOrderRequest(
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("walletPayments") val walletPayments: List<NWWalletPayment>? = null
)
