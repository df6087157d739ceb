/*
 * Adapts a Kotlin function into an RxJava Consumer by calling it unchanged.
 */
package com.redmadrobot.evnovel.presenter.profile

import io.reactivex.functions.Consumer

internal class ConsumerWrapper<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        return function(t)
    }
}
