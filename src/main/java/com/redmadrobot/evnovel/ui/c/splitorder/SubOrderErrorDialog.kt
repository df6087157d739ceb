/*
 * Reports that a sub-order of a split order was canceled, then hands that sub-order id back to
 * whichever hosts listen. newInstance marks the dialog non-cancelable and stores the message and
 * the id in the arguments. onViewCreated fills dialog_layout with a fixed title and either the
 * message or a fallback text. The close button notifies the listeners and then dismisses the
 * dialog.
 */
package com.redmadrobot.evnovel.ui.c.splitorder

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.redmadrobot.evnovel.extensions.getArguments
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import kotlinx.android.synthetic.main.dialog_layout.*
import ru.evnovel.meyramgroup.R

class SubOrderErrorDialog : DisposableFragment() {

    companion object Factory {
        fun newInstance(errorMessage: String?, orderId: String?): SubOrderErrorDialog {
            return SubOrderErrorDialog().apply {
                // Back presses and outside touches are ignored, so the user closes the dialog with
                // the button, which also runs the listener callback.
                isCancelable = false
                arguments = Bundle().apply {
                    putString(KEY_ERROR_MESSAGE, errorMessage)
                    // The id is stored as a Serializable and read back with getSerializable cast
                    // to String?, so a null id reaches listeners as null.
                    putSerializable(KEY_SUBORDER_ID, orderId)
                }
            }
        }

        private const val KEY_ERROR_MESSAGE = "SubOrderErrorDialog.error_message"
        private const val KEY_SUBORDER_ID = "SubOrderErrorDialog.suborder_id"
    }
    /**
     * Receives the id that was passed to newInstance, which may be null, when the close button is
     * pressed.
     */
    interface SubOrderErrorDialogDialogListener {
        fun onSubOrderIdSelected(subOrderId: String?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.dialog_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog_error_image.setGone()
        dialog_error_title.setText(getString(R.string.split_order_canceled_title))
        val errorMessage: String? = getArguments(this).getString(KEY_ERROR_MESSAGE)
        // Example: a null message shows split_order_suborder_error_not_received in its place.
        dialog_error_text.setText(errorMessage
                ?: getString(R.string.split_order_suborder_error_not_received))

        dialog_layout_button_right.apply {
            setVisible()
            setText(getString(R.string.split_order_dialog_close))
            setOnClickListener {
                // Notify every host (activity, target or parent fragment) that implements the listener
                listOf(activity, targetFragment, parentFragment)
                        .filterIsInstance<SubOrderErrorDialogDialogListener>()
                        .forEach { listener: SubOrderErrorDialogDialogListener ->
                            listener.onSubOrderIdSelected(getArguments(this@SubOrderErrorDialog).getSerializable(KEY_SUBORDER_ID) as String?)
                        }
                // Dismissal comes after the callbacks, so hosts receive the id while the dialog is
                // still showing. If no host implements the listener, the button only dismisses.
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
