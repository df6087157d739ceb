/*
 * Shows one marketing campaign for an organization and handles its referral flow: fetching a share
 * link, reporting a failed fetch and logging sharing choices. The referral campaign component is
 * obtained in init and cleared in onDestroy. Every user action goes through campaignInfoUseCase,
 * either to track an event or to request the link.
 */
package com.redmadrobot.evnovel.presentation.campaigns

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.referral.ReferralEventTracker
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.ui.campaigns.CampaignView
import com.redmadrobot.plazius.push.ResourceProvider
import javax.inject.Inject
import ru.evnovel.meyramgroup.R

class CampaignInfoPresenter(
    private val marketingCampaign: MarketingCampaign,
    private val organizationInfo: OrganizationInfo,
) : BasePresenter<CampaignView>() {

    /**
     * The open event is logged after the view has received the campaign, once per first attach.
     */
    override fun onFirstViewAttach() {
        viewState.refresh()
        viewState.showCampaign(marketingCampaign, organizationInfo)

        campaignInfoUseCase.trackMarketingCampaignScreenOpen(organizationInfo, marketingCampaign)
    }

    init {
        ComponentRegistry.instance.componentManager.getReferralCampaignComponent().inject(this)
    }

    @Inject
    lateinit var campaignInfoUseCase: ReferralEventTracker

    @Inject
    lateinit var resourceManager: ResourceProvider

    /**
     * The view shows its empty state when the request is subscribed. Both outcomes call showRetry.
     * Only the error path logs the failure event and shows the localized error text through
     * showPromocode.
     */
    fun magicButtonClick(marketingCampaignId: String) {
        safeSubscribe {
            campaignInfoUseCase.fetchReferralLink(marketingCampaignId)
                .applyIoToMain()
                .doOnSubscribe { viewState.showEmptyState() }
                .subscribe({ link ->
                    viewState.showRetry()
                    viewState.navigateToSharing(link)
                },
                    {
                        campaignInfoUseCase.trackLinkGenerationFailed(
                            organizationInfo,
                            marketingCampaign
                        )
                        viewState.showPromocode(resourceManager.getString(R.string.referral_campaign_error_link))
                        viewState.showRetry()
                    })
        }
    }

    /**
     * Only logs that the app chooser was opened; appsListForSharing is passed through unchanged.
     */
    fun shareCampaign(appsListForSharing: String) {
        campaignInfoUseCase.trackAppChooserOpen(
            organizationInfo,
            marketingCampaign,
            appsListForSharing
        )
    }

    /**
     * Logs the chosen app together with the offered list; nothing is navigated here.
     */
    fun shareCampaignWithApp(appName: String, appsListForSharing: String) {
        campaignInfoUseCase.trackAppSelectedToShare(
            organizationInfo,
            marketingCampaign,
            appName,
            appsListForSharing
        )
    }

    /**
     * Clears the referral component obtained in init, after the base teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        ComponentRegistry.instance.componentManager.clearReferralCampaignComponent()
    }

    /**
     * Records the campaign tap-where event for this organization; no state is kept in the
     * presenter.
     */
    fun markCampaignAsViewed() {
        campaignInfoUseCase.trackMarketingCampaignTapWhere(organizationInfo, marketingCampaign)
    }

    companion object
}
