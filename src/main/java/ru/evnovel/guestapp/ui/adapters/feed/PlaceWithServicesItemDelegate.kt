/*
 * Shows each ShortPlace feed item as a card with a cover image, a favorite toggle, rating,
 * distance, price level, working-hours state and service buttons. The delegate accepts any item
 * that is a ShortPlace and inflates the card layout. The inner ViewHolder finds its child views
 * once, then on every bind fills them and wires clicks to the constructor callbacks. A favorite
 * tap shows a progress view in place of the button until favoritesClicked runs its completion
 * lambda. The current location is read fresh on each bind.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.DistanceFormatter
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setInvisible
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.resources2.AppResources

import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.place.isCheckInAvailable
import ru.evnovel.guestapp.model.place.isPreorderAvailable
import ru.evnovel.guestapp.model.place.isReservationAvailable
import ru.evnovel.guestapp.model.place.priceRating
import ru.evnovel.guestapp.ui.view.ReservationView
import ru.evnovel.guestapp.utils.getWorkingHoursInfo
import ru.evnovel.guestapp.utils.getReservationTime
import ru.evnovel.guestapp.utils.getRatingString
import ru.evnovel.guestapp.utils.getCostRateSpan
import ru.evnovel.guestapp.utils.loadImageWithResize
import ru.evnovel.meyramgroup.R

/**
 * The default favoritesClicked never runs its completion lambda, so with it the favorite button
 * stays hidden after a tap until the row is bound again.
 */
class PlaceWithServicesItemDelegate(
    private val onItemClicked: (ShortPlace) -> Unit,
    private val onServiceClicked: (ShortPlace, Int) -> Unit,
    private val favoritesClicked: (ShortPlace, Int, () -> Unit) -> Unit = { _, _, _ -> },
    private val isPlaceInFavorites: (Long) -> Boolean, private val getLocation: () -> Location?
) : AdapterDelegate<DisplayableItem>() {

    // The item is matched by type alone, so every ShortPlace in the list is drawn by this
    // delegate.
    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is ShortPlace

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_feed_place_with_services, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because isForViewType picked this delegate for the same position;
        // payloads are ignored, so every update rebinds the whole card.
        val place = items[position] as ShortPlace
        (holder as ViewHolder).bind(place, position)
    }

    // It is an inner class so its listeners can reach the delegate's callbacks.
    inner class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up once per holder and reused when the holder is recycled for other
         * places.
         */
        private val image: ImageView = view.findViewById(ViewIds.place_with_services_image)
        private val favoriteButton: View = view.findViewById(ViewIds.place_with_services_favorite_button)
        private val favoriteProgress: View = view.findViewById(ViewIds.place_with_services_favorite_progress)
        private val ratingText: TextView = view.findViewById(ViewIds.place_with_services_rating)
        private val titleText: TextView = view.findViewById(ViewIds.place_with_services_title)
        private val distanceText: TextView = view.findViewById(ViewIds.place_with_services_distance)
        private val priceRatingText: TextView = view.findViewById(ViewIds.place_with_services_price_rating)
        private val worksUpToText: TextView = view.findViewById(ViewIds.place_with_services_works_up_to)
        private val reservationServiceView: View = view.findViewById(ViewIds.place_with_services_reservation)
        private val reservationServiceWithTimeView: ReservationView = view.findViewById(ViewIds.place_with_services_reservation_with_time)
        private val preorderServiceView: View = view.findViewById(ViewIds.place_with_services_preorder)
        private val checkInServiceView: View = view.findViewById(ViewIds.place_with_services_check_in)

        init {
            // The tap effect is added once when the holder is created, not on each bind.
            view.addTapScaleEffect()
        }

        /**
         * The position passed to favoritesClicked is the one captured at this bind, not the
         * holder's position at click time.
         */
        fun bind(item: ShortPlace, position: Int) {
            setUpData(item)
            itemView.setOnClickListener {
                onItemClicked(item)
            }
            favoriteButton.setOnClickListener {
                setInvisible(favoriteButton)
                setVisible(favoriteProgress)
                favoritesClicked(item, position) {
                    // The state is read again rather than flipped, so the button shows whatever
                    // isPlaceInFavorites reports once the callback completes.
                    updateFavorite((isPlaceInFavorites(item.idAfisha)))
                }
            }
        }

        private fun updateFavorite(isFavorite: Boolean) {
            favoriteButton.isSelected = isFavorite
            setVisible(favoriteButton)
            setGone(favoriteProgress)
        }

        private fun setUpData(place: ShortPlace) {
            val location = getLocation()

            image.loadImageWithResize(place.coverUrl) {
                placeholder(R.drawable.gallery_placeholder)
                error(R.drawable.gallery_placeholder)
                dontAnimate()
            }

            // Both values are reset on each bind because a recycled holder may still show a
            // previous place's selection or progress.
            favoriteButton.isSelected = isPlaceInFavorites(place.idAfisha)
            setGone(favoriteProgress)

            place.rating.getRatingString()?.let {
                ratingText.text = it
                setVisible(ratingText)
            } ?: setGone(ratingText)

            titleText.text = place.name

            // With no known location the distance is hidden instead of showing a placeholder.
            if (location != null) {
                distanceText.text = DistanceFormatter.format(place.getDistanceTo(location), view.context)
                setVisible(distanceText)
            } else {
                setGone(distanceText)
            }

            place.priceRating?.let {
                priceRatingText.text = it.getCostRateSpan(view.context)
                setVisible(priceRatingText)
            } ?: setGone(priceRatingText)

            place.workingHours.getWorkingHoursInfo(AppResources(view.context))?.let {
                worksUpToText.text = it.timeState
                setVisible(worksUpToText)
            } ?: setGone(worksUpToText)

            // Exactly one reservation view can be shown. For example, reservation plus check-in
            // shows the plain button, reservation alone shows the timed view, and no reservation
            // shows neither.
            val showReservation = place.isReservationAvailable &&
                    (place.isCheckInAvailable || place.isPreorderAvailable)

            val showReservationWithTime = place.isReservationAvailable &&
                    !place.isCheckInAvailable &&
                    !place.isPreorderAvailable

            // Each service button passes its own fixed code to onServiceClicked; both reservation
            // views pass 3.
            toggleGone(checkInServiceView, place.isCheckInAvailable)
            checkInServiceView.setOnClickListener {
                onServiceClicked(place, -1)
            }

            toggleGone(preorderServiceView, place.isPreorderAvailable)
            preorderServiceView.setOnClickListener {
                onServiceClicked(place, 100)
            }


            // When all three services are available, preorder sizes to its content with weight 0.
            // Otherwise it gets width 0 and weight 1, so it shares the row's free space with its
            // weighted siblings.
            preorderServiceView.layoutParams = LinearLayout.LayoutParams(
                if (place.isCheckInAvailable && place.isReservationAvailable && place.isPreorderAvailable) ViewGroup.LayoutParams.WRAP_CONTENT else 0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                if (place.isCheckInAvailable && place.isReservationAvailable && place.isPreorderAvailable) 0f else 1f
            )

            toggleGone(reservationServiceView, showReservation)
            reservationServiceView.setOnClickListener {
                onServiceClicked(place, 3)
            }

            toggleGone(reservationServiceWithTimeView, showReservationWithTime)
            // The time is set even when this view is gone, so it is current if a later bind shows
            // the view.
            reservationServiceWithTimeView.setReservationTime(getReservationTime())
            reservationServiceWithTimeView.setOnClickListener {
                onServiceClicked(place, 3)
            }

        }
    }
}
