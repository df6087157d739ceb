package com.redmadrobot.plazius.presentation.map

import android.location.Location
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.plazius.presentation.views.RootView

/** Вью экрана с картой организаций */
interface OrganizationMapView : RootView {

    /** Переместить центр карты в указанную локаину */
    fun moveToLocation(location: Location)

    /** Отображение списка адресов */
    fun showMapOrganizations(queryResult: List<AdapterItem<OrganizationInfo>>)

    /** Отображение точек заведении на карте */
    fun showMapMarkers(organizations: List<OrganizationMapInfo>)

    /**
     * Opens the place with this id.
     */
    fun showAddress(id: String)

    /**
     * Loading indicator shown while places for the map are fetched.
     */
    fun showMapLoading()
    fun hideMapLoading()
    /**
     * Removes all place markers before new ones are drawn.
     */
    fun clearMap()

    /** Отображение заглушки - карта пуста */
    fun showMapEmpty()

    /** Скрытие заглушки - карта пуста */
    fun hideMapEmpty()
}
