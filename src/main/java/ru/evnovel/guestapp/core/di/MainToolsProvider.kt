/*
 * Entry point that hands out the AppProvider, which carries the context and component controller.
 */
package ru.evnovel.guestapp.core.di

import ru.evnovel.guestapp.core.AppProvider

/**
 * Стартовая точка приложения.
 */
interface MainToolsProvider {

    fun provideApp(): AppProvider

}
