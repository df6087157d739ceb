/*
 * Declares the Dagger subcomponent that fills the injected members of an AbonementActivity. It
 * combines the screen-data presenter module with the router binding under one AbonementScope.
 */
package ru.evnovel.guestapp.di.component.app.device.user.abonement

import dagger.Subcomponent
import ru.evnovel.guestapp.di.scope.device.user.AbonementScope
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity

@AbonementScope
@Subcomponent(
    modules = [
        AbonementModule::class,
        AbonementRouterModule::class
    ]
)
interface AbonementComponent {

    fun inject(activity: AbonementActivity)

    @Subcomponent.Builder
    interface Builder {
        // AbonementModule has no no-arg constructor, so Dagger cannot create it itself; an
        // instance must be set here before build(), otherwise the generated build() throws
        // IllegalStateException.
        fun abonementModule(abonementModule: AbonementModule): Builder
        fun build(): AbonementComponent
    }

}
