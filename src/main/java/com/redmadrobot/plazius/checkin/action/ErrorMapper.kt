/*
 * Turns a failed order request into an ErrorAction by passing processError four handlers and
 * choosing a message for each exception type. A server timeout and a lost connection both give a
 * retry action. A closed order gives an exit action with a fixed string. Other app and server
 * errors show their resolved message. An invalid order state is logged and sent to the crash
 * reporter, while the user sees only a generic invalid-status string.
 */
package com.redmadrobot.plazius.checkin.action

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.domain.R
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError
import timber.log.Timber

/**
 * Отобразить ошибку на действие
 */
fun mapError(
    error: Throwable,
    resourceManager: ResourceProvider,
    crashReporter: CrashReporter
): ErrorAction {
    return error.processError(
        onServerBusinessError = { e ->
            when (e) {
                is XException.TimeOutException -> {
                    ErrorAction.ShowErrorWithRetry(
                        message = getErrorMessage(
                            e,
                            resourceManager,
                            crashReporter,
                            TAG
                        )
                    )
                }
                is XException.OrderException.OrderIsClosedException -> {
                    // The fixed resource string is used instead of getErrorMessage, so in this
                    // branch the resolved exception text is not shown.
                    ErrorAction.ShowErrorAndExit(resourceManager.getString(R.string.check_in_error_order_is_closed))
                }
                is XException.OrderException.InvalidOrderStateException -> {
                    val errorMessage = getErrorMessage(
                        e,
                        resourceManager,
                        crashReporter,
                        TAG
                    )
                    Timber.tag(TAG).e(errorMessage)
                    // The detailed message goes only to the log and, wrapped as an
                    // IllegalStateException, to the crash report; the user gets the generic text
                    // below.
                    crashReporter.recordException(IllegalStateException(errorMessage))
                    ErrorAction.ShowError(resourceManager.getString(R.string.check_in_error_invalid_order_status))
                }
                else -> {
                    ErrorAction.ShowError(
                        message = getErrorMessage(
                            e,
                            resourceManager,
                            crashReporter,
                            TAG
                        )
                    )
                }
            }
        },
        onNetworkConnectionError = {
            ErrorAction.ShowErrorWithRetry(resourceManager.getString(R.string.error_server_no_connection_text))
        },
        onAppBusinessError = { error ->
            ErrorAction.ShowError(
                message = getErrorMessage(
                    error,
                    resourceManager,
                    crashReporter,
                    TAG
                )
            )
        },
        onAnyError = { Timber.tag(TAG).e(it) }
    )
}

/**
 * Tag used by the Timber calls and passed to every getErrorMessage call in this file.
 */
private const val TAG = "ErrorOrderRetrievingUtils"
