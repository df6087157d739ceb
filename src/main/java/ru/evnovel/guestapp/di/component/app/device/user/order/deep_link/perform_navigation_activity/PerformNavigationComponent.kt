/*
 * Subcomponent that injects PerformNavigationActivity, adding the bindings of
 * PerformNavigationModule to those inherited from its parent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity

import dagger.Subcomponent

import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module.PerformNavigationModule
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity

@Subcomponent(
    modules = [
        PerformNavigationModule::class
    ]
)
interface PerformNavigationComponent {

    @Subcomponent.Builder
    interface Builder {

        /**
         * PerformNavigationModule has only a constructor taking StartData, so this call is
         * required; build() throws IllegalStateException without it.
         */
        fun performNavigationModule(module: PerformNavigationModule): Builder

        fun build(): PerformNavigationComponent
    }

    fun inject(activity: PerformNavigationActivity)
}
