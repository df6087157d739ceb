/*
 * OkHttp authenticator that answers every challenge with null, so no retried request is built.
 */
package ru.evnovel.guestapp.network.authenticator

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class JwtAuthenticatator : Authenticator {
    override fun authenticate(route: Route?, response: Response?): Request? {
        return null
    }
}
