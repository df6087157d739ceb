/*
 * Unwraps the web order init result that Gson finds under the "data" key.
 */
package ru.evnovel.guestapp.model.network.web_order

import com.google.gson.annotations.SerializedName

data class NWWebOrderInitResultData(
    @SerializedName("data") val data: NWWebOrderInitResult? = null
)
