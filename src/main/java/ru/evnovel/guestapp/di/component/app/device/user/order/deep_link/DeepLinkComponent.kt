/*
 * Dagger subcomponent for the deep-link flow. It combines DeepLinkModule with the auth and
 * user-location router bindings and hands out builders for child subcomponents that inherit all of
 * those bindings. It also injects three auth activities directly. A caller builds it through
 * Builder, supplying DeepLinkModule first, and then either injects an activity or opens a child
 * builder.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link

import com.redmadrobot.plazius.di.component.module.AuthComponent
import com.redmadrobot.evnovel.ui.activity.auth.AuthorizationCheckSmsActivity

import dagger.Subcomponent

import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.auth.AuthRouterModule
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.enter_phone_component.EnterPhoneComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.PerformNavigationComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.StartComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.UserLocationComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module.UserLocationRouterModule
import ru.evnovel.guestapp.di.component.app.device.user.sign_agreements.SignAgreementsComponent
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule
import ru.evnovel.guestapp.di.scope.device.user.order.DeepLinkScope
import ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity
import ru.evnovel.guestapp.ui.activity.auth.EnterNameActivity

@DeepLinkScope
@Subcomponent(
    modules = [
        DeepLinkModule::class,
        AuthRouterModule::class,
        UserLocationRouterModule::class
    ]
)
interface DeepLinkComponent {

    fun authBuilder(): AuthComponent.Builder

    /**
     * Each child builder creates a subcomponent that sees this component's bindings as well as
     * those of its own modules.
     */
    fun userLocationComponentBuilder(): UserLocationComponent.Builder
    fun onboardingComponentBuilder(): OnboardingComponent.Builder

    fun startComponentBuilder(): StartComponent.Builder
    fun performNavigationComponentBuilder(): PerformNavigationComponent.Builder

    fun signAgreementsComponentBuilder(): SignAgreementsComponent.Builder
    fun enterPhoneComponentBuilder(): EnterPhoneComponent.Builder

    fun inject(authorizationCheckSmsActivity: AuthorizationCheckSmsActivity)
    fun inject(enterCodeActivity: EnterCodeActivity)
    fun inject(enterNameActivity: EnterNameActivity)

    @Subcomponent.Builder
    interface Builder {

        // DeepLinkModule must be passed here before build() unless Dagger can construct it itself;
        // otherwise build() throws IllegalStateException.
        fun startModule(module: DeepLinkModule): Builder
        fun build(): DeepLinkComponent
    }

}
