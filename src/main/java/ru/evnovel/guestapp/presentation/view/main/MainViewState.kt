/*
 * Implements MainView as a Moxy view state that sits between callers and the real screens. Each
 * method wraps its arguments in a command object and hands it to mViewCommands for its strategy to
 * record. It then forwards the call to every view in mViews and reports the command as applied.
 * With no view attached, the method stops after recording, so any later replay through the
 * command's apply depends only on what its strategy did in beforeApply. Every command uses
 * ViewCommandStrategy except ShowUserAvatarCommand, which uses AddToEndSingleStrategy.
 */
package ru.evnovel.guestapp.presentation.view.main

import android.os.Bundle
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.strategy.ViewCommandStrategy
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData

/**
 * mViews and mViewCommands come from MvpViewState. Every override below follows the same steps in
 * the same order, and recording comes first so a view that attaches later can be restored from the
 * queue.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {
    override fun switchToLoginScreen() {
        val command = SwitchToLoginScreenCommand()
        // beforeApply runs before any view is touched, so the strategy updates the queue even when
        // no view is attached.
        mViewCommands.beforeApply(command)

        // isNullOrEmpty treats a null and an empty view set alike. Returning here skips
        // afterApply, so the command stays as beforeApply left it.
        if (mViews.isNullOrEmpty()) return

        // Attached views get the call directly; the command object is only used for later replay.
        for (view in mViews) {
            view.switchToLoginScreen()
        }
        // afterApply lets the strategy act once the command has reached the views, and it runs
        // only when at least one view was present.
        mViewCommands.afterApply(command)
    }

    override fun switchToCheckInScreen(
        organizationInfo: OrganizationCheckInInfo,
        tableNumber: TableNumber?,
        activeVisit: ActiveVisit?
    ) {
        // The nullable tableNumber and activeVisit are stored as given, so a replay passes the
        // same nulls the caller did.
        val command = SwitchToCheckInScreenCommand(organizationInfo, tableNumber, activeVisit)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return


        for (view in mViews) {
            view.switchToCheckInScreen(organizationInfo, tableNumber, activeVisit)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToSplitOrderScreen(params: SplitOrderParams) {
        val command = SwitchToSplitOrderScreenCommand(params)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return


        for (view in mViews) {
            view.switchToSplitOrderScreen(params)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToCheckScreen(params: CheckParams) {
        val command = SwitchToCheckScreenCommand(params)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return


        for (view in mViews) {
            view.switchToCheckScreen(params)
        }
        mViewCommands.afterApply(command)
    }

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return


        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(command)
    }

    override fun showErrorWithRetry(message: String) {
        val command = ShowErrorWithRetryCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return


        for (view in mViews) {
            view.showErrorWithRetry(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * tabData is kept by reference in the command, so changes made to that Bundle after this call
     * also appear if the command is replayed.
     */
    override fun setCurrentTab(menuTabId: Int, tabData: Bundle, isForceChange: Boolean) {
        val command = SetCurrentTabCommand(menuTabId, tabData, isForceChange)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return


        for (view in mViews) {
            view.setCurrentTab(menuTabId, tabData, isForceChange)
        }
        mViewCommands.afterApply(command)
    }

    override fun showChangeCityDialog(currentCity: City, predictedCity: City) {
        val command = ShowChangeCityDialogCommand(currentCity, predictedCity)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return


        for (view in mViews) {
            view.showChangeCityDialog(currentCity, predictedCity)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToSearchScreen(params: SearchParamsData) {
        val command = SwitchToSearchScreenCommand(params)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return


        for (view in mViews) {
            view.switchToSearchScreen(params)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Back navigation is queued like any other command, so with no view attached its fate is
     * decided by ViewCommandStrategy rather than dropped here.
     */
    override fun performBackButton() {
        val command = PerformBackButtonCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return


        for (view in mViews) {
            view.performBackButton()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * This is the only method whose command uses AddToEndSingleStrategy, so repeated calls leave
     * just the latest avatar URL queued among ShowUserAvatarCommand instances.
     */
    override fun showUserAvatar(avatarUrl: Url) {
        val command = ShowUserAvatarCommand(avatarUrl)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return


        for (view in mViews) {
            view.showUserAvatar(avatarUrl)
        }
        mViewCommands.afterApply(command)
    }

    override fun showUserAvatarStub() {
        val command = ShowUserAvatarStubCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return


        for (view in mViews) {
            view.showUserAvatarStub()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command stores its arguments as fields, and apply replays the stored call on a view.
     * The string given to ViewCommand is the command's tag and matches the method name.
     */
    inner class ShowUserAvatarStubCommand : ViewCommand<MainView>("showUserAvatarStub", ViewCommandStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showUserAvatarStub()
        }
    }

    /**
     * Holds the URL so a replay shows the same avatar. Its strategy is written fully qualified,
     * unlike the other commands.
     */
    inner class ShowUserAvatarCommand(val avatarUrl: Url) :
        ViewCommand<MainView>("showUserAvatar", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showUserAvatar(avatarUrl)
        }
    }

    /**
     * Carries no data, so every replay performs the same back action.
     */
    inner class PerformBackButtonCommand : ViewCommand<MainView>("performBackButton", ViewCommandStrategy::class.java) {
        override fun apply(view: MainView) {
            view.performBackButton()
        }
    }

    inner class SwitchToSearchScreenCommand(val params: SearchParamsData) :
        ViewCommand<MainView>("switchToSearchScreen", ViewCommandStrategy::class.java) {
        override fun apply(view: MainView) {
            view.switchToSearchScreen(params)
        }
    }

    inner class ShowChangeCityDialogCommand(val currentCity: City, val predictedCity: City) :
        ViewCommand<MainView>("showChangeCityDialog", ViewCommandStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showChangeCityDialog(currentCity, predictedCity)
        }
    }

    /**
     * All three arguments are captured so a replay restores the same tab, data and force flag.
     */
    inner class SetCurrentTabCommand(
        val menuTabId: Int,
        val tabData: Bundle,
        val isForceChange: Boolean
    ) : ViewCommand<MainView>("setCurrentTab", ViewCommandStrategy::class.java) {
        override fun apply(view: MainView) {
            view.setCurrentTab(menuTabId, tabData, isForceChange)
        }
    }

    inner class ShowErrorWithRetryCommand(val message: String) :
        ViewCommand<MainView>("showErrorWithRetry", ViewCommandStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showErrorWithRetry(message)
        }
    }

    inner class ShowErrorCommand(val message: String) :
        ViewCommand<MainView>("showError", ViewCommandStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showError(message)
        }
    }

    inner class SwitchToCheckScreenCommand(val params: CheckParams) :
        ViewCommand<MainView>("switchToCheckScreen", ViewCommandStrategy::class.java) {
        override fun apply(view: MainView) {
            view.switchToCheckScreen(params)
        }
    }

    inner class SwitchToSplitOrderScreenCommand(val params: SplitOrderParams) :
        ViewCommand<MainView>("switchToSplitOrderScreen", ViewCommandStrategy::class.java) {
        override fun apply(view: MainView) {
            view.switchToSplitOrderScreen(params)
        }
    }

    inner class SwitchToCheckInScreenCommand(
        val organizationInfo: OrganizationCheckInInfo,
        val tableNumber: TableNumber?,
        val activeVisit: ActiveVisit?
    ) : ViewCommand<MainView>("switchToCheckInScreen", ViewCommandStrategy::class.java) {
        override fun apply(view: MainView) {
            view.switchToCheckInScreen(organizationInfo, tableNumber, activeVisit)
        }
    }

    /**
     * Has no fields; applying it only repeats the switch to the login screen on the given view.
     */
    inner class SwitchToLoginScreenCommand : ViewCommand<MainView>("switchToLoginScreen", ViewCommandStrategy::class.java) {
        override fun apply(view: MainView) {
            view.switchToLoginScreen()
        }
    }
}
