/*
 * Declares a module-free component with four inject overloads, one each for the reservation
 * finish, reservation, reservation start and reservation success presenters.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.plazius.presentation.reservation.ReservationFinishPresenter
import com.redmadrobot.plazius.presentation.reservation.ReservationPresenter
import com.redmadrobot.evnovel.presentation.reservation.ReservationStartPresenter
import com.redmadrobot.evnovel.presentation.reservation.ReservationSuccessPresenter

interface WalletComponent {

    interface Builder {
        fun build(): WalletComponent
    }

    fun inject(presenter: ReservationFinishPresenter)
    fun inject(presenter: ReservationPresenter)
    fun inject(presenter: ReservationStartPresenter)
    fun inject(presenter: ReservationSuccessPresenter)
}
