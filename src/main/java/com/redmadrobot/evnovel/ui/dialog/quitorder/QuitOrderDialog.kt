/*
 * Asks whether to leave an order, reusing the shared dialog layout: the message text is hidden,
 * the title comes from a string resource, and both side buttons are shown. The right button
 * reports cancellation and the left one reports exit, each through every host implementing
 * QuitOrderDialogListener, and both then dismiss. No arguments are needed, so create and
 * newInstance both return a plain instance.
 */
package com.redmadrobot.evnovel.ui.dialog.quitorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.meyramgroup.R

class QuitOrderDialog: DisposableFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a title is shown, so the layout's message view is hidden; the view ids are the same
        // ones ErrorDialog fills.
        requireView().findViewById<TextView>(com.redmadrobot.evnovel.R.id.dialog_error_text).setGone()
        requireView().findViewById<DialogTitle>(com.redmadrobot.evnovel.R.id.dialog_error_title).setVisible()
        requireView().findViewById<DialogTitle>(com.redmadrobot.evnovel.R.id.dialog_error_title).text = getString(R.string.order_dialog_quit_title)

        // The right button carries the cancel text and reports onCancelExitOrderClicked; the left
        // button below carries the OK text and reports onExitOrderClicked.
        with (requireView().findViewById<Button>(com.redmadrobot.evnovel.R.id.dialog_layout_button_right)) {
            setVisible()
            text = getString(R.string.order_dialog_quit_button_cancel)
            setOnClickListener {
                // Non-null hosts among activity, target fragment and parent fragment that
                // implement the listener are each called before the dialog closes, so a click can
                // reach more than one host.
                listOf(
                    activity,
                    targetFragment,
                    parentFragment
                )
                    .filterIsInstance<QuitOrderDialogListener>()
                    .forEach { it.onCancelExitOrderClicked() }
                dismiss()
            }
        }

        with (requireView().findViewById<Button>(com.redmadrobot.evnovel.R.id.dialog_layout_button_left)) {
            setVisible()
            text = getString(R.string.order_dialog_quit_button_ok)
            setOnClickListener {
                listOf(
                    activity,
                    targetFragment,
                    parentFragment
                )
                    .filterIsInstance<QuitOrderDialogListener>()
                    .forEach { it.onExitOrderClicked() }
                dismiss()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface QuitOrderDialogListener {
        fun onExitOrderClicked()
        fun onCancelExitOrderClicked()
    }

    companion object Factory {

        /**
         * The dialog takes no arguments; newInstance is only an alias of create.
         */
        fun create(): QuitOrderDialog {
            return QuitOrderDialog()
        }

        fun newInstance(): QuitOrderDialog = create()
    }

}
