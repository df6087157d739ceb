/*
 * Records each EnterNameView call as a command object, lets the command's strategy store it, then
 * forwards the call to every attached view. Each public method builds its command and calls
 * mViewCommands.beforeApply. It returns early when no view is attached, and otherwise calls
 * afterApply once all views have run. Stored commands are replayed to views that attach later,
 * following the strategy each command names.
 */
package ru.evnovel.guestapp.presentation.view.auth

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.redmadrobot.evnovel.strategy.ViewListUpdater

class `EnterNameView$$State` : MvpViewState<EnterNameView>(), EnterNameView {

    inner class ShowLoadingCommand : ViewCommand<EnterNameView>(
        "showLoading",
        ViewListUpdater::class.java
    ) {

        override fun apply(view: EnterNameView) {
            view.showLoading()
        }
    }

    /**
     * Only showContent uses AddToEndSingleStrategy here, so a newer showContent replaces the
     * stored one rather than piling up.
     */
    inner class ShowContentCommand : ViewCommand<EnterNameView>(
        "showContent",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: EnterNameView) {
            view.showContent()
        }
    }

    /**
     * Keeps the message so a replay can pass the same text to a view attached later.
     */
    inner class ShowErrorCommand(val errorMessage: String) : ViewCommand<EnterNameView>(
        "showError",
        ViewListUpdater::class.java
    ) {

        override fun apply(view: EnterNameView) {
            view.showError(errorMessage)
        }
    }

    inner class SetButtonToNextCommand : ViewCommand<EnterNameView>(
        "setButtonToNext",
        ViewListUpdater::class.java
    ) {

        override fun apply(view: EnterNameView) {
            view.setButtonToNext()
        }
    }

    inner class SetButtonToSkipCommand : ViewCommand<EnterNameView>(
        "setButtonToSkip",
        ViewListUpdater::class.java
    ) {

        override fun apply(view: EnterNameView) {
            view.setButtonToSkip()
        }
    }

    override fun showLoading() {
        val cmd = ShowLoadingCommand()

        // Storing happens before the attached check, so the command is queued even when no view is
        // present yet.
        mViewCommands.beforeApply(cmd)

        // With no view attached the method exits before afterApply, so the strategy's post-apply
        // step is skipped for this command.
        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showLoading()
        }

        // Runs only after every attached view has received the call.
        mViewCommands.afterApply(cmd)
    }

    override fun setButtonToNext() {
        val cmd = SetButtonToNextCommand()

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.setButtonToNext()
        }

        mViewCommands.afterApply(cmd)
    }

    override fun setButtonToSkip() {
        val cmd = SetButtonToSkipCommand()

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.setButtonToSkip()
        }

        mViewCommands.afterApply(cmd)
    }

    override fun showContent() {
        val cmd = ShowContentCommand()

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showContent()
        }

        mViewCommands.afterApply(cmd)
    }

    override fun showError(message: String) {
        val cmd = ShowErrorCommand(
            message
        )

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showError(message)
        }

        mViewCommands.afterApply(cmd)
    }
}
