/*
 * Declares what the main screen can be told to do: switch tabs, offer a city change, open the
 * login, check-in, split-order, search and check screens, show errors and the user's avatar, and
 * go back. Calls reach it through MainView$$State, so every value needed is passed as a parameter.
 */
package ru.evnovel.guestapp.presentation.view.main

import android.os.Bundle
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData

/**
 * Главный экран приложения и все его методы
 */
interface MainView : RootView {
    fun setCurrentTab(menuTabId: Int, tabData: Bundle, isForceChange: Boolean)
    fun showChangeCityDialog(currentCity: City, predictedCity: City)

    fun switchToLoginScreen()
    /**
     * tableNumber and activeVisit both default to null, so callers may pass only the organization
     * info and implementations must handle either being absent.
     */
    fun switchToCheckInScreen(
        organizationInfo: OrganizationCheckInInfo,
        tableNumber: TableNumber? = null,
        activeVisit: ActiveVisit? = null
    )

    fun switchToSplitOrderScreen(params: SplitOrderParams)
    fun switchToSearchScreen(params: SearchParamsData)
    fun switchToCheckScreen(params: CheckParams)

    fun showError(message: String)
    fun showErrorWithRetry(message: String)

    fun showUserAvatar(avatarUrl: Url)
    fun showUserAvatarStub()
    fun performBackButton()
}
