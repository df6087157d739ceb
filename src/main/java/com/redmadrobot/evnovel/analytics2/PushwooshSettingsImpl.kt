package com.redmadrobot.evnovel.analytics2

import com.pushwoosh.Pushwoosh
import com.pushwoosh.exception.RegisterForPushNotificationsException
import com.pushwoosh.function.Callback
import com.pushwoosh.inapp.PushwooshInApp
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import timber.log.Timber
import ru.evnovel.guestapp.repository.notification.PushwooshSettings

class PushwooshSettingsImpl(
    private val crashReporter: CrashReporter
) : PushwooshSettings {

    override fun registerForPushNotifications() = Pushwoosh.getInstance().registerForPushNotifications(
        Callback<String, RegisterForPushNotificationsException> {
            // A token arrives only on success. When one is present, it is passed to Timber.d.
            it.data?.let { token ->
                Timber.d(token)
            }

            // Without an exception the callback ends here, so successful registrations report
            // nothing.
            val e = it.exception ?: return@Callback

            // Each failure goes both to the crash reporter and to Timber.e.
            e.let(crashReporter::recordException)
            Timber.e(e)
        }
    )

    override fun setUserId(userId: String) {
        PushwooshInApp.getInstance().setUserId(userId)
    }

    /**
     * Passes the value of Pushwoosh.getInstance().d() to the in-app instance's a.
     */
    override fun clearUserData() {
        (PushwooshInApp.getInstance()).setUserId(Pushwoosh.getInstance().hwid)
    }
}
