/*
 * Outcome of requesting binding URLs: a stub with an error message, or the start and result URLs.
 */
package com.redmadrobot.evnovel.cardbind

sealed class BindCardScreenState {
    data class ShowStubAndError(val errorMessage: String) : BindCardScreenState()

    data class StartCardBinding(
        val startUrl: String,
        val resultUrl: String
    ) : BindCardScreenState()
}
