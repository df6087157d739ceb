package com.redmadrobot.plazius.session.host

import com.redmadrobot.plazius.session.host.event.SessionEvent
import com.redmadrobot.plazius.session.host.token.TokenProvider

/**
 * Declares a session host that exposes a TokenProvider and accepts a SessionEvent listener through
 * setEventListener.
 */
interface SessionHost {

    val tokenProvider: TokenProvider
    fun setEventListener(sessionEvent: SessionEvent)
}
