/*
 * Shows a fixed notice that the split order was cancelled, with title and body taken only from
 * string resources and the error image hidden. create takes no arguments and disables cancelling,
 * so the single close button is the only way to dismiss the dialog. A click calls onClose on each
 * host that implements SplitOrderClosedDialogListener, then dismisses.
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
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.meyramgroup.R

class SplitOrderClosedDialog : DisposableFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }
    }

    companion object {

        fun create(): SplitOrderClosedDialog {
            return SplitOrderClosedDialog().apply {
                // This is set on the new instance before it is shown, so back presses and taps
                // outside do not dismiss it.
                isCancelable = false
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
            setText(getString(R.string.split_order_canceled_title))
        }
        requireView().findViewById<TextView>(R.id.dialog_error_text).run {
            setText(getString(R.string.split_order_canceled_text))
        }

        // Only the right button is made visible here. The left button is not touched.
        requireView().findViewById<Button>(R.id.dialog_layout_button_right).run {
            setVisible()
            setText(getString(R.string.split_order_dialog_close))
            // dismiss runs after the listeners, even when no host implements the interface.
            setOnClickListener {
                // Notify whichever of the host activity, target fragment and parent fragment listens
                listOf(activity, targetFragment, parentFragment)
                    .filterIsInstance<SplitOrderClosedDialogListener>()
                    .forEach { it.onClose() }
                dismiss()
            }
        }
    }

    interface SplitOrderClosedDialogListener {

        fun onClose()
    }
}
