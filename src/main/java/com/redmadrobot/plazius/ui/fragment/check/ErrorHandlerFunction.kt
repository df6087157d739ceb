package com.redmadrobot.plazius.ui.fragment.check

import k.a.a_2

/**
 * Forwards any error, including null, to the logger's e method and swallows it, so the caller's
 * stream is never rethrown into.
 */
class ErrorHandlerFunction(private val logger: a_2.a_3) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        logger.e(error)
    }
}
