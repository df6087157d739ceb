/*
 * Pairs a check-in error category with the message to display.
 */
package com.redmadrobot.plazius.usecase.checkin

data class CheckInError(val errorType: CheckInErrorType, val message: String)
