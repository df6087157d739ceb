/*
 * Subcomponent for choosing the user's location. It injects two activities, exposes
 * UserLocationData from UserLocationModule, and builds the city and country selection children,
 * which inherit that data along with everything from the deep-link graph.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location

import dagger.Subcomponent

import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.CitySelectionComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.country_selection.CountrySelectionComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module.UserLocationModule
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity

@Subcomponent(
    modules = [
        UserLocationModule::class
    ]
)
interface UserLocationComponent {

    fun citySelectionComponentBuilder(): CitySelectionComponent.Builder
    fun countrySelectionComponentBuilder(): CountrySelectionComponent.Builder

    @Subcomponent.Builder
    interface Builder {

        /**
         * Mandatory, because UserLocationModule only has a constructor taking UserLocationData;
         * build() throws IllegalStateException if this call is skipped.
         */
        fun userLocationModule(module: UserLocationModule): Builder

        fun build(): UserLocationComponent
    }

    fun inject(autoLocationDetectActivity: AutoLocationDetectActivity)
    fun inject(chooseUserLocationActivity: ChooseUserLocationActivity)
}
