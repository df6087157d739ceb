/*
 * Exposes the external action carried in the start data passed to the constructor, or null when
 * there is none, so injection sites of ExternalAction must accept a nullable value.
 */
package ru.evnovel.guestapp.di.module.device

import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.StartData
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.OnboardingScope

@Module
class OnboardingModule(private val startData: StartData) {

    @Provides
    @OnboardingScope
    fun provideExternalAction(): ExternalAction? {
        return startData.externalAction
    }

}
