/*
 * Records each CountriesView call as a command in mViewCommands and forwards it to every view in
 * mViews. Each override builds its inner command, passes it to beforeApply, returns if no view is
 * attached, calls every view, then passes it to afterApply. The inner commands keep the call's
 * arguments in fields, and their apply repeats the call on one view, so a queued command can be
 * replayed later.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.plazius.selection.items.CountrySelectionWrapperItem

class `CountriesView$$State` : MvpViewState<CountriesView>(), CountriesView {

    /**
     * Its command uses SingleStateStrategy, which clears the queue before adding itself. After
     * showContent and then showLoading, only the loading command remains to replay.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        // With no view attached, beforeApply has already queued the command, so it is kept, but
        // afterApply is skipped.
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Commands without parameters pass SingleStateStrategy as their second argument, while the content, empty and
     * close-button commands pass AddToEndSingleStrategy. Changing that class changes how the command is handled, not
     * what apply does.
     */
    inner class ShowLoadingCommand :
        ViewCommand<CountriesView>("showLoading", SingleStateStrategy::class.java) {
        override fun apply(view: CountriesView) {
            view.showLoading()
        }
    }

    override fun showContent(countriesList: List<CountrySelectionWrapperItem>) {
        val command = ShowContentCommand(countriesList)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showContent(countriesList)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy a new content command drops the earlier one, so after
     * showContent(a) and then showContent(b) only b is replayed.
     */
    inner class ShowContentCommand(val countriesList: List<CountrySelectionWrapperItem>) :
        ViewCommand<CountriesView>("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: CountriesView) {
            view.showContent(countriesList)
        }
    }

    /**
     * Like loading, the stub command clears everything queued before it, including a queued
     * content list.
     */
    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showStub()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowStubCommand :
        ViewCommand<CountriesView>("showStub", SingleStateStrategy::class.java) {
        override fun apply(view: CountriesView) {
            view.showStub()
        }
    }

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showEmpty()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The empty command is appended after other queued commands instead of replacing them. It
     * drops only an earlier empty command.
     */
    inner class ShowEmptyCommand :
        ViewCommand<CountriesView>("showEmpty", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: CountriesView) {
            view.showEmpty()
        }
    }

    /**
     * The show flag is stored in the command, so a replay restores the last value passed, whether
     * true or false.
     */
    override fun toggleCloseButton(show: Boolean) {
        val command = ToggleCloseButtonCommand(show)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.toggleCloseButton(show)
        }
        mViewCommands.afterApply(command)
    }

    inner class ToggleCloseButtonCommand(val show: Boolean) :
        ViewCommand<CountriesView>("toggleCloseButton", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: CountriesView) {
            view.toggleCloseButton(show)
        }
    }
}
