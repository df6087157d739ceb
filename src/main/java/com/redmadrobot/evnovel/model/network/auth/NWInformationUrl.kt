/*
 * Gson maps a JSON object into a url, major and minor version numbers and a UrlType; each field is
 * nullable, so missing keys leave null.
 */
package com.redmadrobot.evnovel.model.network.auth

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.UrlType

data class NWInformationUrl(
    @SerializedName("url") val url: String?,
    @SerializedName("versionMajor") val versionMajor: Long?,
    @SerializedName("versionMinor") val versionMinor: Long?,
    @SerializedName("type") val type: UrlType?
)
