/*
 * Binds a single content-filter card in a horizontal feed list: an icon loaded by Glide, a title,
 * and an optional place-count hint, with a tap that reports the filter. The delegate matches
 * PlaceFilterListItem and inflates the card layout. Each bind rewrites every field of the reused
 * holder. onViewRecycled forwards to the holder, which cancels its image load before the base
 * cleanup runs.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.model.feed.ContentFilter
import ru.evnovel.guestapp.ui.model.feed.PlaceFilterListItem
import ru.evnovel.meyramgroup.R

/**
 * onClickListener receives the ContentFilter of the tapped card, not the list item that wraps it.
 */
class PlaceFilterDelegate(
    private val onClickListener: (ContentFilter) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is PlaceFilterListItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(layoutInflater.inflate(R.layout.item_place_filter_layout, parent, false))

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as ViewHolder
        val item = items[vh.adapterPosition] as PlaceFilterListItem
        vh.bind(item, onClickListener)
    }

    /**
     * Every holder this delegate creates is a BaseViewHolder, so the cast holds and the holder's
     * own cleanup runs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) =
        (holder as BaseViewHolder).onViewRecycled()

    inner class ViewHolder(val view: View) : BaseViewHolder(view) {

        private val placesFilterImage = view.findViewById<ImageView>(ViewIds.id.place_filter_image)
        private val placesFilterTitle = view.findViewById<TextView>(ViewIds.id.place_filter_title)
        private val placesFilterHint = view.findViewById<TextView>(ViewIds.id.place_filter_hint)

        fun bind(item: PlaceFilterListItem, onClickListener: (ContentFilter) -> Unit) {
            // Inside with(view), context, setOnClickListener and addTapScaleEffect act on the
            // card's root view; setOnClickListener replaces the listener from the previous bind,
            // so a tap reports the filter bound last.
            with(view) {
                // The stub icon is shown while the bitmap loads and stays in place if loading
                // fails, so the image view does not keep the previous card's picture.
                val filter = item.filter
                // Image
                Glide.with(context)
                    .load(filter.iconUrl)
                    .asBitmap()
                    .error(R.drawable.ic_feed_place_filter_stub)
                    .placeholder(R.drawable.ic_feed_place_filter_stub)
                    .into(placesFilterImage)
                // Texts
                placesFilterTitle.text = filter.title
                // A null count sets an empty hint rather than leaving the text untouched, which
                // clears the hint from the card this holder showed before; a count of 5 is passed
                // as 5 to getPlaceCountString.
                placesFilterHint.text = filter.count?.let {
                    ServiceFiltersUtils.getPlaceCountString(context, it)
                } ?: ""
                // Click listeners
                setOnClickListener { onClickListener.invoke(filter) }
                addTapScaleEffect()
            }
        }

        override fun onViewRecycled() {
            // Cancels any pending Glide request for this image view, so a late result cannot land
            // in the card after it is reused for another filter.
            Glide.clear(placesFilterImage)
            super.onViewRecycled()
        }
    }
}
