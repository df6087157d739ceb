package com.redmadrobot.plazius.ui.places

import android.location.Location
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.presentation.views.RootView

/**
 * View of the screen with the list of places and a search query.
 */
interface OrganizationListView : RootView {
    /** Отображение списка заведений */
    fun showOrganizations(data: List<AdapterItem<OrganizationWithWallet>>)

    /** Сообзение об отсутствии заведений */
    fun showEmpty()

    /** Скрытие сообщения об отсутствии заведений */
    fun hideEmpty()

    /** Обновление списка заведений */
    fun refresh()

    /** Установить новую локацию */
    fun updateLocation(location: Location)

    /** Отображение поисковго запроса */
    fun showSearchQuery(guid: String)
}
