/*
 * Dagger module that makes AbonementRepositoryImpl the object handed out wherever
 * AbonementRepository is injected.
 */
package ru.evnovel.guestapp.di.component.app.data

import dagger.Binds
import dagger.Module

import ru.evnovel.guestapp.business_logic.abonement.AbonementRepositoryImpl
import ru.evnovel.guestapp.core.repository.AbonementRepository

@Module
interface AbonementModule {
    /**
     * The binding resolves only if Dagger can also provide AbonementRepositoryImpl somewhere in
     * the same graph.
     */
    @Binds
    fun abonementRepository(impl: AbonementRepositoryImpl): AbonementRepository
}
