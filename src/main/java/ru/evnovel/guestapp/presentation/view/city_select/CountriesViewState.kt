package ru.evnovel.guestapp.presentation.view.city_select

import com.b.a.b.a.e_2
import com.b.a.b.a_2
import com.b.a.b.b_2
import com.redmadrobot.plazius.selection.items.CountrySelectionWrapperItem

/**
 * Each view method is wrapped in a named command and passed to mViewCommands before any view is
 * checked. A call made while no view is attached is still handed over, not dropped.
 */
class `CountriesView$$State` : a_2<CountriesView>(), CountriesView {

    override fun showLoading() {
        val command = ShowLoadingCommand()
        // This hand-off happens before the hasNotView check, so moving it below the early return
        // would skip it whenever no view is attached.
        mViewCommands.a(command)

        // With no attached view the method returns here. The second hand-off in b below then never
        // runs for this command.
        if (hasNotView()) return

        for (view in mViews) {
            view.showLoading()
        }
        // This runs only after every attached view has received the call, never on the
        // early-return path.
        mViewCommands.b(command)
    }

    /**
     * Commands without parameters pass e_2 as their second argument, while the content, empty and
     * close-button commands pass a_2. Changing that class changes how the command is handled, not
     * what apply does.
     */
    inner class ShowLoadingCommand :
        b_2<CountriesView>("showLoading", e_2::class.java) {
        override fun apply(view: CountriesView) {
            view.showLoading()
        }
    }

    /**
     * The list is passed through without copying. Later changes to the same list object are seen
     * when the stored command is applied again.
     */
    override fun showContent(countriesList: List<CountrySelectionWrapperItem>) {
        val command = ShowContentCommand(countriesList)
        mViewCommands.a(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showContent(countriesList)
        }
        mViewCommands.b(command)
    }

    /**
     * Holds the exact list given to showContent, so apply can repeat the call with the same data
     * later.
     */
    inner class ShowContentCommand(val countriesList: List<CountrySelectionWrapperItem>) :
        b_2<CountriesView>("showContent", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: CountriesView) {
            view.showContent(countriesList)
        }
    }

    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.a(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showStub()
        }
        mViewCommands.b(command)
    }

    inner class ShowStubCommand :
        b_2<CountriesView>("showStub", e_2::class.java) {
        override fun apply(view: CountriesView) {
            view.showStub()
        }
    }

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.a(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.showEmpty()
        }
        mViewCommands.b(command)
    }

    inner class ShowEmptyCommand :
        b_2<CountriesView>("showEmpty", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: CountriesView) {
            view.showEmpty()
        }
    }

    /**
     * The flag is captured in the command, so a later replay uses the value from this call.
     */
    override fun toggleCloseButton(show: Boolean) {
        val command = ToggleCloseButtonCommand(show)
        mViewCommands.a(command)

        if (hasNotView()) return

        for (view in mViews) {
            view.toggleCloseButton(show)
        }
        mViewCommands.b(command)
    }

    inner class ToggleCloseButtonCommand(val show: Boolean) :
        b_2<CountriesView>("toggleCloseButton", com.b.a.b.a.a_2::class.java) {
        override fun apply(view: CountriesView) {
            view.toggleCloseButton(show)
        }
    }
}
