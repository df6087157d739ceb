/*
 * Edit-profile response with a nullable message list under the JSON key "messages".
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWEditProfileResult(
    @SerializedName("messages")
    val messages: List<NWEditProfileMessage>?
)
