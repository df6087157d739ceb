/*
 * Logs a user in by checking a phone and password against the API. On success it stores the
 * returned user id, hashed phone and token in secure storage, and passes the user id to analytics
 * and push settings. Session teardown clears the auth data and several cached values. The session
 * token lookup logs out the session through the base class when no user id is stored.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.extensions.asHashedPhone
import com.redmadrobot.evnovel.model.converter.UserIdAndTokenConverter
import com.redmadrobot.evnovel.model.network.NWUserIdAndToken
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.CheckSmsRequest
import com.redmadrobot.evnovel.network.request.SendSmsRequest
import com.redmadrobot.evnovel.repository2.SessionApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Completable
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.repository.notification.PushwooshRepository
import ru.evnovel.guestapp.repository.notification.PushwooshSettings

class AuthRepository(
    private val api: ApiHolder<Api>,
    val storage: PersistentStorage,
    private val analytics: AnalyticsTracker,
    private val pushwooshSettings: PushwooshSettings,
    private val pushwooshRepository: PushwooshRepository,
    authHolder: UserSession
): BaseRepository(authHolder), SessionApi {

    /**
     * The map step runs only after checkSms succeeds and the conversion does not throw. Storage,
     * analytics and push updates then happen in that order, and ignoreElement discards the value,
     * so callers see only completion or an error.
     */
    override fun requestLoginWithCredentials(phone: String, password: String): Completable {
        return api.provide().checkSms(CheckSmsRequest(phone, password))
            .map(UserIdAndTokenMapper::map)
            .map { userIdAndToken ->
                storage.secureStorage().setAuthData(
                    userIdAndToken.userId,
                    phone.asHashedPhone(),
                    userIdAndToken.token
                )

                analytics.setUserId(userIdAndToken.userId)
                pushwooshSettings.setUserId(userIdAndToken.userId)
                pushwooshRepository.sendLoginStatus(true)
            }.ignoreElement()
    }

    /**
     * Sends an SMS request for the phone and completes when the response arrives; stored data is
     * left untouched, since clearSession handles that.
     */
    override fun requestLogout(phone: String): Completable {
        return api.provide().sendSms(SendSmsRequest(phone)).ignoreElement()
    }

    override fun clearSession() {
        storage.secureStorage().clearAuthData()
        storage.storage().clearRateInfo()
        storage.storage().clearLastSearchResults()
        storage.storage().clearOrganizationMapInfoCacheDate()
    }

    override fun getSessionToken(): String {
        // Returns the stored user id as the session token. When none is stored,
        // processAuthorizationError logs out the session and an empty string is returned.
        return storage.secureStorage().userId ?: processAuthorizationError().let { "" }
    }

    // MARK: - Private

    private object UserIdAndTokenMapper {
        /**
         * A converter failure thrown here becomes an error of the checkSms chain, so login fails
         * before anything is stored.
         */
        @Throws(XException::class)
        fun map(it: NWUserIdAndToken) = UserIdAndTokenConverter.fromNetwork(it)
    }

}
