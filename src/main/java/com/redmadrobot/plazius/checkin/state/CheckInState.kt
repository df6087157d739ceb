/*
 * Check-in states: Idle carries nothing and each other subclass wraps one parameter object, so a
 * when over CheckInState can be exhaustive.
 */
package com.redmadrobot.plazius.checkin.state

import com.redmadrobot.evnovel.i.ordering.CheckInParams
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.checkin2.CheckInChequeCodeParams
import com.redmadrobot.evnovel.checkin2.CheckInRpkParams

sealed class CheckInState {

    /**
     * Idle is a plain class, so two Idle instances compare unequal.
     */
    class Idle : CheckInState()
    class OrganizationLoaded(val params: OrganizationCheckInInfo) : CheckInState()
    class OrderParamsLoaded(val params: CheckInRpkParams) : CheckInState()
    class QrCheckInParams(val params: CheckInParams) : CheckInState()
    class CartParamsLoaded(val params: CheckInChequeCodeParams) : CheckInState()

}
