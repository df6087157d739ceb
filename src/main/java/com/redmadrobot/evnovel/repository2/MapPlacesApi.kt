/*
 * Map data: an Observable of map place items, and the organizations near a point within an integer
 * radius. It also has a Completable that clears the map cache.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface MapPlacesApi {
    fun observeMapPlaces(): Observable<List<MapPlacesItem>>

    fun getOrganizationsNearby(lat: Double, lon: Double, radius: Int): Single<List<OrganizationInfo>>

    fun clearMapCache(): Completable
}
