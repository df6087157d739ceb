/*
 * Pairs a user id with an NFC tag string; as a data class it gets structural equals and hashCode.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

data class SendPosNfcTagRequest(
        @field:SerializedName("userId")
        val userId: String,
        @field:SerializedName("nfcTag")
        val nfcTag: String
)
