/*
 * Gson maps each JSON code-check status string to a constant, and "ok" arrives as VALIDATED.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

enum class CodeStatus {
    @SerializedName("ok")
    VALIDATED,

    @SerializedName("invalidCode")
    INVALID_CODE,

    @SerializedName("tryCountExceeded")
    TRY_COUNT_EXCEEDED
}
