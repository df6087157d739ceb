package ru.evnovel.guestapp.ui.fragment.map

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter
import ru.evnovel.guestapp.presentation.view.map.PlacesListMapView
import ru.evnovel.guestapp.ui.adapters.common.EmptyDelegate
import ru.evnovel.guestapp.ui.adapters.common.LoadingDelegate
import ru.evnovel.guestapp.ui.adapters.common.StubDelegate
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceItemDelegate
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.meyramgroup.R
import timber.log.Timber

/**
 * A given set of places (a compilation, a place's network ...) on the map, with their cards in a
 * carousel in a bottom sheet; the title and the back button are above the map.
 */
class PlaceListMapFragment : BaseMapFragment<PlacesListMapPresenter>(), PlacesListMapView {

    companion object {
        private const val TAG = "PlaceListMapFragment"

        private const val KEY_PARAMS = "$TAG.params"

        fun newInstance(params: MapParams?) = PlaceListMapFragment().apply {
            arguments = Bundle(1).apply { putSerializable(KEY_PARAMS, params) }
        }
    }

    /**
     * The presenter is built from these, so the fragment must be made by [newInstance] with params.
     */
    internal val params: MapParams by lazy { requireArguments().getSerializable(KEY_PARAMS) as MapParams }

    private lateinit var shortPlaceItemDelegate: ShortPlaceItemDelegate

    private val listAdapter = DelegationAdapter<DisplayableItem>()

    private var listItems: List<DisplayableItem> = emptyList()

    override fun getLayoutId(): Int = R.layout.fragment_place_list_map

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.place_list_map_title).text = params.title
        view.findViewById<View>(R.id.place_list_map_back).setOnClickListener { presenter.onBackClick() }

        shortPlaceItemDelegate = ShortPlaceItemDelegate(
            itemClicked = { presenter.onPlaceClicked(it) },
            isPlaceInFavorites = presenter::isFavorite
        )
        // The presenter shows LoadingItems until the places come, and a failed load as a StubItem without retry.
        listAdapter.addDelegates(
            shortPlaceItemDelegate, EmptyDelegate(), LoadingDelegate(R.layout.adapter_places_loader), StubDelegate {}
        )

        val list = view.findViewById<RecyclerView>(R.id.place_list_map_list)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        list.layoutManager = layoutManager
        list.adapter = listAdapter
        PagerSnapHelper().attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The card the carousel settles on is the focused place; the map follows it.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val place = listItems.getOrNull(layoutManager.findFirstCompletelyVisibleItemPosition()) as? ShortPlace
                    ?: return
                presenter.onCarouselPlaceFocused(map?.cameraPosition?.zoom ?: 0f, place, true)
            }
        })
    }

    private fun getBottomSheetBehavior(): BottomSheetBehavior<View> =
        BottomSheetBehavior.from(requireView().findViewById<View>(R.id.place_list_map_bottom_sheet))

    //region PlacesListMapView

    override fun showError(text: String) {
        showErrorSnackMessage(requireActivity(), text)
    }

    override fun showContent(
        diff: DataDiffResult<List<DisplayableItem>>,
        focusOnFirstElement: Boolean,
        isLocationEnabled: Boolean
    ) {
        listItems = diff.data
        diff.result?.let { listAdapter.set(diff.data, it) }
        if (focusOnFirstElement && listItems.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.place_list_map_list).scrollToPosition(0)
        }
    }

    override fun scrollListToPlace(place: ShortPlace) {
        val position = listItems.indexOfFirst { it is ShortPlace && it.idAfisha == place.idAfisha }
        if (position >= 0) {
            requireView().findViewById<RecyclerView>(R.id.place_list_map_list).smoothScrollToPosition(position)
        }
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun hideBottomSheet() {
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun close() {
        requireActivity().finish()
    }

    //endregion

    //region BaseMapView

    override fun onLocationUpdated(value: Location) {
        shortPlaceItemDelegate.updateUserLocation(value)
        listAdapter.notifyDataSetChanged()
    }

    override fun onLocationUpdateError(value: Throwable) {
        // The map keeps the last known location; the error is only logged.
        Timber.tag(TAG).e(value)
    }

    /**
     * Keeps the map's own elements out from under the title bar and the bottom sheet.
     */
    override fun correctMapActiveZone() {
        val top = requireView().findViewById<View>(R.id.place_list_map_top_panel).height
        map?.setPadding(0, top, 0, getBottomSheetBehavior().peekHeight)
    }

    override fun showMapLoadingError() {
        showErrorSnackMessage(requireActivity(), getString(R.string.error_label))
    }

    override fun switchToPlacesScreen(placeId: Long, placeScreenSource: Events.PlaceScreenSource, placeName: String) {
        startActivity(PlaceActivity.getIntent(requireContext(), placeId, placeScreenSource.value, placeName.ifEmpty { null }))
    }

    //endregion
}
