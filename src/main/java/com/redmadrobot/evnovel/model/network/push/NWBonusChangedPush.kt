/*
 * Gson model of a push body that carries one nullable organizationId key.
 */
package com.redmadrobot.evnovel.model.network.push

import com.google.gson.annotations.SerializedName

data class NWBonusChangedPush(
        @SerializedName("organizationId") val organizationId: String? = null
)
