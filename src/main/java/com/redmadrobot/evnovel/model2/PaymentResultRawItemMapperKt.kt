/*
 * Turns PaymentResultRow.Item into a PaymentResultRawItem by copying the row type, sum and
 * currency.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.checkout2.PaymentResultRow

fun PaymentResultRow.Item.toPaymentResultRawItem() = PaymentResultRawItem(
    paymentResultRowType,
    sum,
    currency
)
