package ru.evnovel.guestapp.presentation.view.main_search

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.view.map.BaseMapView
import ru.evnovel.guestapp.ui.model.PriceLevel

/**
 * Extends BaseMapView, so the map, camera and location calls overridden in SearchView$$State
 * belong to this view as well.
 */
interface SearchView : BaseMapView {
    //set title
    fun setTitle(title: String)

    //set query to search
    fun setQuery(query: String, showClearButton: Boolean)

    //show result of search
    fun showContent(diff: DataDiffResult<List<DisplayableItem>>, focusOnFirstElement: Boolean)

    //move to active search screen
    fun switchToActiveSearchScreen(selectedTagsId: MutableSet<Int>)

    //showing error
    fun showError(text: String)

    //switching to tag screen
    fun switchToTagsScreen(selectedTagIds: MutableSet<Int>)

    //initialize filter view
    fun initFiltersView(costRates: List<PriceLevel>)

    //update filter view
    fun updateFiltersView(selectedTagsId: MutableSet<Int>)

    //scrolling list to place
    fun scrollListToPlace(place: ShortPlace)

    //showing bottom sheet
    fun showBottomSheet()

    //hiding bottom sheet
    fun hideBottomSheet()

    //showing loader
    fun showToolbarLoader()
}
