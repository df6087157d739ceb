/*
 * Sends two analytics events for gift screens: one when a received gift's screen opens, and one
 * when a stamp-progress gift screen opens. Each method builds its event from the passed model and
 * the organization and hands it to the injected tracker. The presenter keeps no other state.
 */
package com.redmadrobot.evnovel.marketing.presenters

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.ProgressGift
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.presentation.giftcampaign.ItemListScreenView
import javax.inject.Inject

class GiftAnalyticsPresenter : BasePresenter<ItemListScreenView>() {

    @field:Inject lateinit var analytics: AnalyticsTracker

    init {
        // Fills the analytics field during construction, so both tracking methods can be called as
        // soon as the presenter exists.
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    fun trackGiftScreenOpened(
        gift: Gift,
        organizationInfo: OrganizationInfo
    ) {
        analytics.trackEvent(
            Events.stampsGiftScreenOpened(
                gift.status,
                gift.chosenGift.giftDescription,
                gift.expirationDate,
                organizationInfo.name,
                organizationInfo.id
            )
        )
    }

    fun trackStampikScreenOpened(
        progressGift: ProgressGift,
        organizationInfo: OrganizationInfo
    ) {
        // Reports the stamps still missing as stampsCount minus userStampsProgress, e.g. 10 needed
        // and 7 collected gives 3.
        analytics.trackEvent(
            Events.stampsStampikScreenOpened(
                progressGift.giftSettings.stampsCount - progressGift.userStampsProgress,
                progressGift.giftSettings.giftDescription.giftDescription,
                organizationInfo.name,
                organizationInfo.id
            )
        )
    }
}
