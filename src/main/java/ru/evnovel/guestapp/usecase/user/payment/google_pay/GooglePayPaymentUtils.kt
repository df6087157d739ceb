/*
 * Formats an integer minor-unit amount as a Google Pay price string with a two-digit fraction when
 * centsCount is 100, e.g. 1505 gives "15.05".
 */
package ru.evnovel.guestapp.usecase.user.payment.google_pay

import com.redmadrobot.evnovel.model.app.CurrencyInfo

fun Int.asGPayMoney(currency: CurrencyInfo): String = formatAmountForGPay(this, currency)

private fun formatAmountForGPay(amount: Int, info: CurrencyInfo) = run {
    val integerPart = amount / info.centsCount
    val fractionalPart = amount % info.centsCount
    "$integerPart${if (fractionalPart in 0..9) {
        ".0$fractionalPart"
    } else {
        ".$fractionalPart"
    }}"
}
