/*
 * Exposes the externalAction of the StartData given at construction; because the provider is
 * unscoped, the property is read again on every injection.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module

import com.redmadrobot.evnovel.model.app.StartData

import dagger.Module
import dagger.Provides

@Module
class PerformNavigationModule(private val startData: StartData) {

    @Provides
    fun provideExternalAction() = startData.externalAction

}
