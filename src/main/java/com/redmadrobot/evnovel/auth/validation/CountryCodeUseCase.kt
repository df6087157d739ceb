/*
 * Gives access to the country list from CountryApi: clearing its cache, looking up the default
 * country, and searching. Search loads the full list, keeps any entry whose name, ISO code or
 * phone code contains the query, ignoring case, and sorts the result by lowercased name. An empty
 * query matches every entry, so the whole list comes back sorted.
 */
package com.redmadrobot.evnovel.auth.validation

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.model.app.CountryCode
import com.redmadrobot.evnovel.repository2.CountryApi
import io.reactivex.Completable
import io.reactivex.Single

class CountryCodeUseCase(
    private val countryCodesRepository: CountryApi
) : BaseViewModel() {

    /**
     * Only clears the repository cache, so nothing is loaded here.
     */
    fun refreshCountryCodes(): Completable =
        countryCodesRepository.clearCache()

    fun searchCountryCodes(query: CharSequence): Single<List<CountryCode>> =
        countryCodesRepository.getCountries().map {
            it.filter {
                // Example: the query "ru" matches an ISO code "RU" because each field check passes
                // true to ignore case.
                it.name.contains(query.toString(), true)
                        || it.iso.contains(query.toString(), true)
                        || it.phoneCode.contains(query.toString(), true)
            }.sortedBy {
                it.name.toLowerCase()
            }
        }

    fun getCurrentCountry(): Single<CountryCode> = countryCodesRepository.getDefaultCountry()
}
