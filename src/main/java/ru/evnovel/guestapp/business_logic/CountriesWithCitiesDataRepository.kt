/*
 * Provides the country and city lists, loading them from the API on a cache miss and otherwise
 * serving the ValueHolder copy. getAllCities builds on getCountriesWithCities, so both use the
 * same cache.
 */
package ru.evnovel.guestapp.business_logic

import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app.city_selection.Country
import com.redmadrobot.evnovel.model.converter.CitiesResponseConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.storage.ValueHolder
import io.reactivex.Single
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository

class CountriesWithCitiesDataRepository(
	private val api: ApiHolder<Api>,
	private val cache: ValueHolder<List<Country>>,
) : CountriesWithCitiesRepository {
	
	override fun getAllCities(): Single<List<City>> {
		return getCountriesWithCities()
			.map {
				// Flattens the countries into one city list in country order, for example
				// [A:[1,2], B:[3]] gives [1,2,3].
				it.map { country ->
					country.cities
				}.reduce { acc, cities ->
					acc + cities
				}
			}
	}
	
	override fun getCountriesWithCities(): Single<List<Country>> {
		// The cache is read when this method is called, not when the Single is subscribed.
		val cacheData = cache.get()
		
		// A null or empty cache counts as a miss, and empty responses are never stored.
		return if (cacheData.isNullOrEmpty()) {
			api.provide()
				.getCities()
				.map {
					CitiesResponseConverter.fromNetwork(it.data)
				}
				.doOnSuccess {
					if (it.isNotEmpty()) cache.put(it)
				}
		} else {
			Single.just(cacheData)
		}
	}
}
