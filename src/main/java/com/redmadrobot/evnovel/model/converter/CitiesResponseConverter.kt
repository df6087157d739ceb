/*
 * Turns the cities response into a list of countries, each holding its cities. Cities are first
 * converted and grouped by country id, then each country picks up its group from that map, so the
 * map must exist before countries are mapped. Countries left with no cities are dropped.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country
import com.redmadrobot.evnovel.model.network.NWLocation
import com.redmadrobot.evnovel.model.network.choose_city.NWCitiesData
import com.redmadrobot.evnovel.model.network.choose_city.NWCity
import com.redmadrobot.evnovel.model.network.choose_city.NWCountry

object CitiesResponseConverter {

    fun fromNetwork(
        source: NWCitiesData
    ): List<Country> {
        val nwCities: List<NWCity> = source.cities.getOrDie("CitiesData.cities")

        // Example: cities with countryId 1, 1 and 2 give {1: [a, b], 2: [c]}.
        val cities: Map<Int, List<City>> = nwCities
            .groupBy(
                { it.countryId.getOrDie("City.countryId").toInt() },
                { fromNetwork(it) }
            )

        val nwCountries: List<NWCountry> = source.countries.getOrDie("CitiesData.countries")

        return nwCountries
            .map { fromNetwork(it, cities) }
            .filter { it.cities.isNotEmpty() }
    }

    fun fromNetwork(source: NWCity) = City(
        id = source.id.getOrDie("City.id").toInt(),
        name = source.name.getOrDie("City.name"),
        isPopular = source.highlight ?: false,
        center = fromNetwork(source.center.getOrDie("City.center"))
    )

    fun fromNetwork(
        source: NWCountry,
        cities: Map<Int, List<City>>
    ): Country {

        return Country(
            id = source.id.getOrDie("City.id").toInt(),
            name = source.name.getOrDie("City.name"),
            cities = (cities[source.id!!] ?: emptyList())
                .sortedByDescending { it.isPopular }
        )
    }

    private fun fromNetwork(source: NWLocation) = Coordinates(
        lat = source.latitude.getOrDie("Location.lat").toDouble(),
        lon = source.longitude.getOrDie("Location.lon").toDouble(),
    )
}
