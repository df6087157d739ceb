/*
 * Sealed set of error effects, each holding message text.
 */
package com.redmadrobot.evnovel.checkout.order

sealed class ErrorEffect {
    data class ShowErrorDialog(val message: String) : ErrorEffect()
    data class ShowErrorSnack(val message: String) : ErrorEffect()

    /**
     * Only variant whose message may be null, which is also its default.
     */
    data class ShowErrorSnackAndExit(
        val message: String? = null
    ) : ErrorEffect()
}
