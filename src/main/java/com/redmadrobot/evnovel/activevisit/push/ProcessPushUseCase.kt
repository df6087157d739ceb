/*
 * Parses a raw push payload through PushRepository. A parsed push is tracked as delivered under
 * its type and then handed to PushHandler for display. A parse failure is tracked under a fixed
 * id, logged, and reported to CrashReporter together with the raw JSON. The subscription is not
 * kept, and no scheduler is set here.
 */
package com.redmadrobot.evnovel.activevisit.push

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Push
import com.redmadrobot.evnovel.model.app.getType
import com.redmadrobot.plazius.push.PushHandler
import ru.evnovel.guestapp.repository.notification.PushRepository

class ProcessPushUseCase(
    private val pushRepository: PushRepository,
    private val pushNotificationManager: PushHandler,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
) {

    fun processPush(pushJson: String, appScheme: String) {
        // appScheme is passed straight to the repository, which builds the Push.
        pushRepository.processPush(pushJson, appScheme)
            .subscribe(
                {
                    // The delivery event is sent before the push is handed on for display.
                    trackDelivery(it.getType())
                    showNotification(it)
                },
                {
                    // Every unparsable push is reported under this one id, so failures group into
                    // a single delivery event type.
                    trackDelivery("brokenPush")
                    timber.log.Timber.tag("ProcessPushUseCase").e(it)
                    // The raw payload goes into the crash log so that the failing JSON can be
                    // inspected alongside the exception.
                    crashReporter.logMessage("broken push json - $pushJson")
                    crashReporter.recordException(it)
                }
            )
    }

    private fun showNotification(push: Push) {
        pushNotificationManager.handlePush(push)
    }

    private fun trackDelivery(pushId: String) {
        analytics.trackEvent(Events.pushDelivered(pushId))
    }

    companion object
}
