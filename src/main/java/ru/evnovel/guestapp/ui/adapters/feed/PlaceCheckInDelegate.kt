/*
 * Shows each ShortPlace in the feed as a tappable check-in card with a logo and a name.
 * isForViewType claims every ShortPlace item, and onBindViewHolder uses safe casts, so a
 * mismatched item or holder is skipped instead of raising an error. The holder loads the logo
 * through Glide into an OrganizationLogoTarget, shows a stub drawable while loading or on failure,
 * and clears that load when the view is recycled.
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
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.meyramgroup.R

class PlaceCheckInDelegate(
    private val onClickListener: (ShortPlace) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ShortPlace
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_feed_place_check_in_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The safe cast returns without binding if the item at this position is not a ShortPlace.
        val place = items[position] as? ShortPlace ?: return
        (holder as? ViewHolder)?.bind(place, onClickListener)
    }

    inner class ViewHolder(val view: View) : BaseViewHolder(view) {
        private val placeLogoImage = view.findViewById<ImageView>(ViewIds.id.place_check_in_place_logo)
        private val placeName = view.findViewById<TextView>(ViewIds.id.place_check_in_place_name)

        fun bind(place: ShortPlace, onClickListener: (ShortPlace) -> Unit) {
            // The placeholder and the error image are the same stub, so a slow or failed logo load
            // looks the same to the user.
            Glide.with(view.context)
                .load(place.logoUrl)
                .asBitmap()
                .error(R.drawable.ic_feed_place_logo_stub)
                .placeholder(R.drawable.ic_feed_place_logo_stub)
                .into(OrganizationLogoTarget(placeLogoImage, R.dimen.organization_logo_normal_x_feed))
            placeName.text = place.name

            // This runs on every bind of the card view.
            addTapScaleEffect(view)

            // The closure captures this bind's place, and the next bind replaces it.
            view.setOnClickListener {
                onClickListener(place)
            }
        }

        override fun onViewRecycled() {
            // Clearing before the base callback cancels any pending load for this ImageView, so a
            // reused card cannot show the previous place's logo.
            Glide.clear(placeLogoImage)
            super.onViewRecycled()
        }
    }
}
