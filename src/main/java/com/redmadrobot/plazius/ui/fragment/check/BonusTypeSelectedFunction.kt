/*
 * Adapts CheckPresenter to a (SelectedBonusType) -> Unit callback, forwarding each selected bonus
 * type unchanged to onBonusTypeSelected.
 */
package com.redmadrobot.plazius.ui.fragment.check

import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import com.redmadrobot.plazius.presentation.payment.CheckPresenter

class BonusTypeSelectedFunction(private val presenter: CheckPresenter) : (SelectedBonusType) -> Unit {
    override fun invoke(t: SelectedBonusType) {
        presenter.onBonusTypeSelected(t)
    }

}
