/*
 * Forwards a chosen bonus type straight to the check presenter, so it can be passed anywhere a
 * plain callback is expected.
 */
package ru.evnovel.guestapp.ui.fragment.order

import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import com.redmadrobot.plazius.presentation.payment.CheckPresenter

internal class BonusTypeSelectedFunction(private val presenter: CheckPresenter) :
    (SelectedBonusType) -> Unit {
    override fun invoke(selectedBonusType: SelectedBonusType) {
        presenter.onBonusTypeSelected(selectedBonusType)
    }
}
