/*
 * Gson-mapped pairing of a card number with an organization-or-network id; both are nullable
 * strings defaulting to null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWMagnetCardBindingInfo(
	@SerializedName("organizationOrNetworkId") val organizationOrNetworkId: String? = null,
	@SerializedName("cardNumber") val cardNumber: String? = null
)
