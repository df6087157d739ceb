/*
 * A data-class list item for a card payment row: the card description, its payment system, an
 * integer sum and that sum's currency. Equality covers all four fields.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.ty_page.CardPaymentSystem

data class PaymentResultRawCardItem(
    val cardDescription: String,
    val cardPaymentSystem: CardPaymentSystem,
    val sum: Int,
    val currency: CurrencyInfo
) : DisplayableItem
