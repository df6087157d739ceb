/*
 * Declares what a presenter can call on a check-in screen. It can show the check-in info, a code,
 * success or a warning for an organization id, a balance, and whether check-in is enabled.
 */
package com.redmadrobot.plazius.view.organization

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.presentation.views.RootView

interface CheckInView : RootView {

    fun showCheckInInfo(info: OrganizationCheckInInfo)

    fun showSuccess(organizationId: String)

    fun showMessage(message: String)

    fun showCode(code: String)

    fun showWarning(organizationId: String)

    fun setBalance(balance: Double)

    fun setCheckInEnabled(enabled: Boolean)

}
