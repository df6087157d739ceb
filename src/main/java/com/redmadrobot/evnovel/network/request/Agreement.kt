/*
 * One entry of an AgreementRequest; the Kotlin property urlType is written under the JSON key
 * type.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.UrlType

class Agreement(
        @SerializedName("type") val urlType: UrlType,
        @SerializedName("versionMajor") val versionMajor: Long? = null,
        @SerializedName("versionMinor") val versionMinor: Long? = null
)
