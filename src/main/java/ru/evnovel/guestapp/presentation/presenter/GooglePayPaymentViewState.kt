/*
 * Implements GooglePayPaymentView by turning each call into a command object kept in mViewCommands
 * and passing the call on to every attached view in mViews. Each method keeps the same order:
 * build the command, call beforeApply, deliver to the views, then call afterApply. When no view is
 * attached, the method returns after beforeApply, so the command stays recorded and can be applied
 * once a view attaches. The OneExecutionStateStrategy named in each command decides when a
 * recorded command is dropped.
 */
package ru.evnovel.guestapp.presentation.presenter

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.redmadrobot.evnovel.checkout2.PaymentResultData

class `GooglePayPaymentView$$State` : MvpViewState<GooglePayPaymentView?>(), GooglePayPaymentView {

    override fun requestTokenForOrderPayment(task: Task<PaymentData>) {
        val command =
            RequestTokenForOrderPaymentCommand(task)
        // beforeApply must come before the early return so the call is recorded even when no view
        // is there to receive it.
        mViewCommands.beforeApply(command)
        // Null and empty both mean there is nothing to deliver now, and afterApply is skipped so
        // the recorded command is not treated as done.
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            // Elements of mViews are typed nullable, and !! throws NullPointerException if a null
            // one is present.
            view!!.requestTokenForOrderPayment(task)
        }
        // Runs only after every view has received the call, which lets the strategy treat the
        // command as executed.
        mViewCommands.afterApply(command)
    }

    override fun requestTokenForTipsPayment(task: Task<PaymentData>) {
        val command =
            RequestTokenForTipsPaymentCommand(task)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view!!.requestTokenForTipsPayment(task)
        }
        mViewCommands.afterApply(command)
    }

    override fun showTipsConfirmationDialog(sumToPay: String?) {
        val command =
            ShowTipsConfirmationDialogCommand(sumToPay)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view!!.showTipsConfirmationDialog(sumToPay)
        }
        mViewCommands.afterApply(command)
    }

    override fun closeWithError(errorText: String?) {
        val command =
            CloseWithErrorCommand(errorText)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view!!.closeWithError(errorText)
        }
        mViewCommands.afterApply(command)
    }

    override fun closeWithCancel() {
        val command =
            CloseWithCancelCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view!!.closeWithCancel()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * params may be null, and it is passed unchanged both to each view and to the stored command.
     */
    override fun closeWithPaymentResult(params: PaymentResultData?) {
        val command =
            CloseWithPaymentResultCommand(params)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view!!.closeWithPaymentResult(params)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Commands keep their arguments so that a replay passes the same values as the first call; the
     * OneExecutionStateStrategy class decides how each command is stored.
     */
    inner class RequestTokenForOrderPaymentCommand internal constructor(val task: Task<PaymentData>) :
        ViewCommand<GooglePayPaymentView?>(
            "requestTokenForOrderPayment",
            OneExecutionStateStrategy::class.java
        ) {
        /**
         * Runs when a stored command is replayed to a view that attached later, and repeats the
         * call with the task captured at construction.
         */
        override fun apply(view: GooglePayPaymentView?) {
            view!!.requestTokenForOrderPayment(task)
        }
    }

    inner class RequestTokenForTipsPaymentCommand internal constructor(val task: Task<PaymentData>) :
        ViewCommand<GooglePayPaymentView?>(
            "requestTokenForTipsPayment",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: GooglePayPaymentView?) {
            view!!.requestTokenForTipsPayment(task)
        }
    }

    inner class ShowTipsConfirmationDialogCommand internal constructor(val sumToPay: String?) :
        ViewCommand<GooglePayPaymentView?>(
            "showTipsConfirmationDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: GooglePayPaymentView?) {
            view!!.showTipsConfirmationDialog(sumToPay)
        }
    }

    /**
     * The string given to ViewCommand is the tag for this command, and each command here uses the
     * name of the method it repeats.
     */
    inner class CloseWithErrorCommand internal constructor(val errorText: String?) :
        ViewCommand<GooglePayPaymentView?>(
            "closeWithError",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: GooglePayPaymentView?) {
            view!!.closeWithError(errorText)
        }
    }

    /**
     * Takes no arguments, so every replay of this command is identical.
     */
    inner class CloseWithCancelCommand internal constructor() :
        ViewCommand<GooglePayPaymentView?>(
            "closeWithCancel",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: GooglePayPaymentView?) {
            view!!.closeWithCancel()
        }
    }

    inner class CloseWithPaymentResultCommand internal constructor(val params: PaymentResultData?) :
        ViewCommand<GooglePayPaymentView?>(
            "closeWithPaymentResult",
            OneExecutionStateStrategy::class.java
        ) {
        /**
         * Replays the captured params, which may be null, exactly as they were first passed.
         */
        override fun apply(view: GooglePayPaymentView?) {
            view!!.closeWithPaymentResult(params)
        }
    }
}
