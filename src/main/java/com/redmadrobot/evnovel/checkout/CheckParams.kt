/*
 * Carries the Serializable inputs for a checkout: order type, organization, check-in data and
 * order elements.
 */
package com.redmadrobot.evnovel.checkout

import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import java.io.Serializable

/**
 * Only orderType, organizationId, checkInData and orderElements must be given; when omitted, both
 * flags are false and checkInType is RPK.
 */
data class CheckParams(
    val isFromCheckIn: Boolean = false,
    val shouldOpenMainAfter: Boolean = false,
    val orderType: OrderType,
    val checkInType: CheckInType = CheckInType.RPK,
    val organizationId: String,
    val checkInData: CheckInData,
    val orderElements: OrderElements
) : Serializable
