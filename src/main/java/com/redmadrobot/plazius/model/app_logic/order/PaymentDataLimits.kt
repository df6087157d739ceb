package com.redmadrobot.plazius.model.app_logic.order

import com.redmadrobot.evnovel.model.app.CardLimit
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.getCardPayLimitWithCurrency
import com.redmadrobot.evnovel.model.app_logic.order.getGPayLimitWithCurrency

/**
 * The card payment limit with the order currency, or null when the order has none.
 */
val PaymentData.cardPayLimitWithCurrency: CardLimit?
    get() = getCardPayLimitWithCurrency()

/**
 * The Google Pay payment limit with the order currency, or null when the order has none.
 */
val PaymentData.gPayLimitWithCurrency: CardLimit?
    get() = getGPayLimitWithCurrency()
