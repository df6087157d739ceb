/*
 * Unscoped subcomponent with no modules of its own; it injects EnterPhoneActivity using only
 * bindings from its parent graph.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.enter_phone_component

import dagger.Subcomponent

import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity

@Subcomponent
interface EnterPhoneComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): EnterPhoneComponent
    }

    fun inject(activity: EnterPhoneActivity)
}
