/*
 * Sends the device push token and its on/off setting to the server, and turns incoming push JSON
 * into app Push objects. Token updates go through BaseRepository's makeAuthRequestCompletable,
 * which hands the request lambda a user id. Clearing a token sends the same request with
 * shouldReceive set to false. The logout variant instead reads the id from secure storage and
 * swallows request failures. processPush parses with the network Gson and then converts the result
 * using the app scheme.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.Push
import com.redmadrobot.evnovel.model.converter.PushConverter
import com.redmadrobot.evnovel.model.network.push.NWPush
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.GsonFactory
import com.redmadrobot.evnovel.network.request.PushSettingsRequest
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.repository.notification.PushRepository

/**
 * Репозиторий для пушей
 */
class NetworkPushRepository(
    val apiHolder: ApiHolder<Api>,
    val gsonFactory: GsonFactory,
    private val storage: PersistentStorage,
    authHolder: UserSession) : BaseRepository(authHolder), PushRepository {
    override fun updateRemoteToken(token: String, enabled: Boolean): Completable =
        makeAuthRequestCompletable { userId ->
            apiHolder.provide().pushSettings(
                PushSettingsRequest(
                    userId = userId,
                    token = token,
                    shouldReceive = enabled
                )
            )
        }

    override fun clearRemoteToken(token: String): Completable =
        updateRemoteToken(token = token, enabled = false)

    override fun clearRemoteTokenLogout(token: String): Completable {
        val userGuid = storage.secureStorage().userId
        // With no stored id, no request is made and the Completable completes at once. With an id,
        // a failed request also completes through CompleteOnErrorMapper, so callers never see an
        // error from this method.
        return userGuid?.let { userId ->
            apiHolder.provide().pushSettings(
                PushSettingsRequest(
                    userId = userId,
                    token = token,
                    shouldReceive = false
                )
            ).onErrorResumeNext(CompleteOnErrorMapper)
        } ?: Completable.complete()
    }

    override fun processPush(pushJson: String, appScheme: String): Single<Push> = Single.create { emitter ->
        try {
            // Parsing and conversion both sit inside the try, so an exception from either reaches
            // subscribers through onError instead of escaping from create.
            val networkPush = gsonFactory.networkGson.fromJson(pushJson, NWPush::class.java)

            val push: Push = PushConverter.fromNetwork(networkPush, appScheme)
            emitter.onSuccess(push)

        } catch (error: Throwable) {
            emitter.onError(error)
        }

    }
}
