/*
 * Adapts a Kotlin function to RxJava's Consumer, passing each accepted item straight to it.
 */
package com.redmadrobot.evnovel.ui.activity.feedback

import io.reactivex.functions.Consumer

private class FunctionConsumer<T : Any>(private val callback: (T) -> Unit) : Consumer<T> {
    override fun accept(item: T) = callback(item)
}
