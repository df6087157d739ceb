/*
 * Builds push notification handling. createPushRepository returns NetworkPushRepository, built
 * over the API, a GsonFactory, storage and the session, typed as PushRepository. Token
 * registration and incoming push processing both take that PushRepository and a PushHandler. So
 * one repository and one handler can be shared by both.
 */
package com.redmadrobot.evnovel.di.factory

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.GsonFactory
import com.redmadrobot.evnovel.repository.NetworkPushRepository
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.push.PushHandler
import com.redmadrobot.evnovel.activevisit.push.ProcessPushUseCase
import com.redmadrobot.evnovel.activevisit.push.PushTokenManager
import ru.evnovel.guestapp.repository.notification.PushRepository

class PushUseCaseFactory {

    fun createPushRepository(
        api: ApiHolder<Api>,
        gsonFactory: GsonFactory,
        storage: PersistentStorage,
        authHolder: UserSession
    ): PushRepository =
        NetworkPushRepository(api, gsonFactory, storage, authHolder)


    /**
     * PushTokenManager also needs the UserSession, which push processing does not receive.
     */
    fun createPushRegistrationUseCase(
        pushRepository: PushRepository,
        authHolder: UserSession,
        pushNotificationManager: PushHandler
    ) =
        PushTokenManager(pushRepository, authHolder, pushNotificationManager)


    /**
     * ProcessPushUseCase additionally reports through analytics and CrashReporter.
     */
    fun createPushNotificationUseCase(
        pushRepository: PushRepository,
        pushNotificationManager: PushHandler,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter
    ) =
        ProcessPushUseCase(
            pushRepository,
            pushNotificationManager,
            analytics,
            crashReporter
        )

}
