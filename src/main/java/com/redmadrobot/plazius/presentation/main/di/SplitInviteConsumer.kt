/*
 * Wraps a function as an RxJava Consumer typed to SplitInviteEffect, so a presenter can subscribe
 * with a method reference that takes split-invite results directly.
 */
package com.redmadrobot.plazius.presentation.main.di

import com.redmadrobot.plazius.splitorder.SplitInviteEffect as SplitInitialAction
import io.reactivex.functions.Consumer

internal class SplitInviteConsumer(
    private val function: (SplitInitialAction) -> Unit
) : Consumer<SplitInitialAction> {

    override fun accept(effect: SplitInitialAction) {
        return function.invoke(effect)
    }
}
