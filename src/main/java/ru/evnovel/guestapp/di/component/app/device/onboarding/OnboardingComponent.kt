/*
 * Declares a Dagger subcomponent for onboarding: the caller builds it with an OnboardingModule and
 * then injects OnboardingActivity with objects from that module and from the parent graphs.
 */
package ru.evnovel.guestapp.di.component.app.device.onboarding

import dagger.Subcomponent

import ru.evnovel.guestapp.di.module.device.OnboardingModule
import ru.evnovel.guestapp.di.scope.device.OnboardingScope
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity

/**
 * Bindings marked with OnboardingScope are created once per built component and shared by
 * everything it injects.
 */
@OnboardingScope
@Subcomponent
interface OnboardingComponent {

    @Subcomponent.Builder
    interface Builder {

        /**
         * Throws if the module was needed and not set first.
         */
        fun build(): OnboardingComponent

        /**
         * Passing the module instance lets the caller supply constructor arguments that Dagger
         * cannot create itself.
         */
        fun onBoardingModule(module: OnboardingModule): Builder

    }

    // activities
    fun inject(activity: OnboardingActivity)

}
