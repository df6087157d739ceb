/*
 * Bundles a network, a nearby organization and a wallet read from one JSON object; each may be
 * null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWWalletListItem(
    @SerializedName("network") val network: NWNetwork? = null,
    @SerializedName("nearbyOrganization") val nearbyOrganization: NWOrganizationInfo? = null,
    @SerializedName("wallet") val wallet: NWWallet? = null
)
