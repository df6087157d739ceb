/*
 * Adapts CardPaymentSystem.from into a function type, so this object can be passed wherever a
 * (PaymentCard) -> CardPaymentSystem is expected.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.ui_data.ty_page.CardPaymentSystem

internal object CardPaymentSystemFromReference : (PaymentCard) -> CardPaymentSystem {

    override fun invoke(paymentCard: PaymentCard): CardPaymentSystem = toCardPaymentSystem(paymentCard)

    fun toCardPaymentSystem(paymentCard: PaymentCard): CardPaymentSystem {
        return CardPaymentSystem.from(paymentCard)
    }
}
