/*
 * Puts the GiftGroupScreenData passed to this module's constructor into the graph, so the activity
 * and anything built for it inject that same object.
 */
package ru.evnovel.guestapp.di.component.app.device.user.gift

import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.GiftGroupScope
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupScreenData

@Module
class GiftGroupModule(private val giftGroupScreenData: GiftGroupScreenData) {


    @GiftGroupScope
    @Provides
    fun provideGiftGroupPresenter():GiftGroupScreenData {
        return giftGroupScreenData
    }
}
