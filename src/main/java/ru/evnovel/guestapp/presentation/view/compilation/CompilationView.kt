/*
 * Declares what a presenter can ask of the compilation screen: the header, the place list,
 * loading, stub and error states, a location icon, favorites results by list position, and moves
 * to the place or map screens.
 */
package ru.evnovel.guestapp.presentation.view.compilation

import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace

interface CompilationView : RootView {

    // SCREEN
    fun showHeader(compilation: ShortCompilation)
    fun showData(data: List<ShortPlace>)
    fun showLoading()
    /**
     * errorMessage may be null here but not in showError.
     */
    fun showStub(errorMessage: String?)
    fun showError(errorMessage: String)

    // LOCATION
    fun showLocationIcon()

    // FAVORITES
    fun updateFavoritesData(position: Int)
    fun showFavoritesError(error: String, position: Int)

    // NAVIGATION
    fun switchToPlaceScreen(place: ShortPlace, compilationId: Long)
    fun switchToMapScreen(title: String, compilationId: Long, places: List<ShortPlace>)
}
