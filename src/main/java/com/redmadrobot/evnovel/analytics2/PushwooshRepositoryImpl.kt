/*
 * Combines two Pushwoosh helpers behind one object that implements both PushwooshRepository and
 * PushwooshSettings. Setting the user id, clearing user data and push registration go to a
 * PushwooshSettingsImpl built with the given crash reporter. Login status goes to a
 * PushwooshLoginRepository.
 */
package com.redmadrobot.evnovel.analytics2

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import ru.evnovel.guestapp.repository.notification.PushwooshRepository
import ru.evnovel.guestapp.repository.notification.PushwooshSettings

class PushwooshRepositoryImpl(private val crashReporter: CrashReporter) : PushwooshRepository, PushwooshSettings {

    private val settings = PushwooshSettingsImpl(crashReporter)

    private val loginRepository = PushwooshLoginRepository()

    override fun setUserId(userId: String) = settings.setUserId(userId)

    override fun clearUserData() = settings.clearUserData()

    override fun registerForPushNotifications() = settings.registerForPushNotifications()

    override fun sendLoginStatus(isLoggedIn: Boolean) =
        loginRepository.sendLoginStatus(isLoggedIn)
}
