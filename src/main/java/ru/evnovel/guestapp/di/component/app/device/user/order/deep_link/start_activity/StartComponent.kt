/*
 * Subcomponent under StartScope that injects StartActivity with the bindings of StartModule plus
 * those of its parent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity

import dagger.Subcomponent

import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module.StartModule
import ru.evnovel.guestapp.di.scope.device.user.order.StartScope
import ru.evnovel.guestapp.ui.features.start.StartActivity

@StartScope
@Subcomponent(
    modules = [
        StartModule::class
    ]
)
interface StartComponent {

    fun inject(startActivity: StartActivity)

    @Subcomponent.Builder
    interface Builder {

        // Required: StartModule needs a StartData argument, so Dagger cannot create it, and
        // build() throws if it is missing.
        fun startModule(module: StartModule): Builder
        fun build(): StartComponent
    }

}
