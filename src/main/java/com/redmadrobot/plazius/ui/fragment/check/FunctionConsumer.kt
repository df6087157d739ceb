/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer that passes each value through.
 */
package com.redmadrobot.plazius.ui.fragment.check

import io.reactivex.functions.Consumer

class FunctionConsumer(private val handler: Function1<Any?, Unit>) : Consumer<Any?> {

    override fun accept(observable: Any?) {
        handler.invoke(observable)
    }
}
