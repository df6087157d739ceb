/*
 * Declares what a presenter can call on a check-in actions view. Each of the five actions takes
 * the OrganizationCheckInInfo it acts on.
 */
package com.redmadrobot.plazius.organization.checkin

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.presentation.views.RootView

interface CheckInActionsView : RootView {

    fun showDetails(checkIn: OrganizationCheckInInfo)

    fun confirmCheckIn(checkIn: OrganizationCheckInInfo)

    fun declineCheckIn(checkIn: OrganizationCheckInInfo)

    fun repeatCheckIn(checkIn: OrganizationCheckInInfo)

    fun deleteCheckIn(checkIn: OrganizationCheckInInfo)

}
