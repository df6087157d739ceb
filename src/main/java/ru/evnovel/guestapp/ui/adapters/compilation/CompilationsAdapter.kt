/*
 * Shows Compilation cards in a paginating adapter whose base class receives the click,
 * reload-start and reload-end callbacks. New data arrives through changeItems, which diffs it
 * against the current items by id and by content and dispatches only the changed positions.
 * createItemHolder and bindItem supply and fill the card views.
 */
package ru.evnovel.guestapp.ui.adapters.compilation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.fadeInCallback
import com.redmadrobot.evnovel.extensions.getFormattedQuantityString
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.AdapterItem

import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.ui.adapters.BaseXPaginationAdapter
import ru.evnovel.guestapp.utils.loadImageWithResize
import ru.evnovel.meyramgroup.R

class CompilationsAdapter(
    clickListener: (Compilation) -> Unit,
    reloadStartListener: () -> Unit,
    reloadEndListener: () -> Unit
) : BaseXPaginationAdapter<Compilation, CompilationsAdapter.ViewHolder>(clickListener, reloadStartListener, reloadEndListener) {

    override fun changeItems(newValues: List<AdapterItem<Compilation>>) {
        // The diff is computed against the old items first. The items are replaced before
        // dispatchUpdatesTo, so the notify calls it issues see the new list when rows are rebound.
        // calculateDiff runs on the calling thread.
        DiffUtil.calculateDiff(CompilationItemDiffUtilsCallback(items, newValues)).also {
            items = newValues.toMutableList()
        }.dispatchUpdatesTo(this)
    }

    /**
     * Cards in this adapter always span the full width, unlike the delegate's horizontal mode.
     */
    override fun createItemHolder(container: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(container.context).inflate(R.layout.item_compilation_layout, container, false).apply { layoutParams.width = MATCH_PARENT})

    /**
     * A holder of another type is skipped silently, because the safe cast yields null and bind is
     * not called.
     */
    override fun bindItem(item: Compilation, view: View, holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewHolder).apply { this?.bind(item) }
    }

    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val compilationViewsCount = view.findViewById<TextView>(ViewIds.compilation_views_count)
        private val compilationTitle = view.findViewById<TextView>(ViewIds.compilation_title)
        private val compilationRestaurantCount = view.findViewById<TextView>(ViewIds.compilation_restaurant_count)
        private val compilationImage = view.findViewById<ImageView>(ViewIds.compilation_image)

        fun bind(item: Compilation) {
            compilationTitle.text = item.name
            compilationViewsCount.text = item.views.toString()
            // The visibility of the views counter follows views > 0, so it is toggled off for zero
            // views.
            compilationViewsCount.toggleGone(item.views > 0)
            compilationRestaurantCount.text = view.resources.getFormattedQuantityString(
                R.plurals.restaurants_count,
                item.count
            )

            compilationImage.loadImageWithResize(item.coverUrl) {
                placeholder(R.drawable.gallery_placeholder)
                animate(fadeInCallback())
            }

            view.addTapScaleEffect()
            // The click goes to the adapter's clickListener with the bound item. The listener is
            // reset on each bind, so a reused view reports the item it currently shows.
            view.setOnClickListener { clickListener(item)}
        }
    }
}
