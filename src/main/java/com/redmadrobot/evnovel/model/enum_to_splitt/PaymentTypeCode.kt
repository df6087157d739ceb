/*
 * Gson maps dotted JSON payment type codes to these constants, and UNKNOWN has no SerializedName.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

enum class PaymentTypeCode {
    @SerializedName("Evnovel.Card")
    EVNOVEL_CARD,

    @SerializedName("Evnovel.GooglePay")
    EVNOVEL_GPAY,

    @SerializedName("Evnovel.Bonus")
    EVNOVEL_BONUS,

    @SerializedName("Spasibo.Bonus")
    SPASIBO_BONUS,

    @SerializedName("Cash")
    CASH,

    /**
     * Gson yields this only for the literal string "UNKNOWN"; other unmapped codes become null.
     */
    UNKNOWN
}
