/*
 * Declares a subcomponent for injecting a CompilationsListPresenter, with CompilationsListModule
 * bindings under CompilationsListScope, so scoped objects are shared only within one built
 * component.
 */
package ru.evnovel.guestapp.di.component.app.device.user.compilation

import dagger.Subcomponent
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule
import ru.evnovel.guestapp.di.scope.device.user.CompilationsListScope
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter

@CompilationsListScope
@Subcomponent(
    modules = [
        CompilationsListModule::class
    ]
)
interface CompilationsListComponent {

    /**
     * The presenter must already exist; two presenters injected from separately built components
     * get separate scoped objects.
     */
    fun inject(presenter : CompilationsListPresenter)

    @Subcomponent.Builder
    interface Builder {
        fun compilationsListModule(compilationsListModule: CompilationsListModule): Builder
        fun build(): CompilationsListComponent
    }
}
