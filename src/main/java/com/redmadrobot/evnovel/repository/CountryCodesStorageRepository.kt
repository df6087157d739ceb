package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.CountryCode
import com.redmadrobot.evnovel.model.app.CountryCodesDataManager
import com.redmadrobot.evnovel.repository2.CountryApi
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Реализация интерфейса [CountryApi] для получения данных о кодах стран
 *
 * @property dataManager Провайдер данных о странах
 */
class CountryCodesStorageRepository(private val dataManager: CountryCodesDataManager) : CountryApi {

    /**
     * Перепарсинг файла с кодами стран
     */
    override fun clearCache(): Completable {
       // Delegates to the data manager, which parses the country codes file again instead of
       // clearing anything here.
       return dataManager.parseCountryCodes()
    }

    /**
     * Получение кодов стран
     */
    override fun getCountries(): Single<List<CountryCode>> {
        // Takes only the first emitted list; an empty stream fails with NoSuchElementException
        // instead of completing.
        return dataManager.countryCode.firstOrError()
    }

    /**
     * Определение страны по симкарте
     */
    override fun getDefaultCountry(): Single<CountryCode> {
        // Same rule as above: an empty stream fails instead of completing without a country.
        return dataManager.countryBySimCard.firstOrError()
    }

}
