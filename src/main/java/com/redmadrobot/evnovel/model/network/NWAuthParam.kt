/*
 * One name-value pair from NWAuthData.params; either string is null when absent from the JSON.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName as SerializedName

data class NWAuthParam(
        @SerializedName("name")
        val name: String? = null,

        @SerializedName("value")
        val value: String? = null)
