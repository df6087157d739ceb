package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

/**
 * Codes "0" to "3" follow declaration order.
 */
enum class PaymentCardBindingStatus {
    @SerializedName(a = "0")
    IN_PROGRESS,
    @SerializedName(a = "1")
    SUCCESS,
    @SerializedName(a = "2")
    ERROR,
    @SerializedName(a = "3")
    AUTH_REQUIRED
}
