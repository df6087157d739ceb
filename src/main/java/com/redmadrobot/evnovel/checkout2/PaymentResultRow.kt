/*
 * Row types for a payment result list: a row typed by PaymentResultRowType, or a card row with its
 * description and payment system.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.ui_data.ty_page.CardPaymentSystem
import com.redmadrobot.evnovel.model.ui_data.ty_page.PaymentResultRowType

sealed class PaymentResultRow {
    data class Item(val paymentResultRowType: PaymentResultRowType, val sum: Int, val currency: CurrencyInfo): PaymentResultRow()
    /**
     * Like Item, holds the amount as an Int together with its currency.
     */
    data class CardItem(val cardDescription: String, val cardPaymentSystem: CardPaymentSystem, val sum: Int, val currency: CurrencyInfo): PaymentResultRow()
}
