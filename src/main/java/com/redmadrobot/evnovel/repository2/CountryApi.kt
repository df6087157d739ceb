/*
 * Country code lookups, covering the full list and a default country, plus a Completable that
 * clears the cache.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.CountryCode
import io.reactivex.Completable
import io.reactivex.Single

interface CountryApi {

    fun getCountries(): Single<List<CountryCode>>

    fun getDefaultCountry(): Single<CountryCode>

    fun clearCache(): Completable
}
