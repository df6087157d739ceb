/*
 * Gson DTO pairing a SocialNetworkType with a url; absent JSON keys leave either field null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.SocialNetworkType

data class NWSocialNetwork(
    @SerializedName("type")
    val type: SocialNetworkType? = null,
    @SerializedName("url")
    val url: String? = null
)
