/*
 * Categories of check-in errors, carried by CheckInError.
 */
package com.redmadrobot.plazius.usecase.checkin

enum class CheckInErrorType {
    Common,
    Dialog,
    TableDialog
}
