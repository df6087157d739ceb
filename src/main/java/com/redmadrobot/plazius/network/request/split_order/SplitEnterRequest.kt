package com.redmadrobot.plazius.network.request.split_order

import com.google.gson.annotations.SerializedName

/**
 * Joins a split order by the token of an invite link.
 */
class SplitEnterRequest(
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("inviteToken") val inviteToken: String
)
