/*
 * Groups organization map entries at one coordinate with a count, identified by a lazily built
 * string key.
 */
package com.redmadrobot.evnovel.model.ui_data.places

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo

data class EvnovelCluster(
    val coordinates: Coordinates,
    val items: Collection<OrganizationMapInfo>,
    val size: Int
    ) {
    /**
     * Joins lat, lon and size, so lat 55.7, lon 37.6 and size 4 give 55.7_37.6_cluster_4; clusters
     * at the same point with the same size share a key.
     */
    val id by lazy { "${coordinates.lat}_${coordinates.lon}_cluster_${size}"}
}
