package ru.evnovel.guestapp.utils

import ru.evnovel.guestapp.exception.XException

/**
 * The error first, with the handlers named as the check-in presenter names them: server errors,
 * no connection, any other error, and a block that runs for every error.
 */
fun <T> processError(
        error: Throwable,
        doOnXError: (XException) -> T,
        offlineAction: () -> T,
        retry: (Throwable) -> T,
        doOnError: (Throwable) -> Unit = {}
): T = error.processError(doOnXError, offlineAction, retry, doOnError)
