/*
 * Supplies the start screen's graph with the externalAction taken from StartData and a
 * StartUseCase built from dependencies resolved higher in the graph.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.StartData
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.repository2.SettingsApi
import com.redmadrobot.evnovel.repository2.SessionApi
import com.redmadrobot.evnovel.repository2.MapStorage

import dagger.Module
import dagger.Provides

import ru.evnovel.guestapp.di.scope.device.user.order.StartScope
import ru.evnovel.guestapp.usecase.user.start.StartUseCase

@Module
class StartModule(private val startData: StartData) {

    /**
     * StartScope means externalAction is read once per StartComponent and then reused. The sibling
     * PerformNavigationComponent binds the same value separately, so the two do not clash.
     */
    @StartScope
    @Provides
    fun provideExternalAction() = startData.externalAction

    /**
     * One StartUseCase per StartComponent, so everything injected into that StartActivity shares
     * it.
     */
    @StartScope
    @Provides
    fun provideStartUseCase(
        persistentStorage: PersistentStorage,
        infoRepository: SettingsApi,
        authRepository: SessionApi,
        appsFlyerRepository: MapStorage,
        crashReporter: CrashReporter,
    ) = StartUseCase(persistentStorage, infoRepository, authRepository, appsFlyerRepository, crashReporter)

}
