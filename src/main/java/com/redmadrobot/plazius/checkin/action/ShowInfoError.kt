package com.redmadrobot.plazius.checkin.action

/**
 * Информационная ошибка активации кода чека
 *
 * @param message сообщение об ошибке
 */
data class ShowInfoError(val message: String) : ActivateChequeCodeAction()
