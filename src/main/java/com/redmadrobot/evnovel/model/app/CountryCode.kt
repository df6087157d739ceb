/*
 * Country entry deserialized by Gson from the listed JSON keys; name stays mutable so it can be
 * localized after parsing.
 */
package com.redmadrobot.evnovel.model.app

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CountryCode(
        var name: String,
        @SerializedName(value = "ISO3166-1-Alpha-2")
        val iso: String,
        @SerializedName(value = "phoneCode")
        val phoneCode: String,
        @SerializedName(value = "mask")
        val mask: String
): Serializable
