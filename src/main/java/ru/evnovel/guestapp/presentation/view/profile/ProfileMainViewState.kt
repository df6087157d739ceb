package ru.evnovel.guestapp.presentation.view.profile

import android.content.Intent

import com.b.a.b.a.e_2
import com.b.a.b.a_2
import com.b.a.b.b_2
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportListData
import com.redmadrobot.evnovel.strategy.ViewListUpdater

import ru.evnovel.guestapp.presentation.presenter.profile.SavedCampaignsAction

/**
 * Stands between the presenter and any attached ProfileMainView instances. Every override follows
 * the same three steps: build a command, hand it to mViewCommands, then call the attached views.
 * Adding a method to ProfileMainView means adding an override here and a command class below.
 */
class `ProfileMainView$$State` : a_2<ProfileMainView>(), ProfileMainView {

    /**
     * Model for every override in this class. The command is handed to mViewCommands.a before the
     * view check, so it is recorded even when no view is attached. mViewCommands.b runs only after
     * the views have received the call.
     */
    override fun openSupportChat(intent: Intent) {
        val command = OpenSupportChatCommand(intent)
        // This must stay ahead of hasNotView(). If it moved below the check, calls made while no
        // view is attached would be dropped entirely.
        mViewCommands.a(command)
        // With no view attached, the call stops here. mViewCommands.b is then never reached for
        // this command.
        if (hasNotView()) return
        this.mViews.forEach { it.openSupportChat(intent) }
        // This is reached only when at least one view has already been called. Reordering it
        // before the forEach would change what views see when they attach mid-call.
        mViewCommands.b(command)
    }

    override fun showVersionName(versionName: String?) {
        val command = ShowVersionNameCommand(versionName)
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showVersionName(versionName) }
        mViewCommands.b(command)
    }

    override fun openCheckInByCodeScreen() {
        val command = OpenCheckInByCodeScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.openCheckInByCodeScreen() }
        mViewCommands.b(command)
    }

    override fun logout() {
        val command = LogoutCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.logout() }
        mViewCommands.b(command)
    }

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showError(message) }
        mViewCommands.b(command)
    }

    override fun switchToBindCardScreen() {
        val command = SwitchToBindCardScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.switchToBindCardScreen() }
        mViewCommands.b(command)
    }

    override fun showChangeCardConfirmationDialog(oldPaymentTypeData: PaymentTypeData,
                                                  newPaymentTypeData: PaymentTypeData) {
        val command =
                ShowChangeCardConfirmationDialogCommand(oldPaymentTypeData, newPaymentTypeData)
        mViewCommands.a(command)
        if (hasNotView()) return
        // Both payment types go to every attached view in the same order the command stores them.
        this.mViews.forEach { it.showChangeCardConfirmationDialog(oldPaymentTypeData,
                newPaymentTypeData
        ) }
        mViewCommands.b(command)
    }

    override fun openPaymentMethodsScreen(paymentMethodsData: PaymentMethodsData) {
        val command = OpenPaymentMethodsScreenCommand(paymentMethodsData)
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.openPaymentMethodsScreen(paymentMethodsData) }
        mViewCommands.b(command)
    }

    override fun openPlaceScreen(guid: String) {
        val command = OpenPlaceScreenCommand(guid)
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.openPlaceScreen(guid) }
        mViewCommands.b(command)
    }

    override fun openWalletsScreen() {
        val command = OpenWalletsScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.openWalletsScreen() }
        mViewCommands.b(command)
    }

    override fun updateCampaignsViews(action: SavedCampaignsAction) {
        val command = UpdateCampaignsViewsCommand(action)
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.updateCampaignsViews(action) }
        mViewCommands.b(command)
    }

    /**
     * The list is passed through as given. An empty list is forwarded unchanged, and the command
     * keeps the same reference.
     */
    override fun showWallets(items: List<DisplayableItem>) {
        val command = ShowWalletsCommand(items)
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showWallets(items) }
        mViewCommands.b(command)
    }

    override fun showWalletsLoading() {
        val command = ShowWalletsLoadingCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showWalletsLoading() }
        mViewCommands.b(command)
    }

    override fun showWalletsPagerZero() {
        val command = ShowWalletsPagerZeroCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showWalletsPagerZero() }
        mViewCommands.b(command)
    }

    override fun showEditProfileScreen() {
        val command = ShowEditProfileScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showEditProfileScreen() }
        mViewCommands.b(command)
    }

    override fun showQuitAskDialog() {
        val command = ShowQuitAskDialogCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showQuitAskDialog() }
        mViewCommands.b(command)
    }

    override fun showAboutScreen() {
        val command = ShowAboutScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showAboutScreen() }
        mViewCommands.b(command)
    }

    override fun showQuestionsScreen() {
        val command = ShowQuestionsScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showQuestionsScreen() }
        mViewCommands.b(command)
    }

    override fun showSelectCityScreen() {
        val command = ShowSelectCityScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showSelectCityScreen() }
        mViewCommands.b(command)
    }

    override fun showReservationsScreen() {
        val command = ShowReservationsScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showReservationsScreen() }
        mViewCommands.b(command)
    }

    override fun showHistoryScreen() {
        val command = ShowHistoryScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showHistoryScreen() }
        mViewCommands.b(command)
    }

    override fun showPaymentVariantsScreen() {
        val command = ShowPaymentVariantsScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showPaymentVariantsScreen() }
        mViewCommands.b(command)
    }

    override fun showSupportChooserScreen(supportListData: SupportListData) {
        val command = ShowSupportChooserScreenCommand(supportListData)
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showSupportChooserScreen(supportListData) }
        mViewCommands.b(command)
    }

    override fun showFeedbackScreen() {
        val command = ShowFeedbackScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showFeedbackScreen() }
        mViewCommands.b(command)
    }

    override fun showStub(error: String) {
        val command = ShowStubCommand(error)
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showStub(error) }
        mViewCommands.b(command)
    }

    override fun applyConfig(shouldShowCardView: Boolean, shouldShowReservation: Boolean) {
        val command = ApplyConfigCommand(shouldShowCardView, shouldShowReservation)
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.applyConfig(shouldShowCardView, shouldShowReservation) }
        mViewCommands.b(command)
    }

    override fun showContent(userInfo: UserInfo, card: PaymentCard) {
        val command = ShowContentCommand(userInfo, card)
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showContent(userInfo, card) }
        mViewCommands.b(command)
    }

    override fun showCurrentCity(cityName: String?) {
        val command = ShowCurrentCityCommand(cityName)
        mViewCommands.a(command)
        if (hasNotView()) return
        this.mViews.forEach { it.showCurrentCity(cityName) }
        mViewCommands.b(command)
    }

    /**
     * The Intent is kept by reference in the command. Any later change to it by the caller affects
     * what is replayed.
     */
    inner class OpenSupportChatCommand(val intent: Intent)
        : b_2<ProfileMainView>("openSupportChat", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.openSupportChat(intent)
        }
    }

    /**
     * Uses com.b.a.b.a.a_2 as its strategy class, unlike the navigation commands, which use
     * ViewListUpdater. Changing the class passed here changes how the command is kept in
     * mViewCommands.
     */
    inner class ShowVersionNameCommand(val versionName: String?)
        : b_2<ProfileMainView>("showVersionName", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showVersionName(versionName)
        }
    }

    inner class ShowCurrentCityCommand(val cityName: String?)
        : b_2<ProfileMainView>("showCurrentCity", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showCurrentCity(cityName)
        }
    }

    inner class OpenCheckInByCodeScreenCommand
        : b_2<ProfileMainView>("openCheckInByCodeScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.openCheckInByCodeScreen()
        }
    }

    inner class LogoutCommand
        : b_2<ProfileMainView>("logout", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.logout()
        }
    }

    /**
     * Navigation, dialog and error commands like this one pass ViewListUpdater. Display-state
     * commands such as showContent pass com.b.a.b.a.a_2 instead, so keep that split when adding
     * commands.
     */
    inner class ShowErrorCommand(val message: String)
        : b_2<ProfileMainView>("showError", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showError(message)
        }
    }

    inner class SwitchToBindCardScreenCommand
        : b_2<ProfileMainView>("switchToBindCardScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.switchToBindCardScreen()
        }
    }

    inner class ShowChangeCardConfirmationDialogCommand(val oldPaymentTypeData: PaymentTypeData,
                                                        val newPaymentTypeData: PaymentTypeData)
        : b_2<ProfileMainView>("showChangeCardConfirmationDialog",
            ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showChangeCardConfirmationDialog(oldPaymentTypeData, newPaymentTypeData)
        }
    }

    inner class OpenPaymentMethodsScreenCommand(val paymentMethodsData: PaymentMethodsData)
        : b_2<ProfileMainView>("openPaymentMethodsScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.openPaymentMethodsScreen(paymentMethodsData)
        }
    }

    inner class OpenPlaceScreenCommand(val guid: String)
        : b_2<ProfileMainView>("openPlaceScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.openPlaceScreen(guid)
        }
    }

    inner class OpenWalletsScreenCommand
        : b_2<ProfileMainView>("openWalletsScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.openWalletsScreen()
        }
    }

    inner class UpdateCampaignsViewsCommand(val action: SavedCampaignsAction)
        : b_2<ProfileMainView>("updateCampaignsViews", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: ProfileMainView) {
            view.updateCampaignsViews(action)
        }
    }

    /**
     * Holds the caller's list as is. The command never copies it.
     */
    inner class ShowWalletsCommand(val items: List<DisplayableItem>)
        : b_2<ProfileMainView>("showWallets", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showWallets(items)
        }
    }

    inner class ShowWalletsLoadingCommand
        : b_2<ProfileMainView>("showWalletsLoading", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showWalletsLoading()
        }
    }

    inner class ShowWalletsPagerZeroCommand
        : b_2<ProfileMainView>("showWalletsPagerZero", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showWalletsPagerZero()
        }
    }

    inner class ShowEditProfileScreenCommand
        : b_2<ProfileMainView>("showEditProfileScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showEditProfileScreen()
        }
    }

    inner class ShowQuitAskDialogCommand
        : b_2<ProfileMainView>("showQuitAskDialog", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showQuitAskDialog()
        }
    }

    inner class ShowAboutScreenCommand
        : b_2<ProfileMainView>("showAboutScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showAboutScreen()
        }
    }

    inner class ShowQuestionsScreenCommand
        : b_2<ProfileMainView>("showQuestionsScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showQuestionsScreen()
        }
    }

    inner class ShowSelectCityScreenCommand
        : b_2<ProfileMainView>("showSelectCityScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showSelectCityScreen()
        }
    }

    inner class ShowReservationsScreenCommand
        : b_2<ProfileMainView>("showReservationsScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showReservationsScreen()
        }
    }

    inner class ShowHistoryScreenCommand
        : b_2<ProfileMainView>("showHistoryScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showHistoryScreen()
        }
    }

    inner class ShowPaymentVariantsScreenCommand
        : b_2<ProfileMainView>("showPaymentVariantsScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showPaymentVariantsScreen()
        }
    }

    inner class ShowSupportChooserScreenCommand(val supportListData: SupportListData)
        : b_2<ProfileMainView>("showSupportChooserScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showSupportChooserScreen(supportListData)
        }
    }

    inner class ShowFeedbackScreenCommand
        : b_2<ProfileMainView>("showFeedbackScreen", ViewListUpdater::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showFeedbackScreen()
        }
    }

    /**
     * This is the only command that uses e_2 as its strategy class. It is therefore treated
     * differently from both the ViewListUpdater commands and the a_2 commands.
     */
    inner class ShowStubCommand(val error: String)
        : b_2<ProfileMainView>("showStub", e_2::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showStub(error)
        }
    }

    /**
     * Both flags are captured at call time. A replayed command reapplies exactly these values.
     */
    inner class ApplyConfigCommand(val shouldShowCardView: Boolean,
                                   val shouldShowReservation: Boolean)
        : b_2<ProfileMainView>("applyConfig", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: ProfileMainView) {
            view.applyConfig(shouldShowCardView, shouldShowReservation)
        }
    }

    /**
     * The user info and the card are stored together, so the view always receives them as one
     * pair.
     */
    inner class ShowContentCommand(val userInfo: UserInfo, val card: PaymentCard)
        : b_2<ProfileMainView>("showContent", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: ProfileMainView) {
            view.showContent(userInfo, card)
        }
    }
}
