package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

/**
 * Single organization with its wallet
 */
data class NWOrganizationWithWalletDataObject(
        @SerializedName("data") val data: NWOrganizationWithWallet
)
