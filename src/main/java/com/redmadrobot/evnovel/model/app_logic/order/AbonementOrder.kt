/*
 * Check-in data that carries only the identifier of an abonement order.
 */
package com.redmadrobot.evnovel.model.app_logic.order

data class AbonementOrder(
    val orderId: String
) : CheckInData()
