/*
 * Gson model of a rank-change push body with one nullable organizationId key.
 */
package com.redmadrobot.evnovel.model.network.push

import com.google.gson.annotations.SerializedName

data class NWRankChangedPush(
        @SerializedName("organizationId") val organizationId: String? = null
)
