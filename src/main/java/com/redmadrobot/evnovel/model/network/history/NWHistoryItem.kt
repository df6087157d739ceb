/*
 * One history entry from the network: a HistoryType and date, plus optional organization, order
 * and rank blocks and an integer sum.
 */
package com.redmadrobot.evnovel.model.network.history

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import com.redmadrobot.evnovel.model.network.NWOrganizationHistoryInfo
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 * Every parameter has a null default, so Kotlin also emits a no-argument constructor, and any key
 * missing from the JSON stays null.
 */
data class NWHistoryItem(
    @SerializedName("type") val type: HistoryType? = null,
    @SerializedName("date") val date: EvnovelDateTime? = null,
    @SerializedName("organization") val organization: NWOrganizationHistoryInfo? = null,
    @SerializedName("order") val order: NWOrderHistoryInfo? = null,
    @SerializedName("rank") val rank: NWRankHistoryInfo? = null,
    @SerializedName("sum") val sum: Int? = null
)
