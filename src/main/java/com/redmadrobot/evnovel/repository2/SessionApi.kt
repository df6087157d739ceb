/*
 * Session handling: reading a nullable token, logging in with credentials, logging out by token
 * and clearing the session.
 */
package com.redmadrobot.evnovel.repository2

import io.reactivex.Completable

interface SessionApi {
    fun getSessionToken(): String?

    fun requestLoginWithCredentials(login: String, password: String): Completable

    fun requestLogout(token: String): Completable

    fun clearSession()
}
