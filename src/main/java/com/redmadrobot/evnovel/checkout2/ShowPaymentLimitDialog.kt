/*
 * A PaymentResultBase outcome that carries the CardLimit for a payment limit dialog.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app.CardLimit

data class ShowPaymentLimitDialog(val cardLimit: CardLimit) : PaymentResultBase()
