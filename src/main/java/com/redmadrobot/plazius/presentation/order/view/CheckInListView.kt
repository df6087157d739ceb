/*
 * Check-in list contract: it shows CheckInRpkData, is told when that data should be refreshed, and
 * opens cheque code entry for a chosen organization.
 */
package com.redmadrobot.plazius.presentation.order.view

import com.redmadrobot.evnovel.checkin2.CheckInRpkData
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.presentation.views.RootView

interface CheckInListView : RootView {

    fun showData(cheques: CheckInRpkData)

    fun notifyToRefreshRpk()

    fun showEnterChequeCodeScreen(item: OrganizationCheckInInfo)

}
