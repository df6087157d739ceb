package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.common.Url

/**
 * Short organization information; only id and name are required by the converter.
 */
data class NWOrganizationInfoShort(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("networkId") val networkId: String? = null,
        @SerializedName("networkName") val networkName: String? = null,
        @SerializedName("logoImageUrl") val logoImageUrl: Url? = null,
        @SerializedName("address") val address: String? = null
)
