/*
 * Child of the location subcomponent that injects CitySelectionFragment, adding CitySelectionData
 * from CitySelectionModule to the inherited UserLocationData and deep-link bindings.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection

import dagger.Subcomponent

import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module.CitySelectionModule
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment

@Subcomponent(
    modules = [
        CitySelectionModule::class
    ]
)
interface CitySelectionComponent {

    @Subcomponent.Builder
    interface Builder {

        /**
         * Required, because CitySelectionModule has no no-argument constructor.
         */
        fun citySelectionModule(module: CitySelectionModule): Builder

        fun build(): CitySelectionComponent
    }

    fun inject(fragment: CitySelectionFragment)
}
