/*
 * Lets popup content ask its host to start a check-in or an order for an organization.
 */
package com.redmadrobot.plazius.ui.activity.checkin_popup

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

interface CheckInPopupListener {

    fun onCheckInRequested(ogranizationCheckInInfo: OrganizationCheckInInfo)
    fun onOrderRequested(ogranizationCheckInInfo: OrganizationCheckInInfo)
}
