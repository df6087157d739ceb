/*
 * Check-in actions contract: it renders an order item from table data, opens check-in details or
 * check-in itself for an OrganizationCheckInInfo, and starts an order action from
 * OrderWaitingParams.
 */
package com.redmadrobot.plazius.presentation.order.view

import com.redmadrobot.evnovel.checkin2.CheckInTableData2
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.presentation.views.RootView

interface CheckInActionsView : RootView {

    fun showOrderItem(checkInTable: CheckInTableData2)

    fun showCheckInDetails(item: OrganizationCheckInInfo)

    fun showCheckIn(item: OrganizationCheckInInfo)

    fun showOrderAction(params: OrderWaitingParams)
}
