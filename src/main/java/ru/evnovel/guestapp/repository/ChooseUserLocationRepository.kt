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
     * Cities of one country, filtered by the query when it is given.
     */
    fun getCities(query: String?, countryId: Int): Single<List<City>>
}
