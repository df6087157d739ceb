/*
 * Ends a user session: logout first clears search history and then the push token, and only after
 * that chain finishes, with success or error, wipes stored auth data, caches, analytics and
 * push-service user data and releases the user DI scope. The logged-in state and both ids are read
 * from secure storage on each call, so nothing is cached here.
 */
package com.redmadrobot.evnovel.internal

import android.annotation.SuppressLint
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.activevisit.push.PushTokenManager
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.session.UserSession
import ru.evnovel.guestapp.repository.notification.PushwooshRepository
import ru.evnovel.guestapp.repository.notification.PushwooshSettings
import javax.inject.Inject

class UserSessionManager(
    private val storage: PersistentStorage,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter,
    private val pushwooshRepository: PushwooshRepository,
    private val pushwooshSettings: PushwooshSettings
) : UserSession {
    /**
     * Filled in by the inject call in clearPushToken, not at construction, so reading it before
     * that call throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var pushUseCase: PushTokenManager

    override fun logout(message: String?) {
        // A user who is not logged in gets no clearing and no message.
        if (isLoggedIn()) {
            clearPushToken(true, message)
        }
    }

    @SuppressLint("CheckResult")
    private fun clearPushToken(showMessage: Boolean, message: String?) {
        // Must run before pushUseCase is read below.
        ComponentRegistry.instance.componentManager.getRpkComponent().inject(this)
        val clearPushToken =
            storage.activeSearchStorage().clearSearchHistory()
                .andThen(pushUseCase.clearToken())
                .applyIoToMain()
        // If either step fails, the user is still logged out.
        clearPushToken.subscribe({ performLogout(showMessage, message) }, { performLogout(showMessage, message) })
    }

    override fun isLoggedIn(): Boolean = storage.secureStorage().userId != null

    /**
     * Returns the stored userId, not a separate token, and tags crash reports with it when it is
     * present.
     */
    override fun getToken(): String? =
        storage.secureStorage().userId?.also {
            crashReporter.setCustomKey("userId", it)
        }

    override fun getUserId(): String? = storage.secureStorage().hashedPhone

    /**
     * showMessage is true from its only caller; the app-level logout with the message runs last,
     * after the user scope is released.
     */
    private fun performLogout(showMessage: Boolean, message: String?){
        storage.secureStorage().clearAuthData()
        storage.storage().clearRateInfo()
        storage.storage().clearLastSearchResults()
        storage.storage().clearOrganizationMapInfoCacheDate()
        storage.storage().clearCurrentCity()
        analytics.clearUserId()
        pushwooshRepository.sendLoginStatus(false)
        pushwooshSettings.clearUserData()
        ComponentRegistry.instance.componentManager.releaseUserScope()
        if (showMessage) App.logout(message)
    }
}
