package ru.evnovel.guestapp.presentation.view.active_search

import com.b.a.b.a.d_2
import com.b.a.b.a_2
import com.b.a.b.b_2
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData

/**
 * Сохраняет команды для ActiveSearchView и передаёт их подключённым видам.
 */
open class `ActiveSearchView$$State` : a_2<ActiveSearchView>(), ActiveSearchView {

    /**
     * Every method in this class follows the same order. The command goes to mViewCommands before
     * the view check, so it is kept even when no view is attached and the method returns early.
     */
    override fun showContent(data: DataDiffResult<List<DisplayableItem>>) {
        val command = ShowContentCommand(data)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        // Each attached view gets the call directly. Only after all of them have run it is the
        // same command object passed to mViewCommands.b.
        for (view in mViews) {
            view.showContent(data)
        }
        mViewCommands.b(command)
    }

    /**
     * Coordinates are recorded like content commands, using the same strategy class as showContent
     * and clearSearchFilters.
     */
    override fun onCoordinatesUpdated(userCoordinates: Coordinates) {
        val command = OnCoordinatesUpdatedCommand(userCoordinates)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.onCoordinatesUpdated(userCoordinates)
        }
        mViewCommands.b(command)
    }

    override fun clearSearchFilters() {
        val command = ClearSearchFiltersCommand()
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.clearSearchFilters()
        }
        mViewCommands.b(command)
    }

    override fun clearSearchField() {
        val command = ClearSearchFieldCommand()
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.clearSearchField()
        }
        mViewCommands.b(command)
    }

    override fun switchToSearchTab(searchParamsData: SearchParamsData) {
        val command = SwitchToSearchTabCommand(searchParamsData)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToSearchTab(searchParamsData)
        }
        mViewCommands.b(command)
    }

    /**
     * afishaId is stored in the command, so a view attached later replays the switch with the same
     * id.
     */
    override fun switchToPlaceScreen(afishaId: Long) {
        val command = SwitchToPlaceScreenCommand(afishaId)
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.switchToPlaceScreen(afishaId)
        }
        mViewCommands.b(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        mViewCommands.a(command)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.closeScreen()
        }
        mViewCommands.b(command)
    }

    /**
     * Each command carries its method name and a strategy class. closeScreen and the other
     * navigation or field commands use d_2. The filter, coordinate and content commands use
     * com.b.a.b.a.a_2.
     */
    inner class CloseScreenCommand internal constructor() :
        b_2<ActiveSearchView>("closeScreen", d_2::class.java) {

        /**
         * Replay calls the same view method with the arguments captured at creation.
         */
        override fun apply(view: ActiveSearchView) {
            view.closeScreen()
        }
    }

    inner class SwitchToPlaceScreenCommand internal constructor(@JvmField val afishaId: Long) :
        b_2<ActiveSearchView>("switchToPlaceScreen", d_2::class.java) {

        override fun apply(view: ActiveSearchView) {
            view.switchToPlaceScreen(afishaId)
        }
    }

    inner class SwitchToSearchTabCommand internal constructor(@JvmField val searchParamsData: SearchParamsData) :
        b_2<ActiveSearchView>("switchToSearchTab", d_2::class.java) {

        override fun apply(view: ActiveSearchView) {
            view.switchToSearchTab(searchParamsData)
        }
    }

    inner class ClearSearchFieldCommand internal constructor() :
        b_2<ActiveSearchView>("clearSearchField", d_2::class.java) {

        override fun apply(view: ActiveSearchView) {
            view.clearSearchField()
        }
    }

    inner class ClearSearchFiltersCommand internal constructor() :
        b_2<ActiveSearchView>("clearSearchFilters", com.b.a.b.a.a_2::class.java) {

        override fun apply(view: ActiveSearchView) {
            view.clearSearchFilters()
        }
    }

    inner class OnCoordinatesUpdatedCommand internal constructor(@JvmField val userCoordinates: Coordinates) :
        b_2<ActiveSearchView>("onCoordinatesUpdated", com.b.a.b.a.a_2::class.java) {

        override fun apply(view: ActiveSearchView) {
            view.onCoordinatesUpdated(userCoordinates)
        }
    }

    /**
     * The DataDiffResult instance is held as given, and replay passes that same instance again.
     */
    inner class ShowContentCommand internal constructor(@JvmField val data: DataDiffResult<List<DisplayableItem>>) :
        b_2<ActiveSearchView>("showContent", com.b.a.b.a.a_2::class.java) {

        override fun apply(view: ActiveSearchView) {
            view.showContent(data)
        }
    }
}
