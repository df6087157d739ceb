/*
 * Declares a Dagger subcomponent that injects a PlaceAboutActivity; the builder must be given a
 * PlaceAboutModule before build(), because that module takes screen data in its constructor and
 * Dagger cannot create it itself.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place_about

import dagger.Subcomponent
import ru.evnovel.guestapp.di.scope.device.user.PlaceAboutScope
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity

@PlaceAboutScope
@Subcomponent(modules = [(PlaceAboutModule::class)])
interface PlaceAboutComponent {

    fun inject(target: PlaceAboutActivity)

    @Subcomponent.Builder
    interface Builder {

        fun placeAboutModule(module: PlaceAboutModule): Builder

        fun build(): PlaceAboutComponent
    }
}
