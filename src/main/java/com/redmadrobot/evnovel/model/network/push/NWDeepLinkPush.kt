/*
 * Gson model of a push body that carries one nullable deepLink string.
 */
package com.redmadrobot.evnovel.model.network.push

import com.google.gson.annotations.SerializedName

data class NWDeepLinkPush(
        @SerializedName("deepLink") val deepLink: String? = null
)
