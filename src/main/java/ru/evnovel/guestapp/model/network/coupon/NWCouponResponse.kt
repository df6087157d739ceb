/*
 * Gson wrapper that reads the JSON "coupons" array into a nullable list of NWCoupon.
 */
package ru.evnovel.guestapp.model.network.coupon

import com.google.gson.annotations.SerializedName

class NWCouponResponse(

    @SerializedName("coupons")
    val coupons: List<NWCoupon>?
)
