package ru.evnovel.guestapp.di.component.app.device.split

import com.redmadrobot.evnovel.di.factory.SplitInviteModule
import com.redmadrobot.evnovel.presentation.main.di.SplitInvitePresenter

import dagger.Subcomponent

/**
 * The component carries no scope annotation, so any scoped bindings come from the ancestor
 * components.
 */
@Subcomponent
interface SplitInviteComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): SplitInviteComponent

        /**
         * Supplies the SplitInviteModule instance that this component uses.
         */
        fun splitInviteModule(module: SplitInviteModule): Builder

    }

    // presenters
    fun inject(presenter: SplitInvitePresenter)
}
