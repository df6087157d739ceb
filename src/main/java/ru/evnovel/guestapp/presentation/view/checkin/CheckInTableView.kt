/*
 * Contract for a check-in screen: it is set up from CheckInTableData, then goes to an
 * order-waiting screen or to one of two check-in screens for an organization.
 */
package ru.evnovel.guestapp.presentation.view.checkin

import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.ui_data.checkin.CheckInTableData

interface CheckInTableView : RootView {

    fun initViews(data: CheckInTableData)

    fun showOrderWaitingScreen(waitingParams: OrderWaitingParams)

    fun showRpkCheckInScreen(organization: OrganizationCheckInInfo)

    fun showChequeCodeCheckInScreen(organization: OrganizationCheckInInfo)
}
