package com.redmadrobot.evnovel.model.app_logic.order.order_state

import com.redmadrobot.evnovel.model.ui_data.check.SelectedBonusType
import java.io.Serializable

/**
 * Управление бонусами
 */
sealed class ManageBonusesState: Serializable {
    /** Без бонусов */
    class WithoutBonuses: ManageBonusesState()

    /** Есть бонусы и есть другие оплаты */
    class HasBonuses(
        val selectedBonusType: SelectedBonusType
    ): ManageBonusesState()

    /** Есть бонусы и только бонусы */
    class OnlyBonuses(
        val selectedBonusType: SelectedBonusType
    ): ManageBonusesState()
}
