/*
 * Declares what a presenter can call on a check-in list. It can show the whole list or one
 * check-in, and confirm, reject or cancel a single OrganizationCheckInInfo.
 */
package com.redmadrobot.plazius.presentation.checkin

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.presentation.views.RootView

interface CheckInListView : RootView {

    fun showCheckInList(checkInList: List<OrganizationCheckInInfo>)

    fun showCheckIn(checkIn: OrganizationCheckInInfo)

    fun confirmCheckIn(checkIn: OrganizationCheckInInfo)

    fun rejectCheckIn(checkIn: OrganizationCheckInInfo)

    fun cancelCheckIn(checkIn: OrganizationCheckInInfo)

}
