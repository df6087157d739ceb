/*
 * Gson model of auth instructions with a target uri, name-value params and a redirectHost Url, all
 * of which may be null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName as SerializedName
import com.redmadrobot.evnovel.model.common.Url

data class NWAuthData(
        @SerializedName("uri")
        val uri: Url? = null,

        @SerializedName("params")
        val params: List<NWAuthParam>? = null,

        @SerializedName("redirectHost")
        val redirectHost: Url? = null)
