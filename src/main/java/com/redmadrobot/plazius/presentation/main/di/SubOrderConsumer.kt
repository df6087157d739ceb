/*
 * Adapts a function into an RxJava Consumer of OrderEffect, so SubOrderWaitingPresenter can pass a
 * method reference as its subscriber.
 */
package com.redmadrobot.plazius.presentation.main.di

import com.redmadrobot.evnovel.splitorder.OrderEffect as SubOrderRetrievingAction
import io.reactivex.functions.Consumer

internal class SubOrderConsumer(
    private val function: (SubOrderRetrievingAction) -> Unit
) : Consumer<SubOrderRetrievingAction> {

    override fun accept(effect: SubOrderRetrievingAction) {
        return function.invoke(effect)
    }
}
