/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer, discarding its return value.
 */
package com.redmadrobot.plazius.presentation.orderupdating

import io.reactivex.functions.Consumer

internal class FunctionConsumer2<T, R>(private val function: (T) -> R) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
