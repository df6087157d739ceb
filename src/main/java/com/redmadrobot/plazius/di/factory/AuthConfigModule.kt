/*
 * Creates the auth configurator and registers it as the given SessionHost's event listener before
 * returning it.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.auth.config.AuthConfigImpl
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.session.host.SessionHost

class AuthConfigModule {
    fun createAuthConfigurator(
        authHolder: UserSession,
        authRepository: com.redmadrobot.evnovel.repository2.SessionApi,
        configurationManager: SessionHost
    ): AuthConfigImpl {
        // The configurator is also registered to receive the session host's events
        return AuthConfigImpl(authHolder, authRepository).run {
            // Each call creates and registers a new configurator, so calling this twice registers
            // a second instance.
            configurationManager.setEventListener(this)
            this
        }
    }
}
