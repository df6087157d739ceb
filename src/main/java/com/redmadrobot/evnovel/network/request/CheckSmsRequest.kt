/*
 * Sends the user's phone number together with the password they entered.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class CheckSmsRequest(
        @field:SerializedName("userPhone")
        val userPhone: String,
        @field:SerializedName("password")
        val password: String
)
