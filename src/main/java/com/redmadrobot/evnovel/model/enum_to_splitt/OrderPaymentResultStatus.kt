/*
 * Gson maps order payment codes "0" to "2" onto the in-progress, success and error constants.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

enum class OrderPaymentResultStatus {
    @SerializedName("0")
    PAYMENT_IN_PROGRESS,
    @SerializedName("1")
    SUCCESS,
    @SerializedName("2")
    ERROR
}
