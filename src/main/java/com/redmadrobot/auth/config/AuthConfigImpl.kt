/*
 * Declares a SessionEvent implementation that holds a UserSession and a SessionApi but overrides
 * nothing.
 */
package com.redmadrobot.auth.config

import com.redmadrobot.evnovel.repository2.SessionApi
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.session.host.event.SessionEvent

class AuthConfigImpl(
        private val authHolder: UserSession,
        private val authRepository: SessionApi
) : SessionEvent {
}
