/*
 * Pays for a user's order under a transaction id; wallet payments and tip payments are separate
 * NWWalletPayment lists.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.NWWalletPayment

class PayForOrderRequest(
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("orderId") val orderId: String,
        @field:SerializedName("walletPayments") val walletPayments: List<NWWalletPayment>? = null,
        @field:SerializedName("tipsWalletPayments") val tipsWalletPayments: List<NWWalletPayment>? = null,
        @field:SerializedName("transactionId") val transactionId: String
)
