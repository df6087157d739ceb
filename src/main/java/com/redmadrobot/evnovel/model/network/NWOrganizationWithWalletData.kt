package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

/**
 * Organization list with its wallets
 */
data class NWOrganizationWithWalletData(
        @SerializedName("data")
        val data: List<NWOrganizationWithWallet>
)
