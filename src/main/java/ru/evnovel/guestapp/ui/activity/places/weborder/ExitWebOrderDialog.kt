/*
 * Shows a dialog that asks the user to confirm leaving the web order. Cancel only closes the
 * dialog. Confirm notifies each host that implements the listener, then closes the dialog.
 */
package ru.evnovel.guestapp.ui.activity.places.weborder

import com.redmadrobot.plazius.dialog.DialogButton
import com.redmadrobot.evnovel.ui.dialog.BaseDialogFragment
import ru.evnovel.meyramgroup.R

/**
 * Диалог подтверждения выхода из веб-заказа
 */
class ExitWebOrderDialog : BaseDialogFragment() {
    override val titleId = R.string.web_order_dialog_logout_title

    override val buttons = listOf(
        DialogButton(R.string.web_order_dialog_logout_button_cancel) { dismiss() },
        DialogButton(R.string.web_order_dialog_logout_button_ok) {
            // Null hosts and hosts without the listener are filtered out. If the activity and a
            // fragment both implement it, each of them receives the callback.
            listOf(activity, targetFragment, parentFragment)
                .filterIsInstance<ExitWebOrderDialogListener>()
                .forEach { it.onConfirmLogoutClicked() }
            dismiss()
        }
    )

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Колбэк подтверждения выхода
     */
    interface ExitWebOrderDialogListener {
        fun onConfirmLogoutClicked()
    }

    companion object {

        val TAG = "ExitWebOrderDialog"

        /**
         * Создать экземпляр диалога
         */
        fun newInstance(): ExitWebOrderDialog {
            return ExitWebOrderDialog()
        }
    }
}
