/*
 * Pairs a bonus calculation type with a loyalty result and derives from them the number of bonuses
 * to show.
 */
package com.redmadrobot.evnovel.model.app_logic

import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import java.io.Serializable

data class EarnableBonusesCase(
    val calcType: BonusesCalculationType,
    val loyaltyResult: LoyaltyResult
) : Serializable {

    /**
     * Recomputed on every read: ROUBLES takes the preview's maxLimit, ROUBLES_AND_BONUSES its
     * minLimit, and BONUSES always yields 0.
     */
    val bonuses get() = when (calcType) {
        BonusesCalculationType.ROUBLES -> loyaltyResult.previewBonuses.maxLimit
        BonusesCalculationType.ROUBLES_AND_BONUSES -> loyaltyResult.previewBonuses.minLimit
        BonusesCalculationType.BONUSES -> 0
    }

}
