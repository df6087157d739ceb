/*
 * Converts a stamp campaign descriptor and the user's stamp progress into app models. Gift
 * settings, user progress and receiving conditions are all required and unwrapped up front. Each
 * gift setting is then converted on its own by MarketingCampaignsConverter. A setting that throws
 * XException.ConvertException is logged with Timber and left out, so one bad gift does not sink
 * the descriptor. Progress goes through the second overload.
 */
package com.redmadrobot.evnovel.model.converter.marketing_campaigns

import com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps.StampMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps.StampMarketingCampaignProgress
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.marketing_campaigns.stamps.NWStampMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.network.marketing_campaigns.stamps.NWStampMarketingCampaignProgress

import timber.log.Timber

import ru.evnovel.guestapp.exception.XException

object StampsConverter {

    /**
     * All three required fields are checked before any gift is converted, so a missing field is
     * reported ahead of any gift conversion work.
     */
    fun fromNetwork(source: NWStampMarketingCampaignDescriptor): StampMarketingCampaignDescriptor {
        val giftSettings = source.giftSettings.getOrDie("NWStampMarketingCampaignDescriptor.giftSettings")
        val userProgress = source.userProgress.getOrDie("NWStampMarketingCampaignDescriptor.userProgress")
        val stampReceivingConditions = source.stampReceivingConditions.getOrDie("NWStampMarketingCampaignDescriptor.stampReceivingConditions")
        return StampMarketingCampaignDescriptor(
            // gift settings that fail to convert are logged and skipped
            giftSettings = giftSettings
                .mapNotNull {
                    // The catch wraps each element. For example, three settings where the second
                    // throws yield a list of two. Null entries are dropped as well, because let
                    // returns null and mapNotNull discards it. Exceptions of any other type
                    // propagate.
                    try {
                        it?.let { MarketingCampaignsConverter.fromNetwork(it) }
                    } catch (e: XException.ConvertException) {
                        Timber.e(e)
                        null
                    }
                },
            userProgress = fromNetwork(userProgress),
            stampReceivingConditions = stampReceivingConditions
        )
    }

    /**
     * stampCount is required and narrowed with toInt() for the app model.
     */
    fun fromNetwork(source: NWStampMarketingCampaignProgress): StampMarketingCampaignProgress =
        StampMarketingCampaignProgress(
            stampCount = source.stampCount.getOrDie("NWStampMarketingCampaignProgress.stampCount").toInt()
        )
}
