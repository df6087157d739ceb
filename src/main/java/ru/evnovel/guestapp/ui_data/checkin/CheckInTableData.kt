/*
 * Holds the organization icon and which check-in methods are available.
 */
package ru.evnovel.guestapp.ui_data.checkin

import com.redmadrobot.evnovel.model.common.Url

data class CheckInTableData(
    val organizationIconUrl: Url?,
    val isCheckInByChequeCodeAvailable: Boolean,
    val isCheckInByRpkAvailable: Boolean,
)
