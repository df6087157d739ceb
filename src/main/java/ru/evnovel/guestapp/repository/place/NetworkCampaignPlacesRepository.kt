/*
 * Contract with five lookups, each taking an id and coordinates and emitting a list of ShortPlace:
 * for a campaign, a network, an abonement, a gift and a coupon.
 */
package ru.evnovel.guestapp.repository.place

import com.redmadrobot.evnovel.model.app.Coordinates

import io.reactivex.Single

import ru.evnovel.guestapp.model.place.ShortPlace

interface NetworkCampaignPlacesRepository {

    fun getCampaignPlaces(
        id: String,
        coordinates: Coordinates,
    ): Single<List<ShortPlace>>

    fun getNetworkPlaces(
        id: String,
        coordinates: Coordinates,
    ): Single<List<ShortPlace>>

    fun getAbonementPlaces(
        id: String,
        coordinates: Coordinates,
    ): Single<List<ShortPlace>>

    /**
     * The gift lookup alone takes a Long id; the other four take String ids.
     */
    fun getGiftPlaces(
        id: Long,
        coordinates: Coordinates,
    ): Single<List<ShortPlace>>

    fun getCouponPlaces(
        id: String,
        coordinates: Coordinates,
    ): Single<List<ShortPlace>>
}
