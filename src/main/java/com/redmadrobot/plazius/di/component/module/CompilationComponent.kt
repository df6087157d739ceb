/*
 * Declares a component whose Builder accepts a CompilationModule and returns the Builder for
 * chaining before build. Its single inject takes a CompilationPresenter.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.plazius.di.factory.CompilationModule
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter

interface CompilationComponent {

    interface Builder {
        fun build(): CompilationComponent
        fun compilationModule(compilationModule: CompilationModule): CompilationComponent.Builder
    }

    fun inject(compilationPresenter: CompilationPresenter)
}
