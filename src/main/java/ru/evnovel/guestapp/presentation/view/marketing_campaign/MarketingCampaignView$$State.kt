/*
 * Stands between a presenter and any attached single-campaign screens, and mirrors every method of
 * MarketingCampaignView. Each method puts its arguments into a command, records it through
 * beforeApply, forwards the call to every attached view, and ends with afterApply. The strategy on
 * each command decides what a view that attaches later receives when the history is played back
 * through apply. If no view is attached, a method returns right after beforeApply, so the command
 * stays recorded but afterApply is not called.
 */
package ru.evnovel.guestapp.presentation.view.marketing_campaign

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.redmadrobot.evnovel.strategy.ViewListUpdater

import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem

class `MarketingCampaignView$$State` : MvpViewState<MarketingCampaignView>(), MarketingCampaignView {

    /**
     * Content, favorite, invite button and activate-view commands use the AddToEndSingleStrategy strategy;
     * navigation, sharing, error and close use ViewListUpdater.
     */
    inner class ShowContentCommand(
        @JvmField val marketingCampaign: MarketingCampaign,
        @JvmField val organizationInfo: OrganizationInfo,
        @JvmField val promocode: String?
    ) : ViewCommand<MarketingCampaignView>(
        "showContent", AddToEndSingleStrategy::class.java
    ) {
        /**
         * Plays back the content with the promocode exactly as it was captured, including a null
         * promocode.
         */
        override fun apply(view: MarketingCampaignView) {
            view.showContent(marketingCampaign, organizationInfo, promocode)
        }
    }

    inner class SwitchToCampaignPlacesScreenCommand(
        @JvmField val marketingCampaignId: String,
        @JvmField val organizationInfo: OrganizationInfo
    ) : ViewCommand<MarketingCampaignView>(
        "switchToCampaignPlacesScreen", ViewListUpdater::class.java
    ) {
        override fun apply(view: MarketingCampaignView) {
            view.switchToCampaignPlacesScreen(marketingCampaignId, organizationInfo)
        }
    }

    /**
     * Under AddToEndSingleStrategy the history keeps only the latest flag. For example, calls with
     * true and then false leave false for a view that attaches afterwards.
     */
    inner class ToggleFavoriteCommand(@JvmField val isFavorite: Boolean) : ViewCommand<MarketingCampaignView>(
        "toggleFavorite", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MarketingCampaignView) {
            view.toggleFavorite(isFavorite)
        }
    }

    inner class NavigateToSharingCommand(
        @JvmField val shareLink: ShareLink
    ) : ViewCommand<MarketingCampaignView>(
        "navigateToSharing", ViewListUpdater::class.java
    ) {
        /**
         * Passes the captured ShareLink on to the view as it is; no other data is attached to the
         * sharing step.
         */
        override fun apply(view: MarketingCampaignView) {
            view.navigateToSharing(shareLink)
        }
    }

    /**
     * An error is routed through ViewListUpdater, the same strategy as navigation, and not through
     * AddToEndSingleStrategy like the displayed state.
     */
    inner class ShowErrorCommand(
        @JvmField val text: String
    ) : ViewCommand<MarketingCampaignView>("showError", ViewListUpdater::class.java) {
        override fun apply(view: MarketingCampaignView) {
            view.showError(text)
        }
    }

    /**
     * Holds a state value whose type is declared inside MarketingCampaignPresenter. The history
     * keeps only the most recent one set.
     */
    inner class SetInviteButtonStateCommand(
        @JvmField val state: MarketingCampaignPresenter.InviteFriendButtonState
    ) : ViewCommand<MarketingCampaignView>(
        "setInviteButtonState", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MarketingCampaignView) {
            view.setInviteButtonState(state)
        }
    }

    /**
     * Like the invite button state, only the most recent activation state set stays in the
     * history.
     */
    inner class SetActivateViewStateCommand(
        @JvmField val state: PromocodeCampaignListItem.State
    ) : ViewCommand<MarketingCampaignView>(
        "setActivateViewState", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MarketingCampaignView) {
            view.setActivateViewState(state)
        }
    }

    /**
     * The two ids are both Strings and are stored in the order placeId, then campaignId. Callers
     * must keep that order, because swapping them would still compile.
     */
    inner class SwitchToEnterPromocodeScreenCommand(
        @JvmField val placeInfo: PromocodeCampaignPlaceInfo,
        @JvmField val placeId: String,
        @JvmField val campaignId: String
    ) : ViewCommand<MarketingCampaignView>(
        "switchToEnterPromocodeScreen", ViewListUpdater::class.java
    ) {
        override fun apply(view: MarketingCampaignView) {
            view.switchToEnterPromocodeScreen(placeInfo, placeId, campaignId)
        }
    }

    /**
     * campaignId may be null, and it is passed on to each view unchanged.
     */
    inner class CloseCommand(
        @JvmField val campaignId: String?
    ) : ViewCommand<MarketingCampaignView>(
        "close", ViewListUpdater::class.java
    ) {
        override fun apply(view: MarketingCampaignView) {
            view.close(campaignId)
        }
    }

    override fun showContent(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        promocode: String?
    ) {
        val command = ShowContentCommand(
            marketingCampaign, organizationInfo, promocode
        )
        // The history is updated before any view receives the content. Under
        // AddToEndSingleStrategy an earlier showContent in the history is replaced rather than
        // added to.
        mViewCommands.beforeApply(command)
        // With no attached view the method stops here, and the command recorded by beforeApply
        // stays in the history.
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showContent(marketingCampaign, organizationInfo, promocode)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToCampaignPlacesScreen(
        marketingCampaignId: String,
        organizationInfo: OrganizationInfo
    ) {
        val command = SwitchToCampaignPlacesScreenCommand(
            marketingCampaignId, organizationInfo
        )
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.switchToCampaignPlacesScreen(marketingCampaignId, organizationInfo)
        }
        mViewCommands.afterApply(command)
    }

    override fun toggleFavorite(isFavorite: Boolean) {
        // The method does not flip anything. The caller passes the new value, and it reaches each
        // view as given.
        val command = ToggleFavoriteCommand(isFavorite)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.toggleFavorite(isFavorite)
        }
        mViewCommands.afterApply(command)
    }

    override fun navigateToSharing(shareLink: ShareLink) {
        // Navigation to sharing follows the same order as the other methods: it is recorded first
        // and then sent to the views.
        val command = NavigateToSharingCommand(shareLink)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.navigateToSharing(shareLink)
        }
        mViewCommands.afterApply(command)
    }

    override fun showError(text: String) {
        // The text is passed on as given; an empty string still reaches every view.
        val command = ShowErrorCommand(text)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showError(text)
        }
        mViewCommands.afterApply(command)
    }

    override fun setInviteButtonState(state: MarketingCampaignPresenter.InviteFriendButtonState) {
        val command = SetInviteButtonStateCommand(state)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.setInviteButtonState(state)
        }
        mViewCommands.afterApply(command)
    }

    override fun setActivateViewState(state: PromocodeCampaignListItem.State) {
        val command = SetActivateViewStateCommand(state)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.setActivateViewState(state)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToEnterPromocodeScreen(
        placeInfo: PromocodeCampaignPlaceInfo,
        placeId: String,
        campaignId: String
    ) {
        // All three arguments are captured together so that playback gives the view the same place
        // and campaign pairing.
        val command = SwitchToEnterPromocodeScreenCommand(placeInfo, placeId, campaignId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.switchToEnterPromocodeScreen(placeInfo, placeId, campaignId)
        }
        mViewCommands.afterApply(command)
    }

    override fun close(campaignId: String?) {
        // The command is recorded before the views close, so the history holds the close even if
        // no view is attached.
        val command = CloseCommand(campaignId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.close(campaignId)
        }
        mViewCommands.afterApply(command)
    }
}
