/*
 * Serves the country and city lists for choosing a location, reading both from the shared
 * countries-with-cities source.
 */
package ru.evnovel.guestapp.business_logic.city_select

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country
import io.reactivex.Single
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository

class ChooseUserLocationDataRepository(
    private val countriesWithCitiesRepository: CountriesWithCitiesRepository
) : ChooseUserLocationRepository {

    override fun getCountries(): Single<List<Country>> {
        return countriesWithCitiesRepository.getCountriesWithCities()
    }

    /**
     * Cities come from the country whose id equals countryId; if no country matches, the result is
     * an empty list rather than an error.
     */
    override fun getCities(query: String?, countryId: Int): Single<List<City>> {
        return countriesWithCitiesRepository.getCountriesWithCities().map {
            val cities = it.find {
                it.id == countryId
            }?.cities

            // A null or blank query returns every city of the chosen country.
            if (query.isNullOrBlank()) {
                cities ?: listOf()
            } else {
                // The match is a case-insensitive substring test on the trimmed query, so "  mos "
                // finds Moscow.
                cities?.filter { city ->
                    city.name.contains(query.trim(), true)
                } ?: listOf()
            }
        }
    }
}
