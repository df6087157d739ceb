/*
 * Adapts a Kotlin function into an RxJava Function by returning its result.
 */
package com.redmadrobot.evnovel.presenter.profile

import io.reactivex.functions.Function

internal class FunctionConsumer<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R {
        return function(t)
    }
}
