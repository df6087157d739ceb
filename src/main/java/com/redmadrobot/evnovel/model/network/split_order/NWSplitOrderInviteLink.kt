/*
 * Holds an invite link, where the JSON key "url" fills inviteUrl and "message" fills message; both
 * may be null.
 */
package com.redmadrobot.evnovel.model.network.split_order

import com.google.gson.annotations.SerializedName

data class NWSplitOrderInviteLink(

    @SerializedName("url")
    val inviteUrl: String? = null,

    @SerializedName("message")
    val message: String? = null
)
