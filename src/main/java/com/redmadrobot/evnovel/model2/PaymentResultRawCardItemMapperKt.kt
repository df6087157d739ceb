/*
 * Turns the CardItem variant of PaymentResultRow into a PaymentResultRawCardItem, copying its four
 * fields unchanged.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.checkout2.PaymentResultRow

fun PaymentResultRow.CardItem.toPaymentResultRawCardItem() = PaymentResultRawCardItem(
    cardDescription,
    cardPaymentSystem,
    sum,
    currency
)
