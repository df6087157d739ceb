/*
 * Declares a Dagger subcomponent for promocode entry, built from an EnterPromocodeModule. One
 * built instance can inject both the promocode-entry presenter and the promocode-campaigns
 * presenter, so both draw on the same module instance.
 */
package ru.evnovel.guestapp.di.component.app.device.user

import dagger.Subcomponent

import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter
import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter

/**
 * It has no scope annotation, so each unscoped dependency is created anew for every injection.
 */
@Subcomponent
interface EnterPromocodeComponent {

    @Subcomponent.Builder
    interface Builder {

        /**
         * Throws if the module was needed and not set first.
         */
        fun build(): EnterPromocodeComponent

        /**
         * The module instance is passed in here so that its constructor arguments come from the
         * caller.
         */
        fun enterPromocodeModule(module: EnterPromocodeModule): Builder

    }

    // presenters
    fun inject(presenter: EnterPromocodePresenter)

    /**
     * Sharing one component between both presenters gives both the same module object.
     */
    fun inject(presenter: PromocodeCampaignsPresenter)

}
