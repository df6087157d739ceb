/*
 * Shows the ShortPlace entries of a mixed DisplayableItem list as item_short_place rows in a
 * delegating adapter. isForViewType claims only ShortPlace positions, onCreateViewHolder inflates
 * the row, and onBindViewHolder hands the item to ViewHolder.bind. bind fills every view through
 * setUpData and wires throttled clicks to itemClicked. The delegate and its holders share
 * currentUserLocation, which updateUserLocation sets and each bind reads, and they ask
 * isPlaceInFavorites about the place on every bind.
 */
package ru.evnovel.guestapp.ui.adapters.short_place_list

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jakewharton.rxbinding2.view.clicks
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.DistanceFormatter
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.resources2.AppResources

import java.util.concurrent.TimeUnit

import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.place.isCheckInAvailable
import ru.evnovel.guestapp.model.place.isPreorderAvailable
import ru.evnovel.guestapp.model.place.isReservationAvailable
import ru.evnovel.guestapp.model.place.priceRating
import ru.evnovel.guestapp.ui.view.PlaceRatingView
import ru.evnovel.guestapp.utils.getCostRateSpan
import ru.evnovel.guestapp.utils.getPlaceIcon
import ru.evnovel.guestapp.utils.getWorkingHoursInfo
import ru.evnovel.guestapp.utils.loadImageWithResize
import ru.evnovel.meyramgroup.R

/**
 * itemClicked defaults to doing nothing. isPlaceInFavorites is called with the place's idAfisha on
 * every bind.
 */
class ShortPlaceItemDelegate(
    private val itemClicked: (ShortPlace) -> Unit = {},
    private val isPlaceInFavorites: (Long) -> Boolean
) : AdapterDelegate<DisplayableItem>() {

    // Stays null until updateUserLocation is first called, and while null every bound row hides
    // its distance.
    private var currentUserLocation: Location? = null

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ShortPlace
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_short_place, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType sending only ShortPlace positions here. Payloads are
        // ignored, so a partial update rebinds the whole row.
        val item = items[position] as ShortPlace
        (holder as ViewHolder).bind(item)
    }

    // Only stores the value, so rows already on screen show the new distance only after they are
    // bound again.
    fun updateUserLocation(location: Location) {
        currentUserLocation = location
    }

    // Inner so that it can read currentUserLocation and both constructor callbacks.
    inner class ViewHolder(val view: View) : BaseViewHolder(view) {

        private val image: ImageView = view.findViewById(ViewIds.short_place_image)
        private val ratingText: PlaceRatingView = view.findViewById(ViewIds.short_place_rating)
        private val titleText: TextView = view.findViewById(ViewIds.short_place_title)
        private val priceRatingView: TextView = view.findViewById(ViewIds.short_place_price_rating)
        private val distanceText: TextView = view.findViewById(ViewIds.short_place_distance)
        private val worksUpToText: TextView = view.findViewById(ViewIds.short_place_works_up_to)
        private val cashboxView: View = view.findViewById(ViewIds.short_place_option_cashbox)
        private val bookingView: View = view.findViewById(ViewIds.short_place_option_booking)
        private val preOrderView: View = view.findViewById(ViewIds.short_place_option_pre_order)
        private val favorite: ImageView = view.findViewById(ViewIds.short_place_option_favorite)
        private val locationInfoText: TextView = view.findViewById(ViewIds.short_place_location)

        val placeIcon: ImageView = view.findViewById(ViewIds.short_place_icon)

        /**
         * Added once per holder, not on each bind.
         */
        init {
            view.addTapScaleEffect()
        }

        fun bind(item: ShortPlace) {
            setUpData(item)
            // throttleFirst passes the first click and drops the rest for 1000 ms, so a quick
            // double tap reports the place once. The lambda captures the item from this bind.
            safeSubscribe {
                itemView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribeIgnore {
                    itemClicked(item)
                }
            }
        }

        private fun setUpData(place: ShortPlace) {
            // The tag icon acts as a placeholder until the cover image loads.
            placeIcon.setImageResource(place.tags.getPlaceIcon().iconRes)
            image.loadImageWithResize(place.coverUrl) {
                listener(object : RequestListener<String, GlideDrawable> {
                    override fun onResourceReady(
                        resource: GlideDrawable?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Once the cover is ready the tag icon is cleared. Returning false lets
                        // Glide still put the drawable into the image view.
                        placeIcon.setImageResource(0)
                        return false
                    }

                    // Returning false keeps Glide's normal failure handling, and the tag icon
                    // stays visible because nothing clears it.
                    override fun onException(
                        e: Exception?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean = false

                })
                dontTransform()
            }
            // Asked fresh on every bind, so a favourite change shows only after the row is
            // rebound.
            favorite.toggleGone(isPlaceInFavorites(place.idAfisha))
            ratingText.setRating(place.rating)
            locationInfoText.text = place.address
            titleText.text = place.name
            // The price rating is truncated to Int before the cost span is built. When it is null
            // the view is hidden.
            place.priceRating?.let { priceRating ->
                priceRatingView.text = priceRating.toInt().getCostRateSpan(itemView.context)
                priceRatingView.setVisible()
            } ?: priceRatingView.setGone()

            currentUserLocation?.let { location ->
                val distance = location.distanceTo(place.coordinates.toLocation())
                distanceText.text = DistanceFormatter.formatDistance(distance.toDouble(), view.context)
                distanceText.setVisible()
            } ?: distanceText.setGone()

            // When getWorkingHoursInfo returns null, the hours label is hidden.
            place.workingHours.getWorkingHoursInfo(AppResources(view.context))?.let { formattedWorkingHours ->
                worksUpToText.text = formattedWorkingHours.timeState
                worksUpToText.setCompoundDrawablesWithIntrinsicBounds(
                    if (formattedWorkingHours.isClosed || formattedWorkingHours.additionalInfo != null) {
                        R.drawable.shape_red_dot
                    } else {
                        0
                    },
                    0,
                    0,
                    0
                )
                worksUpToText.setVisible()
            } ?: worksUpToText.setGone()

            // Each option indicator follows its own availability flag on the place.
            cashboxView.toggleGone(place.isCheckInAvailable)
            bookingView.toggleGone(place.isReservationAvailable)
            preOrderView.toggleGone(place.isPreorderAvailable)
        }
    }
}
