/*
 * Contract for push tokens: processing a token for a platform into a Push, updating the remote
 * token with the authorization state, and two clearing calls by device id, one of them named for
 * logout.
 */
package ru.evnovel.guestapp.repository.notification

import com.redmadrobot.evnovel.model.app.Push

import io.reactivex.Completable
import io.reactivex.Single

interface PushRepository {

    fun processPush(token: String, platform: String): Single<Push>

    fun updateRemoteToken(token: String, isAuthorized: Boolean): Completable

    fun clearRemoteToken(deviceId: String): Completable

    fun clearRemoteTokenLogout(deviceId: String): Completable
}
