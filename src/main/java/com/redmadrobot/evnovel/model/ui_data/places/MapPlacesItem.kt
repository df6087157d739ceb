/*
 * Adapts an organization and its loaded image into a clustering item, so the clustering library
 * places and groups it by the organization's coordinates.
 */
package com.redmadrobot.evnovel.model.ui_data.places

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.redmadrobot.evnovel.model.app.LoadedImageInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo

data class MapPlacesItem(val place: OrganizationMapInfo, val loadedImageInfo: LoadedImageInfo) :
    ClusterItem {
    /**
     * Built once at construction, so position reads allocate nothing; it is not a constructor
     * property, so data class equality ignores it.
     */
    private val position = LatLng(place.coordinates.lat, place.coordinates.lon)

    override fun getPosition(): LatLng = position

    /**
     * Title and snippet are always null, so the item supplies only a position.
     */
    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null
}
