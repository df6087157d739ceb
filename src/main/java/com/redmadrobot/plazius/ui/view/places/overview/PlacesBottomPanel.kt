/*
 * Drives a bottom panel that is inflated into a ConstraintLayout parent. The panel holds a card
 * ViewPager and an icon RecyclerView, which RecyclerPagerSync keeps on the same position. expand
 * loads a list into both, then animates a ConstraintSet that shows them. collapse animates them to
 * GONE, and a downward fling on any card triggers it. The owner observes selections, expansion and
 * collapse through the callback properties.
 */
package com.redmadrobot.plazius.ui.view.places.overview

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.ui.fragment.places.map.OrganizationPagerAdapter
import com.redmadrobot.evnovel.ui.fragment.places.map.PlaceLogoDelegate
import com.redmadrobot.plazius.ui.view.IconScalingLayoutManager
import com.redmadrobot.plazius.ui.view.RecyclerPagerSync
import com.redmadrobot.plazius.ui.view.ViewPagerFixed
import ru.evnovel.meyramgroup.R

/**
 * parent is cast to ConstraintLayout, so any other ViewGroup type throws ClassCastException here.
 */
class PlacesBottomPanel(parent: ViewGroup, private val mvpDelegate: MvpDelegate<*>) {

    private val panelLayout: ConstraintLayout

    /**
     * The same list fills both the icons and the pager pages, so an icon position and a page
     * position point to the same organization.
     */
    private val iconAdapter: DelegationAdapter<OrganizationMapInfo>

    /**
     * This is lateinit because the icon delegate's click lambda captures it before it is created.
     * The lambda runs only on a tap, after init has finished.
     */
    private lateinit var pagerSync: RecyclerPagerSync

    /**
     * Called when the expand animation ends, not when it starts.
     */
    var onExpanded: (() -> Unit)? = null
        private set
    var onCollapsed: (() -> Unit)? = null
    var onCardSelected: ((OrganizationMapInfo) -> Unit)? = null

    init {
        panelLayout = parent as ConstraintLayout

        iconAdapter = DelegationAdapter()
        // Tapping an icon selects its position through the sync object, which moves the pager as
        // well.
        iconAdapter.addDelegates(PlaceLogoDelegate { position -> pagerSync.selectItem(position) })

        // The panel's children are added directly into parent, which is why later lookups go
        // through parent or panelLayout.
        View.inflate(parent.context, R.layout.view_places_bottom_panel, parent)

        parent.findViewById<ViewPagerFixed>(ViewIds.places_bottom_panel_cards).apply {
            pageMargin = 12.dpToPx()
        }
        parent.findViewById<RecyclerView>(ViewIds.places_bottom_panel_icons).apply {
            adapter = iconAdapter
            layoutManager = IconScalingLayoutManager(parent.context, this)
        }

        // The listener indexes iconAdapter.items. updateCards fills the adapter before selecting a
        // position, so the index falls inside the current list.
        pagerSync = RecyclerPagerSync.create(
            recyclerView = parent.findViewById(ViewIds.places_bottom_panel_icons),
            viewPager = parent.findViewById(ViewIds.places_bottom_panel_cards),
            itemSelectionListener = { position -> onCardSelected?.invoke(iconAdapter.items[position]) }
        )
    }

    fun getSearchButton(): View = panelLayout.findViewById<ImageView>(ViewIds.places_bottom_panel_search_button)

    fun getLocationButton(): View = panelLayout.findViewById<ImageView>(ViewIds.places_bottom_panel_location_button)

    /**
     * onCollapsed fires before the animation starts, unlike expand, which waits for the transition
     * to end.
     */
    fun collapse() {
        onCollapsed?.invoke()
        // Cloning captures the current constraints, so only the changes listed below differ in the
        // end state.
        val end = ConstraintSet().apply {
            clone(panelLayout)
            setVisibility(R.id.places_bottom_panel_icons, ViewGroup.GONE)
            setVisibility(R.id.places_bottom_panel_cards, ViewGroup.GONE)
            setVisibility(R.id.places_bottom_panel_title, ViewGroup.GONE)
            connect(
                R.id.places_bottom_panel_location_button,
                ConstraintSet.BOTTOM,
                R.id.places_bottom_panel_cards,
                ConstraintSet.TOP,
                24.dpToPx()
            )
        }

        // beginDelayedTransition must run before applyTo. It records the start layout, and the
        // constraint changes then become the animated end state.
        TransitionManager.beginDelayedTransition(panelLayout, getPanelTransition())
        end.applyTo(panelLayout)
    }

    fun expand(
        cards: List<OrganizationMapInfo>,
        selectedCard: OrganizationMapInfo?,
        showTitle: Boolean,
        showLocationButton: Boolean,
        showSearchButton: Boolean,
        showIcons: Boolean = true
    ) {
        // The new list goes into both adapters first, so the panel slides in already showing its
        // content.
        updateCards(cards, selectedCard)
        val end = ConstraintSet().apply {
            clone(panelLayout)
            setVisibility(R.id.places_bottom_panel_icons, showIcons.toVisibility())
            setVisibility(R.id.places_bottom_panel_cards, ViewGroup.VISIBLE)
            setVisibility(R.id.places_bottom_panel_title, showTitle.toVisibility())
            setVisibility(R.id.places_bottom_panel_search_button, showSearchButton.toVisibility())
            setVisibility(R.id.places_bottom_panel_location_button, showLocationButton.toVisibility())
            connect(
                R.id.places_bottom_panel_location_button,
                ConstraintSet.BOTTOM,
                R.id.places_bottom_panel_icons,
                ConstraintSet.TOP,
                16.dpToPx()
            )
        }

        // onExpanded is read when the transition ends, so a value set meanwhile is the one called.
        val transition = getPanelTransition().addListener(
            object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onExpanded?.invoke()
                }
            })
        TransitionManager.beginDelayedTransition(panelLayout, transition)
        end.applyTo(panelLayout)
    }

    /**
     * A new set is built on every call so that the end listener added by expand does not pile up
     * across expansions.
     */
    private fun getPanelTransition(): TransitionSet =
        TransitionSet().apply {
            // The three parts share one 200 ms ease: the icons fade in after 20 ms, the cards
            // resize and slide from the bottom, and the buttons and title move to their new
            // bounds.
            setOrdering(TransitionSet.ORDERING_TOGETHER)
            setInterpolator(FastOutSlowInInterpolator())
            setDuration(200)
            addTransition(
                TransitionSet().addTransition(Fade()).apply {
                    setStartDelay(20)
                    addTarget(R.id.places_bottom_panel_icons)
                }
            )
            addTransition(
                TransitionSet().apply {
                    addTransition(ChangeBounds())
                    addTransition(Slide(Gravity.BOTTOM))
                    setOrdering(TransitionSet.ORDERING_TOGETHER)
                    addTarget(R.id.places_bottom_panel_cards)
                }
            )
            addTransition(
                ChangeBounds().apply {
                    addTarget(R.id.places_bottom_panel_location_button)
                    addTarget(R.id.places_bottom_panel_search_button)
                    addTarget(R.id.places_bottom_panel_title)
                }
            )
        }

    private fun updateCards(cards: List<OrganizationMapInfo>, selectedCard: OrganizationMapInfo?) {
        iconAdapter.clear()
        iconAdapter.addAll(cards)

        // This keeps every page alive. For example, 5 cards give a limit of 4, so all 5 pages stay
        // created while paging.
        panelLayout.findViewById<ViewPagerFixed>(ViewIds.places_bottom_panel_cards).offscreenPageLimit = cards.size - 1
        // A new adapter is built for each list. A downward fling on any card collapses the whole
        // panel.
        panelLayout.findViewById<ViewPagerFixed>(ViewIds.places_bottom_panel_cards).adapter = OrganizationPagerAdapter(
            cards,
            mvpDelegate,
            onItemFlingOccurred = { collapse() })
        // A null selectedCard selects position 0. Otherwise the card's index in the new list is
        // used.
        pagerSync.selectItem(selectedCard?.let { cards.indexOf(selectedCard) } ?: 0)
    }

    /**
     * false maps to GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
     */
    private fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE

}
