/*
 * One edit-profile message with code, type and text, declared as non-null strings.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWEditProfileMessage(
    @SerializedName("code")
    val code: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("text")
    val text: String
)
