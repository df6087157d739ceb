/*
 * Gson DTO for a code check; status and remainingAttempts are non-null with no defaults, unlike
 * the other DTOs.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.enum_to_splitt.CodeStatus

data class NWValidateCodeData(
    @SerializedName("status")
    val status: CodeStatus,
    @SerializedName("remainingAttempts")
    val remainingAttempts: Int
)
