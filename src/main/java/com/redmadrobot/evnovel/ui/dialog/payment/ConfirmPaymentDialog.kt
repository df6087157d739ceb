/*
 * Asks the user to confirm a payment of a given sum, on the BaseDialogFragment frame with a
 * description text and the two buttons returned by buttons. newInstance stores the sum in the
 * arguments under paymentSumKey, and onViewCreated reads it back and formats it into the message.
 * The OK button notifies listener hosts and dismisses; the cancel button only dismisses.
 */
package com.redmadrobot.evnovel.ui.dialog.payment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.redmadrobot.plazius.dialog.DialogButton
import com.redmadrobot.evnovel.ui.dialog.BaseDialogFragment
import ru.evnovel.meyramgroup.R

class ConfirmPaymentDialog: BaseDialogFragment() {

    /**
     * Built once per fragment instance; the lambdas read activity and the host fragments only when
     * a button is clicked, so they see the hosts attached at click time.
     */
    private val buttonList = listOf(
        DialogButton(
            R.string.check_dialog_confirm_payment_button_cancel
        ) { dismiss() },
        DialogButton(
            R.string.check_dialog_confirm_payment_button_ok
        ) {

            // Every non-null host among activity, target fragment and parent fragment that
            // implements ConfirmPaymentDialogListener is called, then the dialog closes.
            listOf(
                activity,
                targetFragment,
                parentFragment
            )
                .filterIsInstance<ConfirmPaymentDialogListener>()
                .forEach { it.onConfirmPaymentClicked() }
            dismiss()
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(com.redmadrobot.evnovel.R.id.text_description).visibility = View.VISIBLE
        // The stored sum string is placed into the message resource's format placeholder
        // unchanged, so any formatting of the amount must already be in the string given to
        // newInstance.
        requireView().findViewById<TextView>(com.redmadrobot.evnovel.R.id.text_description).text =
            getString(R.string.check_dialog_confirm_payment_message, extractNonNull(paymentSumKey))

    }

    override val buttons: List<DialogButton> get() {
        return buttonList
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ConfirmPaymentDialogListener {
        fun onConfirmPaymentClicked()
    }

    companion object Factory {
        /**
         * getTag returns this fixed string rather than the class name.
         */
        private var tag: String = "ConfirmSwitchToPaymentDialog"
        private var paymentSumKey: String = "PAYMENT_SUM"

        fun getTag(): String {
            return tag
        }

        fun newInstance(paymentSum: String): ConfirmPaymentDialog {
            val confirmPaymentDialog = ConfirmPaymentDialog()
            val bundle = Bundle()
            bundle.putString(paymentSumKey, paymentSum)
            confirmPaymentDialog.arguments = bundle
            return confirmPaymentDialog
        }
    }
}
