/*
 * Shows a confirmation dialog with a title, a message and two buttons. Cancel only dismisses,
 * while OK calls onConfirmPaymentClicked on every host implementing ConfirmVisitDialogListener and
 * then dismisses.
 */
package com.redmadrobot.plazius.ui.dialog.quitorder

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.plazius.dialog.DialogButton
import com.redmadrobot.evnovel.ui.dialog.BaseDialogFragment
import ru.evnovel.meyramgroup.R

class ConfirmSwitchToPaymentDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): ConfirmSwitchToPaymentDialog = ConfirmSwitchToPaymentDialog()
    }

    interface ConfirmVisitDialogListener {
        fun onConfirmPaymentClicked()
    }

    /**
     * Hosts are the activity, target fragment and parent fragment, with nulls and non-implementers
     * filtered out, so OK still dismisses when no host listens.
     */
    override val buttons: List<DialogButton>
            = listOf(
        DialogButton(
            name = R.string.order_dialog_confirmation_button_cancel,
            onClick = { dismiss() }
        ),
        DialogButton(
            name = R.string.order_dialog_confirmation_button_ok,
            onClick = {
                val listeners = listOf(activity, targetFragment, parentFragment)
                        .filterIsInstance<ConfirmVisitDialogListener>()
                listeners.forEach { it.onConfirmPaymentClicked() }
                dismiss()
            }
        )
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces both text views visible and fills them from fixed string resources, since
        // newInstance passes no arguments.
        with(view.findViewById<TextView>(ViewIds.text_description)) {
            visibility = View.VISIBLE
            text = getString(R.string.order_dialog_confirmation_message)
        }
        with(view.findViewById<TextView>(ViewIds.text_title)) {
            visibility = View.VISIBLE
            text = getString(R.string.order_dialog_confirmation_title)
        }
    }
}
