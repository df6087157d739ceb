/*
 * RootView contract for check-in, covering showing OrganizationCheckInInfo, switching to the check
 * or split-order screen, resetting, and showing errors or messages.
 */
package com.redmadrobot.evnovel.presentation.views.checkin

import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.plazius.presentation.views.RootView

interface CheckInView : RootView {

    /**
     * tableNumber and activeVisit are nullable, so implementers must handle either one being
     * absent.
     */
    fun showCheckInInfo(organizationCheckInInfo: OrganizationCheckInInfo, tableNumber: TableNumber?, activeVisit: ActiveVisit?)

    fun showCheckScreen(params: CheckParams)

    fun showSplitOrder(params: SplitOrderParams)

    fun reset()

    fun showError(error: String)

    fun showMessage(message: String)
}
