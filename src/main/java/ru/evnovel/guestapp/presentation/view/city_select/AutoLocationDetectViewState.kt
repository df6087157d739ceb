/*
 * Records every AutoLocationDetectView call as a command, lets its strategy store it in
 * mViewCommands, then invokes the same method on each attached view. The two state calls, loading
 * and error, use AddToEndSingleStrategy, so each keeps only its latest instance for views that
 * attach later. The five other calls use ViewListUpdater: navigation, dialog, permission request,
 * settings and ApiException resolution. Call order inside each method is fixed: beforeApply, the
 * attached-view check, the loop, then afterApply.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.google.android.gms.common.api.ApiException
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import ru.evnovel.guestapp.dto.LocationState

class `AutoLocationDetectView$$State` : MvpViewState<AutoLocationDetectView>(),
        AutoLocationDetectView {

    /**
     * Because AddToEndSingleStrategy removes an earlier command of the same type, repeated
     * showLoadingState calls leave one stored entry, not a growing list.
     */
    inner class ShowLoadingStateCommand : ViewCommand<AutoLocationDetectView>(
            "showLoadingState",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AutoLocationDetectView) {
            view.showLoadingState()
        }
    }

    /**
     * This is a distinct class from the loading command, so a stored error state does not evict a
     * stored loading state; both can be replayed, in call order.
     */
    inner class ShowErrorStateCommand : ViewCommand<AutoLocationDetectView>(
            "showErrorState",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: AutoLocationDetectView) {
            view.showErrorState()
        }
    }

    /**
     * externalAction may be null; it is stored as is and passed unchanged to the view.
     */
    inner class SwitchToChooseLocationScreenCommand(
            val externalAction: ExternalAction?
    ) : ViewCommand<AutoLocationDetectView>(
            "switchToChooseLocationScreen",
            ViewListUpdater::class.java
    ) {

        override fun apply(view: AutoLocationDetectView) {
            view.switchToChooseLocationScreen(externalAction)
        }
    }

    inner class ShowLocationDialogCommand(
            val locationState: LocationState
    ) : ViewCommand<AutoLocationDetectView>(
            "showLocationDialog",
            ViewListUpdater::class.java
    ) {

        override fun apply(view: AutoLocationDetectView) {
            view.showLocationDialog(locationState)
        }
    }

    inner class RequestLocationPermissionCommand : ViewCommand<AutoLocationDetectView>(
            "requestLocationPermission",
            ViewListUpdater::class.java
    ) {

        override fun apply(view: AutoLocationDetectView) {
            view.requestLocationPermission()
        }
    }

    inner class ShowSettingsScreenCommand(val mode: MapSettingsMode
    ) : ViewCommand<AutoLocationDetectView>(
            "showSettingsScreen",
            ViewListUpdater::class.java
    ) {

        override fun apply(view: AutoLocationDetectView) {
            view.showSettingsScreen(mode)
        }
    }

    /**
     * Holds the ApiException instance itself, so apply hands the view the same object the
     * presenter received.
     */
    inner class ResolveApiExceptionCommand(
            val apiException: ApiException
    ) : ViewCommand<AutoLocationDetectView>(
            "resolveApiException",
            ViewListUpdater::class.java
    ) {

        override fun apply(view: AutoLocationDetectView) {
            view.resolveApiException(apiException)
        }
    }

    override fun showLoadingState() {
        val cmd = ShowLoadingStateCommand()

        // beforeApply runs even with no view attached, so the strategy can keep the command for a
        // later view.
        mViewCommands.beforeApply(cmd)

        // With no attached view the method returns before afterApply, so the strategy sees only
        // the beforeApply step.
        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showLoadingState()
        }

        mViewCommands.afterApply(cmd)
    }

    override fun showErrorState() {
        val cmd = ShowErrorStateCommand()

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showErrorState()
        }

        mViewCommands.afterApply(cmd)
    }

    /**
     * A null externalAction is forwarded unchanged to both the command and each view.
     */
    override fun switchToChooseLocationScreen(externalAction: ExternalAction?) {
        val cmd = SwitchToChooseLocationScreenCommand(
                externalAction
        )

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.switchToChooseLocationScreen(externalAction)
        }

        mViewCommands.afterApply(cmd)
    }

    override fun showLocationDialog(locationState: LocationState) {
        val cmd = ShowLocationDialogCommand(
                locationState
        )

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showLocationDialog(locationState)
        }

        mViewCommands.afterApply(cmd)
    }

    /**
     * There is no argument to store; the command only records that a permission request was
     * issued.
     */
    override fun requestLocationPermission() {
        val cmd = RequestLocationPermissionCommand()

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.requestLocationPermission()
        }

        mViewCommands.afterApply(cmd)
    }

    override fun showSettingsScreen(mode: MapSettingsMode) {
        val cmd = ShowSettingsScreenCommand(
                mode
        )

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showSettingsScreen(mode)
        }

        mViewCommands.afterApply(cmd)
    }

    /**
     * The loop passes one exception object to every attached view in turn.
     */
    override fun resolveApiException(apiException: ApiException) {
        val cmd = ResolveApiExceptionCommand(
                apiException
        )

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.resolveApiException(apiException)
        }

        // afterApply is reached only when at least one view got the call.
        mViewCommands.afterApply(cmd)
    }
}
