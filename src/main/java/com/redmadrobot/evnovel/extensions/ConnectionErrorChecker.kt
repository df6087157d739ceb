/*
 * Sorts a Throwable into two groups that callers branch on: connection failures, decided by
 * isNetworkException, and check-in or order rejections from a fixed set of XException subtypes.
 * ConnectionErrorChecker only forwards to the top-level functions, so both call styles give the
 * same answer.
 */
package com.redmadrobot.evnovel.extensions

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.isNetworkException

/**
 * These are plain type checks, so a subclass of a listed type also matches. Anything else, a
 * network failure included, gives false.
 */
fun isTableOrOrderError(error: Throwable): Boolean =
        error is XException.CheckInException.TableBusyException ||
                error is XException.CheckInException.TableNotFoundException ||
                error is XException.CheckInException.CheckInAfterPrechequeNotAllowedException ||
                error is XException.CheckInException.TableWaitingTimeOutException ||
                error is XException.OrderException.OrderIsClosedException ||
                error is XException.OrderException.UserNotBindException ||
                error is XException.OrderException.UserUnBindException ||
                error is XException.OrderException.UserDeactivatedInBizException ||
                error is XException.OrderException.UserBannedByAntifrodException ||
                error is XException.OrderException.OrderBindToAnotherUserException

/**
 * True when the request failed for want of a connection rather than by the server's answer.
 */
fun isConnectionError(error: Throwable): Boolean = error.isNetworkException()

object ConnectionErrorChecker {

    fun isConnectionError(error: Throwable): Boolean = com.redmadrobot.evnovel.extensions.isConnectionError(error)

    fun isTableOrOrderError(error: Throwable): Boolean = com.redmadrobot.evnovel.extensions.isTableOrOrderError(error)
}
