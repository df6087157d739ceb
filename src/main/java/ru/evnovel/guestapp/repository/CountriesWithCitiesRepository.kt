/*
 * Contract for loading the country list and a list of all cities, each delivered as one RxJava
 * Single.
 */
package ru.evnovel.guestapp.repository

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country

import io.reactivex.Single

interface CountriesWithCitiesRepository {
    fun getCountriesWithCities(): Single<List<Country>>

    fun getAllCities(): Single<List<City>>
}
