/*
 * Exposes a Router and its NavigatorHolder from one Cicerone created with the module, so commands
 * sent through the router reach whichever navigator is set on the holder.
 */
package ru.evnovel.guestapp.di.module.device

import dagger.Module
import dagger.Provides
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

@Module
class NavigationModule {

    private val cicerone = Cicerone.create()

    /**
     * Unscoped, yet every call returns the same router, because it is read from the single
     * Cicerone field.
     */
    @Provides
    fun provideRouter(): Router = cicerone.router

    @Provides
    fun provideNavigatorHolder(): NavigatorHolder = cicerone.navigatorHolder
}
