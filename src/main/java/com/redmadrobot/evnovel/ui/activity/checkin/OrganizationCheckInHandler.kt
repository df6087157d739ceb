package com.redmadrobot.evnovel.ui.activity.checkin

import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

/**
 * Handler that takes an organization's check-in info and acts on it.
 */
interface OrganizationCheckInHandler {
    fun handleCheckInInfo(organization: OrganizationCheckInInfo)
}
