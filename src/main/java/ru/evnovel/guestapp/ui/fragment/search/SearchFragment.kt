/*
 * The search tab: a map with result markers, a horizontal card carousel in a bottom sheet, and a
 * query bar with filters above. Search params arrive in two ways. One is the fragment arguments,
 * read on view creation and whenever the tab is shown again. The other is the results of the
 * active-search and tag-group screens, received in onActivityResult. Both go to the presenter,
 * which answers through the SearchView methods. listItems mirrors the adapter data, so the
 * carousel and sheet callbacks can turn positions into places. These callbacks report the scroll
 * direction and the 1-based position of the place. initFiltersView has to run before
 * updateFiltersView.
 */
package ru.evnovel.guestapp.ui.fragment.search

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.redmadrobot.evnovel.extensions.getSerializableSet
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter
import ru.evnovel.guestapp.presentation.view.main_search.SearchView
import ru.evnovel.guestapp.ui.activity.active_search.ActiveSearchActivity
import ru.evnovel.guestapp.ui.activity.main_search.TagGroupsActivity
import ru.evnovel.guestapp.ui.adapters.common.EmptyDelegate
import ru.evnovel.guestapp.ui.adapters.common.LoadingDelegate
import ru.evnovel.guestapp.ui.adapters.short_place_list.ShortPlaceItemDelegate
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.fragment.map.BaseMapFragment
import ru.evnovel.guestapp.ui.model.PriceLevel
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.view.SearchFilterView
import ru.evnovel.meyramgroup.R
import timber.log.Timber

/**
 * The search tab: places on the map, their cards in a carousel in a bottom sheet, the query and
 * the filters (price levels and the tag groups screen) above the map.
 *
 * Search params (a query, tag ids) reach it through the tab arguments made by
 * [produceSearchParamsBundle]; they are handed to the presenter once, when the view is created.
 */
class SearchFragment : BaseMapFragment<SearchPresenter>(), SearchView {

    companion object {
        private const val TAG = "SearchFragment"

        /**
         * The key is prefixed with TAG to keep it apart from other entries in the tab arguments.
         */
        private const val KEY_SEARCH_PARAMS = "$TAG.search_params"

        fun newInstance() = SearchFragment()

        /**
         * Tab arguments that open the search with [params].
         */
        fun produceSearchParamsBundle(params: SearchParamsData): Bundle =
            Bundle(1).apply { putSerializable(KEY_SEARCH_PARAMS, params) }
    }

    /**
     * Set in initSearchViews; onLocationUpdated uses it, so locations must not arrive before the
     * view is created.
     */
    private lateinit var shortPlaceItemDelegate: ShortPlaceItemDelegate

    private val listAdapter = DelegationAdapter<DisplayableItem>()

    /**
     * Copy of the data last handed to showContent, so positions from the layout manager map to
     * items.
     */
    private var listItems: List<DisplayableItem> = emptyList()

    override fun getLayoutId(): Int = R.layout.fragment_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSearchViews(view)
        // Params are read here and again in onHiddenChanged, because a tab that is hidden and
        // shown again gets no new onViewCreated.
        takeSearchParams()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Catches params put into the arguments while the tab was hidden.
        if (!hidden) takeSearchParams()
    }

    /**
     * The params are removed once read, so coming back to the tab does not repeat the search.
     */
    private fun takeSearchParams() {
        // The safe cast returns here when there are no arguments, no entry, or an entry of another
        // type.
        val params = arguments?.getSerializable(KEY_SEARCH_PARAMS) as? SearchParamsData ?: return
        // The entry is removed before the presenter is called, so a nested show during that call
        // cannot hand over the same params twice.
        arguments?.remove(KEY_SEARCH_PARAMS)
        presenter.onParamsReceived(params)
    }

    private fun initSearchViews(view: View) {
        view.findViewById<TextView>(R.id.search_query_text).setOnClickListener { presenter.onSearchClicked() }
        view.findViewById<View>(R.id.search_clear_button).setOnClickListener { presenter.onClearSearchClicked() }
        // The filter view gets references to two presenter methods, so its clicks go straight to
        // the presenter.
        getFilterView().initClicks(presenter::onFilterClicked, presenter::onAllFiltersClick)

        shortPlaceItemDelegate = ShortPlaceItemDelegate(
            itemClicked = { presenter.onPlaceClicked(it) },
            isPlaceInFavorites = presenter::isFavorite
        )
        // Until the first answer the carousel holds loading placeholders (SearchUseCase's first action).
        listAdapter.addDelegates(
            shortPlaceItemDelegate,
            LoadingDelegate(R.layout.adapter_places_loader),
            EmptyDelegate { presenter.onClearFiltersClicked() }
        )

        val list = view.findViewById<RecyclerView>(R.id.search_results_list)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        list.layoutManager = layoutManager
        list.adapter = listAdapter
        PagerSnapHelper().attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Sum of horizontal scroll since the last handled settle; its sign gives the
            // direction, e.g. drags of +120 and +300 px sum to 420, which means ASCENDING.
            private var scrolledDx = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolledDx += dx
            }

            // The card the carousel settles on is the focused place; the map follows it.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A settle with no net movement, such as a tap on a card, is neither reported nor
                // focused.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || scrolledDx == 0) return
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                // getOrNull covers NO_POSITION (-1), and the cast skips loader and empty items.
                val place = listItems.getOrNull(position) as? ShortPlace ?: return
                val direction = if (scrolledDx > 0) {
                    Events.SearchResultsScrollDirection.ASCENDING
                } else {
                    Events.SearchResultsScrollDirection.DESCENDING
                }
                scrolledDx = 0
                // The position is sent 1-based: the first card, index 0, is reported as 1.
                presenter.onSearchResultScrolled(direction, place.idAfisha, position + 1)
                presenter.onCarouselPlaceFocused(currentZoom(), place, true)
            }
        })

        getBottomSheetBehavior().addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every sheet state reaches the presenter before the collapse-only report below.
                presenter.onListStateChanged(newState)
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // On collapse this takes the first item that is at least partly visible, not
                    // necessarily a fully shown card, and reports it 1-based.
                    val position = layoutManager.findFirstVisibleItemPosition()
                    (listItems.getOrNull(position) as? ShortPlace)?.let {
                        presenter.onSearchHide(it.idAfisha, position + 1)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    private fun getFilterView(): SearchFilterView = requireView().findViewById(R.id.search_filter_view)

    /**
     * Gives 0f while the map is not yet available.
     */
    private fun currentZoom(): Float = map?.cameraPosition?.zoom ?: 0f

    /**
     * Looked up from the current view on every call, so it needs a live view.
     */
    private fun getBottomSheetBehavior(): BottomSheetBehavior<View> =
        BottomSheetBehavior.from(requireView().findViewById<View>(R.id.search_bottom_sheet))

    private fun hideToolbarLoader() {
        // Does nothing when the view is gone, so a late answer after the view is destroyed does
        // not throw.
        view?.findViewById<ProgressBar>(R.id.search_toolbar_loader)?.toggleGone(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // An OK result without SearchParamsData changes nothing. With params, the presenter
            // first gets them and only then hears that the active search returned.
            requestCode == ActiveSearchActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK -> {
                // No data means the screen closed without a new search choice.
                (data?.getSerializableExtra(ActiveSearchActivity.KEY_SEARCH_RETURN_DATA) as? SearchParamsData)?.let {
                    presenter.onParamsReceived(it)
                    presenter.onActiveSearchResult()
                }
            }
            // Tag results are taken only with OK and non-null data; the selected ids are read as a
            // set of Int.
            requestCode == TagGroupsActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null -> {
                presenter.onTagsSelected(data.getSerializableSet<Int>(TagGroupsActivity.KEY_SELECTED_TAG_IDS))
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    //region SearchView

    override fun setTitle(title: String) {
        requireView().findViewById<TextView>(R.id.search_title).run {
            text = title
            // An empty title hides the title view; any other title shows it.
            toggleGone(title.isNotEmpty())
        }
    }

    override fun setQuery(query: String, showClearButton: Boolean) {
        requireView().findViewById<TextView>(R.id.search_query_text).text = query
        requireView().findViewById<View>(R.id.search_clear_button).toggleGone(showClearButton)
    }

    override fun showContent(diff: DataDiffResult<List<DisplayableItem>>, focusOnFirstElement: Boolean) {
        // The toolbar loader is hidden on both content and error, so one of the two must follow
        // showToolbarLoader.
        hideToolbarLoader()
        listItems = diff.data
        diff.result?.let { listAdapter.set(diff.data, it) }
        if (focusOnFirstElement && listItems.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.search_results_list).scrollToPosition(0)
        }
    }

    /**
     * The result comes back through onActivityResult under ActiveSearchActivity.REQUEST_CODE.
     */
    override fun switchToActiveSearchScreen(selectedTagsId: MutableSet<Int>) {
        startActivityForResult(
            ActiveSearchActivity.getIntent(requireContext(), selectedTagsId),
            ActiveSearchActivity.REQUEST_CODE
        )
    }

    override fun showError(text: String) {
        hideToolbarLoader()
        showErrorSnackMessage(requireActivity(), text)
    }

    override fun switchToTagsScreen(selectedTagIds: MutableSet<Int>) {
        // The chosen tags come back through onActivityResult under TagGroupsActivity.REQUEST_CODE.
        startActivityForResult(TagGroupsActivity.getIntent(requireContext(), selectedTagIds), TagGroupsActivity.REQUEST_CODE)
    }

    override fun initFiltersView(costRates: List<PriceLevel>) {
        // The full price level list is set here; updateFiltersView later works only on this list,
        // so it has to be set first.
        getFilterView().priceLevels = costRates
    }

    override fun updateFiltersView(selectedTagsId: MutableSet<Int>) {
        // Returns without change when the view is gone.
        val filterView = view?.findViewById<SearchFilterView>(R.id.search_filter_view) ?: return
        filterView.setSelectedTags(selectedTagsId)
        // Price level ids are looked up in the same set as tag ids. With selected ids {3, 12, 40}
        // and price levels {1, 2, 3, 4}, level 3 is marked selected, and 12 and 40 give a filter
        // count of 2.
        filterView.priceLevels = filterView.priceLevels.map { it.copy(isSelected = selectedTagsId.contains(it.id)) }
        // Every selected tag that is not a price level counts as a filter on the badge.
        filterView.filtersCount = selectedTagsId.count { id -> filterView.priceLevels.none { it.id == id } }
    }

    override fun scrollListToPlace(place: ShortPlace) {
        // Matched by idAfisha; -1 when the place is not in the list, in which case only the sheet
        // is expanded.
        val position = listItems.indexOfFirst { it is ShortPlace && it.idAfisha == place.idAfisha }
        if (position >= 0) {
            requireView().findViewById<RecyclerView>(R.id.search_results_list).smoothScrollToPosition(position)
        }
        showBottomSheet()
    }

    override fun showBottomSheet() {
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun hideBottomSheet() {
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun showToolbarLoader() {
        // requireView throws if the view is gone, unlike hideToolbarLoader.
        requireView().findViewById<ProgressBar>(R.id.search_toolbar_loader).toggleGone(true)
    }

    //endregion

    //region BaseMapView

    override fun onLocationUpdated(value: Location) {
        shortPlaceItemDelegate.updateUserLocation(value)
        // Every card is rebound so the new location reaches all of them.
        listAdapter.notifyDataSetChanged()
    }

    override fun onLocationUpdateError(value: Throwable) {
        // The map keeps the last known location; the error is only logged.
        Timber.tag(TAG).e(value)
    }

    /**
     * Keeps the map's own elements (the logo, the camera target) out from under the search bar
     * and the bottom sheet.
     */
    override fun correctMapActiveZone() {
        // Reads 0 until the top panel has been laid out.
        val top = requireView().findViewById<View>(R.id.search_top_panel).height
        // Top padding is the top panel height and bottom padding is the sheet's peek height, e.g.
        // 200 px and 260 px give (0, 200, 0, 260).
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
