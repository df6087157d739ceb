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
    fun showAddresses(queryResult: List<AdapterItem<OrganizationInfo>>)

    /** Отображение точек заведении на карте */
    fun showOrganizationsOnMap(organizations: List<OrganizationMapInfo>)

    /**
     * Shows a short message to the user, for example when a search finds nothing.
     */
    fun showMessage(message: String)

    /**
     * Loading indicator shown while places for the map are fetched.
     */
    fun showLoading()
    fun hideLoading()
    /**
     * Removes all place markers before new ones are drawn.
     */
    fun clearMap()

    /** Отображение заглушки - карта пуста */
    fun showStub()

    /** Скрытие заглушки - карта пуста */
    fun dismissStub()
}
