/*
 * Gson-mapped pair of an EvnovelDateTime date and an integer amount; both are nullable.
 */
package ru.evnovel.guestapp.model.network.coupon

import com.google.gson.annotations.SerializedName
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

class NWCouponExpirations(
    @SerializedName("date")
    val date: EvnovelDateTime?,

    @SerializedName("amount")
    val amount: Int?
)
