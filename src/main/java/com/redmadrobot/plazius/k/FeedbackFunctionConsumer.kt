/*
 * Adapts a Kotlin lambda to an RxJava Consumer by forwarding each item.
 */
package com.redmadrobot.plazius.k

import io.reactivex.functions.Consumer

internal class FeedbackFunctionConsumer<T>(val action: (T) -> Unit) : Consumer<T> {
    override fun accept(item: T) = action(item)
}
