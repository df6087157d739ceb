/*
 * Loads the country list from a JSON asset, replaces each name with a localized string resource,
 * and publishes the list through a BehaviorRelay. countryCode replays the latest list, and
 * countryBySimCard maps it to the entry matching the SIM country, falling back to a default built
 * from string resources. The relay starts empty, so neither stream emits until parseCountryCodes
 * has been subscribed and finished. If parsing fails, an empty list is published, so
 * countryBySimCard then yields the default.
 */
package com.redmadrobot.evnovel.model.app

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.jakewharton.rxrelay2.BehaviorRelay

import com.redmadrobot.evnovel.ids.AppResources.StringRes

import io.reactivex.Completable
import io.reactivex.Observable

class CountryCodesDataManager(val context: Context, private val gson: Gson) {

    companion object {
        const val COUNTRY_PREFIX: String = "country_"
        const val COUNTRY_CODES_JSON_PATH = "country_codes.json"
        const val RES_TYPE = "string"
    }

    /**
     * Lazy, so resources and the telephony service are read only on first use.
     */
    private val defaultCountryCode by lazy { initDefaultCountryCode() }
    private val simIsoCode by lazy { initSimIsoCode() }
    private val countryCodesSource: BehaviorRelay<List<CountryCode>> = BehaviorRelay.create()

    val countryBySimCard: Observable<CountryCode>
        get() = countryCodesSource.map { list ->
            list.filter { it.iso.equals(simIsoCode, true) }
                    .let { filteredList ->
                        if (filteredList.isEmpty()) {
                            defaultCountryCode
                        } else {
                            filteredList.first()
                        }
                    }
        }

    val countryCode: Observable<List<CountryCode>>
        get() = countryCodesSource

    fun parseCountryCodes(): Completable {
        return Completable.fromAction {
            // Runs on subscription, opening and parsing the asset each time it is subscribed.
            val countryCodesResponse = gson.fromJson<Array<CountryCode>>(JsonReader(context.assets.open(COUNTRY_CODES_JSON_PATH)
                    .reader()), Array<CountryCode>::class.java)
            countryCodesResponse.forEach { countryCode ->
                val resourceId = context.resources.getIdentifier(
                        COUNTRY_PREFIX + countryCode.iso.toLowerCase().replace("-", "_"),
                        RES_TYPE,
                        context.packageName
                )
                // getIdentifier returns 0 when no such resource exists, and getString then throws,
                // so the ISO code is used as the name.
                try {
                    countryCode.name = context.getString(resourceId)
                } catch (e: Resources.NotFoundException) {
                    countryCode.name = countryCode.iso
                }
            }
            countryCodesSource.accept(countryCodesResponse.asList())
        }.doOnError {
            // Publishes an empty list before the error reaches subscribers, who still receive the
            // error.
            countryCodesSource.accept(mutableListOf())
        }
    }

    private fun initSimIsoCode(): String {
        return (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
    }

    private fun initDefaultCountryCode(): CountryCode {
        return CountryCode(
            context.getString(StringRes.authorization_country_code_default_country),
            context.getString(StringRes.authorization_country_code_default_iso),
            context.getString(StringRes.authorization_country_code_default_phone_code),
            context.getString(StringRes.authorization_country_code_default_mask)
        )
    }
}
