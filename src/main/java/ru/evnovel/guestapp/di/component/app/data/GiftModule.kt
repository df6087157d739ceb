/*
 * Dagger module that makes GiftRepositoryImpl the object handed out wherever GiftRepository is
 * injected.
 */
package ru.evnovel.guestapp.di.component.app.data

import dagger.Binds
import dagger.Module

import ru.evnovel.guestapp.business_logic.gift.GiftRepositoryImpl
import ru.evnovel.guestapp.core.repository.GiftRepository

@Module
interface GiftModule {
    /**
     * The binding resolves only if Dagger can also provide GiftRepositoryImpl somewhere in the
     * graph.
     */
    @Binds
    fun giftRepository(impl: GiftRepositoryImpl): GiftRepository
}
