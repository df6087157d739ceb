/*
 * Carries an order id, an optional visit id, check-in data and a SplitReturnParams case as one
 * Java-serializable value.
 */
package com.redmadrobot.evnovel.i.split

import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

import java.io.Serializable

/**
 * splitSource defaults to TABLE when a caller omits it.
 */
data class SplitOrderParams(
    val orderId: String,
    val visitId: String?,
    val checkInType: CheckInType,
    val isSplitActivationNeeded: Boolean,
    val splitReturnParams: SplitReturnParams,
    val organizationCheckInInfo: OrganizationCheckInInfo,
    val splitSource: SplitSource = SplitSource.TABLE
) : Serializable
