package ru.evnovel.guestapp.repository

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country

import io.reactivex.Single

/**
 * Source of the countries and cities offered when the user picks a location.
 */
interface ChooseUserLocationRepository {
    fun getCountries(): Single<List<Country>>

    /**
     * Cities are requested by country code together with a region id.
     */
    fun getCities(countryCode: String, regionId: Int): Single<List<City>>
}
