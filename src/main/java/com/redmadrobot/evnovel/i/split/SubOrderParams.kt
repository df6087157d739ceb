/*
 * Carries an order id, an optional sub-order id, check-in data and a SplitReturnParams case as one
 * Java-serializable value.
 */
package com.redmadrobot.evnovel.i.split

import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

import java.io.Serializable

data class SubOrderParams(
    val orderId: String,
    val subOrderId: String?,
    val checkInType: CheckInType,
    val splitReturnParams: SplitReturnParams,
    val organizationCheckInInfo: OrganizationCheckInInfo
) : Serializable
