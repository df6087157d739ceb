/*
 * Models the bonus-selection section of a check screen as one of three states: a real list of
 * bonus items, an empty state, or a placeholder list paired with a reason text. createBonusState
 * builds the real list from the available payment limits, marking as checked the item whose
 * payment type code matches the current selection when the selection is checked. It optionally
 * puts a "no bonuses" item first and falls back to checking that item when nothing else ends up
 * checked.
 */
package com.redmadrobot.plazius.ui.view.check

import com.redmadrobot.evnovel.extensions.ListUtils
import com.redmadrobot.evnovel.bonuses.BonusTypeItem
import com.redmadrobot.evnovel.bonuses.BonusesTypeItem
import com.redmadrobot.evnovel.bonuses.NoBonusesTypeItem
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import ru.evnovel.guestapp.model.payment.PaymentLimitState

sealed class BonusState {

    class Content(val bonusTypes: List<BonusesTypeItem>) : BonusState()

    class Empty : BonusState()

    data class FakeContent(
        val bonusTypes: List<BonusTypeItem>,
        val unavailableReason: String
    ) : BonusState()

    companion object {

        fun createBonusState(
            availableBonusTypes: List<PaymentLimit>,
            selectedBonusType: SelectedBonusType,
            withNoBonusesType: Boolean,
        ): Content {
            // Items are added in display order, so when withNoBonusesType is true the "no bonuses"
            // item always sits at index 0.
            val bonuses = mutableListOf<BonusesTypeItem>()

            if (withNoBonusesType) {
                // This item is checked only for a checked selection whose type is null.
                bonuses.add(
                    NoBonusesTypeItem(
                        checked = selectedBonusType.type ==
                            null && selectedBonusType.isChecked
                    )
                )
            }

            bonuses.addAll(availableBonusTypes.map { bonusType ->
                BonusTypeItem(
                    bonusTypeLimit = bonusType,
                    checked = bonusType.paymentTypeCode ==
                        selectedBonusType.type && selectedBonusType.isChecked
                )
            })

            // Nothing is checked: select the "no bonuses" item instead
            if (bonuses.none { it.isBonusTypeChecked() } && withNoBonusesType) {
                // Index 0 is the "no bonuses" item, because this branch requires
                // withNoBonusesType. Example: the selection's type matches none of the limits, so
                // every item is unchecked and index 0 is replaced by a checked "no bonuses" item.
                bonuses.removeAt(0)
                bonuses.add(0, NoBonusesTypeItem(true))
            }

            return Content(bonuses)
        }

        fun createFakeContent(unavailableReason: String): FakeContent {
            // Builds one fixed, unchecked bonus item as a placeholder next to the unavailable
            // reason, rather than from real limit data.
            val paymentLimit = PaymentLimit(
                PaymentTypeCode.EVNOVEL_BONUS,
                "Northwind",
                PaymentLimitState.AVAILABLE,
                null,
                null,
                20,
                0
            )
            return FakeContent(
                ListUtils.singleton(BonusTypeItem(paymentLimit, false)),
                unavailableReason
            )
        }
    }
}
