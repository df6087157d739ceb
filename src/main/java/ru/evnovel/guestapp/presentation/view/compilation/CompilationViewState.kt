/*
 * Mirrors every CompilationView call into mViewCommands and into the views in mViews, so each call
 * reaches the views attached now and can be replayed to views attached later. Each method has a
 * matching inner command whose fields hold the call's arguments and whose apply repeats that call
 * on one view. Both mViews and mViewCommands come from MvpViewState, and every method here shares
 * them.
 */
package ru.evnovel.guestapp.presentation.view.compilation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace

/**
 * Every method follows the same order. It builds a command and passes it to mViewCommands.beforeApply,
 * returns early if no view is attached, calls each view, then passes the command to
 * mViewCommands.afterApply.
 */
class `CompilationView$$State` : MvpViewState<CompilationView>(), CompilationView {


    /**
     * Under AddToEndSingleStrategy a new header command drops any earlier one, so after two calls
     * only the second compilation is replayed.
     */
    override fun showHeader(compilation: ShortCompilation) {
        val command = ShowHeaderCommand(compilation)
        mViewCommands.beforeApply(command)

        // If no view is attached, the header stays queued from beforeApply and afterApply is not
        // called.
        if (mViews.isNullOrEmpty()) return

        for (view in mViews) {
            view.showHeader(compilation)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The field is named item, not compilation. apply passes it to showHeader unchanged.
     */
    inner class ShowHeaderCommand(val item : ShortCompilation) :
        ViewCommand<CompilationView>("showHeader", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompilationView) {
            view.showHeader(item)
        }
    }

    /**
     * A replay after a view reattaches gives the last data list passed here, because a newer data
     * command replaces the older one.
     */
    override fun showData(data: List<ShortPlace>) {
        val command = ShowDataCommand(data)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showData(data)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowDataCommand(val data: List<ShortPlace>) :
        ViewCommand<CompilationView>("showData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompilationView) {
            view.showData(data)
        }
    }

    /**
     * Loading does not clear a queued header or data command, because AddToEndSingleStrategy only
     * replaces an earlier loading command.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Unlike the country screen, loading here passes AddToEndSingleStrategy, the same class as the header, data and
     * stub commands.
     */
    inner class ShowLoadingCommand :
        ViewCommand<CompilationView>("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompilationView) {
            view.showLoading()
        }
    }

    /**
     * A null errorMessage is stored and replayed as null. Nothing in this class substitutes a
     * text.
     */
    override fun showStub(errorMessage: String?) {
        val command = ShowStubCommand(errorMessage)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showStub(errorMessage)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The field error may be null, unlike ShowErrorCommand's field of the same name.
     */
    inner class ShowStubCommand(val error : String?) :
        ViewCommand<CompilationView>("showStub", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompilationView) {
            view.showStub(error)
        }
    }

    /**
     * Takes no arguments, so every replay of this command is the same call.
     */
    override fun showLocationIcon() {
        val command = ShowLocationIconCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showLocationIcon()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The empty parentheses declare the same no-argument constructor that the other parameterless
     * commands have.
     */
    inner class ShowLocationIconCommand() :
        ViewCommand<CompilationView>("showLocationIcon", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompilationView) {
            view.showLocationIcon()
        }
    }

    /**
     * The message is non-null here, while showStub accepts null.
     */
    override fun showError(errorMessage: String) {
        val command = ShowErrorCommand(errorMessage)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showError(errorMessage)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Error, favorites and navigation commands pass ViewListUpdater instead of AddToEndSingleStrategy. Moving one
     * between these groups changes how it is handled, not what apply calls.
     */
    inner class ShowErrorCommand(val error: String) :
        ViewCommand<CompilationView>("showError", ViewListUpdater::class.java) {
        override fun apply(view: CompilationView) {
            view.showError(error)
        }
    }

    /**
     * The position goes to the view as given. Nothing in this class checks it against the size of
     * the shown data.
     */
    override fun updateFavoritesData(position: Int) {
        val command = UpdateFavoritesDataCommand(position)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.updateFavoritesData(position)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The command holds only the position. The favorites data itself is not carried.
     */
    inner class UpdateFavoritesDataCommand(val position: Int) :
        ViewCommand<CompilationView>("updateFavoritesData", ViewListUpdater::class.java) {
        override fun apply(view: CompilationView) {
            view.updateFavoritesData(position)
        }
    }

    /**
     * The error text and the position are both stored, and apply passes them back in the same
     * order.
     */
    override fun showFavoritesError(error: String, position: Int) {
        val command = ShowFavoritesErrorCommand(error, position)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showFavoritesError(error, position)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowFavoritesErrorCommand(val error: String, val position: Int) :
        ViewCommand<CompilationView>("showFavoritesError", ViewListUpdater::class.java) {
        override fun apply(view: CompilationView) {
            view.showFavoritesError(error, position)
        }
    }

    /**
     * Passes the place and the compilation id to each view, and the command keeps both for replay.
     */
    override fun switchToPlaceScreen(place: ShortPlace, compilationId: Long) {
        val command = SwitchToPlaceScreenCommand(place, compilationId)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.switchToPlaceScreen(place, compilationId)
        }
        mViewCommands.afterApply(command)
    }

    inner class SwitchToPlaceScreenCommand(val place: ShortPlace, val compilationId: Long) :
        ViewCommand<CompilationView>("switchToPlaceScreen", ViewListUpdater::class.java) {
        override fun apply(view: CompilationView) {
            view.switchToPlaceScreen(place, compilationId)
        }
    }

    /**
     * The title, id and places list are stored together in one command, and apply calls
     * switchToMapScreen with them in the declared order.
     */
    override fun switchToMapScreen(title: String, compilationId: Long, places: List<ShortPlace>) {
        val command = SwitchToMapScreenCommand(title, compilationId, places)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.switchToMapScreen(title, compilationId, places)
        }
        mViewCommands.afterApply(command)
    }

    inner class SwitchToMapScreenCommand(val title: String, val compilationId: Long, val places: List<ShortPlace>) :
        ViewCommand<CompilationView>("switchToMapScreen", ViewListUpdater::class.java) {
        override fun apply(view: CompilationView) {
            view.switchToMapScreen(title, compilationId, places)
        }
    }
}
