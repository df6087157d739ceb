/*
 * SplitReturnParams case with payment flags and order and check-in types.
 */
package com.redmadrobot.evnovel.i.split

import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app_logic.order.OrderType

/**
 * A null orderElements serializes without needing OrderElements to be Serializable.
 */
data class Payment(
    val isFromCheckIn: Boolean,
    val shouldOpenMainAfter: Boolean,
    val orderType: OrderType,
    val checkInType: CheckInType,
    val orderElements: OrderElements?
) : SplitReturnParams()
