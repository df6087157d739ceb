/*
 * Results of a city search: a list of cities or an empty result.
 */
package ru.evnovel.guestapp.usecase.city_select

import com.redmadrobot.evnovel.model.app.city_selection.City

sealed class CitySearchAction {

    data class ShowCities(val items: List<City>) : CitySearchAction()

    object ShowEmptyResult : CitySearchAction()
}
