/*
 * Gson request body carrying the user id needed to activate a cheque code.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class ActivateChequeCodeRequest(
        @field:SerializedName("userId")
        val userId: String
)
