package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.a.c_2 as SerializedName

/**
 * Wire values are the lowercase names of the four order stages.
 */
enum class OrderStatus {
    @SerializedName(a = "ordering")
    ORDERING,
    @SerializedName(a = "payment")
    PAYMENT,
    @SerializedName(a = "paid")
    PAID,
    @SerializedName(a = "closed")
    CLOSED
}
