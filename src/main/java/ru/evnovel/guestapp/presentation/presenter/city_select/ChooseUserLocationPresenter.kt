/*
 * Hosts manual location selection: on first attach it routes straight to country selection with
 * the given location data. On destroy it clears the shared user-location component, just as
 * AutoLocationDetectPresenter does after a successful detection.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter
import ru.evnovel.guestapp.presentation.view.city_select.ChooseUserLocationView
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import ru.evnovel.guestapp.usecase.city_select.UserLocationNavigationAction

class ChooseUserLocationPresenter(
    private val userLocationData: UserLocationData,
    private val router: UserLocationRouter
) : BasePresenter<ChooseUserLocationView>() {

    override fun onFirstViewAttach() {
        // The base attach logic runs before the router is used.
        super.onFirstViewAttach()

        router.navigate(
            UserLocationNavigationAction.SwitchToCountrySelection(
                userLocationData
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        ComponentRegistry.componentManager.clearUserLocationComponent()
    }
}
