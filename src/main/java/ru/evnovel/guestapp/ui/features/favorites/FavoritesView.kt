/*
 * Contract for the favourites screen view: on top of BaseMapView's map calls, it switches between
 * error, empty and content states, scrolls the list, hides the bottom sheet and closes.
 */
package ru.evnovel.guestapp.ui.features.favorites

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.view.map.BaseMapView

interface FavoritesView : BaseMapView {
    fun showError(text: String)

    fun showEmpty()

    fun showContent(favorites: List<DisplayableItem>, focusOnFirstElement: Boolean, loadingState: Boolean)

    fun scrollListToPlace(place: ShortPlace)

    fun hideBottomSheet()

    fun close()
}
