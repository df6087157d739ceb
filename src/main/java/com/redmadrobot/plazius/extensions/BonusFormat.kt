package com.redmadrobot.plazius.extensions

import com.redmadrobot.evnovel.extensions.groupDigits
import com.redmadrobot.evnovel.model.app.CurrencyInfo

/**
 * A bonus [amount] given in minor units of [currencyInfo], as whole bonuses with grouped digits
 * ("1 200") and no currency sign: the bonus icon is drawn after it.
 */
fun formatBonuses(amount: Int, currencyInfo: CurrencyInfo): String =
    groupDigits(amount / currencyInfo.centsCount.coerceAtLeast(1))
