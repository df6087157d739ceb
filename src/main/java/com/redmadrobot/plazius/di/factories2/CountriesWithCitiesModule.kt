/*
 * Supplies the country-and-city repository, built on the network API holder.
 */
package com.redmadrobot.plazius.di.factories2

import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import ru.evnovel.guestapp.business_logic.CountriesWithCitiesDataRepository
import ru.evnovel.guestapp.business_logic.city_select.LocationMemoryCache
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository

class CountriesWithCitiesModule {

    /**
     * A new LocationMemoryCache is created on every call, so repositories from separate calls
     * never share cached data.
     */
    fun provideCountriesWithCitiesRepository(api: ApiHolder<Api>): CountriesWithCitiesRepository =
        CountriesWithCitiesDataRepository(api, LocationMemoryCache())

}
