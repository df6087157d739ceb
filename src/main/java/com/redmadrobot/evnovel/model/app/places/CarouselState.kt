/*
 * Lists the places carousel states: closed, a single place, a cluster, several places with an
 * optional selection, or empty. Each state except Close carries location and search button flags.
 */
package com.redmadrobot.evnovel.model.app.places

import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.ui_data.places.EvnovelCluster

sealed class CarouselState {

    /**
     * Close has no fields and, as a plain class, compares by identity.
     */
    class Close : CarouselState()

    /**
     * The location button defaults to the opposite of showTitle, as in Cluster and Items.
     */
    data class Item(
        val item: OrganizationMapInfo,
        val showTitle: Boolean,
        val onItemZoomingFinished: (() -> Unit)? = null,
        val showLocationButton: Boolean = !showTitle,
        val showSearchButton: Boolean = true
    ) : CarouselState()

    data class Cluster(
        val cluster: EvnovelCluster,
        val showTitle: Boolean,
        val showLocationButton: Boolean = !showTitle,
        val showSearchButton: Boolean = true
    ) : CarouselState()

    data class Items(
        val showTitle: Boolean,
        val allPlaces: List<OrganizationMapInfo>,
        val selectedPlace: OrganizationMapInfo?,
        val showLocationButton: Boolean = !showTitle,
        val showSearchButton: Boolean = true
    ) : CarouselState()

    class Empty(
        val showLocationButton: Boolean = true,
        val showSearchButton: Boolean = true
    ) : CarouselState()
}
