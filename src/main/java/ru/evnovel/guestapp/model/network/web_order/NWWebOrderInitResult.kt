/*
 * Holds the token and two URLs that Gson reads when a web order starts; each may be null.
 */
package ru.evnovel.guestapp.model.network.web_order

import com.google.gson.annotations.SerializedName

data class NWWebOrderInitResult(
    @SerializedName("token") val token: String? = null,
    @SerializedName("webViewUrl") val webViewUrl: String? = null,
    @SerializedName("cancelUrl") val cancelUrl: String? = null
)
