/*
 * A data-class list item for a payment row, identified by its PaymentResultRowType and carrying an
 * integer sum with its currency.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.ty_page.PaymentResultRowType

data class PaymentResultRawItem(
    val paymentResultRowType: PaymentResultRowType,
    val sum: Int,
    val currency: CurrencyInfo
) : DisplayableItem
