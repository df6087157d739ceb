package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

/**
 * Organization together with its wallet
 */
data class NWOrganizationWithWallet(
        @SerializedName("organization") val organization: NWOrganizationInfo? = null,
        @SerializedName("wallet") val wallet: NWWallet? = null
)
