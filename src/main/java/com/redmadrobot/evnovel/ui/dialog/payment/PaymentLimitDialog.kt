/*
 * Shows a message built from a payment limit sum and lets the user confirm or cancel, on the
 * BaseDialogFragment frame with a description and two buttons. The sum travels in the arguments
 * under the literal key "PAYMENT_LIMIT_SUM", written in newInstance and read in onViewCreated, so
 * both literals must stay equal. Confirming notifies listener hosts, then dismisses.
 */
package com.redmadrobot.evnovel.ui.dialog.payment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.redmadrobot.plazius.dialog.DialogButton
import com.redmadrobot.evnovel.ui.dialog.BaseDialogFragment
import ru.evnovel.meyramgroup.R

class PaymentLimitDialog: BaseDialogFragment() {

    private val buttonList = listOf(
        DialogButton(
            R.string.check_dialog_payment_limit_button_cancel
        ) { dismiss() },
        DialogButton(
            R.string.check_dialog_payment_limit_button_ok)
        {
            // Each non-null host among activity, target fragment and parent fragment that
            // implements ConfirmPaymentLimitDialogListener is notified before the dialog closes.
            listOf(
                activity,
                targetFragment,
                parentFragment
            )
                .filterIsInstance<ConfirmPaymentLimitDialogListener>()
                .forEach { it.onConfirmPaymentLimitClicked() }
            dismiss()
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (requireView().findViewById<TextView>(com.redmadrobot.evnovel.R.id.text_description)) {
            visibility = View.VISIBLE
            // The key must match the literal written in newInstance; the sum is inserted into the
            // message placeholder as given.
            text = getString(R.string.check_dialog_payment_limit_message, extractNonNull("PAYMENT_LIMIT_SUM"))
        }
    }

    override val buttons: List<DialogButton> get() {
        return buttonList
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ConfirmPaymentLimitDialogListener {
        fun onConfirmPaymentLimitClicked()
    }


    companion object Factory {

        fun newInstance(limitSum: String): PaymentLimitDialog {
            val fragment = PaymentLimitDialog()
            // The argument to Bundle only sets its initial capacity; a single entry is stored.
            val bundle = Bundle(2)
            bundle.putString("PAYMENT_LIMIT_SUM", limitSum)
            fragment.arguments = bundle
            return fragment
        }
    }
}
