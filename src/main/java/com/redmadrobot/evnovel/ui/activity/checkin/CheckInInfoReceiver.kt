/*
 * Declares a receiver that takes an organization's check-in info.
 */
package com.redmadrobot.evnovel.ui.activity.checkin

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

interface CheckInInfoReceiver {
    fun receiveCheckInInfo(organization: OrganizationCheckInInfo)
}
