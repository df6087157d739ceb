/*
 * Drives the screen for one marketing campaign: on first attach it logs an analytics event, then
 * hands the campaign, organization and optional promocode to the view. Activation either opens
 * promocode entry when no code was passed, or saves the passed code through the use case and maps
 * the outcome to activate-button states. Invite-friend fetches a referral link and moves the
 * invite button through its states, while the sharing-chooser callbacks only forward tracking.
 * Activation status is read back from the use case on return from code entry and on back.
 */
package ru.evnovel.guestapp.presentation.presenter.marketing_campaign

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.referral.ReferralEventTracker
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.evnovel.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import ru.evnovel.guestapp.presentation.view.marketing_campaign.MarketingCampaignView
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R
import javax.inject.Inject

class MarketingCampaignPresenter(
        private val marketingCampaign: MarketingCampaign,
        private val organizationInfo: OrganizationInfo,
        private val clickSource: String,
        private val promocode: String?,
        private val orderId: String?
) : BasePresenter<MarketingCampaignView>() {

    /**
     * Serves two roles here: it fetches the referral link and records the referral sharing events.
     */
    @Inject
    internal lateinit var campaignInfoUseCase: ReferralEventTracker

    @Inject
    internal lateinit var promocodeCampaignsUseCase: PromocodeCampaignsUseCase

    @Inject
    internal lateinit var resourceManager: ResourceProvider

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var crashReporter: CrashReporter

    /**
     * Held only in this presenter and starts false, so it is not restored when a new presenter is
     * created.
     */
    private var isFavorite = false

    /**
     * Fills the lateinit fields, so it must run before any callback; reading a field earlier
     * throws UninitializedPropertyAccessException.
     */
    init {
        ComponentRegistry.componentManager
                .getReferralCampaignComponent()
                .inject(this)
    }

    override fun onFirstViewAttach() {
        // Logged before content is shown, so it fires once per first attach.
        logScreenOpenedEvent()
        viewState.showContent(marketingCampaign, organizationInfo, promocode)
    }

    fun onMarketingCampaignInfoClicked() {
        viewState.switchToCampaignPlacesScreen(marketingCampaign.id, organizationInfo)
    }

    fun onActivatePromocodeCampaignClicked() {
        // With no code passed in, the user must type one, so the entry screen gets the place name,
        // the logo URL (which may be null) and both ids.
        if (promocode == null) {
            viewState.switchToEnterPromocodeScreen(
                    PromocodeCampaignPlaceInfo(organizationInfo.name, organizationInfo.logoImageUrl?.value),
                    organizationInfo.id,
                    marketingCampaign.id
            )
        } else {
            safeSubscribe {
                promocodeCampaignsUseCase.savePromocodeCampaign(promocode, marketingCampaign.id, orderId)
                        .applyIoToMain()
                        .doOnSubscribe {
                            // Runs on subscription, so PROGRESS shows before any result arrives.
                            viewState.setActivateViewState(PromocodeCampaignListItem.State.PROGRESS)
                        }
                        .subscribe({ result ->
                            when (result) {
                                is ActivateCampaignResult.Success -> {
                                    viewState.setActivateViewState(PromocodeCampaignListItem.State.ACTIVATED)
                                }
                                is ActivateCampaignResult.Error -> {
                                    // A rejected code returns the button to ACTIVATE so the user
                                    // can try again.
                                    viewState.showError(result.resultMessage)
                                    viewState.setActivateViewState(PromocodeCampaignListItem.State.ACTIVATE)
                                }
                            }
                        }, {
                            // A failed stream, unlike an Error result, is turned into text by
                            // getErrorMessage using TAG.
                            viewState.showError(it.getErrorMessage(resourceManager, crashReporter, TAG))
                            viewState.setActivateViewState(PromocodeCampaignListItem.State.ACTIVATE)
                        })
            }
        }
    }

    fun onReturnedFromEnteringPromocode() {
        // Code entry may have activated the campaign elsewhere; this only ever moves the button to
        // ACTIVATED and never resets it.
        if (promocodeCampaignsUseCase.isCampaignActivated(marketingCampaign.id)) {
            viewState.setActivateViewState(PromocodeCampaignListItem.State.ACTIVATED)
        }
    }

    fun onBackPressed() {
        // The caller gets the campaign id only when it is activated, for example 42 gives
        // close(42), otherwise close(null).
        viewState.close(
                if (promocodeCampaignsUseCase.isCampaignActivated(marketingCampaign.id)) {
                    marketingCampaign.id
                } else {
                    null
                }
        )
    }

    fun onFavoriteClicked() {
        isFavorite = !isFavorite
        viewState.toggleFavorite(isFavorite)
    }

    /**
     * Button is idle, Loading covers the link request, and ButtonRetry follows a failed request.
     */
    enum class InviteFriendButtonState {
        Button,
        Loading,
        ButtonRetry
    }

    fun onInviteFriendClicked() {
        safeSubscribe {
            campaignInfoUseCase.fetchReferralLink(marketingCampaign.id)
                    .applyIoToMain()
                    .doOnSubscribe {
                        viewState.setInviteButtonState(InviteFriendButtonState.Loading)
                    }
                    .subscribe(
                            { link ->
                                viewState.setInviteButtonState(InviteFriendButtonState.Button)
                                // The button is reset before navigating, so the normal button
                                // shows when the user comes back.
                                viewState.navigateToSharing(link)
                            },
                            {
                                // On failure the event is tracked first, then the message is shown
                                // and the button offers a retry.
                                campaignInfoUseCase.trackLinkGenerationFailed(organizationInfo, marketingCampaign)
                                viewState.showError(resourceManager.getString(R.string.referral_campaign_error_link))
                                viewState.setInviteButtonState(InviteFriendButtonState.ButtonRetry)
                            }
                    )
        }
    }

    /**
     * Only forwards tracking; the view does the sharing itself.
     */
    fun onOpeningChooser(appsListForSharing: String) {
        campaignInfoUseCase.trackAppChooserOpen(organizationInfo, marketingCampaign, appsListForSharing)
    }

    fun onChoseAppToShare(appName: String, appsListForSharing: String) {
        campaignInfoUseCase.trackAppSelectedToShare(organizationInfo, marketingCampaign, appName, appsListForSharing)
    }

    private fun logScreenOpenedEvent() {
        // Only the PLACE source attaches the organization; any other source logs "empty" for both
        // name and id.
        val (name, id) = when (clickSource) {
            Events.CampaignScreenSource.PLACE.value -> organizationInfo.name to organizationInfo.id
            else -> "empty" to "empty"
        }

        analytics.trackEvent(
                if (marketingCampaign is MarketingCampaignReferral) {
                    Events.campaignInviteFriendsOpened(marketingCampaign.name, marketingCampaign.id, clickSource, name, id)
                } else {
                    Events.campaignOpened(marketingCampaign.name, marketingCampaign.id, clickSource, name, id)
                }
        )
    }

    companion object {
        private const val TAG = "MarketingCampaignPresenter"
    }
}
