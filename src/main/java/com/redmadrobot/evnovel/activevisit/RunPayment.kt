/*
 * A view command carrying the orderId that a payment run needs.
 */
package com.redmadrobot.evnovel.activevisit

data class RunPayment(val orderId: String) : ViewCommand()
