/*
 * Turns any throwable raised during check-in into a CheckInError, which holds a category and a
 * user-facing message. The extension function first matches specific exception types. Any
 * XException subtype not matched there goes on to mapXException, and everything else gets a Common
 * error. Messages come either from fixed string resources or from getErrorMessage, which receives
 * the resource provider, the crash reporter and the "CheckInUtils" tag.
 */
package com.redmadrobot.plazius.usecase.checkin

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.NoSuchElementException
import java.util.concurrent.TimeoutException

/**
 * Branches are checked top to bottom, so the specific XException subtypes must stay above the
 * catch-all XException branch, or they would fall through to mapXException instead. For example,
 * an UnknownHostException or a SocketTimeoutException yields a Common error with the no-connection
 * text.
 */
fun Throwable.getCheckInError(
    resourceManager: ResourceProvider,
    crashReporter: CrashReporter
): CheckInError = when (this) {

    is NoSuchElementException ->
        CheckInError(
            CheckInErrorType.Common,
            resourceManager.getString(AppResources.StringRes.check_in_error_order_order_status_didnt_changed)
        )

    is XException.CheckInException.CheckInProcessingException ->
        CheckInError(
            CheckInErrorType.Common,
            resourceManager.getString(AppResources.StringRes.check_in_error_order_is_not_ready)
        )

    is XException.OrderException.InvalidOrderStateException -> {
        // An invalid order state is logged and recorded as a new IllegalStateException that
        // carries the built message. The user still sees the fixed "status didn't change" string,
        // not that message.
        val message = getErrorMessage(this, resourceManager, crashReporter, "CheckInUtils")
        Timber.tag("CheckInUtils").d(message)
        crashReporter.recordException(IllegalStateException(message))
        CheckInError(
            CheckInErrorType.Common,
            resourceManager.getString(AppResources.StringRes.check_in_error_order_order_status_didnt_changed)
        )
    }

    is XException.TimeOutException,
    is TimeoutException,
    is ConnectException,
    is SocketException,
    is SocketTimeoutException,
    is UnknownHostException ->
        CheckInError(
            CheckInErrorType.Common,
            resourceManager.getString(AppResources.StringRes.error_server_no_connection_text)
        )

    is XException.CheckInException.TableBusyException -> {
        // Table-related failures get the TableDialog type, with the message built from the
        // exception itself.
        CheckInError(
            CheckInErrorType.TableDialog,
            getErrorMessage(this, resourceManager, crashReporter, "CheckInUtils")
        )
    }

    is XException.CheckInException.TableNotFoundException -> {
        CheckInError(
            CheckInErrorType.TableDialog,
            getErrorMessage(this, resourceManager, crashReporter, "CheckInUtils")
        )
    }

    is XException.CheckInException.TableWaitingTimeOutException -> {
        CheckInError(
            CheckInErrorType.TableDialog,
            getErrorMessage(this, resourceManager, crashReporter, "CheckInUtils")
        )
    }

    is XException.CheckInException.CheckInAfterPrechequeNotAllowedException -> {
        // A check-in attempted after the precheque is grouped with the table errors as
        // TableDialog.
        CheckInError(
            CheckInErrorType.TableDialog,
            getErrorMessage(this, resourceManager, crashReporter, "CheckInUtils")
        )
    }

    is XException -> mapXException(this, resourceManager, crashReporter)
    else -> CheckInError(
        CheckInErrorType.Common,
        getErrorMessage(this, resourceManager, crashReporter, "CheckInUtils")
    )
}

/**
 * Handles the XException subtypes not matched earlier. A closed order gets a fixed message, while
 * binding and account-status failures keep the exception's own message, and both of these use the
 * Dialog type. Every other XException becomes Common.
 */
private fun mapXException(
    xException: XException,
    resourceManager: ResourceProvider,
    reporter: CrashReporter
): CheckInError {
    return when (xException) {

        is XException.OrderException.OrderIsClosedException -> CheckInError(
            CheckInErrorType.Dialog,
            resourceManager.getString(AppResources.StringRes.check_in_error_order_is_closed)
        )

        is XException.OrderException.OrderBindToAnotherUserException,
        is XException.OrderException.UserUnBindException,
        is XException.OrderException.UserNotBindException,
        is XException.OrderException.UserDeactivatedInBizException,
        is XException.OrderException.UserBannedByAntifrodException ->
            CheckInError(
                CheckInErrorType.Dialog,
                getErrorMessage(xException, resourceManager, reporter, "CheckInUtils")
            )

        else -> CheckInError(
            CheckInErrorType.Common,
            getErrorMessage(xException, resourceManager, reporter, "CheckInUtils")
        )
    }
}
