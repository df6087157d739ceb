/*
 * Holds an organization's id, name, currency, address, phone and logo; Gson maps each field to the
 * same-named JSON key.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.common.Url

/**
 * Absent keys keep null, and the logo is typed as Url rather than String.
 */
data class NWOrganizationHistoryInfo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("currency") val currency: NWCurrencyInfo? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("logoImageUrl") val logoImageUrl: Url? = null
)
