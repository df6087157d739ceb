/*
 * A view command to open the check-in screen for an organization. The table number and the active
 * visit are optional and stay null when the creator omits them.
 */
package com.redmadrobot.evnovel.activevisit

import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber

data class SwitchToCheckInScreen(
    val organizationInfo: OrganizationCheckInInfo,
    val tableNumber: TableNumber? = null,
    val activeVisit: ActiveVisit? = null
) : ViewCommand()
