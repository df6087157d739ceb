/*
 * Callback that logs each received Throwable, possibly null, at error level.
 */
package com.redmadrobot.plazius.ui.fragment.check

import timber.log.Timber

class ErrorHandlerFunction(private val logger: Timber.Tree) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        logger.e(error)
    }
}
