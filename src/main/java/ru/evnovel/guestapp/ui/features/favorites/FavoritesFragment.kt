/*
 * The presenter drives the screen through the FavoritesView methods, while BaseMapFragment's
 * callbacks feed in the user's location and map events. The list last shown is kept so a place's
 * row can be found when the map asks to scroll to it. Views are looked up through requireView on
 * each call, so these methods throw IllegalStateException while the fragment has no view.
 */
package ru.evnovel.guestapp.ui.features.favorites

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.adapters.common.EmptyDelegate
import ru.evnovel.guestapp.ui.adapters.common.LoadingDelegate
import ru.evnovel.guestapp.ui.adapters.feed.PlacesSectionTitleDelegate
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceItemDelegate
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.fragment.map.BaseMapFragment
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.evnovel.meyramgroup.R
import timber.log.Timber

/**
 * The favorites tab: the favorite places on the map, and their list, grouped by city, in a bottom
 * sheet. The list is loaded again each time the tab comes back, since places can be added to or
 * removed from the favorites on other screens.
 */
class FavoritesFragment : BaseMapFragment<FavoritesPresenter>(), FavoritesView {

    companion object {
        private const val TAG = "FavoritesFragment"

        fun newInstance() = FavoritesFragment()
    }

    /**
     * Set in onViewCreated; a call to onLocationUpdated before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shortPlaceItemDelegate: ShortPlaceItemDelegate

    /**
     * Owned by the fragment rather than its view, so it outlives a rebuilt view and is attached to
     * the new list.
     */
    private val listAdapter = DelegationAdapter<DisplayableItem>()

    /**
     * What the adapter was last given; scrollListToPlace searches it and showEmpty clears it.
     */
    private var listItems: List<DisplayableItem> = emptyList()

    override fun getLayoutId(): Int = R.layout.fragment_favorites

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks and the favorite check both go to the presenter; presenter::isFavorite is bound
        // to the presenter held at this moment.
        shortPlaceItemDelegate = ShortPlaceItemDelegate(
            itemClicked = { presenter.onPlaceClicked(it) },
            isPlaceInFavorites = presenter::isFavorite
        )
        listAdapter.addDelegates(
            shortPlaceItemDelegate,
            PlacesSectionTitleDelegate(),
            LoadingDelegate(R.layout.adapter_places_loader),
            EmptyDelegate()
        )

        val list = view.findViewById<RecyclerView>(R.id.favorites_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = listAdapter

        view.findViewById<View>(R.id.favorites_reload_button).setOnClickListener { presenter.onReloadClick() }
    }

    override fun onResume() {
        super.onResume()
        // Called after super.onResume, on the first resume as well as on later ones.
        presenter.updateFavorites()
    }

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException if that view's layout params carry
     * no BottomSheetBehavior.
     */
    private fun getBottomSheetBehavior(): BottomSheetBehavior<View> =
        BottomSheetBehavior.from(requireView().findViewById<View>(R.id.favorites_bottom_sheet))

    private fun getStateContainer(): StateViewGroup = requireView().findViewById(R.id.favorites_state_container)

    //region FavoritesView

    override fun showError(text: String) {
        getStateContainer().showStub()
        showErrorSnackMessage(requireActivity(), text)
    }

    override fun showEmpty() {
        // Cleared so that scrollListToPlace cannot scroll to rows that are no longer shown.
        listItems = emptyList()
        listAdapter.setItems(listItems)
        getStateContainer().showEmpty()
    }

    /**
     * While loading, the list holds placeholder rows, so it is shown the same way as the content.
     */
    override fun showContent(favorites: List<DisplayableItem>, focusOnFirstElement: Boolean, loadingState: Boolean) {
        getStateContainer().showContent()
        listItems = favorites
        listAdapter.setItems(favorites)
        // Scrolls to the top only when asked, with real content and at least one item. For
        // example, (true, false, 3 items) scrolls and (true, true, 3 items) does not.
        if (focusOnFirstElement && !loadingState && favorites.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.favorites_list).scrollToPosition(0)
        }
    }

    override fun scrollListToPlace(place: ShortPlace) {
        // Matched by idAfisha, not by object equality, so another copy of the same place is found;
        // the result is -1 when the place is absent.
        val position = listItems.indexOfFirst { it is ShortPlace && it.idAfisha == place.idAfisha }
        if (position >= 0) {
            requireView().findViewById<RecyclerView>(R.id.favorites_list).smoothScrollToPosition(position)
        }
        // The sheet expands even when the place was not in the list.
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun hideBottomSheet() {
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun close() {
        requireActivity().onBackPressed()
    }

    //endregion

    //region BaseMapView

    override fun onLocationUpdated(value: Location) {
        shortPlaceItemDelegate.updateUserLocation(value)
        // Every row is rebound, since any place row may depend on the new location.
        listAdapter.notifyDataSetChanged()
    }

    override fun onLocationUpdateError(value: Throwable) {
        // The list keeps the last known distances; the error is only logged.
        Timber.tag(TAG).e(value)
    }

    /**
     * Keeps the map's own elements out from under the title and the bottom sheet.
     */
    override fun correctMapActiveZone() {
        // height is 0 until the first layout pass, so an earlier call gives no top padding.
        val top = requireView().findViewById<View>(R.id.favorites_title).height
        // Does nothing while map is null; the bottom padding equals the sheet's collapsed height.
        map?.setPadding(0, top, 0, getBottomSheetBehavior().peekHeight)
    }

    override fun showMapLoadingError() {
        showErrorSnackMessage(requireActivity(), getString(R.string.error_label))
    }

    override fun switchToPlacesScreen(placeId: Long, placeScreenSource: Events.PlaceScreenSource, placeName: String) {
        startActivity(PlaceActivity.getIntent(requireContext(), placeId, placeScreenSource.value, null))
    }

    //endregion
}
