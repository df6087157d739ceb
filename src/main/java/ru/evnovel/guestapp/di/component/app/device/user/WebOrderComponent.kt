/*
 * Declares a Dagger subcomponent for web orders: the caller builds it with a WebOrderModule and
 * then injects WebOrderPresenter.
 */
package ru.evnovel.guestapp.di.component.app.device.user

import dagger.Subcomponent

import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule
import ru.evnovel.guestapp.di.scope.device.user.WebOrderScope
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter

/**
 * Bindings marked with WebOrderScope are created once per built component and shared across its
 * injections.
 */
@WebOrderScope
@Subcomponent
interface WebOrderComponent {

    @Subcomponent.Builder
    interface Builder {

        /**
         * Throws if the module was needed and not set first.
         */
        fun build(): WebOrderComponent

        /**
         * The module is passed as an instance so that the caller supplies its constructor
         * arguments.
         */
        fun webOrderModule(module: WebOrderModule): Builder

    }

    // presenters
    fun inject(presenter: WebOrderPresenter)

}
