package com.redmadrobot.plazius.checkin.action

/**
 * Результат активации кода чека
 */
sealed class ActivateChequeCodeAction
