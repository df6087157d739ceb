/*
 * Holds the order totals and bonus-payment options for an order as one immutable, serializable
 * value. Its two methods derive from manageBonusesState whether bonuses are applied and which
 * calculation type follows.
 */
package com.redmadrobot.evnovel.model.app_logic.order.order_state

import com.redmadrobot.evnovel.checkout.OrderAppliedCampaignsParams
import com.redmadrobot.evnovel.checkout.SumType
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.app_logic.BonusesCalculationType
import com.redmadrobot.evnovel.model.app_logic.EarnableBonusesCase
import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import java.io.Serializable

data class OverallState(
    val orderSumFull: Int,
    val orderSumToPay: Int,
    val orderPreOverallLabel: SumType,
    val orderPreOverallPopupInfo: OrderAppliedCampaignsParams?,
    val orderSumToPayWithBonuses: Int,
    val showBonusesSwitch: Boolean,
    val availablePaymentBonusTypes: List<PaymentLimit>?,
    val selectedPaymentBonusType: PaymentLimit?,
    val paymentBonusAvailable: Boolean,
    val earnableBonuses: List<EarnableBonusesCase>,
    val earnableBonusesVisible: Boolean,
    val spasiboNAVisible: Boolean,
    val disableCashWithSpasibo: Boolean,
    val manageBonusesState: ManageBonusesState,
    val currency: CurrencyInfo,
    val selectedBonusType: SelectedBonusType
) : Serializable {
    /**
     * True only when manageBonusesState is HasBonuses and that state's own selectedBonusType is
     * checked. The class's top-level selectedBonusType field is not read here. The smart cast
     * after the is-check lets the second operand reach HasBonuses fields.
     */
    fun useBonuses(): Boolean =
        manageBonusesState is ManageBonusesState.HasBonuses &&
                manageBonusesState.selectedBonusType.isChecked

    /**
     * Built on useBonuses, so it changes only when manageBonusesState does.
     */
    fun calculationType(): BonusesCalculationType =
        if (useBonuses()) BonusesCalculationType.ROUBLES_AND_BONUSES else BonusesCalculationType.ROUBLES
}
