/*
 * Declares what a presenter can ask of the compilations feed screen: switch between content,
 * loading, stub, empty and error displays, clear its state, and open a compilation or the search
 * screen.
 */
package ru.evnovel.guestapp.presentation.view.feed

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation

interface CompilationsListView : RootView {

    fun showContent(data: List<AdapterItem<Compilation>>)

    fun showLoading()

    fun showStub()

    fun showEmpty()

    fun showError(message: String)

    fun switchToCompilationScreen(compilation: ShortCompilation)

    fun clearState()

    fun switchToSearchScreen()
}
