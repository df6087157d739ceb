/*
 * Gson request body carrying the user id for which a code is generated.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

class GenerateCodeRequest(
        @field:SerializedName("userId")
        val userId: String
)
