/*
 * Drives the invite-friends screen of a referral campaign by reporting each user action to the
 * injected ReferralShareTracker and sending the matching command to the CampaignView. Dependencies
 * are injected in init from a scoped component that onDestroy clears, so injected members should
 * not be used after destruction. On first attach the campaign is turned into a ReferralBanner:
 * Content shows the first screen and Empty closes it. Sharing fetches a referral link
 * asynchronously, then hands it to the view or shows an error.
 */
package com.redmadrobot.plazius.referral.presenter

import android.text.SpannableString
import android.text.Spanned
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerStatus
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.isReferrerGiftBonus
import com.redmadrobot.evnovel.params.referrer.ReferrerParams
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.referral.ReferralBanner
import com.redmadrobot.evnovel.referral.ReferralShareTracker
import com.redmadrobot.evnovel.ui.invite.CampaignView
import com.redmadrobot.plazius.widget.span.DrawableSpan
import javax.inject.Inject
import timber.log.Timber
import ru.evnovel.meyramgroup.R

class ReferrerPresenter(
    val params: ReferrerParams
) : BasePresenter<CampaignView>() {

    companion object {

    }

    @Inject
    lateinit var referrerUseCase: ReferralShareTracker

    @Inject
    lateinit var resourceManager: ResourceProvider

    init {
        // Must run before any injected field is read; the component is released again in
        // onDestroy.
        ComponentRegistry.componentManager.getReferralCampaignComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The shown event is tracked even when the banner turns out Empty and the screen closes at
        // once.
        referrerUseCase.trackInviteFriendsShown(params.referralCampaign)
        buildState(params.referralCampaign).let {
            // isVisible receives the referrer-gift bonus flag that buildState puts into Content.
            when (it) {
                is ReferralBanner.Content -> viewState.showContentFirstEntrance(it.title, it.body, it.presentImage, it.isVisible)
                is ReferralBanner.Empty -> viewState.close(params.shouldOpenMain)
            }
        }
    }

    fun onSecondButtonClick() {
        referrerUseCase.trackInviteFriendsSecondScreen(params.referralCampaign)
        viewState.showContentSecondEntrance()
    }

    fun onCampaignInfoClick() {
        referrerUseCase.trackMoreInfoClicked(params.referralCampaign)
        viewState.navigateToCampaignInfo(params.referralCampaign)
    }

    fun onShareClick() {
        referrerUseCase.trackInviteFriendsClicked(params.referralCampaign)
        shareReferralLink()
    }

    /**
     * Same share flow as onShareClick; only the tracked event differs, marking a repeated invite.
     */
    fun onShareRetryClick() {
        referrerUseCase.trackInviteMoreFriendsClicked(params.referralCampaign)
        shareReferralLink()
    }

    fun onNotNowClick() {
        referrerUseCase.trackInviteFriendsExit(params.referralCampaign)
        viewState.close(params.shouldOpenMain)
    }

    /**
     * Closes exactly like onNotNowClick, but records a different tracker event.
     */
    fun onAcceptClick() {
        referrerUseCase.trackInviteFriendsClose(params.referralCampaign)
        viewState.close(params.shouldOpenMain)
    }

    override fun onDestroy() {
        super.onDestroy()
        ComponentRegistry.componentManager.clearReferralCampaignComponent()
    }

    fun onAppsListChanged(appsListForSharing: String) {
        referrerUseCase.trackAppChooserOpen(params.referralCampaign, appsListForSharing)
    }

    fun selectShareApp(appName: String, appsListForSharing: String) {
        referrerUseCase.trackAppSelectedToShare(params.referralCampaign, appName, appsListForSharing)
    }

    private fun shareReferralLink() {
        // Resolved before subscribing so the error callback only needs the captured text.
        val errorText = resourceManager.getString(R.string.referral_campaign_error_link)
        safeSubscribe {
            referrerUseCase.fetchReferralLink(params.referralCampaign.marketingCampaign.id)
                .applyIoToMain()
                .doOnSubscribe { viewState.showInviteFriendButtonLoading() }
                .doFinally(viewState::showSecondButton)
                .subscribe({
                    viewState.navigateToSharing(it)
                }, {
                    // A failed link fetch is tracked and shown as the error text; it is not
                    // retried here.
                    referrerUseCase.trackLinkGenerationFailed(params.referralCampaign)
                    viewState.showError(errorText)
                })
        }
    }

    private fun buildState(safeCampaignWithOrganization: MarketingCampaignWithOrganizationSafe?): ReferralBanner {
        // Created only to be logged with a stack trace; it is never thrown.
        val error = UnsupportedOperationException("Unsupported state for referral campaign")
        // A missing campaign yields Empty, which onFirstViewAttach turns into closing the screen.
        if (safeCampaignWithOrganization == null) {
            Timber.tag("ReferrerPresenter").e(error)
            return ReferralBanner.Empty()
        }
        // The cast throws ClassCastException if the campaign is not a MarketingCampaignReferral.
        val campaign = safeCampaignWithOrganization.marketingCampaign as MarketingCampaignReferral
        val organization = safeCampaignWithOrganization.organization
        // The !! throws if referrerStatus is null; the when has no else, so a new ReferrerStatus
        // value needs its own branch here.
        return when (campaign.descriptor.referrerStatus!!) {
            ReferrerStatus.CAN_BE_REFERRER,
            ReferrerStatus.IS_REFERRER -> {
                val bonus = campaign.descriptor.referrerGift.bonus
                // A bonus reward gets the bonus-title string with a plus-prefixed amount;
                // otherwise the present-title string with only the organization name.
                val title: SpannableString = if (bonus != null) {
                    val string = String.format(
                        resourceManager.getString(R.string.referral_campaign_title_bonuses),
                        CurrencyFormatter.formatBonusValueWithPlusPrefix(bonus.value, LocaleProvider.currentLocale),
                        organization.name
                    )
                    SpannableString(string).apply {
                        // The "*" in the title is replaced by the bonus icon
                        val index = indexOf("*")
                        // Bounds are set to the intrinsic size because a Drawable with empty
                        // bounds draws nothing.
                        val drawable = resourceManager.getDrawable(R.drawable.ic_switch_with_icon_bonus)
                            .apply {
                                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                            }
                        setSpan(DrawableSpan(drawable, 2), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    val string = String.format(
                        resourceManager.getString(R.string.referral_campaign_title_present),
                        organization.name
                    )
                    SpannableString(string)
                }

                val body = String.format(
                    resourceManager.getString(R.string.referral_campaign_description),
                    organization.name
                )
                // The last argument is the referrer-gift bonus flag, later passed to the view as
                // isVisible.
                ReferralBanner.Content(title, body, campaign.descriptor.referrerGift.imageUrl, campaign.isReferrerGiftBonus())
            }
            // Users who cannot be referrers get Empty after the same log as the null case.
            ReferrerStatus.CAN_NOT_BE_REFERRER -> {
                Timber.tag("ReferrerPresenter").e(error)
                ReferralBanner.Empty()
            }
        }
    }

}
