/*
 * Wraps CheckPresenter as a plain (Int, String?) -> String function, so money formatting can be
 * passed where a lambda type is expected.
 */
package com.redmadrobot.plazius.ui.fragment.check

import com.redmadrobot.plazius.presentation.payment.CheckPresenter

class AsMoneyFunction(private val presenter: CheckPresenter) : (Int, String?) -> String {

    override fun invoke(amount: Int, currency: String?): String = formatMoney(amount, currency)

    private fun formatMoney(amount: Int, currency: String?) = presenter.getAsMoney(amount, currency)

}
