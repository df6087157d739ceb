/*
 * Formats an amount with its currency data through the presenter's getAsMoney, usable as an (Int,
 * String) -> String callback.
 */
package ru.evnovel.guestapp.ui.fragment.order

import com.redmadrobot.plazius.presentation.payment.CheckPresenter

internal class FormatCurrencyAmountFunction(private val presenter: CheckPresenter) : (Int, String) -> String {
    override fun invoke(amount: Int, currencyData: String): String {
        return presenter.getAsMoney(amount, currencyData)
    }
}
