/*
 * Gson-mapped payment limit states; OFF has no JSON alias, so only "OFF" matches it.
 */
package ru.evnovel.guestapp.model.payment

import com.google.gson.annotations.SerializedName

enum class PaymentLimitState {
    @SerializedName("available")
    AVAILABLE,

    @SerializedName("unavailable")
    UNAVAILABLE,

    OFF
}
