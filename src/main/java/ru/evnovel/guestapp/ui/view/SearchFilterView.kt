/*
 * Shows a horizontal strip of search filters: a price button that opens a row of price-level
 * chips, an open-now button, four service toggles and a button that opens all filters. Each
 * selection change adjusts filtersCount, which drives the count badge. The new state is then
 * reported through onFilterClick with a tag id, or with null for price chips. Callbacks stay null
 * until initClicks is called, so clicks before then only update the views. priceLevels is supplied
 * from outside, and chip clicks flip its items' isSelected flags in place.
 */
package ru.evnovel.guestapp.ui.view

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.TextView
import com.redmadrobot.evnovel.extensions.childViews
import com.redmadrobot.evnovel.extensions.isVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import kotlinx.android.synthetic.main.view_search_filter.view.*
import ru.evnovel.guestapp.ui.model.PriceLevel
import ru.evnovel.meyramgroup.R

class SearchFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    // CALLBACKS

    private var onFilterClick: ((List<PriceLevel>, Boolean, Int?) -> Unit)? = null
    private var onAllFiltersClick: (() -> Unit)? = null

    // SOME NEEDED DATA

    var filtersCount: Int = 0
        set(value) {
            field = value
            // The badge's visibility is switched on whether the count is positive, and its text is
            // set to the number; assigning 0 still updates both.
            filtersCount.let { filtersCount ->
                search_filter_filters_count.toggleGone(filtersCount > 0)
                search_filter_filters_count.text = filtersCount.toString()
            }
        }

    var priceLevels: List<PriceLevel> = emptyList()
        set(value) {
            // Assigning a list equal to the current one leaves the chips untouched; otherwise the
            // chips are synced or rebuilt.
            if (field != value)
            {
                field = value
                updatePriceLevelsView()
            }
        }

    /**
     * Recomputed on every read, so it reflects flags flipped in place by chip clicks.
     */
    private val selectedPriceLevels: List<PriceLevel>
    get() = priceLevels.filter { it.isSelected }

    // INIT

    init {
        inflate(context, R.layout.view_search_filter, this)

        initViews()
    }

    // FUNCTIONS

    fun initClicks(onFilterClick: (List<PriceLevel>, Boolean, Int?) -> Unit, onAllFiltersClick: () -> Unit)
    {
        this.onFilterClick = onFilterClick
        this.onAllFiltersClick = onAllFiltersClick
    }

    /**
     * Starts a delayed transition on this view, so layout changes made after the call in the same
     * frame animate over 250 ms; the order is sequential by default and together for the toggles
     * and the price row.
     */
    fun animateChanges(ordering: Int = TransitionSet.ORDERING_SEQUENTIAL) {
        TransitionManager.beginDelayedTransition(
            this,
            AutoTransition().apply {
                this.ordering = ordering
                duration = 250L
            }
        )
    }

    // Tag ids: 1 open now, 100 preorder, -1 order, 110 loyalty, 3 reservation
    fun setSelectedTags(selectedTags: Set<Int>)
    {
        // Only sets the views' state: the isExpanded setter does not fire toggleListener, and
        // filtersCount is not changed here, so the caller has to keep the count consistent.
        search_filter_open_now_button.isSelected = selectedTags.contains(1)
        search_toggle_filter_preorder.isExpanded = selectedTags.contains(100)
        search_toggle_filter_order.isExpanded = selectedTags.contains(-1)
        search_toggle_filter_loyalty.isExpanded = selectedTags.contains(110)
        search_toggle_filter_reservation.isExpanded = selectedTags.contains(3)
    }

    // PRIVATE

    private fun initViews()
    {
        search_filter_price_button.setOnClickListener {
            animateChanges(TransitionSet.ORDERING_TOGETHER)

            // Shows or hides the price chip row without changing any selection or the count.
            search_filter_prices_container.toggleGone(!search_filter_prices_container.isVisible())
        }
        search_filter_open_now_button.setOnClickListener {
            animateChanges()

            it.isSelected = !it.isSelected

            updateFilterCount(it.isSelected)

            // Reports only the selected price levels, while the toggles below pass the whole
            // priceLevels list.
            onFilterClick?.invoke(selectedPriceLevels, it.isSelected, 1)
        }

        search_filter_filters_button.setOnClickListener {
            onAllFiltersClick?.invoke()
        }

        // The toggle has already flipped its own isExpanded before calling this listener, so here
        // it only updates the count, animates and reports its tag id.
        search_toggle_filter_preorder.toggleListener = {
            updateFilterCount(it)

            animateChanges(TransitionSet.ORDERING_TOGETHER)

            onFilterClick?.invoke(priceLevels, it, 100)
        }
        search_toggle_filter_order.toggleListener = {
            updateFilterCount(it)

            animateChanges(TransitionSet.ORDERING_TOGETHER)

            onFilterClick?.invoke(priceLevels, it, -1)
        }
        search_toggle_filter_loyalty.toggleListener = {
            updateFilterCount(it)

            animateChanges(TransitionSet.ORDERING_TOGETHER)

            onFilterClick?.invoke(priceLevels, it, 110)
        }
        search_toggle_filter_reservation.toggleListener = {
            updateFilterCount(it)

            animateChanges(TransitionSet.ORDERING_TOGETHER)

            onFilterClick?.invoke(priceLevels, it, 3)
        }
    }

    /**
     * Adds or removes one, e.g. 2 active filters and a deselect give 1; the filtersCount setter
     * then refreshes the badge.
     */
    private fun updateFilterCount(selected: Boolean)
    {
        if (selected)
            filtersCount++
        else
            filtersCount--
    }

    private fun updatePriceLevelsView()
    {
        // The price button stays highlighted while any level is selected.
        search_filter_price_button.isSelected = priceLevels.any { it.isSelected }

        // With the same number of children, the existing views are reused and their title and
        // selection are synced by index. Their click listeners look up the current PriceLevel by index.
        if (search_filter_prices_container.childCount == priceLevels.size)
        {
            search_filter_prices_container.childViews.forEachIndexed { index, view ->
                (view as TextView).isSelected = priceLevels.getOrNull(index)?.isSelected ?: false
                view.text = priceLevels.getOrNull(index)?.title
            }
        }
        else
        {
            // With a different count, every chip is discarded and one is inflated per level, e.g.
            // going from 3 to 4 levels recreates all 4.
            search_filter_prices_container.removeAllViews()

            priceLevels.forEachIndexed { index, priceLevel ->

                val view = inflate(context, R.layout.search_filter_price_level_layout, null) as TextView
                view.text = priceLevel.title
                view.isSelected = priceLevel.isSelected

                view.setOnClickListener {
                    // Looked up at click time rather than captured, so after a same-size update
                    // the chip acts on the new list's item at that index.
                    val priceLevel = priceLevels[index]
                    animateChanges()
                    // Flips the flag on the shared PriceLevel object itself, which is why
                    // selectedPriceLevels and the caller's list see the change.
                    priceLevel.isSelected = !priceLevel.isSelected
                    it.isSelected = priceLevel.isSelected

                    updateFilterCount(priceLevel.isSelected)

                    search_filter_price_button.isSelected = selectedPriceLevels.isNotEmpty()
                    // Price chips report the whole list with false and a null tag.
                    onFilterClick?.invoke(priceLevels, false, null)
                }

                search_filter_prices_container.addView(view)
            }
        }
    }

}
