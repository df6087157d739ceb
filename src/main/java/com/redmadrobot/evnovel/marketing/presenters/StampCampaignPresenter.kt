/*
 * Drives the screen for one stamp campaign. On first attach it logs an opening event, then binds
 * the gift grid and the campaign text details, and shows an all-filials button when a feature
 * toggle allows it. Two public actions open the filial list or one gift's progress screen, each
 * logging its own event first. All data comes from the campaign and organization given at
 * construction plus three injected services, and the presenter keeps no mutable state.
 */
package com.redmadrobot.evnovel.marketing.presenters

import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.padNumber
import com.redmadrobot.evnovel.extensions.splitDate
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftSettings
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftStatus
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.presentation.giftcampaign.GiftView
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.ResourceProvider
import javax.inject.Inject
import ru.evnovel.meyramgroup.R

/**
 * clickSource defaults to the OTHER source value; only the PLACE value makes the opening event
 * include the organization's name and id.
 */
class StampCampaignPresenter(
    private val marketingCampaignStamps: MarketingCampaignStamp,
    private val organizationInfo: OrganizationInfo,
    private val clickSource: String = Events.CampaignScreenSource.OTHER.value
) : BasePresenter<GiftView>() {

    @field:Inject lateinit var resourceManager: ResourceProvider
    @field:Inject lateinit var appConfigManager: FeatureToggles
    @field:Inject lateinit var analytics: AnalyticsTracker

    init {
        // Injection runs in init, before any view attaches, so the lateinit fields are set by the
        // time onFirstViewAttach reads them.
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        trackCampaignOpened()
        bindGiftGrid()
        bindCampaignDetails()
        showAllFilialsButtonIfEnabled()
    }

    private fun bindGiftGrid() {
        val descriptor = marketingCampaignStamps.descriptor
        viewState.bindGiftGrid(descriptor.giftSettings, descriptor.userProgress.stampCount, marketingCampaignStamps.name)
    }

    private fun bindCampaignDetails() {
        // splitDate is destructured as day, month, year, but the template is filled in the order
        // year, padded month, day.
        val (day, month, year) = marketingCampaignStamps.from.value.splitDate()
        // The trailing space separates the start and end parts; with no end date, the text ends
        // with that space.
        var campaignDuration = resourceManager.getString(R.string.stamps_duration_template_from)
            .format(year, padNumber(month), day) + " "
        // The end date is optional
        campaignDuration += marketingCampaignStamps.to?.value?.splitDate()?.let { (day, month, year) ->
            resourceManager.getString(R.string.stamps_duration_template_to)
                .format(year, padNumber(month), day)
        } ?: ""

        // Concatenates one formatted line per gift setting, passing the stamp count both as a
        // number and to the plural lookup; if there are no gift settings, the result is an empty
        // string.
        val giftSettings = marketingCampaignStamps.descriptor.giftSettings.fold(StringBuilder()) { acc, giftSettings ->
            acc.append(String.format(resourceManager.getString(R.string.stamps_string),
                giftSettings.stampsCount.toString(),
                resourceManager.getStringWithOffset(R.plurals.stamps_x, toRemoveOffset = giftSettings.stampsCount),
                giftSettings.giftDescription.giftDescription
            ))
        }.toString()

        viewState.bindCampaignPlaceName(organizationInfo.name)
        viewState.bindCampaignDatesInfo(campaignDuration)
        viewState.bindGiftReceivingCondition(marketingCampaignStamps.descriptor.stampReceivingConditions)
        viewState.bindGiftDescription(giftSettings)
    }

    private fun showAllFilialsButtonIfEnabled() {
        // The button is rendered only when the toggle is on; otherwise nothing is sent to the
        // view.
        if (appConfigManager.showCampaignAllFilialsButton()) {
            viewState.renderAllFilialsButton()
        }
    }

    fun openAllFilialsScreen() {
        trackWhereAvailableTapped()
        viewState.switchToAllFilialsScreen(marketingCampaignStamps.id, organizationInfo)
    }

    fun openProgressGiftScreen(giftSettings: GiftSettings) {
        // The same current stamp count feeds both the tap event and the progress screen.
        val userProgress = marketingCampaignStamps.descriptor.userProgress.stampCount
        trackStampikTapped(giftSettings, userProgress)
        viewState.switchToProgressGiftScreen(userProgress, giftSettings, organizationInfo)
    }

    private fun trackCampaignOpened() {
        // The build flag chooses between two event shapes: a campaign-opened event with source and
        // place, or a screen-opened event with gift tallies.
        if (BuildConfig.X_BUILD) {
            val campaignStamp = marketingCampaignStamps
            val placeName: String
            val placeId: String
            // Place data is only reported when the campaign was opened from a place
            if (clickSource == Events.CampaignScreenSource.PLACE.value) {
                placeName = organizationInfo.name
                placeId = organizationInfo.id
            } else {
                // Sources other than PLACE send the literal "empty" for both place fields instead
                // of leaving them out.
                placeName = "empty"
                placeId = "empty"
            }
            val event = Events.stampsCampaignOpened(
                campaignStamp.name,
                campaignStamp.id,
                clickSource,
                placeName,
                placeId
            )
            analytics.trackEvent(event)
        } else {
            val campaignStamp = marketingCampaignStamps
            var received = 0
            var expired = 0
            var active = 0
            // Tallies gifts by status; a gift with any status other than Active, Expired or
            // Received is not counted.
            for (gift in campaignStamp.gifts) {
                when (gift.status) {
                    GiftStatus.Active -> active += 1
                    GiftStatus.Expired -> expired += 1
                    GiftStatus.Received -> received += 1
                    else -> {}
                }
            }

            val event = Events.stampsScreenOpened(
                campaignStamp.name,
                campaignStamp.id,
                campaignStamp.descriptor.giftSettings.size,
                campaignStamp.descriptor.userProgress.stampCount,
                active,
                expired,
                received,
                organizationInfo.name,
                organizationInfo.id
            )
            analytics.trackEvent(event)
        }
    }

    private fun trackStampikTapped(
        giftSettings: GiftSettings,
        currentStamps: Int
    ) {
        // The difference is current minus required, so it is negative while stamps are short, e.g.
        // 7 collected against 10 needed gives -3.
        val event = Events.stampsStampikTapped(
            currentStamps - giftSettings.stampsCount,
            giftSettings.giftDescription.giftDescription,
            organizationInfo.name,
            organizationInfo.id
        )
        analytics.trackEvent(event)
    }

    private fun trackWhereAvailableTapped() {
        val event = Events.stampsTapToWhereAvailableEvent(
            organizationInfo.name,
            organizationInfo.id
        )
        analytics.trackEvent(event)
    }
}
