/*
 * Holds small, reusable functions and operators for the checkout order stream. They build toolbar
 * commands from extra order info and pair the loaded OrderElements with the device's Google Pay
 * flag to form an OrderLoaded action. Others supply fallbacks for currency and toolbar errors, a
 * 10-second timeout and a retry handler. The nested objects keep no state, and BuildActions keeps
 * only the lambdas it is given. BuildActions fetches the CheckContext from its provider on every
 * call, so each call works from the context current at that moment.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.extensions.retryWhenOrError
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app.OrderExtraInfo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.io.Serializable
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import timber.log.Timber
import com.redmadrobot.plazius.checkout2.CheckContext
import com.redmadrobot.evnovel.checkout2.OrderStateAction as CheckAction
import com.redmadrobot.evnovel.checkout2.ViewEffect as CheckEffect

class CheckUseCase {

    internal class BuildActions(
        private val contextProvider: () -> CheckContext,
        private val infoCheck: (CheckContext, OrderExtraInfo) -> Boolean,
        private val flagCheck: (Boolean) -> Boolean
    ) : (OrderExtraInfo) -> List<ToolbarCommand> {

        /**
         * A split order only hides the toolbar. Otherwise commands are added in this order: Clear
         * if the extra-info status differs from the payment status, then Reset if flagCheck
         * accepts the infoCheck result, then ShowSplitButton with that result in every case. For
         * example, a status mismatch with flagCheck true gives [Clear, Reset, ShowSplitButton].
         */
        override fun invoke(orderExtraInfo: OrderExtraInfo): List<ToolbarCommand> {
            val checkContext = contextProvider()
            val paymentStatus = checkContext.paymentData.orderStatus
            val builtActions = mutableListOf<ToolbarCommand>()

            when {
                orderExtraInfo.isSplit -> builtActions += ToolbarCommand.ToolbarHide
                else -> {
                    if (orderExtraInfo.orderStatus != paymentStatus)
                        builtActions += ToolbarCommand.ToolbarClear
                    val correnctPaymentResult = infoCheck(checkContext, orderExtraInfo)
                    if (flagCheck(correnctPaymentResult))
                        builtActions += ToolbarCommand.ToolbarReset
                    builtActions += ToolbarCommand.ShowSplitButton(correnctPaymentResult)
                }
            }
            return builtActions.toList()
        }
    }

    /**
     * Drops the Unit trigger and passes on only the Boolean from the other source.
     */
    internal object PassGooglePayAvailability : BiFunction<Unit, Boolean, Boolean> {
        override fun apply(t1: Unit, t2: Boolean) = t2
    }

    /**
     * Supplies StartEffect only when called, so it can serve as a deferred default.
     */
    internal object DefaultStateCallable : Callable<CheckEffect.StartEffect> {
        override fun call() = CheckEffect.StartEffect
    }

    internal object PairWithGooglePay : BiFunction<OrderElements, Boolean, Pair<OrderElements, Boolean>> {
        override fun apply(t1: OrderElements, t2: Boolean) = t1 to t2
    }

    /**
     * Logs the reload at debug level, then splits the pair into the two arguments of OrderLoaded.
     */
    internal object ToReloadResult : (Pair<OrderElements, Boolean>) -> CheckAction.OrderLoaded {
        override fun invoke(value: Pair<OrderElements, Boolean>): CheckAction.OrderLoaded {
            val (orderElements, isGooglePayAvailableOnDevice) = value
            Timber.tag("CheckUseCase")
                .d("Success reload with status $orderElements")
            return CheckAction.OrderLoaded(orderElements, isGooglePayAvailableOnDevice)
        }
    }

    /**
     * Delegates straight to the given mapper and adds no handling of its own.
     */
    internal class MapError(private val errorMapper: (Throwable) -> CheckAction) :
        (Throwable) -> CheckAction {
        override fun invoke(it: Throwable) = errorMapper(it)
    }

    /**
     * Replaces any currency error with an empty list, without logging it.
     */
    internal object EmptyCurrencyOnError : Function<Throwable, List<CurrencyInfo>> {
        override fun apply(t: Throwable): List<CurrencyInfo> = emptyList()
    }

    /**
     * Logs the error and then yields an empty list, so the failure ends in no commands rather than
     * an error.
     */
    internal object EmptyActionsOnError : (Throwable) -> List<ToolbarCommand> {
        override fun invoke(it: Throwable): List<ToolbarCommand> {
            Timber.tag("CheckUseCase").e(it)
            return emptyList()
        }
    }

    /**
     * Fails the stream with a TimeoutException if the first item, or any later one, takes longer
     * than 10 seconds to arrive.
     */
    internal object ApplyTimeout : Function<Observable<Any>, Observable<Any>> {
        override fun apply(t: Observable<Any>) = t.timeout(10, TimeUnit.SECONDS)
    }

    /**
     * Has the shape of a retryWhen handler; when and whether to resubscribe is decided entirely by
     * retryWhenOrError.
     */
    internal object RetryOnError : Function<Observable<Throwable>, Observable<Serializable>> {
        override fun apply(t: Observable<Throwable>) = t.retryWhenOrError()
    }
}
