/*
 * Shows a reservation error on the shared dialog layout, with a red exclamation image, a title, a
 * body and two buttons. create sets no arguments and, unlike the split-order dialogs, leaves the
 * dialog cancellable. The left button calls onCancel and the right button calls onRetry on each
 * host implementing ReservationErrorDialogListener, and either button then dismisses the dialog.
 */
package com.redmadrobot.evnovel.ui.reservation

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
import com.redmadrobot.evnovel.extensions.getDrawableCompat
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.meyramgroup.R

class ReservationErrorDialog : DisposableFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }
    }

    companion object {

        fun create(): ReservationErrorDialog {
            return ReservationErrorDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.dialog_error_image).run {
            // The image is made visible and given a drawable here, whereas the split-order dialogs
            // hide it.
            setVisible()
            setImageDrawable(getDrawableCompat(R.drawable.ic_explanation_mark_rounded_red))
        }
        requireView().findViewById<DialogTitle>(R.id.dialog_error_title).run {
            setVisible()
            setText(R.string.reservation_dialog_error_title)
        }
        // The text is set straight from the resource id, and the view's visibility is not changed.
        requireView().findViewById<TextView>(R.id.dialog_error_text).setText(R.string.reservation_dialog_error_text)
        requireView().findViewById<Button>(R.id.dialog_layout_button_left).run {
            setVisible()
            setText(R.string.reservation_dialog_error_button_cancel)
            setOnClickListener {
                // Notify whichever of the host activity, target fragment and parent fragment listens
                listOf(activity, targetFragment, parentFragment)
                    .filterIsInstance<ReservationErrorDialogListener>()
                    .forEach { it.onCancel() }
                dismiss()
            }
        }
        requireView().findViewById<Button>(R.id.dialog_layout_button_right).run {
            setVisible()
            setText(R.string.reservation_dialog_error_button_retry)
            setOnClickListener {
                // This is the same lookup as the cancel button, but it calls onRetry. Both methods
                // share one interface with no defaults, so a host must implement both.
                listOf(activity, targetFragment, parentFragment)
                    .filterIsInstance<ReservationErrorDialogListener>()
                    .forEach { it.onRetry() }
                dismiss()
            }
        }
    }

    /**
     * One interface carries both outcomes, so a host can tell them apart only by which method is
     * called.
     */
    interface ReservationErrorDialogListener {

        fun onRetry()

        fun onCancel()
    }
}
