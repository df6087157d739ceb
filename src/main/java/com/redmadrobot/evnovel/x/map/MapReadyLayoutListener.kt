/*
 * Delays handing a styled GoogleMap to the caller until two separate events have both happened:
 * getMapAsync has delivered the map, and the root view has a nonzero measured size. Each event
 * sets its flag and then checks both, so the callback runs from whichever event arrives last.
 */
package com.redmadrobot.evnovel.x.map

import android.view.View
import android.view.ViewTreeObserver

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions

import ru.evnovel.meyramgroup.R

class MapReadyLayoutListener(private val mapView: MapView,
                             private val rootView: View,
                             private val mapReadyCallback: (googleMap: GoogleMap) -> Unit) :
    ViewTreeObserver.OnGlobalLayoutListener,
    OnMapReadyCallback {

    @Volatile
    private var mapReady: Boolean = false

    @Volatile
    private var layoutReady: Boolean = false

    private var googleMap: GoogleMap? = null

    /**
     * A root view that is already measured counts as laid out at once, and no layout listener is
     * registered.
     */
    init {
        if (rootView.measuredWidth > 0 && rootView.measuredHeight > 0) {
            layoutReady = true
        } else {
            rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }
        mapView.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(rootView.context, R.raw.google_map_styles))
        this.googleMap = googleMap
        mapReady = true
        notifyIfReady()
    }

    override fun onGlobalLayout() {
        mapView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        layoutReady = true
        notifyIfReady()
    }

    /**
     * The lock keeps the check of both flags and the callback from interleaving between threads.
     */
    private fun notifyIfReady() {
        synchronized(this) {
            val map = googleMap
            if (googleMap != null && layoutReady && mapReady) {
                mapReadyCallback(map ?: return)
            }
        }
    }
}
