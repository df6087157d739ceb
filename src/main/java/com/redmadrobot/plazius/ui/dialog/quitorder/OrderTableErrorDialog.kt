/*
 * Shows an error dialog whose title, text and confirm-button label come from arguments stored by
 * newInstance. The window's own title bar is suppressed, so only the layout's DialogTitle shows
 * the title. The confirm button calls onCheckInTableErrorClicked on each host implementing
 * OnErrorAcceptListener and then dismisses the dialog.
 */
package com.redmadrobot.plazius.ui.dialog.quitorder

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.requireArgs
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.meyramgroup.R

class OrderTableErrorDialog : DisposableFragment() {

    interface OnErrorAcceptListener {
        fun onCheckInTableErrorClicked()
    }

    companion object {
        /**
         * Keeps the three strings in the fragment arguments so they survive fragment recreation,
         * which constructor parameters would not.
         */
        fun newInstance(title: String, text: String, confirmText: String): OrderTableErrorDialog {
            return OrderTableErrorDialog().apply {
                val args = Bundle()
                args.putString(KEY_TITLE, title)
                args.putString(KEY_TEXT, text)
                args.putString(KEY_CONFIRM_TEXT, confirmText)
                arguments = args
            }
        }

        private const val KEY_TITLE = "OrderTableErrorDialog.title"
        private const val KEY_TEXT = "OrderTableErrorDialog.text"
        private const val KEY_CONFIRM_TEXT = "OrderTableErrorDialog.confirm_text"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A window feature must be requested before the dialog content is set, so it is done
            // here and not in onViewCreated.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<DialogTitle>(ViewIds.dialog_error_title).apply {
            // Throws if the key is missing or holds null, so the dialog has to be built through
            // newInstance.
            text = requireArgs().get(KEY_TITLE) as CharSequence
        }

        view.findViewById<TextView>(ViewIds.dialog_error_text).apply {
            text = requireArgs().get(KEY_TEXT) as CharSequence
        }

        view.findViewById<Button>(ViewIds.dialog_layout_button_right).apply {
            text = requireArgs().get(KEY_CONFIRM_TEXT) as CharSequence
            visibility = View.VISIBLE
        }.setOnClickListener {
            listOf(activity, targetFragment, parentFragment)
                .filterIsInstance<OnErrorAcceptListener>()
                .forEach { it.onCheckInTableErrorClicked() }
            dismiss()
        }
    }
}
