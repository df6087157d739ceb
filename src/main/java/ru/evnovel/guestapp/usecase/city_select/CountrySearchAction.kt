package ru.evnovel.guestapp.usecase.city_select

import com.redmadrobot.evnovel.model.app.city_selection.Country

/**
 * Описание действий, связанных с каждым полученным от пользователя поисковым запросом на поиск страны.
 */
sealed class CountrySearchAction {
    /**
     * Отобразить пользователю список стран - [ShowCountries.items]
     */
    data class ShowCountries(val items: List<Country>) : CountrySearchAction()

    /**
     * Сообщить пользователю о том, что для его запроса результатов не найдено
     */
    object ShowEmptyResult : CountrySearchAction()
}
