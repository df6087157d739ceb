/*
 * Declares the subcomponent that injects a GiftGroupActivity, with the activity's screen data
 * supplied through GiftGroupModule, which the builder must receive before build().
 */
package ru.evnovel.guestapp.di.component.app.device.user.gift

import dagger.Subcomponent
import ru.evnovel.guestapp.di.scope.device.user.GiftGroupScope
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity

@GiftGroupScope
@Subcomponent(
    modules = [
        GiftGroupModule::class
    ]
)
interface GiftGroupComponent {

    fun inject(activity: GiftGroupActivity)

    @Subcomponent.Builder
    interface Builder {
        fun giftGroupModule(giftGroupModule: GiftGroupModule): Builder
        fun build(): GiftGroupComponent
    }

}
