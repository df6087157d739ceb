package com.redmadrobot.plazius.ui.activity.checkin

import com.redmadrobot.evnovel.ui.activity.checkin.CheckInInfoCallback

/**
 * The host a check-in fragment hands an organization to when the cheque code screen is asked
 * for; the check-in activities implement it as [CheckInInfoCallback].
 */
typealias CheckInChequeCodeRouter = CheckInInfoCallback
