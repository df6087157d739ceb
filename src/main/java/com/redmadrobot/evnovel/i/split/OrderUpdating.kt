/*
 * SplitReturnParams case carrying order and check-in data; the inherited Serializable means each
 * property type must serialize too.
 */
package com.redmadrobot.evnovel.i.split

import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

data class OrderUpdating(
    val checkInType: CheckInType,
    val isFromSplash: Boolean,
    val orderId: String,
    val organizationCheckInInfo: OrganizationCheckInInfo
) : SplitReturnParams()
