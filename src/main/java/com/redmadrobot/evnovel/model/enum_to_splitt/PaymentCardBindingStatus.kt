/*
 * Gson maps card-binding status codes "0" to "3" to these constants, with "3" as AUTH_REQUIRED.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

enum class PaymentCardBindingStatus {
    @SerializedName("0")
    IN_PROGRESS,
    @SerializedName("1")
    SUCCESS,
    @SerializedName("2")
    ERROR,
    @SerializedName("3")
    AUTH_REQUIRED
}
