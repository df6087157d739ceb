/*
 * Turns any Throwable into a result by sorting it into one of three kinds, a network failure, a
 * server business error (XException) or any other app error. processError does the sorting and
 * runs the matching callback. getErrorMessage builds on processError with string resources,
 * logging and crash reporting, and processErrorList sorts the same way while joining lists. An
 * error counts as a network failure only when its exact class is in a fixed list.
 */
package ru.evnovel.guestapp.utils

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.ids.AppResources.StringRes
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.reflect.KClass

/**
 * A non-empty message is returned as it is, even one made only of spaces; a null or empty message
 * gives the unknown_error string.
 */
fun Throwable.getErrorMessageForReport(resourceManager: ResourceProvider): String =
        if (!message.isNullOrEmpty()) {
            message.toString()
        } else {
            resourceManager.getString(StringRes.unknown_error)
        }

/**
 * The same text as [Throwable.getErrorMessageForReport], for callers that pass the error first.
 */
@JvmName("errorMessageForReport")
fun getErrorMessageForReport(throwable: Throwable, resourceManager: ResourceProvider): String =
        throwable.getErrorMessageForReport(resourceManager)

/**
 * By default an app error is logged under tag, reported as a new IllegalStateException that
 * carries only the message and not the original cause, and shown as defaultStringRes. Among
 * network errors, ConnectException, SocketTimeoutException and XException.TimeOutException give
 * error_unable_to_connect, while the rest, for example UnknownHostException, give
 * defaultNetworkStringRes.
 */
fun Throwable.getErrorMessage(
        resourceManager: ResourceProvider,
        crashReporter: CrashReporter,
        tag: String,
        defaultStringRes: Int = StringRes.unknown_error,
        defaultNetworkStringRes: Int = StringRes.error_server_no_connection,
        onServerBusinessError: (XException) -> String = { (it).errorMessage },
        onAppBusinessError: (Throwable) -> String = {
            Timber.tag(tag).e(it)

            crashReporter.recordException(IllegalStateException(message))

            resourceManager.getString(defaultStringRes)
        }
): String = this.processError(
        onServerBusinessError = onServerBusinessError,
        onNetworkConnectionError = {
            when (this) {
                is ConnectException, is SocketTimeoutException, is XException.TimeOutException ->
                    resourceManager.getString(StringRes.error_unable_to_connect)

                else ->
                    resourceManager.getString(defaultNetworkStringRes)
            }
        },
        onAppBusinessError = onAppBusinessError
)

fun <T> Throwable.processError(
        onServerBusinessError: (XException) -> T,
        onNetworkConnectionError: () -> T,
        onAppBusinessError: (Throwable) -> T,
        onAnyError: (Throwable) -> Unit = {}
): T {
    // Runs for every error before it is sorted, whichever branch follows.
    onAnyError(this)

    return when {
        // The network check comes first, so XException.TimeOutException, which is in the network
        // list, never reaches onServerBusinessError.
        isNetworkException() -> onNetworkConnectionError()
        this is XException -> onServerBusinessError(this)
        else -> onAppBusinessError(this)
    }
}

/**
 * The result is the list from onAnyError followed by the list from the matched branch; the default
 * onAnyError adds nothing in front.
 */
fun <T> Throwable.processErrorList(
        onServerBusinessError: (XException) -> List<T>,
        onNetworkConnectionError: () -> List<T>,
        onAppBusinessError: (Throwable) -> List<T>,
        onAnyError: (Throwable) -> List<T> = { emptyList() }
): List<T> =
        onAnyError(this) +
                when {
                    isNetworkException() -> onNetworkConnectionError()
                    this is XException -> onServerBusinessError(this)
                    else -> onAppBusinessError(this)
                }

/**
 * Compares the exact runtime class, so subclasses are not matched: NoRouteToHostException extends
 * SocketException but is not in the list, so it falls through to the app-error branch.
 * ConnectException matches only because it is listed itself.
 */
fun Throwable.isNetworkException() = this::class in getNetworkExceptions()

fun getNetworkExceptions(): List<KClass<out Throwable>> = listOf(
        ConnectException::class,
        XException.TimeOutException::class,
        SocketException::class,
        SocketTimeoutException::class,
        UnknownHostException::class,
        ProtocolException::class
)

/**
 * The same message as [Throwable.getErrorMessage], for callers that pass the error first;
 * noConnectionMessageRes replaces the text shown when there is no network.
 */
fun getErrorMessage(
        throwable: Throwable,
        resourceManager: ResourceProvider,
        crashReporter: CrashReporter,
        tag: String,
        noConnectionMessageRes: Int = StringRes.error_server_no_connection,
): String = throwable.getErrorMessage(
        resourceManager,
        crashReporter,
        tag,
        defaultNetworkStringRes = noConnectionMessageRes
)
