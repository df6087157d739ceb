/*
 * Declares a component whose Builder takes a HistoryModule, chained before build. It has three
 * inject overloads, for the history list, history detail and order history list presenters, each
 * chosen at compile time by argument type.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.plazius.di.factory.HistoryModule
import com.redmadrobot.evnovel.m2.HistoryDetailPresenter
import com.redmadrobot.plazius.presenter.profile.HistoryListPresenter
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter

interface HistoryComponent {

    interface Builder {
        fun build(): HistoryComponent
        fun historyModule(historyModule: HistoryModule): Builder
    }

    fun inject(historyPresenter: HistoryListPresenter)
    fun inject(historyDetailsPresenter: HistoryDetailPresenter)
    fun inject(orderHistoryListPresenter: OrderHistoryListPresenter)
}
