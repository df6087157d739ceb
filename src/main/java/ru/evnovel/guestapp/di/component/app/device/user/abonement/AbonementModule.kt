/*
 * Supplies the abonement screen's presenter, built from the screen data this module instance holds
 * plus a ResourceProvider and router that Dagger resolves from the rest of the graph.
 */
package ru.evnovel.guestapp.di.component.app.device.user.abonement

import com.redmadrobot.plazius.push.ResourceProvider
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.AbonementScope
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter
import ru.evnovel.guestapp.ui.features.abonement.AbonementPresenter
import ru.evnovel.guestapp.ui.features.abonement.AbonementScreenData

@Module
class AbonementModule(private val abonementScreenData: AbonementScreenData) {


    /**
     * Scoped, so one AbonementComponent creates the presenter once and hands that same instance to
     * every injection point it serves.
     */
    @AbonementScope
    @Provides
    fun provideAbonementPresenter(
        resourceManager: ResourceProvider,
        router: AbonementRouter
    ): AbonementPresenter {
        return AbonementPresenter(abonementScreenData, resourceManager, router)
    }
}
