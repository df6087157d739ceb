/*
 * Subcomponent under PlaceScope that injects PlaceActivity with PlaceModule's bindings.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place

import dagger.Subcomponent

import ru.evnovel.guestapp.di.scope.device.user.PlaceScope
import ru.evnovel.guestapp.ui.features.place.PlaceActivity

@PlaceScope
@Subcomponent(
    modules = [
        PlaceModule::class
    ]
)
interface PlaceComponent {

    fun inject(placeActivity: PlaceActivity)

    @Subcomponent.Builder
    interface Builder {

        // Required: PlaceModule takes PlaceScreenData, so build() throws without it.
        fun placeModule(module: PlaceModule): Builder

        fun build(): PlaceComponent
    }
}
