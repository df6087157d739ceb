package com.redmadrobot.plazius.presentation.presenters.places.rxadapters

import io.reactivex.functions.Consumer

/**
 * Passes every consumed value to a Kotlin function.
 */
internal class FunctionConsumer<T : Any>(
    private val function: (T) -> Unit
) : Consumer<T> {

    /**
     * Exceptions thrown by the function propagate to the caller, so RxJava treats them as errors
     * from this consumer.
     */
    override fun accept(t: T) = function.invoke(t)
}
