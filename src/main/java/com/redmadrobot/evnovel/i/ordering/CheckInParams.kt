/*
 * Immutable, Java-serializable set of check-in inputs: only the organization and check-in type are
 * required, and every other field has a default.
 */
package com.redmadrobot.evnovel.i.ordering

import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import java.io.Serializable

/**
 * With defaults, the table number and active visit stay null and all three flags stay false.
 */
data class CheckInParams(
    val organization: OrganizationCheckInInfo,
    val checkInType: CheckInType,
    val fromSplash: Boolean = false,
    val tableNumber: TableNumber? = null,
    val activeVisit: ActiveVisit? = null,
    val forceCheckInType: Boolean = false
) : Serializable
