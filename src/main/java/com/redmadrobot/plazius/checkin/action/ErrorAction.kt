/*
 * Three outcomes for a failed order load: show a message, show it and exit, or offer a retry.
 */
package com.redmadrobot.plazius.checkin.action

/**
 * Действия при ошибке получения заказа
 */
sealed class ErrorAction {
    data class ShowError(val message: String) : ErrorAction()
    data class ShowErrorAndExit(val message: String) : ErrorAction()
    data class ShowErrorWithRetry(val message: String) : ErrorAction()
}
