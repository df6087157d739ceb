/*
 * Declares a Dagger subcomponent that fills the injectable members of an existing
 * ReservationsHistoryListPresenter from ReservationsHistoryModule and parent bindings. The
 * presenter is a member-injection target rather than something this graph constructs, so the
 * caller builds the component and then calls inject() on the presenter.
 */
package ru.evnovel.guestapp.di.component.app.device.user.reservation

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule
import ru.evnovel.guestapp.di.scope.device.user.ReservationsHistoryScope
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter

@ReservationsHistoryScope
@Subcomponent(modules = [(ReservationsHistoryModule::class)])
interface ReservationsHistoryComponent {

    fun inject(target: ReservationsHistoryListPresenter)

    @Subcomponent.Builder
    interface Builder {

        fun reservationsHistoryModule(module: ReservationsHistoryModule): Builder

        fun build(): ReservationsHistoryComponent
    }
}
