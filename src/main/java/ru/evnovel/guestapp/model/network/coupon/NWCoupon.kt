/*
 * Gson maps the JSON keys id, name, description, balance and expirations onto nullable fields, and
 * expirations holds a list of NWCouponExpirations entries.
 */
package ru.evnovel.guestapp.model.network.coupon

import com.google.gson.annotations.SerializedName

class NWCoupon(
    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("balance")
    val balance: Int?,

    @SerializedName("expirations")
    val expirations: List<NWCouponExpirations>?
)
