/*
 * Maps both PushwooshRepository and PushwooshSettings onto PushwooshRepositoryImpl, so either
 * interface resolves to that class; these bindings add no scope, so whether both share one
 * instance depends on how PushwooshRepositoryImpl itself is scoped.
 */
package ru.evnovel.guestapp.di.component.app.pushwoosh

import com.redmadrobot.evnovel.analytics2.PushwooshRepositoryImpl
import dagger.Binds
import dagger.Module
import ru.evnovel.guestapp.repository.notification.PushwooshRepository
import ru.evnovel.guestapp.repository.notification.PushwooshSettings

@Module
interface PushwooshModule {

    @Binds
    fun pushwooshRepository(
        repository: PushwooshRepositoryImpl
    ): PushwooshRepository

    @Binds
    fun pushwooshSettings(
        repository: PushwooshRepositoryImpl
    ): PushwooshSettings
}
