/*
 * Stands between a presenter and its ActiveSearchView instances. Each view method wraps its
 * arguments in a command, records it in mViewCommands and then calls the same method on every
 * attached view. The recorded commands let a view that attaches later receive the calls it missed,
 * as allowed by each command's strategy. The inner command classes hold the arguments and replay
 * one call through apply.
 */
package ru.evnovel.guestapp.presentation.view.active_search

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData

/**
 * Сохраняет команды для ActiveSearchView и передаёт их подключённым видам.
 */
open class `ActiveSearchView$$State` : MvpViewState<ActiveSearchView>(), ActiveSearchView {

    /**
     * beforeApply runs before the view check, so the command is recorded even when no view is
     * attached and the content reaches the next view that attaches. Under AddToEndSingleStrategy
     * an older ShowContentCommand is dropped, so only the latest content is kept.
     */
    override fun showContent(data: DataDiffResult<List<DisplayableItem>>) {
        val command = ShowContentCommand(data)
        mViewCommands.beforeApply(command)
        // With no view attached, the loop and afterApply are skipped and the command stays in
        // mViewCommands for replay.
        if (mViews.isNullOrEmpty()) {
            return
        }
        // Each attached view gets the call directly. Only after all of them have run it is the
        // same command object passed to mViewCommands.afterApply.
        for (view in mViews) {
            view.showContent(data)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Nullable coordinates are recorded as they are, and a null value replaces earlier coordinates
     * just like any other value.
     */
    override fun onCoordinatesUpdated(userCoordinates: Coordinates?) {
        val command = OnCoordinatesUpdatedCommand(userCoordinates)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.onCoordinatesUpdated(userCoordinates)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Repeated calls leave a single clear-filters command for views that attach later.
     */
    override fun clearSearchFilters() {
        val command = ClearSearchFiltersCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.clearSearchFilters()
        }
        mViewCommands.afterApply(command)
    }

    override fun clearSearchField() {
        val command = ClearSearchFieldCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.clearSearchField()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Tab switches are one-time events. OneExecutionStateStrategy keeps them only until
     * afterApply, so a view that attaches afterwards does not switch tabs again.
     */
    override fun switchToSearchTab(searchParamsData: SearchParamsData) {
        val command = SwitchToSearchTabCommand(searchParamsData)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToSearchTab(searchParamsData)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * afishaId goes unchanged to every attached view and into the command for replay.
     */
    override fun switchToPlaceScreen(afishaId: Long) {
        val command = SwitchToPlaceScreenCommand(afishaId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToPlaceScreen(afishaId)
        }
        mViewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so the one-execution command stays queued. For example,
        // if closeScreen is called while no view is attached, the screen still closes once a view
        // attaches.
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.closeScreen()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Each command carries its method name and a strategy class. closeScreen and the other
     * navigation or field commands use OneExecutionStateStrategy. The filter, coordinate and content commands use
     * com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.
     */
    inner class CloseScreenCommand internal constructor() :
        ViewCommand<ActiveSearchView>("closeScreen", OneExecutionStateStrategy::class.java) {

        /**
         * apply is what a replay calls on a newly attached view, and it repeats the original
         * method with the stored arguments.
         */
        override fun apply(view: ActiveSearchView) {
            view.closeScreen()
        }
    }

    inner class SwitchToPlaceScreenCommand internal constructor(@JvmField val afishaId: Long) :
        ViewCommand<ActiveSearchView>("switchToPlaceScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ActiveSearchView) {
            view.switchToPlaceScreen(afishaId)
        }
    }

    inner class SwitchToSearchTabCommand internal constructor(@JvmField val searchParamsData: SearchParamsData) :
        ViewCommand<ActiveSearchView>("switchToSearchTab", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ActiveSearchView) {
            view.switchToSearchTab(searchParamsData)
        }
    }

    inner class ClearSearchFieldCommand internal constructor() :
        ViewCommand<ActiveSearchView>("clearSearchField", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ActiveSearchView) {
            view.clearSearchField()
        }
    }

    inner class ClearSearchFiltersCommand internal constructor() :
        ViewCommand<ActiveSearchView>("clearSearchFilters", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(view: ActiveSearchView) {
            view.clearSearchFilters()
        }
    }

    inner class OnCoordinatesUpdatedCommand internal constructor(@JvmField val userCoordinates: Coordinates?) :
        ViewCommand<ActiveSearchView>("onCoordinatesUpdated", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(view: ActiveSearchView) {
            view.onCoordinatesUpdated(userCoordinates)
        }
    }

    inner class ShowContentCommand internal constructor(@JvmField val data: DataDiffResult<List<DisplayableItem>>) :
        ViewCommand<ActiveSearchView>("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(view: ActiveSearchView) {
            view.showContent(data)
        }
    }
}
