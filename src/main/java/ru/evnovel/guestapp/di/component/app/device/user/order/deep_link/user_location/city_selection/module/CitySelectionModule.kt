/*
 * Hands the CitySelectionData passed at construction to the graph; every injection gets that same
 * object, so no scope is needed to share it.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module

import dagger.Module
import dagger.Provides

import ru.evnovel.guestapp.usecase.city_select.CitySelectionData

@Module
class CitySelectionModule(private val citySelectionData: CitySelectionData) {

    @Provides
    fun provideCitySelectionData(): CitySelectionData = citySelectionData
}
