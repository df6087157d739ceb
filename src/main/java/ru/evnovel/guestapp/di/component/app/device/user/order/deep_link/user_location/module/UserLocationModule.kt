/*
 * Puts the UserLocationData given at construction into the graph and returns that one object on
 * every request.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module

import dagger.Module
import dagger.Provides

import ru.evnovel.guestapp.usecase.city_select.UserLocationData

@Module
class UserLocationModule(private val userLocationData: UserLocationData) {

    @Provides
    fun provideUserLocationData(): UserLocationData = userLocationData
}
