package com.redmadrobot.plazius.checkin.action

import com.redmadrobot.evnovel.checkout.CheckParams

/**
 * Действие при успешной активации кода чека, когда заказ не разделён
 *
 * @param checkParams параметры для дальнейшей оплаты @see CheckParams
 */
data class PayOrder(val checkParams: CheckParams) : ActivateChequeCodeAction()
