/*
 * Gson maps wallet payment codes "0", "1" and "2" to in-progress, success and error, the same as
 * OrderPaymentResultStatus.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

enum class WalletPaymentResultStatus {
    @SerializedName("0")
    PAYMENT_IN_PROGRESS,
    @SerializedName("1")
    SUCCESS,
    @SerializedName("2")
    ERROR
}
