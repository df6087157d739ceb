/*
 * Extends SessionEvent, so an observer can be handled wherever a SessionEvent is expected.
 */
package com.redmadrobot.plazius.session.host.event

import com.redmadrobot.plazius.session.host.token.TokenProvider

/**
 * Is told when the server URL (the token provider) changes.
 */
interface ServerUrlObserver : SessionEvent {

    fun apply(serverUrl: TokenProvider)
}
