/*
 * Shows a generic split-order error with a fixed title, an optional message and a single close
 * button. newInstance stores the message, possibly null, in the arguments. onViewCreated fills
 * dialog_layout and uses the stock error label when no message was given. Closing only dismisses
 * the dialog, and no host is notified.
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

class SplitOrderErrorDialog : DisposableFragment() {

    companion object Factory {
        fun newInstance(errorMessage: String?): SplitOrderErrorDialog {
            return SplitOrderErrorDialog().apply {
                arguments = Bundle().apply {
                    // putString accepts null, so a missing message is stored as null and read back
                    // as null in onViewCreated.
                    putString(KEY_ERROR_MESSAGE, errorMessage)
                }
            }
        }

        private const val KEY_ERROR_MESSAGE = "SplitOrderErrorDialog.error_message"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.dialog_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The image is set to gone, so the drawable assigned next stays hidden unless its
        // visibility is changed.
        dialog_error_image.setGone()
        dialog_error_image.setImageResource(R.drawable.ic_explanation_mark_rounded_red)

        dialog_error_title.setText(getString(R.string.error_title))

        val errorMessage: String? = getArguments(this).getString(KEY_ERROR_MESSAGE)
        // Example: newInstance(null) shows the error_label text, while newInstance("Timeout")
        // shows "Timeout".
        dialog_error_text.setText(errorMessage ?: getString(R.string.error_label))

        dialog_layout_button_right.apply {
            setVisible()
            setText(getString(R.string.split_order_error_button_right))
            setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
