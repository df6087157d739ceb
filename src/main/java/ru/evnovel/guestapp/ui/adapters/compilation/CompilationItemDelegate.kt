/*
 * Renders ShortCompilation items as compilation cards in a delegate-based RecyclerView adapter.
 * The adapter asks isForViewType which items this delegate owns. onCreateViewHolder then inflates
 * a card sized for a vertical or horizontal list, and onBindViewHolder passes the item and the
 * click callback to the holder's bind. On recycling, the holder clears its image request before
 * running the base holder's own recycling.
 */
package ru.evnovel.guestapp.ui.adapters.compilation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.fadeInCallback
import com.redmadrobot.evnovel.extensions.getDimensionInt
import com.redmadrobot.evnovel.extensions.getFormattedQuantityString
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.utils.loadImageWithResize
import ru.evnovel.meyramgroup.R

/**
 * Делегат для работы с карточкой подборки
 * @param onClickListener обработчик нажатия на карточку подборки
 */
class CompilationItemDelegate(
    private val isVerticalList: Boolean = true,
    private val onClickListener: (ShortCompilation) -> Unit
) :
    AdapterDelegate<DisplayableItem>() {

    /**
     * Claims every position whose item is a ShortCompilation, and onBindViewHolder relies on this
     * when it casts the item.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is ShortCompilation

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder =
        layoutInflater.inflate(R.layout.item_compilation_layout, parent, false)
            .apply {
                // Inflating with the parent and attachToRoot false gives the view layout params
                // from that parent, so the width can be set here. A vertical list gets full width,
                // and any other list gets the fixed card width from dimensions.
                layoutParams.width = if (isVerticalList) {
                    MATCH_PARENT
                } else {
                    context.getDimensionInt(R.dimen.compilation_card_width)
                }
            }.run { CompilationItemViewHolder(this) }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The item is looked up by the position argument, which is the position the adapter asked
        // to bind.
        val item = items[position] as ShortCompilation
        // Smart-casts the holder, so a holder created by another delegate would throw
        // ClassCastException here. Payloads are ignored, so every bind redraws the whole card.
        holder as CompilationItemViewHolder
        holder.bind(item, onClickListener)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
    }

    inner class CompilationItemViewHolder(val view: View) : BaseViewHolder(view) {

        private val compilationViewsCount =
            view.findViewById<TextView>(ViewIds.compilation_views_count)
        private val compilationTitle = view.findViewById<TextView>(ViewIds.compilation_title)
        private val compilationRestaurantCount =
            view.findViewById<TextView>(ViewIds.compilation_restaurant_count)
        private val compilationImage = view.findViewById<ImageView>(ViewIds.compilation_image)

        fun bind(
            item: ShortCompilation,
            onClickListener: (ShortCompilation) -> Unit
        ) {
            compilationImage.loadImageWithResize(item.coverUrl) {
                placeholder(R.drawable.gallery_placeholder)
                animate(fadeInCallback())
            }
            compilationViewsCount.text = item.views.toString()
            // The visibility of the views counter follows views > 0, so a compilation with zero
            // views has its counter toggled off.
            compilationViewsCount.toggleGone(item.views > 0)
            compilationTitle.text = item.name
            compilationRestaurantCount.text = view.resources.getFormattedQuantityString(
                R.plurals.restaurants_count,
                item.count
            )
            view.addTapScaleEffect()
            // The listener is replaced on every bind, so a reused view reports the item it
            // currently shows.
            view.setOnClickListener { onClickListener.invoke(item) }
        }

        override fun onViewRecycled() {
            // Clearing cancels the pending Glide load for this ImageView, so an image meant for
            // the previous item cannot arrive after the view has been reused.
            Glide.clear(compilationImage)
            super.onViewRecycled()
        }
    }
}
