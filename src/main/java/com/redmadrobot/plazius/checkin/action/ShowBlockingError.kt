package com.redmadrobot.plazius.checkin.action

/**
 * Блокирующая ошибка активации кода чека
 *
 * @param message сообщение об ошибке
 */
data class ShowBlockingError(val message: String) : ActivateChequeCodeAction()
