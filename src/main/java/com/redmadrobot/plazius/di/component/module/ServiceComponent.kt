/*
 * Declares a module-free component with inject methods for UserSessionManager and
 * GenerateRpkPresenter.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.evnovel.internal.UserSessionManager
import com.redmadrobot.plazius.chequecode.presenter.GenerateRpkPresenter

interface ServiceComponent {

    interface Builder {
        fun build(): ServiceComponent
    }

    fun inject(userSessionManager: UserSessionManager)

    fun inject(generateRpkPresenter: GenerateRpkPresenter)
}
