/*
 * Caches view commands so that each showAbout reaches the views attached now and is replayed to
 * views attached later.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class `PlaceAboutView$$State` : MvpViewState<PlaceAboutView>(), PlaceAboutView {
    override fun showAbout(title: String, aboutData: List<DisplayableItem>) {
        // The command is recorded so that views attached later receive it too
        val showAboutCommand =
            ShowAboutCommand(title, aboutData)
        // beforeApply records the command before any view is touched, so it is kept even when no
        // view is attached.
        mViewCommands.beforeApply(showAboutCommand)

        // With no attached views the method returns here, and the recorded command waits for the
        // next attach.
        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in mViews) {
            view.showAbout(title, aboutData)
        }

        mViewCommands.afterApply(showAboutCommand)
    }

    /**
     * AddToEndSingleStrategy keeps only the latest showAbout in the queue, so a replay shows a
     * single screen state.
     */
    inner class ShowAboutCommand constructor(
        val title: String,
        val data: List<DisplayableItem>
    ) : ViewCommand<PlaceAboutView>("showAbout", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {

        override fun apply(view: PlaceAboutView) {
            view.showAbout(title, data)
        }
    }
}
