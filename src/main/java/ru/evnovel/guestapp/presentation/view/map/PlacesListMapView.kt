/*
 * Defines the calls a presenter can make on the places map screen on top of those inherited from
 * BaseMapView: showing an error or a diffed item list, moving the list, hiding the sheet, and
 * closing.
 */
package ru.evnovel.guestapp.presentation.view.map

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.place.ShortPlace

interface PlacesListMapView : BaseMapView {

    fun showError(text: String)

    fun showContent(
        diff: DataDiffResult<List<DisplayableItem>>,
        focusOnFirstElement: Boolean,
        isLocationEnabled: Boolean
    )

    fun scrollListToPlace(place: ShortPlace)

    fun hideBottomSheet()

    fun close()

}
