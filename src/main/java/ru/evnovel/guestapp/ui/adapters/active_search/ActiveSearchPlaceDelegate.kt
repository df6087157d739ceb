/*
 * Renders a place row in the active search results. The delegate claims positions holding a
 * ShortPlaceItem, inflates item_active_search_place and binds through an inner holder. Because the
 * holder is inner, it reads the delegate's userCoordinates at bind time. Distance and cost rate
 * are each hidden when their data is missing, and the divider's visibility is derived from both.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.extensions.DistanceFormatter
import com.redmadrobot.evnovel.extensions.isVisible
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.toLocation
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.debounceClick
import ru.evnovel.guestapp.model.active_search.ShortPlaceItem
import ru.evnovel.guestapp.ui.view.PlaceRatingView
import ru.evnovel.guestapp.utils.getCostRateSpan
import ru.evnovel.meyramgroup.R

class ActiveSearchPlaceDelegate(private val onPlaceClick: (ShortPlaceItem) -> Unit) : AdapterDelegate<DisplayableItem>() {

    /**
     * Null until updateUserCoordinates supplies a value. While it is null, every bound row hides
     * its distance.
     */
    private var userCoordinates: Coordinates? = null

    override fun isForViewType(items: List<DisplayableItem>, i: Int): Boolean {
        return items[i] is ShortPlaceItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_active_search_place, parent, false)
        return ActiveSearchPlaceViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The item is read by the given position i, which stays valid while the holder is being
        // rebound.
        val item = items[i] as ShortPlaceItem
        (holder as ActiveSearchPlaceViewHolder).bind(item, onPlaceClick)
    }

    /**
     * Only stores the value. Rows already on screen keep their old distance until they are bound
     * again.
     */
    fun updateUserCoordinates(userCoordinates: Coordinates?) {
        this.userCoordinates = userCoordinates
    }

    /**
     * Declared inner so bind can read the delegate's current userCoordinates.
     */
    inner class ActiveSearchPlaceViewHolder(private val view: View) : BaseViewHolder(view) {

        private val name: TextView = view.findViewById(ViewIds.id.organization_name)
        private val costRate: TextView = view.findViewById(ViewIds.id.place_header_cost_rate)
        private val distance: TextView = view.findViewById(ViewIds.id.place_distance)
        private val address: TextView = view.findViewById(ViewIds.id.organization_address)
        private val placeRate: PlaceRatingView = view.findViewById(ViewIds.id.organization_place_rate)
        /**
         * Typed as View because only its visibility is changed.
         */
        private val divider: View = view.findViewById<ImageView>(ViewIds.id.place_header_cost_and_distance_divider)

        fun getView(): View = view

        fun bind(item: ShortPlaceItem, onPlaceClick: (ShortPlaceItem) -> Unit) {
            // A new listener on each bind captures the current item, so a recycled holder reports
            // the place it now shows.
            view.setOnClickListener { debounceClick { onPlaceClick(item) } }
            name.text = item.name
            // Location.distanceTo gives meters as a Float. A place 1500 m away reaches
            // DistanceFormatter as 1500.0.
            userCoordinates?.let { coordinates ->
                distance.text = DistanceFormatter.format(coordinates.toLocation().distanceTo(item.location).toDouble(), view.context)
                distance.setVisible()
            } ?: distance.setGone()
            address.text = item.address
            placeRate.setRating(item.placeRate)
            item.costRate?.let { costRate ->
                this.costRate.text = costRate.getCostRateSpan(view.context, R.color.black)
                this.costRate.setVisible()
            } ?: costRate.setGone()
            // This must run after the distance branch above, because distance.isVisible() reflects
            // the state that branch just set.
            divider.toggleGone(distance.isVisible() && item.costRate != null)
        }
    }
}
