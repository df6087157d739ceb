/*
 * Exposes lateinit session host, auth config and user session fields, and on construction hands
 * itself to inject on the user component taken from ComponentRegistry.
 */
package com.redmadrobot.plazius.injection

import com.redmadrobot.auth.config.AuthConfigImpl
import com.redmadrobot.server.state.ServerSettings
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.session.host.SessionHost

class InjectedDependencies: ServerSettings {

    lateinit var sessionHost: SessionHost
    lateinit var eventSource: AuthConfigImpl
    lateinit var userSession: UserSession

    /**
     * Runs in the constructor, so ComponentRegistry.init must come first; otherwise reading its
     * lateinit componentManager throws UninitializedPropertyAccessException.
     */
    init {
        ComponentRegistry
                .getComponentManager()
                .getUserComponentPublic()
                .inject(this)
    }
}
