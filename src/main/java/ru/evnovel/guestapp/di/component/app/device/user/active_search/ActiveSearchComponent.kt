/*
 * Declares a subcomponent whose only job is filling the injected members of an
 * ActiveSearchPresenter, with bindings from ActiveSearchModule and the parent graph under
 * ActiveSearchScope.
 */
package ru.evnovel.guestapp.di.component.app.device.user.active_search

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule
import ru.evnovel.guestapp.di.scope.device.user.ActiveSearchScope
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter

@ActiveSearchScope
@Subcomponent(
    modules = [
        ActiveSearchModule::class
    ]
)
interface ActiveSearchComponent {

    /**
     * Members injection: the presenter is constructed elsewhere and passed in, and this call
     * assigns its injected fields and methods.
     */
    fun inject(presenter : ActiveSearchPresenter)

    @Subcomponent.Builder
    interface Builder{
        fun activeSearchModule(activeSearchModule: ActiveSearchModule): Builder
        fun build(): ActiveSearchComponent
    }
}
