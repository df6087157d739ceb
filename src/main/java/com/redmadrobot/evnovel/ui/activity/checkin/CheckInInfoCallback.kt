/*
 * Declares a callback that is handed an organization's check-in info.
 */
package com.redmadrobot.evnovel.ui.activity.checkin

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

interface CheckInInfoCallback {
    fun onCheckInInfo(organization: OrganizationCheckInInfo)
}
