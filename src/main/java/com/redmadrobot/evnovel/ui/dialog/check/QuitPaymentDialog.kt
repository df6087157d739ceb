/*
 * Shows a confirmation before leaving the payment, using the shared dialog_layout. onCreateView
 * inflates the layout, and onViewCreated fills in the title and text and sets up two buttons. The
 * right button only closes the dialog. The left button first tells every host that implements
 * QuitPaymentDialogListener, then closes the dialog. Hosts are the activity, the target fragment
 * and the parent fragment, so a caller gets the callback by implementing the interface in any of
 * them.
 */
package com.redmadrobot.evnovel.ui.dialog.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.meyramgroup.R

class QuitPaymentDialog : DisposableFragment() {

    interface QuitPaymentDialogListener {
        fun onExitOrderClicked()
    }

    /**
     * The layout is inflated with a null parent, so no layout params from the container are
     * applied to its root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<DialogTitle>(ViewIds.dialog_error_title).setVisible()

        requireView().findViewById<DialogTitle>(ViewIds.dialog_error_title).run {
            text = getString(R.string.check_dialog_quit_title)
        }

        requireView().findViewById<TextView>(ViewIds.dialog_error_text).run {
            text = getString(R.string.check_dialog_quit_text)
        }

        requireView().findViewById<Button>(ViewIds.dialog_layout_button_right).run {
            setVisible()
            text = getString(R.string.check_dialog_quit_button_cancel)
            setOnClickListener { dismiss() }
        }

        requireView().findViewById<Button>(ViewIds.dialog_layout_button_left).run {
            setVisible()
            text = getString(R.string.check_dialog_quit_button_ok)
            setOnClickListener {
                // Every host that listens is told about the exit
                listOf(activity, targetFragment, parentFragment)
                        .filterIsInstance<QuitPaymentDialogListener>()
                        .forEach { it.onExitOrderClicked() }
                // Listeners run before dismiss, so the activity and fragment references are read
                // while the dialog is still attached.
                dismiss()
            }
        }
    }

    companion object {
        fun createInstance() = QuitPaymentDialog()
    }
}
