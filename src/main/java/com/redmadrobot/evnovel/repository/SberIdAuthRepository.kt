/*
 * Runs a two-step SberID sign-in whose steps share state through secure storage.
 * fetchSberIdAuthData stores a fresh session id and the caller's code verifier, then requests auth
 * data for that session. authorizeBySberIdDeepLink later sends both values back with the deep
 * link's code and state, saves the returned credentials and clears the two stored values.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.extensions.applyIoToIo
import com.redmadrobot.evnovel.extensions.asHashedPhone
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.app.SberIdAuthData
import com.redmadrobot.evnovel.model.app.SberIdDeepLinkData
import com.redmadrobot.evnovel.model.app.UserIdTokenAndPhone
import com.redmadrobot.evnovel.model.converter.SberIdAuthDataConverter
import com.redmadrobot.evnovel.model.converter.SberIdUserDataConverter
import com.redmadrobot.evnovel.model.network.base.NWDataResponse
import com.redmadrobot.evnovel.model.network.sber_id.NWSberIdAuthData
import com.redmadrobot.evnovel.model.network.sber_id.NWSberIdUserData
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.UserDataFromSberIdRequest
import com.redmadrobot.evnovel.repository2.SberIdApi
import com.redmadrobot.evnovel.repository2.SettingsApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import timber.log.Timber
import java.util.UUID

class SberIdAuthRepository(

    private val apiHolder: ApiHolder<Api>,
    val persistentStorage: PersistentStorage,
    private val infoRepository: SettingsApi,
    private val analytics: AnalyticsTracker,
    authHolder: UserSession,

    ) : BaseRepository(authHolder), SberIdApi {

    override fun fetchSberIdAuthData(codeVerifier: String): Single<SberIdAuthData> {
        // A new random session id on each call replaces any earlier one, so only the latest fetch
        // can be completed by a deep link.
        val randomSessionId = UUID.randomUUID().toString()
        persistentStorage.secureStorage().setSberIdSessionId(randomSessionId)
        persistentStorage.secureStorage().setSberIdCodeVerifier(codeVerifier)

        return apiHolder.provide().getSberIdAuthData(randomSessionId)
            .map(SberIdAuthDataMapper)
    }

    override fun authorizeBySberIdDeepLink(sberIdDeepLinkData: SberIdDeepLinkData): Single<UserIdTokenAndPhone> {
        // Both values are written by fetchSberIdAuthData. If it was not called, or an earlier
        // attempt already cleared them, the missing values are sent as empty strings.
        val sessionId = persistentStorage.secureStorage().getSberIdSessionId().orEmpty()
        val codeVerifier = persistentStorage.secureStorage().getSberIdCodeVerifier().orEmpty()
        return apiHolder.provide().getUserDataFromSberId(
            request = UserDataFromSberIdRequest(
                sessionId = sessionId,
                authCode = sberIdDeepLinkData.authCode,
                codeVerifier = codeVerifier,
                state = sberIdDeepLinkData.state
            )
        )
            .map(SberIdUserDataMapper)
            .map {
                // On success, the credentials are saved with the phone hashed, then
                // markAgreementAccepted runs and the analytics user id is set. The same value is
                // passed downstream.
                persistentStorage.secureStorage()
                    .setAuthData(it.userId, it.phone.asHashedPhone(), it.token, true)
                markAgreementAccepted()
                analytics.setUserId(it.userId)
                it
            }
            .doFinally {
                // doFinally runs after success, error or disposal, so a stored session id and
                // verifier serve at most one authorize attempt.
                persistentStorage.secureStorage().setSberIdSessionId("")
                persistentStorage.secureStorage().setSberIdCodeVerifier("")
            }
    }

    /**
     * This is fire-and-forget: disableNotifications runs on io, and its errors are logged and
     * completed away so they do not fail the sign-in chain that calls this.
     */
    fun markAgreementAccepted() {
        infoRepository
            .disableNotifications()
            .doOnError(SberIdErrorLogger)
            .onErrorComplete()
            .applyIoToIo()
            .subscribeIgnore { }
    }

    /**
     * Each mapper object unwraps the response's data field and passes it to the matching
     * converter.
     */
    private object SberIdAuthDataMapper : Function<NWDataResponse<NWSberIdAuthData>, SberIdAuthData> {

        override fun apply(it: NWDataResponse<NWSberIdAuthData>): SberIdAuthData {
            return SberIdAuthDataConverter.fromNetwork(it.data)
        }

    }

    private object SberIdUserDataMapper :
        Function<NWDataResponse<NWSberIdUserData>, UserIdTokenAndPhone> {
        override fun apply(it: NWDataResponse<NWSberIdUserData>) =
            SberIdUserDataConverter.fromNetwork(it.data)
    }

    private object SberIdErrorLogger : Consumer<Throwable> {

        override fun accept(e: Throwable) {
            Timber.tag("SberIdAuthDataRepository").e(e)
        }

    }

}
