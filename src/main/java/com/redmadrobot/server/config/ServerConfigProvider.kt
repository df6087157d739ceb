/*
 * Acts as the SessionHost: it ignores event listeners and serves the production ServerEnvironment
 * as its token provider, whose token is the API base URL.
 */
package com.redmadrobot.server.config

import android.content.Context
import com.redmadrobot.plazius.session.host.SessionHost
import com.redmadrobot.plazius.session.host.event.SessionEvent
import com.redmadrobot.plazius.session.host.token.TokenProvider
import com.redmadrobot.server.config.env.ServerEnvironment

class ServerConfigProvider(private val context: Context) : SessionHost {

    override fun setEventListener(listener: SessionEvent) {
        // ничего не делаем
    }

    override val tokenProvider: TokenProvider
        get() = environment

    val environment: ServerEnvironment
        get() = ServerEnvironment.PROD
}
