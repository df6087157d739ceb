/*
 * Stands between callers of ProfileMainView and the real views. Each call becomes a command object
 * that is recorded in mViewCommands and, when a view is attached, forwarded to every view in
 * mViews. Every override follows the same order: it builds the matching inner command with the
 * call's arguments, passes it to mViewCommands.beforeApply, stops if no view is attached, calls
 * the method on each view, and then passes it to mViewCommands.afterApply. Each inner command
 * stores those arguments, and its apply repeats the call on one view. The strategy class given to
 * each command decides how mViewCommands keeps it: ViewListUpdater, AddToEndSingleStrategy or
 * SingleStateStrategy.
 */
package ru.evnovel.guestapp.presentation.view.profile

import android.content.Intent

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportListData
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import com.redmadrobot.plazius.model.app.OrganizationInfo

import ru.evnovel.guestapp.presentation.presenter.profile.SavedCampaignsAction

/**
 * This class implements ProfileMainView and is not abstract, so each new interface method needs an
 * override here, and that override needs its own inner command class to be recorded. mViews and
 * mViewCommands come from MvpViewState and are shared by all overrides.
 */
class `ProfileMainView$$State` : MvpViewState<ProfileMainView>(), ProfileMainView {

    /**
     * Model for every override in this class. The command is handed to mViewCommands.beforeApply before the
     * view check, so it is recorded even when no view is attached. mViewCommands.afterApply runs only after
     * the views have received the call.
     */
    override fun openSupportChat(intent: Intent) {
        // The command captures the Intent object itself, so a later apply hands a view that same
        // instance rather than a fresh one.
        val command = OpenSupportChatCommand(intent)
        // This must stay ahead of mViews.isNullOrEmpty(). If it moved below the check, calls made while no
        // view is attached would be dropped entirely.
        mViewCommands.beforeApply(command)
        // With no view attached, the call stops here. mViewCommands.afterApply is then never reached for
        // this command.
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.openSupportChat(intent) }
        // afterApply runs once per call, after the loop has reached every attached view, not once
        // per view.
        mViewCommands.afterApply(command)
    }

    override fun showVersionName(versionName: String?) {
        // A null versionName is stored in the command and forwarded unchanged; no default is
        // substituted here.
        val command = ShowVersionNameCommand(versionName)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showVersionName(versionName) }
        mViewCommands.afterApply(command)
    }

    override fun openCheckInByCodeScreen() {
        val command = OpenCheckInByCodeScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.openCheckInByCodeScreen() }
        mViewCommands.afterApply(command)
    }

    override fun logout() {
        // Even with no view attached, beforeApply still receives the LogoutCommand. Whether it
        // stays in mViewCommands for a later view depends on what ViewListUpdater does there.
        val command = LogoutCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.logout() }
        mViewCommands.afterApply(command)
    }

    override fun showError(message: String) {
        // message is forwarded exactly as given, with no check or formatting in this class.
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showError(message) }
        mViewCommands.afterApply(command)
    }

    override fun switchToBindCardScreen() {
        val command = SwitchToBindCardScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.switchToBindCardScreen() }
        mViewCommands.afterApply(command)
    }

    override fun showChangeCardConfirmationDialog(oldPaymentTypeData: PaymentTypeData,
                                                  newPaymentTypeData: PaymentTypeData) {
        // Both PaymentTypeData values go into a single command, so any replay shows the old and
        // new pair together and in the same order.
        val command =
                ShowChangeCardConfirmationDialogCommand(oldPaymentTypeData, newPaymentTypeData)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showChangeCardConfirmationDialog(oldPaymentTypeData,
                newPaymentTypeData
        ) }
        mViewCommands.afterApply(command)
    }

    override fun openPaymentMethodsScreen(paymentMethodsData: PaymentMethodsData) {
        // The whole PaymentMethodsData object is kept in the command and passed on unchanged to
        // each view.
        val command = OpenPaymentMethodsScreenCommand(paymentMethodsData)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.openPaymentMethodsScreen(paymentMethodsData) }
        mViewCommands.afterApply(command)
    }

    override fun openPlaceScreen(guid: String) {
        // guid is not checked here, so an unknown value is recorded and forwarded as it is.
        val command = OpenPlaceScreenCommand(guid)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.openPlaceScreen(guid) }
        mViewCommands.afterApply(command)
    }

    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo) {
        // The campaign and its organization travel together in one command, so a replay never
        // pairs a campaign with a different OrganizationInfo.
        val command = SwitchToMarketingCampaignScreenCommand(marketingCampaign, organizationInfo)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo) }
        mViewCommands.afterApply(command)
    }

    override fun openWalletsScreen() {
        val command = OpenWalletsScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.openWalletsScreen() }
        mViewCommands.afterApply(command)
    }

    override fun updateCampaignsViews(action: SavedCampaignsAction) {
        // UpdateCampaignsViewsCommand uses AddToEndSingleStrategy. Calling this with action A and
        // then action B leaves only the B command recorded, so earlier actions are not replayed in
        // sequence.
        val command = UpdateCampaignsViewsCommand(action)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.updateCampaignsViews(action) }
        mViewCommands.afterApply(command)
    }

    override fun showWallets(items: List<DisplayableItem>) {
        // Calling showWallets with list A and later with list B leaves one ShowWalletsCommand,
        // holding B, in mViewCommands. An empty list is recorded and forwarded like any other.
        val command = ShowWalletsCommand(items)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showWallets(items) }
        mViewCommands.afterApply(command)
    }

    override fun showWalletsLoading() {
        // The loading, zero-pager and list commands are different classes, so each keeps its own
        // entry. For example, showWalletsLoading then showWallets records [loading, wallets]. A
        // second showWalletsLoading drops the first loading entry and appends a new one, giving
        // [wallets, loading], which is the order a replay applies.
        val command = ShowWalletsLoadingCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showWalletsLoading() }
        mViewCommands.afterApply(command)
    }

    override fun showWalletsPagerZero() {
        // Like the loading command, this one replaces only an earlier ShowWalletsPagerZeroCommand
        // and leaves recorded wallet lists in place.
        val command = ShowWalletsPagerZeroCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showWalletsPagerZero() }
        mViewCommands.afterApply(command)
    }

    override fun showEditProfileScreen() {
        // Argument-free navigation calls like this one record only that the call was made; the
        // command carries no data for apply to use.
        val command = ShowEditProfileScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showEditProfileScreen() }
        mViewCommands.afterApply(command)
    }

    override fun showQuitAskDialog() {
        val command = ShowQuitAskDialogCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showQuitAskDialog() }
        mViewCommands.afterApply(command)
    }

    override fun showAboutScreen() {
        val command = ShowAboutScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showAboutScreen() }
        mViewCommands.afterApply(command)
    }

    override fun showQuestionsScreen() {
        val command = ShowQuestionsScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showQuestionsScreen() }
        mViewCommands.afterApply(command)
    }

    override fun showSelectCityScreen() {
        val command = ShowSelectCityScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showSelectCityScreen() }
        mViewCommands.afterApply(command)
    }

    override fun showReservationsScreen() {
        val command = ShowReservationsScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showReservationsScreen() }
        mViewCommands.afterApply(command)
    }

    override fun showHistoryScreen() {
        val command = ShowHistoryScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showHistoryScreen() }
        mViewCommands.afterApply(command)
    }

    override fun showPaymentVariantsScreen() {
        val command = ShowPaymentVariantsScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showPaymentVariantsScreen() }
        mViewCommands.afterApply(command)
    }

    override fun showSupportChooserScreen(supportListData: SupportListData) {
        // SupportListData is stored in the command, so a replay opens the chooser with the same
        // list that was first passed.
        val command = ShowSupportChooserScreenCommand(supportListData)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showSupportChooserScreen(supportListData) }
        mViewCommands.afterApply(command)
    }

    override fun showFeedbackScreen() {
        val command = ShowFeedbackScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showFeedbackScreen() }
        mViewCommands.afterApply(command)
    }

    override fun showStub(error: String) {
        // Under SingleStateStrategy, beforeApply empties mViewCommands and then records this
        // command. For example, if showContent and applyConfig were recorded, a showStub call
        // leaves only showStub. A view attached afterwards then gets the stub without the earlier
        // content or config.
        val command = ShowStubCommand(error)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showStub(error) }
        mViewCommands.afterApply(command)
    }

    override fun applyConfig(shouldShowCardView: Boolean, shouldShowReservation: Boolean) {
        // Both flags travel in one command and are replayed together. Calling with (true, false)
        // and then (false, false) leaves only the (false, false) command recorded.
        val command = ApplyConfigCommand(shouldShowCardView, shouldShowReservation)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.applyConfig(shouldShowCardView, shouldShowReservation) }
        mViewCommands.afterApply(command)
    }

    override fun showContent(userInfo: UserInfo, card: PaymentCard?) {
        // A null card is recorded and forwarded as null. After a showStub, this call is appended
        // behind the stub entry rather than removing it, because AddToEndSingleStrategy drops only
        // an earlier ShowContentCommand.
        val command = ShowContentCommand(userInfo, card)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showContent(userInfo, card) }
        mViewCommands.afterApply(command)
    }

    override fun showCurrentCity(cityName: String?) {
        // cityName may be null. Each call replaces the earlier ShowCurrentCityCommand, so a replay
        // shows only the latest city.
        val command = ShowCurrentCityCommand(cityName)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        this.mViews.forEach { it.showCurrentCity(cityName) }
        mViewCommands.afterApply(command)
    }

    /**
     * The tag string given to ViewCommand matches the view method name, and the intent field is
     * the only state apply needs.
     */
    inner class OpenSupportChatCommand(val intent: Intent)
        : ViewCommand<ProfileMainView>("openSupportChat", ViewListUpdater::class.java) {
        /**
         * apply repeats the call on whichever single view it is given, using the stored intent,
         * and does no check of its own.
         */
        override fun apply(view: ProfileMainView) {
            view.openSupportChat(intent)
        }
    }

    /**
     * Uses com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy as its strategy class, unlike the navigation commands, which use
     * ViewListUpdater. Changing the class passed here changes how the command is kept in
     * mViewCommands.
     */
    inner class ShowVersionNameCommand(val versionName: String?)
        : ViewCommand<ProfileMainView>("showVersionName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showVersionName(versionName)
        }
    }

    inner class ShowCurrentCityCommand(val cityName: String?)
        : ViewCommand<ProfileMainView>("showCurrentCity", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showCurrentCity(cityName)
        }
    }

    /**
     * With no fields, every instance of this command does the same thing, so only the count and
     * order of recorded entries matter.
     */
    inner class OpenCheckInByCodeScreenCommand
        : ViewCommand<ProfileMainView>("openCheckInByCodeScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.openCheckInByCodeScreen()
        }
    }

    inner class LogoutCommand
        : ViewCommand<ProfileMainView>("logout", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.logout()
        }
    }

    /**
     * Navigation, dialog and error commands like this one pass ViewListUpdater. Display-state
     * commands such as showContent pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy instead, so keep that split when adding
     * commands.
     */
    inner class ShowErrorCommand(val message: String)
        : ViewCommand<ProfileMainView>("showError", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showError(message)
        }
    }

    inner class SwitchToBindCardScreenCommand
        : ViewCommand<ProfileMainView>("switchToBindCardScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.switchToBindCardScreen()
        }
    }

    /**
     * The field order mirrors the view method's parameters: apply passes oldPaymentTypeData first
     * and newPaymentTypeData second, so swapping the fields here would also swap the arguments on
     * replay.
     */
    inner class ShowChangeCardConfirmationDialogCommand(val oldPaymentTypeData: PaymentTypeData,
                                                        val newPaymentTypeData: PaymentTypeData)
        : ViewCommand<ProfileMainView>("showChangeCardConfirmationDialog",
            ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showChangeCardConfirmationDialog(oldPaymentTypeData, newPaymentTypeData)
        }
    }

    inner class OpenPaymentMethodsScreenCommand(val paymentMethodsData: PaymentMethodsData)
        : ViewCommand<ProfileMainView>("openPaymentMethodsScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.openPaymentMethodsScreen(paymentMethodsData)
        }
    }

    inner class OpenPlaceScreenCommand(val guid: String)
        : ViewCommand<ProfileMainView>("openPlaceScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.openPlaceScreen(guid)
        }
    }

    inner class SwitchToMarketingCampaignScreenCommand(val marketingCampaign: MarketingCampaign, val organizationInfo: OrganizationInfo)
        : ViewCommand<ProfileMainView>("switchToMarketingCampaignScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo)
        }
    }

    inner class OpenWalletsScreenCommand
        : ViewCommand<ProfileMainView>("openWalletsScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.openWalletsScreen()
        }
    }

    /**
     * apply passes the stored SavedCampaignsAction back to the view, so on replay the view
     * receives the latest action again rather than all earlier ones.
     */
    inner class UpdateCampaignsViewsCommand(val action: SavedCampaignsAction)
        : ViewCommand<ProfileMainView>("updateCampaignsViews", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileMainView) {
            view.updateCampaignsViews(action)
        }
    }

    /**
     * items holds the list reference passed to showWallets, and apply hands that same list to the
     * view.
     */
    inner class ShowWalletsCommand(val items: List<DisplayableItem>)
        : ViewCommand<ProfileMainView>("showWallets", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showWallets(items)
        }
    }

    inner class ShowWalletsLoadingCommand
        : ViewCommand<ProfileMainView>("showWalletsLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showWalletsLoading()
        }
    }

    /**
     * Like the other wallet commands, this one uses AddToEndSingleStrategy, so at most one
     * instance of this class is kept at a time.
     */
    inner class ShowWalletsPagerZeroCommand
        : ViewCommand<ProfileMainView>("showWalletsPagerZero", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showWalletsPagerZero()
        }
    }

    /**
     * From here through ShowFeedbackScreenCommand, every command passes ViewListUpdater, and all
     * of them except ShowSupportChooserScreenCommand store no arguments.
     */
    inner class ShowEditProfileScreenCommand
        : ViewCommand<ProfileMainView>("showEditProfileScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showEditProfileScreen()
        }
    }

    inner class ShowQuitAskDialogCommand
        : ViewCommand<ProfileMainView>("showQuitAskDialog", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showQuitAskDialog()
        }
    }

    inner class ShowAboutScreenCommand
        : ViewCommand<ProfileMainView>("showAboutScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showAboutScreen()
        }
    }

    inner class ShowQuestionsScreenCommand
        : ViewCommand<ProfileMainView>("showQuestionsScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showQuestionsScreen()
        }
    }

    inner class ShowSelectCityScreenCommand
        : ViewCommand<ProfileMainView>("showSelectCityScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showSelectCityScreen()
        }
    }

    inner class ShowReservationsScreenCommand
        : ViewCommand<ProfileMainView>("showReservationsScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showReservationsScreen()
        }
    }

    inner class ShowHistoryScreenCommand
        : ViewCommand<ProfileMainView>("showHistoryScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showHistoryScreen()
        }
    }

    inner class ShowPaymentVariantsScreenCommand
        : ViewCommand<ProfileMainView>("showPaymentVariantsScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showPaymentVariantsScreen()
        }
    }

    /**
     * supportListData is the only argument among these commands, and apply forwards it unchanged.
     */
    inner class ShowSupportChooserScreenCommand(val supportListData: SupportListData)
        : ViewCommand<ProfileMainView>("showSupportChooserScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showSupportChooserScreen(supportListData)
        }
    }

    inner class ShowFeedbackScreenCommand
        : ViewCommand<ProfileMainView>("showFeedbackScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showFeedbackScreen()
        }
    }

    /**
     * This is the only command that uses SingleStateStrategy as its strategy class. It is therefore treated
     * differently from both the ViewListUpdater commands and the AddToEndSingleStrategy commands.
     */
    inner class ShowStubCommand(val error: String)
        : ViewCommand<ProfileMainView>("showStub", SingleStateStrategy::class.java) {
        /**
         * apply shows the stored error text. Because of the strategy, this may be the only command
         * a newly attached view receives.
         */
        override fun apply(view: ProfileMainView) {
            view.showStub(error)
        }
    }

    inner class ApplyConfigCommand(val shouldShowCardView: Boolean,
                                   val shouldShowReservation: Boolean)
        : ViewCommand<ProfileMainView>("applyConfig", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        /**
         * apply passes both flags in their original order: shouldShowCardView first,
         * shouldShowReservation second.
         */
        override fun apply(view: ProfileMainView) {
            view.applyConfig(shouldShowCardView, shouldShowReservation)
        }
    }

    /**
     * card is nullable here, as in the view method, so a replay can pass null.
     */
    inner class ShowContentCommand(val userInfo: UserInfo, val card: PaymentCard?)
        : ViewCommand<ProfileMainView>("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        /**
         * The same userInfo and card objects are handed over on every replay; the command does not
         * refresh them.
         */
        override fun apply(view: ProfileMainView) {
            view.showContent(userInfo, card)
        }
    }
}
