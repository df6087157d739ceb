/*
 * Failure results of the order-waiting flows: one case per CheckInErrorType, each carrying the
 * message to show.
 */
package com.redmadrobot.evnovel.dialogs

sealed class OrderWaitingError {
    data class Common(val message: String) : OrderWaitingError()
    data class Dialog(val message: String) : OrderWaitingError()
    data class TableDialog(val message: String) : OrderWaitingError()
}
