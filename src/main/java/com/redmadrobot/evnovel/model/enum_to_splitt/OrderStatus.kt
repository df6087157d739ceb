/*
 * Gson maps the lowercase JSON order status strings to these constants, whose declaration order
 * runs ordering, payment, paid, closed.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

enum class OrderStatus {
    @SerializedName("ordering")
    ORDERING,
    @SerializedName("payment")
    PAYMENT,
    @SerializedName("paid")
    PAID,
    @SerializedName("closed")
    CLOSED
}
