/*
 * A CheckInData subtype holding only an order id, compared by value.
 */
package com.redmadrobot.evnovel.model.app_logic.order

data class VitrinaOrder(val orderId: String) : CheckInData()
