/*
 * Presents a ready-made list of marketing campaigns, optionally cut to one campaign per
 * organization, and sends taps to stamp details or to general campaign details. The init block
 * injects the dependencies during construction, so appConfigManager and analytics are ready by
 * onFirstViewAttach. That method sends the list to the view with the logo flag and then logs the
 * screen opening. Each analytics helper picks a place event when organizationInfo is set and a
 * feed event when it is null.
 */
package com.redmadrobot.evnovel.presentation.campaigns

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.filterMap
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.ui.campaigns.CampaignListView
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.ui.adapter.DisplayableItemMapper
import javax.inject.Inject

class AllCampaignsPresenter(
    private val campaigns: List<MarketingCampaignWithOrganizationSafe>,
    private val deduplicate: Boolean,
    private val organizationInfo: OrganizationInfo?,
    private val campaignListExpanded: Boolean
) : BasePresenter<CampaignListView>() {

    override fun onFirstViewAttach() {
        val upditem = listOf<DisplayableItem>().filterMap(DisplayableItemMapper) { campaignListExpanded }

        // When deduplicate is set, only the first campaign of each organization is kept. Otherwise
        // every campaign passes through in its original order.
        val list = upditem + if (deduplicate) {
            removeDuplicateOrganizations(campaigns)
        } else {
            campaigns
        }
        viewState.showCampaignList(list, appConfigManager.showLogoInCampaign())
        trackScreenOpen()
    }

    /**
     * Keeps the first item for each organization id and preserves input order, because HashSet.add
     * returns false for an id already seen. For example, ids 7, 3, 7, 5 keep the items at
     * positions 0, 1 and 3. An empty input gives an empty list.
     */
    private fun removeDuplicateOrganizations(
        list: List<MarketingCampaignWithOrganizationSafe>
    ): List<MarketingCampaignWithOrganizationSafe> {
        val idSet = HashSet<Any>()
        val uniqueList = ArrayList<MarketingCampaignWithOrganizationSafe>()
        for (item in list) {
            val organizationId = item.organization.id
            val isIdUnique = idSet.add(organizationId)
            if (isIdUnique) {
                uniqueList.add(item)
            }
        }
        return uniqueList
    }

    /**
     * The click is logged before navigating. A MarketingCampaignStamp opens stamp details; any
     * other campaign type opens general details, each with its organization.
     */
    fun onCampaignClick(marketingCampaignWithOrganization: MarketingCampaignWithOrganizationSafe) {
        trackCampaignClick(marketingCampaignWithOrganization)
        val campaign = marketingCampaignWithOrganization.marketingCampaign
        val organization = marketingCampaignWithOrganization.organization
        if (campaign is MarketingCampaignStamp) {
            viewState.showStampDetails(campaign, organization)
        } else {
            viewState.showCampaignDetails(campaign, organization)
        }
    }

    fun onScrolledDown() {
        trackScrollDown()
    }

    fun showPlaceInfo() {
        // Without organizationInfo, the place info gets an empty name and a null logo URL.
        val name = organizationInfo?.name ?: ""
        val logoUrl = organizationInfo?.logoImageUrl?.value
        val placeInfo = PromocodeCampaignPlaceInfo(name, logoUrl)
        viewState.showPromocodePlace(placeInfo)
    }

    private fun trackScreenOpen() {
        val event = organizationInfo?.let { info ->
            Events.placesAllCampaignsScreenOpen(info.id, info.name)
        } ?: Events.FEED_ALL_CAMPAIGNS_SCREEN_OPEN
        analytics.trackEvent(event)
    }

    private fun trackScrollDown() {
        // When organizationInfo is set, let returns the non-null Unit of its empty block, so the
        // elvis branch is skipped. The scroll-down event is therefore logged only in the feed
        // context.
        organizationInfo?.let {
            // do nothing
        } ?: analytics.trackEvent(Events.FEED_ALL_CAMPAIGNS_SCROLL_DOWN)
    }

    private fun trackCampaignClick(campaign: MarketingCampaignWithOrganizationSafe) {
        val campaignName = campaign.marketingCampaign.name
        val organizationId = campaign.organization.id
        val organizationName = campaign.organization.name
        // The two factories take their arguments in different orders. The place event takes id,
        // organization name and campaign name; the feed event takes campaign name, organization
        // name and id.
        val event = organizationInfo?.let { info ->
            Events.placesAllCampaignsClick(
                organizationId,
                organizationName,
                campaignName
            )
        }
            ?: Events.feedAllCampaignsScreenCampaignClicked(
                campaignName, organizationName, organizationId
            )
        analytics.trackEvent(event)
    }

    /**
     * Injection runs while the object is being constructed, before any lifecycle callback reads
     * the lateinit fields below. Reading one of them before injection throws
     * UninitializedPropertyAccessException.
     */
    init {
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    /**
     * Supplies the showLogoInCampaign flag, which is passed to the view together with the list.
     */
    @Inject
    lateinit var appConfigManager: FeatureToggles

    @Inject
    internal lateinit var analytics: AnalyticsTracker
}
