/*
 * Shows a blocking notice on the shared dialog layout, with a caller-supplied message as its body
 * and a single close button. create stores the message in the arguments and turns off cancelling,
 * so back presses and outside taps leave the dialog open and the button is the only way out. That
 * button calls onClose on each host implementing SplitOrderBlockDialogListener, then dismisses.
 */
package com.redmadrobot.evnovel.ui.c.splitorder

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import androidx.core.os.bundleOf
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.meyramgroup.R

class SplitOrderBlockDialog : DisposableFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }
    }

    companion object {

        fun create(message: String): SplitOrderBlockDialog {
            return SplitOrderBlockDialog().apply {
                isCancelable = false
                // Keeping the message in the arguments bundle lets onViewCreated read it from the
                // same key, including after the fragment is recreated.
                arguments = bundleOf("SplitOrderBlockDialog.BLOCK_DIALOG_MESSAGE" to message)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.dialog_error_image).run {
            setGone()
        }
        requireView().findViewById<DialogTitle>(R.id.dialog_error_title).run {
            setText(getString(R.string.split_order_block_title))
        }
        requireView().findViewById<TextView>(R.id.dialog_error_text).run {
            // Reads the message that create stored under the same key. The cast expects the String
            // that create puts there.
            setText(extractNonNull("SplitOrderBlockDialog.BLOCK_DIALOG_MESSAGE") as String)
        }

        requireView().findViewById<Button>(R.id.dialog_layout_button_right).run {
            setVisible()
            setText(getString(R.string.split_order_dialog_close))
            // Listeners are notified before dismiss. With no implementing host the click just
            // closes the dialog.
            setOnClickListener {
                // Notify whichever of the host activity, target fragment and parent fragment listens
                listOf(activity, targetFragment, parentFragment)
                    .filterIsInstance<SplitOrderBlockDialogListener>()
                    .forEach { it.onClose() }
                dismiss()
            }
        }
    }

    interface SplitOrderBlockDialogListener {

        fun onClose()
    }
}
