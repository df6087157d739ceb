/*
 * Hosts the search results panel. According to the SearchViewState passed to bindState, it shows a
 * results list, a zero-results view, an error view, a progress view and a location request panel.
 * The header image's tint and background depend on both that state and the collapse state reported
 * by the app bar; whichever of the two changes last re-applies them. setupResultsRecycler must run
 * before bindState can show any items. Organization clicks and downward swipes on the header are
 * forwarded to the PlaceSelectedListener set from outside.
 */
package com.redmadrobot.evnovel.ui.view.places.search

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.redmadrobot.evnovel.ViewIds.id.search_places_results_appbar
import com.redmadrobot.evnovel.ViewIds.id.search_places_results_error
import com.redmadrobot.evnovel.ViewIds.id.search_places_results_get_location_panel
import com.redmadrobot.evnovel.ViewIds.id.search_places_results_header
import com.redmadrobot.evnovel.ViewIds.id.search_places_results_progress
import com.redmadrobot.evnovel.ViewIds.id.search_places_results_recycler
import com.redmadrobot.evnovel.ViewIds.id.search_places_results_zero
import com.redmadrobot.evnovel.extensions.CollapseState
import com.redmadrobot.evnovel.extensions.RecyclerScrollHelper
import com.redmadrobot.evnovel.extensions.addCollapseListener
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.search.FoundOrganization
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.presentation.search.places.SearchViewState
import com.redmadrobot.plazius.ui.adapter.search.FoundOrganizationDiffCallback
import com.redmadrobot.plazius.ui.organizations.adapter.FoundOrganizationDelegate
import com.redmadrobot.plazius.ui.view.OnScrollUpdateRecyclerView
import ru.evnovel.meyramgroup.R

class SearchPlacesResultLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Holds the last collapse state from the app bar, and stays null until the listener first
     * reports. Setting it restyles the header, but only once a state has been bound.
     */
    private var headerViewState: CollapseState? = null
        set(value) {
            field = value
            this.currentState?.let { setHeaderViewParams(it) }
        }

    private var placeSelectedListener: PlaceSelectedListener? = null
    /**
     * Holds the last bound state. setLocationPanelVisible writes its location flag back into this
     * object, so the header styling that follows reads the updated value.
     */
    private var currentState: SearchViewState? = null

    init {
        View.inflate(context, R.layout.view_search_places_results_layout, this)
        setBackgroundResource(R.drawable.search_results_header_view_rounded_background_white)
        orientation = LinearLayout.VERTICAL
        setupAppBarListener()
    }

    /**
     * The framework calls onFinishInflate only when this view is inflated from XML, so the header
     * swipe handling is attached only in that case. Only a downward fling is acted on; the other
     * directions keep their empty defaults.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val headerView = findViewById<ImageView>(search_places_results_header)

        headerView.setOnTouchListener(
                SwipeTouchListener(
                        context,
                        object : SwipeTouchListener.SwipeCallback {
                            override fun onSwipeDown() {
                                placeSelectedListener?.onLocationRequested()
                            }
                        }
                )
        )

    }

    fun setPlaceSelectedListener(listener: PlaceSelectedListener) {
        placeSelectedListener = listener
    }

    /**
     * Does nothing before the first bindState, because the flag is stored on the current state and
     * there is none yet.
     */
    fun setLocationPanelVisible(isVisible: Boolean) {
        currentState?.let {
            it.locationUnavailable = isVisible

            val getLocationLayout = findViewById<View>(search_places_results_get_location_panel)
            getLocationLayout.toggleGone(isVisible)
        }

    }

    fun bindState(state: SearchViewState) {
        this.currentState = state

        // The transition must begin before the visibility changes below. beginDelayedTransition
        // records the current layout and animates only the changes made after it.
        animateTransition(state)
        setLocationPanelVisible(state.locationUnavailable)
        setHeaderViewParams(state)

        // Example: an ItemsState with fallbackSearch true gives the zero view and the list the
        // same flag, since the list flag depends only on the state type.
        val isZeroView = shouldShowZero(state)
        findViewById<View>(search_places_results_zero).toggleGone(isZeroView)

        findViewById<View>(search_places_results_error)
                .toggleGone(state is SearchViewState.ErrorState)

        val isItemsView = state is SearchViewState.ItemsState
        val recyclerView = findViewById<OnScrollUpdateRecyclerView>(search_places_results_recycler)
        recyclerView.toggleGone(isItemsView)

        findViewById<LinearLayout>(search_places_results_progress)
                .toggleGone(state is SearchViewState.LoadingState)

        // The cast yields null when setupResultsRecycler has not installed an adapter; in that
        // case the items are not shown. DiffCalculator lets the adapter compare the old and new
        // lists through FoundOrganizationDiffCallback.
        if (isItemsView) {
            (recyclerView.adapter as? DelegationAdapter<DisplayableItem>)
                    ?.set((state as SearchViewState.ItemsState).items, DiffCalculator)
        }
    }

    fun setupResultsRecycler(showLogo: Boolean, onStartArchivedFunc: () -> Unit, onEndArchivedFunc: () -> Unit) {
        val recycler = findViewById<OnScrollUpdateRecyclerView>(search_places_results_recycler)

        val adapter = DelegationAdapter<DisplayableItem>()

        adapter.addDelegates(
                FoundOrganizationDelegate(showLogo)
                {
                    // The listener is read at click time, not when the adapter is built, so a
                    // listener set later still receives clicks. With no listener, the click is
                    // ignored.
                    val listener = placeSelectedListener
                    if (listener != null) {
                        listener::onOrganizationSelected.invoke(it)
                    }
                }
        )

        recycler.adapter = adapter
        recycler.setOnStartAchievedFunction(onStartArchivedFunc)
        recycler.setOnEndAchievedFunction(onEndArchivedFunc)

        // Every scroll state change, such as the list settling to idle, triggers
        // RecyclerScrollHelper.checkScrollPosition.
        recycler.addOnScrollListener(ScrollListener())

    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun animateTransition(state: SearchViewState) {
        // Below API 23 the views switch without animation.
        if (Build.VERSION.SDK_INT >= 23) {
            val autoTransition = AutoTransition().also {
                it.setInterpolator(androidx.interpolator.view.animation.FastOutSlowInInterpolator())
            }

            // By default AutoTransition runs its fade out, move and fade in one after another.
            // When location is available, they run together instead.
            if (!state.locationUnavailable) {
                autoTransition.setOrdering(TransitionSet.ORDERING_TOGETHER)
            }

            // Passing true excludes the recycler's children, so list items are not animated by
            // this layout transition.
            autoTransition.excludeChildren(
                    findViewById<OnScrollUpdateRecyclerView>(
                            search_places_results_recycler
                    ),
                    true
            )

            TransitionManager.beginDelayedTransition(this, autoTransition)

        }
    }

    private fun setHeaderViewParams(state: SearchViewState) {

        val headerView = findViewById<ImageView>(search_places_results_header)

        // When the header is collapsed and location is available, the header is left exactly as it
        // was. When collapsed and location is unavailable, it gets the accent tint on a white
        // background. Any other collapse state, including null, follows the bound state. Location
        // unavailable gives a white tint on the default rounded background. Otherwise the tint is
        // accent, with a gray background for a zero view and white for everything else.
        when (headerViewState) {

            CollapseState.COLLAPSED -> {
                if (state.locationUnavailable) {
                    applyCollapsedHeader()
                }
            }

            else -> {
                headerView.imageTintList = ColorStateList.valueOf(
                        getColorCompat(
                                if (state.locationUnavailable) R.color.white
                        else R.color.colorAccent
                        )
                )

                headerView.setBackgroundResource(
                        when {
                            state.locationUnavailable -> R.drawable.search_results_header_view_rounded_background

                            shouldShowZero(state) -> R.drawable.search_results_header_view_rounded_background_gray

                            else -> R.drawable.search_results_header_view_rounded_background_white
                        }
                )
            }
        }

    }

    /**
     * && binds tighter than ||, so this is true only for an items or loading state whose
     * fallbackSearch is set.
     */
    private fun shouldShowZero(state: SearchViewState) =
            (state is SearchViewState.ItemsState && state.fallbackSearch ||
             state is SearchViewState.LoadingState && state.fallbackSearch)

    private fun applyCollapsedHeader() {
        val headerView = findViewById<ImageView>(search_places_results_header)
        headerView.imageTintList = ColorStateList.valueOf(
                androidx.core.content.ContextCompat.getColor(headerView.context, R.color.colorAccent)
        )
        headerView.setBackgroundResource(R.drawable.search_results_header_view_rounded_background_white)
    }

    private fun setupAppBarListener() {
        // Runs from init, after inflation, so the app bar already exists. Every reported collapse
        // state goes through the headerViewState setter.
        findViewById<AppBarLayout>(search_places_results_appbar).addCollapseListener { _, state ->
            headerViewState = state
        }
    }

    interface PlaceSelectedListener {
        fun onOrganizationSelected(organization: FoundOrganization)
        fun onLocationRequested()
    }

    /**
     * Holds no state. A new instance is added on each setupResultsRecycler call.
     */
    private class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            RecyclerScrollHelper.checkScrollPosition(recyclerView)
        }
    }

    /**
     * As a singleton object, the same factory instance is passed on every bindState. It only
     * builds the callback and keeps no state.
     */
    private object DiffCalculator : Function2<List<DisplayableItem>, List<DisplayableItem>, FoundOrganizationDiffCallback> {
        override fun invoke(old: List<DisplayableItem>,
                            new: List<DisplayableItem>) = FoundOrganizationDiffCallback(old, new)
    }

}

/**
 * The state's location flag under the name this layout reads and writes it by.
 */
private var SearchViewState.locationUnavailable: Boolean
    get() = isLocationUnavailable
    set(value) {
        // Writes go straight into the shared state object. This is how setLocationPanelVisible
        // changes what later readers of the state see.
        isLocationUnavailable = value
    }
