/*
 * Adapts a no-argument Kotlin function to an RxJava Action, discarding its result.
 */
package com.redmadrobot.plazius.presentation.orderupdating

import io.reactivex.functions.Action

internal class FunctionAction<T>(private val function: () -> T) : Action {
    override fun run() {
        function()
    }
}
