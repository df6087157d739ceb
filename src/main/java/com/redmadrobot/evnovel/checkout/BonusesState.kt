/*
 * Models the bonus block of a checkout as one of three Serializable cases: bonuses offered for
 * selection, hidden, or shown as unavailable with a currency and a reason text.
 */
package com.redmadrobot.evnovel.checkout

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import java.io.Serializable

sealed class BonusesState() : Serializable {
    /**
     * Sums are kept as already formatted Strings, and the after-bonus sum and earned amount may be
     * null.
     */
    data class Available(
        val availableBonusTypes: List<PaymentLimit>,
        val selectedBonusType: SelectedBonusType,
        val checkSumOverall: String,
        val checkSumOverallMinusBonuses: String?,
        val bonusesEarnedAmount: Int?,
        val emptyVariantAllowed: Boolean,
    ) : BonusesState()

    object Hidden : BonusesState()

    data class Unavailable(
        val currency: CurrencyInfo,
        val bonusesEarnedAmount: Int?,
        val bonusesUnavailableReason: String,
    ) : BonusesState()
}
