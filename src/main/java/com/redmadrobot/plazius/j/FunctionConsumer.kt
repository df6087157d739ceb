/*
 * Wraps a Kotlin lambda as an RxJava Consumer by forwarding each accepted item.
 */
package com.redmadrobot.plazius.j

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(val action: (T) -> Unit) : Consumer<T> {
    override fun accept(item: T) = action(item)
}
