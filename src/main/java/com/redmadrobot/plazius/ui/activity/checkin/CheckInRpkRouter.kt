package com.redmadrobot.plazius.ui.activity.checkin

import com.redmadrobot.evnovel.ui.activity.checkin.OrganizationCheckInHandler

/**
 * The host a check-in fragment hands an organization to when the RPK check-in screen is asked
 * for; the check-in activities implement it as [OrganizationCheckInHandler].
 */
typealias CheckInRpkRouter = OrganizationCheckInHandler
