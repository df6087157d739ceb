package com.redmadrobot.evnovel.model.converter.loyalty

import com.redmadrobot.evnovel.model.app.loyalty.BonusInfo
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyNotifications
import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult
import com.redmadrobot.evnovel.model.app.loyalty.MarketingCampaignNotification
import com.redmadrobot.evnovel.model.app.loyalty.MarketingCampaignResult
import com.redmadrobot.evnovel.model.app.loyalty.PrivilegeType
import com.redmadrobot.evnovel.model.converter.CurrencyInfoConverter
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.MarketingCampaignsConverter
import com.redmadrobot.evnovel.model.network.loyalty.NWBonusInfo
import com.redmadrobot.evnovel.model.network.loyalty.NWLoyaltyNotifications
import com.redmadrobot.evnovel.model.network.loyalty.NWLoyaltyResult
import com.redmadrobot.evnovel.model.network.loyalty.NWLoyaltyResultData
import com.redmadrobot.evnovel.model.network.loyalty.NWMarketingCampaignNotification
import com.redmadrobot.evnovel.model.network.loyalty.NWMarketingCampaignResult
import com.redmadrobot.evnovel.model.network.loyalty.NWSimpleNotification

import timber.log.Timber

import ru.evnovel.guestapp.exception.XException

/**
 * Maps network loyalty DTOs to app models. Required fields go through getOrDie and fail the whole
 * conversion; optional parts that fail with ConvertException are logged and dropped instead.
 */
object LoyaltyResultConverter {

    fun fromNetwork(source: NWLoyaltyResultData) = fromNetwork(source.data.getOrDie("NWLoyaltyResultData.data"))

    fun fromNetwork(source: NWLoyaltyResult): LoyaltyResult {
        // Narrowed with toInt, so a value outside the Int range wraps instead of failing.
        val bonuses = source.bonuses.getOrDie("NWLoyaltyResult.bonuses").toInt()
        // Null entries and entries that fail to convert are skipped
        val marketingCampaignsResults =
                source.marketingCampaignsResult.getOrDie("NWLoyaltyResult.marketingCampaignsResult").mapNotNull { result ->
                    result?.let {
                        try {
                            fromNetwork(it)
                        } catch (e: XException.ConvertException) {
                            Timber.e(e)
                            null
                        }
                    }
                }
        // Unlike notifications below, a bad previewBonuses is not caught, so it fails the whole
        // loyalty result.
        val previewBonuses = fromNetwork(source.previewBonuses.getOrDie("NWLoyaltyResult.previewBonuses"))
        val canBePaidWithBonuses = source.canBePaidWithBonuses.getOrDie("NWLoyaltyResult.canBePaidWithBonuses")
        val bonusesCanBeAdded = source.bonusesCanBeAdded.getOrDie("NWLoyaltyResult.bonusesCanBeAdded")
        // A missing or unconvertible notifications block becomes null rather than failing the
        // result.
        val notifications = source.notifications?.let {
            try {
                fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        }
        return LoyaltyResult(bonuses, marketingCampaignsResults, previewBonuses, canBePaidWithBonuses, bonusesCanBeAdded, notifications)
    }

    /**
     * A campaign that fails here is dropped from the parent list, because the caller catches
     * ConvertException per entry.
     */
    fun fromNetwork(source: NWMarketingCampaignResult): MarketingCampaignResult {
        val marketingCampaign = MarketingCampaignsConverter.fromNetwork(
                source.marketingCampaign.getOrDie("NWMarketingCampaignResult.marketingCampaign"))
        // Not wrapped in try, so one bad notification fails the whole campaign result. Null
        // entries are not expected here, unlike gifts.
        val notifications = source.notifications?.map { fromNetwork(it) }
        // Null gifts and gifts that fail to convert are skipped, so the list can be shorter than
        // the source.
        val gifts = source.gifts.getOrDie("NWMarketingCampaignResult.gifts").mapNotNull { gift ->
            gift?.let {
                try {
                    MarketingCampaignsConverter.fromNetwork(it)
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                    null
                }
            }
        }
        // Required field: when it is missing, the whole campaign result is dropped.
        val newStampsCount = source.newStampsCount.getOrDie("NWMarketingCampaignResult.newStampsCount").toInt()
        val bonuses = source.bonuses?.let {
            try {
                fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        }
        return MarketingCampaignResult(marketingCampaign, gifts, notifications, newStampsCount, bonuses)
    }

    fun fromNetwork(source: NWMarketingCampaignNotification): MarketingCampaignNotification {
        // A missing privilege type falls back to UNKNOWN instead of failing.
        val privilegeType = source.privilegeType ?: PrivilegeType.UNKNOWN
        val title = source.title.getOrDie("NWMarketingCampaignNotification.title")
        val description = source.description
        return MarketingCampaignNotification(privilegeType, title, description)
    }

    fun fromNetwork(source: NWBonusInfo): BonusInfo {
        // These field names carry no class prefix, unlike the rest of this file.
        val maxLimit = source.maxLimit.getOrDie("maxLimit").toInt()
        val minLimit = source.minLimit.getOrDie("minLimit").toInt()
        val currency = CurrencyInfoConverter.fromNetwork(source.currency.getOrDie("currency"))
        return BonusInfo(maxLimit, minLimit, currency)
    }

    fun fromNetwork(source: NWLoyaltyNotifications): LoyaltyNotifications {
        // The title is required. The three policy notices that follow are each optional and
        // dropped on failure.
        val title = fromNetwork(source.title.getOrDie("NWSimpleNotification.title"))
        val campaignsPolicy = source.campaignsPolicy?.let {
            try {
                fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        }
        val availableCampaigns = source.availableCampaigns?.let {
            try {
                fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        }
        val organizationPolicy = source.organizationPolicy?.let {
            try {
                fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        }
        return LoyaltyNotifications(title, campaignsPolicy, availableCampaigns, organizationPolicy)
    }

    /**
     * Reduces a simple notification to its message text; a missing message throws.
     */
    fun fromNetwork(source: NWSimpleNotification): String {
        return source.message.getOrDie("NWSimpleNotification.message")
    }
}
