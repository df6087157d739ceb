/*
 * Describes a loyalty calculation: total bonuses, per-campaign results, a preview bonus range, two
 * permission flags and optional notification texts. The companion holds one shared zeroed result
 * for use as a fallback.
 */
package com.redmadrobot.evnovel.model.app.loyalty

import com.redmadrobot.evnovel.model.app.CurrencyInfo

import java.io.Serializable

data class LoyaltyResult(
    val bonuses: Int,
    val marketingCampaignsResult: List<MarketingCampaignResult>,
    val previewBonuses: BonusInfo,
    val canBePaidWithEvnovelBonuses: Boolean,
    val bonusesCanBeAdded: Boolean,
    val notifications: LoyaltyNotifications?
): Serializable {

    companion object defaultHolder {
        /**
         * Built by lazy on first access, which is synchronized by default, so every read returns
         * the same instance; callers change it only through copy(), since all its properties are
         * vals.
         */
        val defaultObject: LoyaltyResult by lazy {
            // Every field is zero, false, empty or null, and the preview range uses RUB with 100
            // cents per unit.
            LoyaltyResult(
                bonuses = 0,
                marketingCampaignsResult = listOf(),
                previewBonuses = BonusInfo(
                    maxLimit = 0,
                    minLimit = 0,
                    currency = CurrencyInfo(currencyName = "RUB", shortName = null, symbol = "₽", centsCount = 100)
                ),
                canBePaidWithEvnovelBonuses = false,
                bonusesCanBeAdded = false,
                notifications = null
            )
        }
    }
}
