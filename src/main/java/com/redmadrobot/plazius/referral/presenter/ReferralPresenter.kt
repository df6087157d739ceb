/*
 * Drives a referral invite screen: once the view first attaches, it loads the referral link for
 * the given campaign and link ids. It turns each result variant into one view call with localized,
 * formatted text. Its two dependencies are injected from the referral campaign component when it
 * is built, and onDestroy clears that component. Each user action first records an analytics event
 * through referralUseCase and then updates the view. Rx work goes through safeSubscribe from
 * BasePresenter.
 */
package com.redmadrobot.plazius.referral.presenter

import android.text.SpannableString
import android.text.Spanned

import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.referral.ReferralLinkPresenter
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferralLinkResultSafe
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.isReferralGiftBonus
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.ui.invitestatus.InviteView
import com.redmadrobot.plazius.widget.span.DrawableSpan

import javax.inject.Inject

import ru.evnovel.meyramgroup.R

/**
 * campaignId and linkId come from the opened invite link and are used only by the initial load;
 * createReferralLink takes its own campaign id.
 */
class ReferralPresenter(
        private val campaignId: String,
        private val linkId: String
) : BasePresenter<InviteView>() {

    companion object

    /**
     * Both lateinit fields are filled by the init block; reading either one before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var referralUseCase: ReferralLinkPresenter

    @Inject
    lateinit var resourceManager: ResourceProvider


    /**
     * Runs during construction, so the dependencies are ready before onFirstViewAttach or any
     * action method can run.
     */
    init {
        ComponentRegistry.instance
                .componentManager.getReferralCampaignComponent()
                .inject(this)
    }

    /**
     * A load error only shows the stub view; every successful result, including the invalid and
     * expired outcomes, is routed through showCampaignInfo.
     */
    override fun onFirstViewAttach() {
        safeSubscribe {
            referralUseCase
                    .loadReferralLink(campaignId, linkId)
                    .applyIoToMain()
                    .subscribe(::showCampaignInfo, { viewState.showStub() })
        }
    }

    /**
     * Clearing the component here pairs with the getReferralCampaignComponent call in init, so the
     * component lives exactly as long as this presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        ComponentRegistry.instance
                .componentManager.clearReferralCampaignComponent()
    }

    fun openPlacesWhereCampaignAvailable() {
        referralUseCase.trackPlacesWithCampaignClicked()
        viewState.switchToPlacesWhereCampaignAvailableScreen()
    }

    /**
     * The parameter shadows the constructor's campaignId, so the link is fetched for the id the
     * caller passes. doAfterTerminate restores the button after both success and error, which
     * undoes the loading state set on subscribe.
     */
    fun createReferralLink(campaignId: String) {
        referralUseCase.trackInvalidCampaignInviteFriendsClicked()
        safeSubscribe {
            referralUseCase
                    .fetchReferralLink(campaignId)
                    .applyIoToMain()
                    .doOnSubscribe { viewState.showButtonLoading() }
                    .doAfterTerminate(viewState::showButton)
                    .subscribe({ shareLink ->
                        viewState.navigateToSharing(shareLink)
                    }, {
                        // A failed link fetch is tracked and shown as an error message; the view
                        // does not navigate.
                        referralUseCase.trackLinkGenerationFailed()
                        viewState.showError(
                                resourceManager.getString(R.string.referral_campaign_error_link)
                        )
                    })
        }
    }

    /**
     * Only records which apps were offered in the chooser; the view is not changed.
     */
    fun setAppsListForSharing(appsListForSharing: String) {
        referralUseCase.trackAppChooserOpen(appsListForSharing)
    }

    /**
     * Records the chosen app together with the offered list, so the event can be compared with the
     * earlier chooser-open event.
     */
    fun saveSharingApp(appName: String, appsListForSharing: String) {
        referralUseCase.trackAppSelectedToShare(appName, appsListForSharing)
    }

    fun openMainActivity() {
        referralUseCase.trackInvalidCampaignClosed()
        viewState.switchToMainActivity()
    }

    /**
     * Each of the five result variants first tracks its own screen event and then makes exactly
     * one view call. Text is built by the helper methods below, and each helper picks a bonus or a
     * gift wording.
     */
    private fun showCampaignInfo(result: ReferralLinkResultSafe) {
        when (result) {
            is ReferralLinkResultSafe.Success -> {
                referralUseCase.trackInviteFromFriendScreen()
                viewState.showSuccess(
                        getSuccessTitle(result),
                        getSuccessBody(result),
                        result.campaign.descriptor.referralGift.imageUrl,
                        result.campaign.isReferralGiftBonus()
                )
            }
            is ReferralLinkResultSafe.InvalidLink -> {
                referralUseCase.trackInvalidLinkScreen()
                viewState.showInvalidLinkError(
                        resourceManager.getString(R.string.referral_invalid_link_title),
                        resourceManager.getString(R.string.referral_invalid_link_text))
            }
            is ReferralLinkResultSafe.CampaignOutOfDate -> {
                referralUseCase.trackCampaignEndedScreen()
                viewState.showInvalidLinkError(
                        resourceManager.getString(R.string.referral_campaign_out_of_date_title),
                        getOutOfDateText(result)
                )
            }
            is ReferralLinkResultSafe.DontSatisfyConditions -> {
                // The flag is false here and true for AlreadyRegistered, which tells the two
                // unavailable-campaign events apart. This case also passes no image and
                // iconAvailable = false.
                referralUseCase.trackInvalidCampaignScreen(false)
                viewState.showUnavailableCampaign(
                        getUnsatisfiedConditionsTitle(result),
                        getUnsatisfiedConditionsText(result),
                        null,
                        iconAvailable = false,
                        campaignId = result.campaign.id
                )
            }
            is ReferralLinkResultSafe.AlreadyRegistered -> {
                // Unlike Success, which uses the referralGift image, this case shows the
                // referrerGift image.
                referralUseCase.trackInvalidCampaignScreen(true)
                viewState.showUnavailableCampaign(
                        getAlreadyRegisteredTitle(result),
                        getAlreadyRegisteredText(result),
                        result.campaign.descriptor.referrerGift.imageUrl,
                        iconAvailable = true,
                        campaignId = result.campaign.id
                )
            }
        }
    }

    /**
     * Bonus campaigns get a SpannableString with an inline icon, and gift campaigns get a plain
     * String. Whether an organization name is present picks between the template with a name and
     * the one without, which gives four title shapes.
     */
    private fun getSuccessTitle(success: ReferralLinkResultSafe.Success): CharSequence {

        return if (success.campaign.isReferralGiftBonus()) {
            val bonus = success.campaign.descriptor.referralGift.bonus

            // Assumes a bonus campaign always carries a bonus; the non-null assertion throws
            // NullPointerException if it does not.
            val sum = CurrencyFormatter.format(bonus!!.value, LocaleProvider.locale)

            val organizationName = success.organization?.name

            val title = if (organizationName != null) {
                // The flag only chooses between two templates, and both are formatted with the sum
                // first and then the organization name.
                val bonesTitle = if (BuildConfig.X_BUILD) {
                    resourceManager.getString(R.string.referral_campaign_success_bonuses_title_x)
                } else {
                    resourceManager.getString(R.string.referral_campaign_success_bonuses_title)
                }
                String.format(bonesTitle, sum, organizationName)
            } else {
                String.format(
                        resourceManager.getString(
                                R.string.referral_campaign_success_bonuses_title_no_organization
                        ),
                        sum
                )
            }

            // The title is wrapped so that one character of it can be replaced by the drawable
            // span.
            val spannable = SpannableString(title)

            // The "*" in the title marks where the bonus icon is drawn
            val indexOfStar = title.indexOf("*")

            // The icon resource is fetched on every call, so each title gets its own drawable.
            val bonusIcon = resourceManager.getDrawable(R.drawable.ic_switch_with_icon_bonus)

            // A Drawable starts with empty bounds and would draw at zero size, so its intrinsic
            // size is set before it goes into the span.
            bonusIcon.setBounds(0, 0, bonusIcon.intrinsicWidth, bonusIcon.intrinsicHeight)

            // The span covers exactly one character, [indexOfStar, indexOfStar + 1). For the title
            // "Get * 500", the star is at index 4, so the span covers 4 to 5 and the icon replaces
            // that single character.
            spannable.setSpan(
                    DrawableSpan(bonusIcon, 2),
                    indexOfStar, indexOfStar + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable
        } else {
            // The gift title is plain text, with a separate template for when no organization name
            // is present.
            val organizationName = success.organization?.name
            if (organizationName != null) {
                String.format(
                        resourceManager.getString(R.string.referral_campaign_success_present_title),
                        organizationName
                )
            } else {
                resourceManager.getString(
                        R.string.referral_campaign_success_present_title_no_organization
                )
            }
        }


    }

    /**
     * Both branches format the result of findGiftExpiration for the campaign; only the template
     * differs between bonus and gift.
     */
    private fun getSuccessBody(success: ReferralLinkResultSafe.Success): String {
        return if (success.campaign.isReferralGiftBonus()) {
            val bonusBodyTemplate = resourceManager.getString(R.string.referral_success_body_bonus)

            String.format(bonusBodyTemplate, findGiftExpiration(success.campaign))

        } else {
            val giftTemplate = resourceManager.getString(R.string.referral_success_body_gift)

            String.format(giftTemplate, findGiftExpiration(success.campaign))
        }
    }

    /**
     * A campaign with no end date (to is null) falls back to the text without a date; otherwise
     * the end date is formatted with dateFormat into the template.
     */
    private fun getOutOfDateText(date: ReferralLinkResultSafe.CampaignOutOfDate): String {
        return date.campaign.to?.let {
            val outOfDateText = String.format(
                    resourceManager.getString(R.string.referral_campaign_out_of_date_text),
                    dateFormat.format(it.value.toDate())
            )
            outOfDateText
        } ?: resourceManager.getString(R.string.referral_campaign_out_of_date_no_date_text)
    }

    private fun getUnsatisfiedConditionsTitle(conditions: ReferralLinkResultSafe.DontSatisfyConditions): String {
        return if (conditions.campaign.isReferralGiftBonus()) {
            resourceManager.getString(R.string.referral_dont_satisfy_bonus_conditions_title)
        } else {
            resourceManager.getString(R.string.referral_dont_satisfy_present_conditions_title)
        }
    }

    /**
     * Inside run, this is the organization name. String.format never returns null, so the elvis
     * fallback applies only when the organization or its name is null.
     */
    private fun getUnsatisfiedConditionsText(conditions: ReferralLinkResultSafe.DontSatisfyConditions): String {
        return if (conditions.campaign.isReferralGiftBonus()) {
            conditions.organization?.name?.run {
                String.format(
                        resourceManager.getString(R.string.referral_dont_satisfy_conditions_bonus),
                        this
                )
            } ?: resourceManager.getString(R.string.referral_dont_satisfy_conditions_bonus_no_organization)
        } else {
            conditions.organization?.name?.run {
                String.format(
                        resourceManager.getString(R.string.referral_dont_satisfy_conditions_gift),
                        this
                )
            } ?: resourceManager.getString(R.string.referral_dont_satisfy_conditions_gift_no_organization)
        }
    }

    private fun getAlreadyRegisteredTitle(registered: ReferralLinkResultSafe.AlreadyRegistered): String {
        return if (registered.campaign.isReferralGiftBonus()) {
            resourceManager.getString(R.string.referral_already_registered_title_bonus)
        } else {
            resourceManager.getString(R.string.referral_already_registered_title_gift)
        }
    }

    /**
     * Two separate choices, whether an organization name is present and bonus versus gift, pick
     * one of four strings. Only the two variants with a name are formatted.
     */
    private fun getAlreadyRegisteredText(registered: ReferralLinkResultSafe.AlreadyRegistered): String {
        return registered.organization?.name?.run {
            String.format(
                    if (registered.campaign.isReferralGiftBonus()) {
                        resourceManager.getString(R.string.referral_already_registered_text_bonus)
                    } else {
                        resourceManager.getString(R.string.referral_already_registered_text_gift)
                    },
                    this
            )
        } ?: if (registered.campaign.isReferralGiftBonus()) {
            resourceManager.getString(R.string.referral_already_registered_text_bonus_no_organization)
        } else {
            resourceManager.getString(R.string.referral_already_registered_text_gift_no_organization)
        }
    }
}
