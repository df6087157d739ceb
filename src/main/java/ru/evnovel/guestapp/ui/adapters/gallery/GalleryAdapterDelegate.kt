/*
 * Renders gallery entries of type PHOTO as rounded images and passes taps on them back to the
 * caller. isForViewType selects the positions, onCreateViewHolder inflates the cell, and
 * onBindViewHolder loads the image URL and wires the tap to clickListener with the bound item.
 */
package ru.evnovel.guestapp.ui.adapters.gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.view.RoundedImageView
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.GalleryItemType
import ru.evnovel.guestapp.utils.loadImageWithResize
import ru.evnovel.meyramgroup.R

class GalleryAdapterDelegate(
        val clickListener: (GalleryItem) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    /**
     * This requires every item in the list to be a GalleryItem, since any other DisplayableItem
     * would fail the cast here.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return (items[position] as GalleryItem).type == GalleryItemType.PHOTO
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_gallery, parent, false))
    }

    /**
     * The same placeholder drawable covers both loading and failure. The click listener is
     * replaced on each bind, so a recycled holder reports the item it currently shows.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position] as GalleryItem
        item.run {
            with((holder as ViewHolder)) {
                image.loadImageWithResize(url) {
                    fitCenter()
                    placeholder(R.drawable.gallery_placeholder)
                    error(R.drawable.gallery_placeholder)
                }
                ripple_view.setOnClickListener { clickListener(item) }
            }
        }
    }

    /**
     * Both views are looked up once per holder, not on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val image = itemView.findViewById<RoundedImageView>(ViewIds.id.gallery_image_view)
        val ripple_view = itemView.findViewById<View>(ViewIds.id.ripple_view)

    }
}
