/*
 * Renders ShortPlace entries from a mixed DisplayableItem list as large place cards with cover
 * image, rating, metro, working hours, service icons, price rating and a favorite toggle. A bind
 * with no payloads fills every view from the place. A bind with payloads refreshes only the
 * favorite button from the first payload. A favorite tap hides the button behind a progress view
 * and passes the place and its bound position to favoritesClicked. The progress view stays until a
 * later bind of either kind restores the button.
 */
package com.redmadrobot.evnovel.ui.adapters.place

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setInvisible
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.resources2.AppResources
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.place.availableMetro
import ru.evnovel.guestapp.model.place.priceRating
import ru.evnovel.guestapp.ui.view.PlaceRatingView
import ru.evnovel.guestapp.utils.getCostRateSpan
import ru.evnovel.guestapp.utils.getWorkingHoursInfo
import ru.evnovel.guestapp.utils.loadImageWithResize
import ru.evnovel.meyramgroup.R

class PlaceAdapterDelegate(
    private val itemClicked: (ShortPlace) -> Unit,
    private val favoritesClicked: (ShortPlace, Int) -> Unit,
    private val isPlaceInFavorites: (Long) -> Boolean
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Only ShortPlace items are claimed, so other DisplayableItem types fall to other delegates.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ShortPlace
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val v = layoutInflater.inflate(
            R.layout.item_large_place,
            parent,
            false
        )

        val holder = PlaceViewHolder(v)

        return holder
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having matched this position; any holder other than
        // PlaceViewHolder throws here.
        val item = items[position] as ShortPlace
        (holder as PlaceViewHolder).bind(item, position, payloads)
    }

    inner class PlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val imageView = itemView.findViewById<ImageView>(ViewIds.id.large_place_image)
        private val closingSoonView = itemView.findViewById<TextView>(ViewIds.id.large_place_closing_soon_view)
        private val favoriteButton = itemView.findViewById<View>(ViewIds.id.large_place_favorite_button)
        private val favoriteProgress = itemView.findViewById<View>(ViewIds.id.large_place_favorite_progress)
        private val ratingView = itemView.findViewById<PlaceRatingView>(ViewIds.id.large_place_rating)
        private val newBadge = itemView.findViewById<View>(ViewIds.id.large_place_new)
        private val titleView = itemView.findViewById<TextView>(ViewIds.id.large_place_title)
        private val priceRatingView = itemView.findViewById<TextView>(ViewIds.id.large_place_price_rating)
        private val metroView = itemView.findViewById<TextView>(ViewIds.id.large_place_metro)
        private val worksUpToView = itemView.findViewById<TextView>(ViewIds.id.large_place_works_up_to)
        private val cashboxIcon = itemView.findViewById<View>(ViewIds.id.large_place_option_cashbox)
        private val bookingIcon = itemView.findViewById<View>(ViewIds.id.large_place_option_booking)
        private val preorderIcon = itemView.findViewById<View>(ViewIds.id.large_place_option_pre_order)
        private val descriptionView = itemView.findViewById<TextView>(ViewIds.id.large_place_description)
        private val divider =
            itemView.findViewById<View>(ViewIds.id.large_place_cost_and_address_divider)

        init {
            // The tap effect is attached once per holder at creation, not on every bind.
            addTapScaleEffect(itemView)
        }

        fun bind(item: ShortPlace, position: Int, payloads: List<Any>) {
            // Non-empty payloads must begin with a Boolean, or the cast throws; later payloads are
            // ignored.
            if (payloads.isEmpty()) {
                bindPlace(item)
            } else {
                // A partial update carries only the new favorite state
                updateFavoriteState(payloads[0] as Boolean)
            }

            // Listeners are reset on both paths so they capture the current item and position,
            // including after a partial update.
            itemView.setOnClickListener { itemClicked.invoke(item) }

            favoriteButton.setOnClickListener {
                // Nothing in this listener reverts the swap, so the button returns only when this
                // row is bound again.
                setInvisible(favoriteButton)
                setVisible(favoriteProgress)
                favoritesClicked.invoke(item, position)
            }
        }

        /**
         * Restores the button and hides the progress view, undoing the state a favorite tap left
         * behind.
         */
        private fun updateFavoriteState(isFavorite: Boolean) {
            favoriteButton.isSelected = isFavorite
            setVisible(favoriteButton)
            setGone(favoriteProgress)
        }

        private fun bindPlace(place: ShortPlace) {
            // A failed or missing cover URL shows the gallery placeholder instead of leaving the
            // previous image.
            imageView.loadImageWithResize(place.coverUrl) {
                error(R.drawable.gallery_placeholder)
                fallback(R.drawable.gallery_placeholder)
                fitCenter()
            }

            // Favorite state comes from isPlaceInFavorites on every full bind, keyed by idAfisha,
            // not from the place object.
            val isInFavorites = isPlaceInFavorites(place.idAfisha)
            favoriteButton.isSelected = isInFavorites
            setGone(favoriteProgress)

            val rating = place.rating
            ratingView.setRating(rating)

            // The new badge is hidden on every full bind, whatever the place data holds.
            toggleGone(newBadge, visible = false)

            titleView.text = place.name

            val availableMetro = place.availableMetro

            // The divider sits between price and metro, so it shows only when both exist; for
            // example, metro present with priceRating null hides it.
            toggleGone(
                divider,
                visible = !(availableMetro == null || place.priceRating == null)
            )

            if (availableMetro == null) {
                setGone(metroView)
            } else {
                metroView.text = itemView.context.getString(
                    R.string.place_item_metro_template,
                    availableMetro
                )
                setVisible(metroView)
            }

            // A null result hides both the hours and the closing-soon views.
            val workingHoursInfo = getWorkingHoursInfo(place.workingHours,
                AppResources(itemView.context)
            )

            if (workingHoursInfo == null) {
                setGone(worksUpToView)
                setGone(closingSoonView)
            } else {
                worksUpToView.text = workingHoursInfo.timeState
                closingSoonView.text = workingHoursInfo.additionalInfo
                // The closing-soon text is set first in every case, then shown only when
                // additionalInfo is non-null.
                toggleGone(
                    closingSoonView,
                    visible = workingHoursInfo.additionalInfo != null
                )

                setVisible(worksUpToView)
            }

            // Each option icon collapses independently based on the matching availability check on
            // the place.
            toggleGone(cashboxIcon, visible = place.isCheckInAvailable())
            toggleGone(bookingIcon, visible = place.isReservationAvailable())
            toggleGone(preorderIcon, visible = place.isPreorderAvailable())

            val priceRating = place.priceRating
            if (priceRating == null) {
                // Invisible rather than gone keeps the price slot's space, unlike the metro view,
                // which collapses. Clearing the text stops a recycled holder from keeping the
                // previous place's price.
                setInvisible(priceRatingView)
                priceRatingView.text = ""
            } else {
                priceRatingView.text = priceRating.getCostRateSpan(
                    context = itemView.context,
                    colorRes = R.color.base_gray_c6
                )
                setVisible(priceRatingView)
            }

            // The description view's visibility is never changed here, so it stays shown even when
            // the verdict is empty.
            descriptionView.text = place.verdict
        }
    }
}
