/*
 * Stands between the place presenter and its views: each PlaceView call is wrapped in a command
 * object, passed to the queue's beforeApply, forwarded to every attached view and then passed to
 * afterApply. The strategy named in each command class decides what the queue keeps. A view that
 * attaches later or is recreated is replayed the surviving commands in queue order. Screen
 * contents use AddToEndSingleStrategy, tab removals use AddToEndStrategy, and navigation, routes
 * and errors use OneExecutionStateStrategy. Every command is an inner class that only holds the
 * call's arguments and repeats the call in apply.
 */
package ru.evnovel.guestapp.ui.features.place

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.organization.PlaceHeaderData
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData

/**
 * Records the commands for a PlaceView and replays them to views attached later: screen data is
 * kept, navigation and errors are delivered once.
 */
class `PlaceView$$State` : MvpViewState<PlaceView>(), PlaceView {

    /**
     * The command enters the queue before attached views are checked, so it is recorded even when
     * there are none. The early return then skips afterApply, which leaves the strategy's
     * post-delivery step to happen when the command is replayed.
     */
    override fun showHeaderData(data: PlaceHeaderData) {
        val command = ShowHeaderDataCommand(data)
        // An older header command is removed before this one is appended. For example,
        // showHeaderData(a) then showHeaderData(b) with no view attached leaves only b to replay.
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showHeaderData(data)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Wallet and campaign data are separate command classes, so replacing one leaves the other
     * queued. After showWalletTabData(x), showCampaignsTabData(y), showWalletTabData(z), the queue
     * goes [x], then [x, y], then [y, z], and a new view receives y and then z.
     */
    override fun showWalletTabData(data: List<DisplayableItem>) {
        val command = ShowWalletTabDataCommand(data)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showWalletTabData(data)
        }
        mViewCommands.afterApply(command)
    }

    override fun showCampaignsTabData(data: List<DisplayableItem>) {
        val command = ShowCampaignsTabDataCommand(data)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showCampaignsTabData(data)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Info tab data has its own command class and item type, so it is replaced independently of
     * the wallet and campaign tabs.
     */
    override fun showInfoTabData(data: List<PlaceTabData>) {
        val command = ShowInfoTabDataCommand(data)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showInfoTabData(data)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The click callback is stored in the command together with the place, so a view attached
     * later receives the same callback object passed here. Only the latest place and callback pair
     * is kept.
     */
    override fun updateFavorite(place: ShortPlace, onFavoriteClick: (ShortPlace) -> Unit) {
        val command = UpdateFavoriteCommand(place, onFavoriteClick)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.updateFavorite(place, onFavoriteClick)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy, an error raised with no view attached waits and is shown to
     * the next view that attaches, then dropped. With a view attached, afterApply drops it right
     * after display, so a recreated view does not see it again.
     */
    override fun showError(errorText: String) {
        val command = ShowErrorCommand(errorText)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showError(errorText)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * All five arguments travel in one command, including a null subtitle, so a replayed stub is
     * exactly the last one requested. Callers have already filled in the defaults declared in
     * PlaceView before this override runs.
     */
    override fun showStub(title: String, buttonText: String, iconRes: Int, subtitle: String?, closeOnClick: Boolean) {
        val command = ShowStubCommand(title, buttonText, iconRes, subtitle, closeOnClick)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showStub(title, buttonText, iconRes, subtitle, closeOnClick)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * A route is one-shot like navigation: a later view gets it only if no view was attached when
     * it was requested.
     */
    override fun showRoute(coordinates: Coordinates) {
        val command = ShowRouteCommand(coordinates)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showRoute(coordinates)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Loading is its own command class, so later header or tab data does not remove it from the
     * queue. A view attached after showLoading and showHeaderData replays both, with loading
     * first.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * AddToEndStrategy appends every call without removing earlier ones. Calling this twice queues
     * two removals, and a later view receives both in order.
     */
    override fun deleteWalletTab() {
        val command = DeleteWalletTabCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.deleteWalletTab()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Same append-only queueing as deleteWalletTab, kept independently of it.
     */
    override fun deleteCampaignsTab() {
        val command = DeleteCampaignsTabCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.deleteCampaignsTab()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Queue order decides replay order. deleteLoyaltyTabs followed by showWalletTabData(x) queues
     * [delete, x], so a new view first removes the tabs and then receives the wallet data.
     */
    override fun deleteLoyaltyTabs() {
        val command = DeleteLoyaltyTabsCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.deleteLoyaltyTabs()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Opening the card is one-shot: if the screen is detached it opens on the next attach, and it
     * is never repeated after a recreation.
     */
    override fun openPrivilegesCard() {
        val command = OpenPrivilegesCardCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.openPrivilegesCard()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * chainName may be null and is stored as it is. The command is discarded once any view has
     * received it.
     */
    override fun switchToEnterPromocodeScreen(placeInfo: PromocodeCampaignPlaceInfo, placeId: String, chainName: String?) {
        val command = SwitchToEnterPromocodeScreenCommand(placeInfo, placeId, chainName)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToEnterPromocodeScreen(placeInfo, placeId, chainName)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToCheckIn(place: Place) {
        val command = SwitchToCheckInCommand(place)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToCheckIn(place)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToReservation(baseUrl: String, reservationId: Long) {
        val command = SwitchToReservationCommand(baseUrl, reservationId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToReservation(baseUrl, reservationId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Website, Instagram and phone requests are all one-shot, so a recreated screen does not
     * repeat them.
     */
    override fun switchToWebsite(url: String) {
        val command = SwitchToWebsiteCommand(url)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToWebsite(url)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToInstagram(username: String) {
        val command = SwitchToInstagramCommand(username)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToInstagram(username)
        }
        mViewCommands.afterApply(command)
    }

    override fun performPhoneCall(phone: String) {
        val command = PerformPhoneCallCommand(phone)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.performPhoneCall(phone)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * If no view is attached, the close request waits and closes the next view that attaches.
     */
    override fun closeScreen() {
        val command = CloseScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.closeScreen()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The whole campaign list and the organization info are held in the command until a view
     * receives it.
     */
    override fun switchToMarketingCampaignsListScreen(marketingCampaigns: List<MarketingCampaign>, organizationInfo: OrganizationInfo) {
        val command = SwitchToMarketingCampaignsListScreenCommand(marketingCampaigns, organizationInfo)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToMarketingCampaignsListScreen(marketingCampaigns, organizationInfo)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo) {
        val command = SwitchToMarketingCampaignScreenCommand(marketingCampaign, organizationInfo)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The name passed to ViewCommand is only a label. AddToEndSingleStrategy matches earlier
     * commands by class, so the class alone decides which queue entry this replaces.
     */
    inner class ShowHeaderDataCommand(val data: PlaceHeaderData) : ViewCommand<PlaceView>("showHeaderData", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.showHeaderData(data)
        }
    }

    inner class ShowWalletTabDataCommand(val data: List<DisplayableItem>) : ViewCommand<PlaceView>("showWalletTabData", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.showWalletTabData(data)
        }
    }

    inner class ShowCampaignsTabDataCommand(val data: List<DisplayableItem>) : ViewCommand<PlaceView>("showCampaignsTabData", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.showCampaignsTabData(data)
        }
    }

    inner class ShowInfoTabDataCommand(val data: List<PlaceTabData>) : ViewCommand<PlaceView>("showInfoTabData", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.showInfoTabData(data)
        }
    }

    /**
     * Keeps the lambda reference, so whatever the callback captures stays alive for as long as the
     * command sits in the queue.
     */
    inner class UpdateFavoriteCommand(val place: ShortPlace, val onFavoriteClick: (ShortPlace) -> Unit) : ViewCommand<PlaceView>("updateFavorite", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.updateFavorite(place, onFavoriteClick)
        }
    }

    /**
     * Two errors raised while detached both stay queued and are shown in order, because this
     * strategy appends without removing anything.
     */
    inner class ShowErrorCommand(val errorText: String) : ViewCommand<PlaceView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.showError(errorText)
        }
    }

    inner class ShowStubCommand(val title: String, val buttonText: String, val iconRes: Int, val subtitle: String?, val closeOnClick: Boolean) : ViewCommand<PlaceView>("showStub", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.showStub(title, buttonText, iconRes, subtitle, closeOnClick)
        }
    }

    inner class ShowRouteCommand(val coordinates: Coordinates) : ViewCommand<PlaceView>("showRoute", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.showRoute(coordinates)
        }
    }

    /**
     * Has no fields, so every instance is alike, and AddToEndSingleStrategy keeps at most one in
     * the queue.
     */
    inner class ShowLoadingCommand : ViewCommand<PlaceView>("showLoading", AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.showLoading()
        }
    }

    /**
     * Also has no fields, but AddToEndStrategy keeps each instance, so the queue can hold several.
     */
    inner class DeleteWalletTabCommand : ViewCommand<PlaceView>("deleteWalletTab", AddToEndStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.deleteWalletTab()
        }
    }

    inner class DeleteCampaignsTabCommand : ViewCommand<PlaceView>("deleteCampaignsTab", AddToEndStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.deleteCampaignsTab()
        }
    }

    inner class DeleteLoyaltyTabsCommand : ViewCommand<PlaceView>("deleteLoyaltyTabs", AddToEndStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.deleteLoyaltyTabs()
        }
    }

    inner class OpenPrivilegesCardCommand : ViewCommand<PlaceView>("openPrivilegesCard", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.openPrivilegesCard()
        }
    }

    inner class SwitchToEnterPromocodeScreenCommand(val placeInfo: PromocodeCampaignPlaceInfo, val placeId: String, val chainName: String?) : ViewCommand<PlaceView>("switchToEnterPromocodeScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.switchToEnterPromocodeScreen(placeInfo, placeId, chainName)
        }
    }

    inner class SwitchToCheckInCommand(val place: Place) : ViewCommand<PlaceView>("switchToCheckIn", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.switchToCheckIn(place)
        }
    }

    inner class SwitchToReservationCommand(val baseUrl: String, val reservationId: Long) : ViewCommand<PlaceView>("switchToReservation", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.switchToReservation(baseUrl, reservationId)
        }
    }

    inner class SwitchToWebsiteCommand(val url: String) : ViewCommand<PlaceView>("switchToWebsite", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.switchToWebsite(url)
        }
    }

    inner class SwitchToInstagramCommand(val username: String) : ViewCommand<PlaceView>("switchToInstagram", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.switchToInstagram(username)
        }
    }

    inner class PerformPhoneCallCommand(val phone: String) : ViewCommand<PlaceView>("performPhoneCall", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.performPhoneCall(phone)
        }
    }

    inner class CloseScreenCommand : ViewCommand<PlaceView>("closeScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.closeScreen()
        }
    }

    inner class SwitchToMarketingCampaignsListScreenCommand(val marketingCampaigns: List<MarketingCampaign>, val organizationInfo: OrganizationInfo) : ViewCommand<PlaceView>("switchToMarketingCampaignsListScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.switchToMarketingCampaignsListScreen(marketingCampaigns, organizationInfo)
        }
    }

    /**
     * Like the list command, it holds one campaign plus the organization info and is removed after
     * its first delivery.
     */
    inner class SwitchToMarketingCampaignScreenCommand(val marketingCampaign: MarketingCampaign, val organizationInfo: OrganizationInfo) : ViewCommand<PlaceView>("switchToMarketingCampaignScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PlaceView) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo)
        }
    }
}
