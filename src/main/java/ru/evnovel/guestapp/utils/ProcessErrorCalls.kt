package ru.evnovel.guestapp.utils

import ru.evnovel.guestapp.exception.XException

/**
 * The error first, with the handlers named as the check-in presenter names them: server errors,
 * no connection, any other error, and a block that runs for every error.
 */
fun processError(
        error: Throwable,
        doOnXError: (XException) -> Unit,
        offlineAction: () -> Unit,
        retry: (Throwable) -> Unit,
        doOnError: (Throwable) -> Unit = {}
) = error.processError(doOnXError, offlineAction, retry, doOnError)
