/*
 * Turns each CitiesView call into a command, gives it to mViewCommands per its strategy, and
 * forwards the call to every attached view. Three strategies are mixed. SkipStrategy covers
 * loading and stub, so these reach only views attached at call time and are not replayed.
 * AddToEndSingleStrategy covers content, empty and the two button toggles, keeping the latest of
 * each. ViewListUpdater covers clearSearch. Each method runs beforeApply, the attached check, the
 * loop, then afterApply.
 */
package ru.evnovel.guestapp.presentation.view.city_select

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.selection.items.CitySelectionWrapperItem
import com.redmadrobot.evnovel.strategy.ViewListUpdater

class `CitiesView$$State` : MvpViewState<CitiesView>(),
        CitiesView {

    /**
     * With SkipStrategy the loading call is never stored, so a view attaching during a load will
     * not see the loading state from this command.
     */
    inner class ShowLoadingCommand : ViewCommand<CitiesView>(
            "showLoading",
            SkipStrategy::class.java
    ) {

        override fun apply(view: CitiesView) {
            view.showLoading()
        }
    }

    /**
     * selectedCity may be null; new content replaces any previously stored content command, so a
     * replay shows only the newest list.
     */
    inner class ShowContentCommand(
            val citiesList: List<CitySelectionWrapperItem>,
            val selectedCity: City?
    ) : ViewCommand<CitiesView>(
            "showContent",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: CitiesView) {
            view.showContent(citiesList, selectedCity)
        }
    }

    /**
     * Like loading, the stub is skipped by the store and shown only to views present at call time.
     */
    inner class ShowStubCommand : ViewCommand<CitiesView>(
            "showStub",
            SkipStrategy::class.java
    ) {

        override fun apply(view: CitiesView) {
            view.showStub()
        }
    }

    /**
     * Stored per type: showEmpty(true) then showEmpty(false) leaves only the false command for
     * replay.
     */
    inner class ShowEmptyCommand(val show: Boolean) : ViewCommand<CitiesView>(
            "showEmpty",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: CitiesView) {
            view.showEmpty(show)
        }
    }

    /**
     * clearSearch is the only call here that uses ViewListUpdater.
     */
    inner class ClearSearchCommand : ViewCommand<CitiesView>(
            "clearSearch",
            ViewListUpdater::class.java
    ) {

        override fun apply(view: CitiesView) {
            view.clearSearch()
        }
    }

    inner class ToggleClearTextButtonCommand(
            val showClearButton: Boolean
    ) : ViewCommand<CitiesView>(
            "toggleClearTextButton",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: CitiesView) {
            view.toggleClearTextButton(showClearButton)
        }
    }

    /**
     * This is a separate class from the clear-text toggle, so the done button's latest state is
     * kept independently.
     */
    inner class ToggleDoneButtonCommand(val show: Boolean) : ViewCommand<CitiesView>(
            "toggleDoneButton",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: CitiesView) {
            view.toggleDoneButton(show)
        }
    }

    override fun showLoading() {
        val cmd =
                ShowLoadingCommand()

        // With SkipStrategy this beforeApply stores nothing; the call still reaches attached views
        // below.
        mViewCommands.beforeApply(cmd)

        // Without views a skipped command is simply lost, since nothing was stored.
        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showLoading()
        }

        mViewCommands.afterApply(cmd)
    }

    /**
     * The same citiesList and selectedCity go to the stored command and to each attached view.
     */
    override fun showContent(citiesList: List<CitySelectionWrapperItem>, selectedCity: City?) {
        val cmd =
                ShowContentCommand(
                        citiesList,
                        selectedCity
                )

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showContent(citiesList, selectedCity)
        }

        mViewCommands.afterApply(cmd)
    }

    override fun showStub() {
        val cmd =
                ShowStubCommand()

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showStub()
        }

        mViewCommands.afterApply(cmd)
    }

    override fun showEmpty(show: Boolean) {
        val cmd =
                ShowEmptyCommand(
                        show
                )

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showEmpty(show)
        }

        mViewCommands.afterApply(cmd)
    }

    override fun clearSearch() {
        val cmd =
                ClearSearchCommand()

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.clearSearch()
        }

        mViewCommands.afterApply(cmd)
    }

    override fun toggleClearTextButton(showClearButton: Boolean) {
        val cmd =
                ToggleClearTextButtonCommand(
                        showClearButton
                )

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.toggleClearTextButton(showClearButton)
        }

        mViewCommands.afterApply(cmd)
    }

    override fun toggleDoneButton(show: Boolean) {
        val cmd =
                ToggleDoneButtonCommand(
                        show
                )

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.toggleDoneButton(show)
        }

        // Reached only when at least one view has been updated.
        mViewCommands.afterApply(cmd)
    }
}
