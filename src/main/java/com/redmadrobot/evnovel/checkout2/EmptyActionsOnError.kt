/*
 * Maps any Throwable to an empty effect list and discards the error, so a failure yields no screen
 * effects.
 */
package com.redmadrobot.evnovel.checkout2

internal object EmptyActionsOnError : (Throwable) -> List<ScreenEffect> {

    override fun invoke(error: Throwable): List<ScreenEffect> = toEmptyActions(error)

    fun toEmptyActions(error: Throwable): List<ScreenEffect>  {
        return emptyList()
    }
}
