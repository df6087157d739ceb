/*
 * Declares a component whose Builder takes no modules before build. It has five inject overloads,
 * for the authorization, SMS check, name entry, phone entry and country code presenters, and each
 * call resolves by the argument's declared type.
 */
package com.redmadrobot.plazius.di.component.module

import com.redmadrobot.plazius.auth.presenter.AuthorizationPresenter
import com.redmadrobot.plazius.auth.presenter.CheckSmsPresenter
import com.redmadrobot.plazius.auth.presenter.CountryCodesPresenter
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter

interface AuthComponent {

    interface Builder {
        fun build(): AuthComponent
    }

    fun inject(authorizationPresenter: AuthorizationPresenter)
    fun inject(checkSmsPresenter: CheckSmsPresenter)
    fun inject(presenter: EnterNamePresenter)
    fun inject(presenter: EnterPhonePresenter)
    fun inject(countryCodesPresenter: CountryCodesPresenter)
}
