/*
 * Declares a Dagger subcomponent for split invites: the caller builds it with a SplitInviteModule,
 * then injects SplitInvitePresenter.
 */
package ru.evnovel.guestapp.di.component.app.device.split

import com.redmadrobot.plazius.di.factory.SplitInviteModule
import com.redmadrobot.plazius.presentation.main.di.SplitInvitePresenter

import dagger.Subcomponent

/**
 * It has no scope annotation, so this graph cannot own scoped bindings and resolves them from its
 * parents.
 */
@Subcomponent
interface SplitInviteComponent {

    @Subcomponent.Builder
    interface Builder {

        /**
         * Throws if the module was needed and not set first.
         */
        fun build(): SplitInviteComponent

        /**
         * Accepting the module as an instance lets the caller supply its constructor arguments.
         */
        fun splitInviteModule(module: SplitInviteModule): Builder

    }

    // presenters
    fun inject(presenter: SplitInvitePresenter)
}
