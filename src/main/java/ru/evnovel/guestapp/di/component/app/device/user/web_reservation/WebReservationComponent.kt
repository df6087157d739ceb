/*
 * Declares a Dagger subcomponent that member-injects an already created WebReservationPresenter
 * from WebReservationModule, so objects bound under WebReservationScope are shared for as long as
 * the caller keeps that component instance.
 */
package ru.evnovel.guestapp.di.component.app.device.user.web_reservation

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.WebReservationModule
import ru.evnovel.guestapp.di.scope.device.user.WebReservationScope
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter

@WebReservationScope
@Subcomponent(modules = [(WebReservationModule::class)])
interface WebReservationComponent {

    fun inject(target: WebReservationPresenter)

    @Subcomponent.Builder
    interface Builder {

        fun webReservationModule(module: WebReservationModule): Builder

        fun build(): WebReservationComponent
    }
}
