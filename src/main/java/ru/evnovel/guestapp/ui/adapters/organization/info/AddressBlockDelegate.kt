/*
 * Shows an address block in a list: text for the metro and the address, plus a small Google map
 * centred on the block's coordinates. Each holder creates its MapView and requests the map once at
 * construction. The coordinates are stored in the MapView tag, so whichever comes second, bind or
 * onMapReady, moves the camera. Map taps pass the address text currently shown and the tapped
 * point to onMapClick. When the delegate recycles a holder, the map is cleared and switched to no
 * tiles until the next bind.
 */
package ru.evnovel.guestapp.ui.adapters.organization.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.toLatLong
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.model.organization.AddressBlock
import ru.evnovel.meyramgroup.R

class AddressBlockDelegate(
    val onMapClick: (String, LatLng) -> (Unit)
) : AdapterDelegate<DisplayableItem>() {


    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is AddressBlock

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_place_tab_address, parent, false)
        return AddressBlockViewHolder(
            view = view
        )
    }

    /**
     * Passes recycling on to the holder so its map drawing is dropped. The cast assumes only
     * holders this delegate created arrive here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as BaseViewHolder).onViewRecycled()
    }


    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) = (holder as AddressBlockViewHolder).bind(items[position] as AddressBlock)

    /**
     * Declared inner so the holder can call the delegate's onMapClick and name the delegate in its
     * log lines.
     */
    inner class AddressBlockViewHolder(view: View) : BaseViewHolder(view),
        OnMapReadyCallback {

        private val metro: TextView = view.findViewById(ViewIds.place_tab_address_metro)
        private val address: TextView = view.findViewById(ViewIds.place_tab_address_string)
        private val imageGroup: CardView = view.findViewById(ViewIds.place_tab_address_card_view)
        private val mapView: MapView = view.findViewById(ViewIds.place_tab_address_map_view)

        private var map: GoogleMap? = null

        init {
            FirebaseCrashlytics.getInstance().log("init() for ${this@AddressBlockDelegate} ")
            // The MapView gets onCreate with no saved state before getMapAsync. onMapReady then
            // arrives later through the callback, not during bind.
            mapView.onCreate(null)
            mapView.getMapAsync(this)
        }

        fun bind(
            item: AddressBlock
        ) {
            if (item.metro != null) {
                metro.text = item.metro
                metro.setVisible()
            } else {
                metro.setGone()
            }
            // The plain address is set first. If a city name is present, the text is replaced
            // below with the formatted placeholder. Map taps read whichever text ends up shown.
            address.text = item.address
            // The map card is hidden when there are no coordinates. bindLocation still runs so
            // that null replaces the previous item's coordinates in the tag.
            imageGroup.toggleGone(item.coordinates != null)
            bindLocation(item.coordinates)
            item.cityName?.let { cityName ->
                address.text = address.context.resources.getString(R.string.place_address_placeholder, cityName, item.address)
            }
        }

        override fun onMapReady(map: GoogleMap) {
            FirebaseCrashlytics.getInstance().log("onMapReady() for ${this@AddressBlockDelegate} ")
            MapsInitializer.initialize(mapView.context)
            this.map = map

            map.setOnMapClickListener {
                with(onMapClick) {
                    // The text is read at tap time rather than when the listener is set, so a
                    // holder rebound to another item reports that item's address.
                    val searchString = address.text.toString()
                    invoke(searchString, it)
                }
            }
            setMapLocation()
        }

        override fun onViewRecycled() {
            FirebaseCrashlytics.getInstance().log("onViewRecycled() and map == null is ${map == null} for ${this@AddressBlockDelegate} ")
            // map is still null if recycling happens before onMapReady. In that case nothing is
            // cleared.
            map?.let { map ->
                map.clear()
                map.mapType = GoogleMap.MAP_TYPE_NONE
            }
        }

        private fun bindLocation(coordinates: Coordinates?) {
            // The tag holds the latest coordinates, so onMapReady can apply them if the map was
            // not ready yet when bind ran.
            mapView.tag = coordinates
            setMapLocation()
        }

        private fun setMapLocation() {
            // Without coordinates nothing happens. Without a map the call does nothing until
            // onMapReady calls it again.
            val data = mapView.tag as? Coordinates ?: return
            map?.let { map ->
                with(map.uiSettings) {
                    setZoomControlsEnabled(false)
                    isCompassEnabled = false
                }

                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(mapView.context, R.raw.google_map_styles))
                // Restores the normal tiles that onViewRecycled switched to MAP_TYPE_NONE.
                map.mapType = GoogleMap.MAP_TYPE_NORMAL
                map?.moveCamera(
                    CameraUpdateFactory.newLatLng(data.toLatLong())
                )
            }
        }
    }
}
