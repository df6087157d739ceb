/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each accepted value to it unchanged.
 */
package com.redmadrobot.plazius.presentation.main.di

import io.reactivex.functions.Consumer

internal class ActionConsumer(
    private val function: (Any) -> Unit
) : Consumer<Any> {

    override fun accept(effect: Any) {
        return function.invoke(effect)
    }
}
