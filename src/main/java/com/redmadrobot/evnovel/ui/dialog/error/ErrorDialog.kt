/*
 * Shows an error as a dialog with a title, a message and one confirm button, all three texts taken
 * from the fragment arguments. Factory writes the texts into a Bundle under its three keys, and
 * onViewCreated reads them back under the same keys, so both sides must keep using the same
 * strings. Pressing the button notifies every host that implements OnErrorAcceptListener and then
 * dismisses the dialog. FactoryCalls only forwards to Factory.
 */
package com.redmadrobot.evnovel.ui.dialog.error

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.DialogTitle
import com.redmadrobot.evnovel.extensions.args
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.meyramgroup.R

open class ErrorDialog : DisposableFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The platform title bar is turned off so only the title inside the inflated layout shows;
        // requestFeature must run before the dialog's content is set, which is why it happens here
        // right after the dialog is created.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireView().findViewById<DialogTitle>(com.redmadrobot.evnovel.R.id.dialog_error_title)) {
            // The cast throws if the argument under titleKey is missing, so the dialog must be
            // built through newInstance, which stores all three keys; the same holds for the text
            // and confirm values below.
            text = args().get(titleKey) as CharSequence
        }

        with(requireView().findViewById<TextView>(com.redmadrobot.evnovel.R.id.dialog_error_text)) {
            text = args().get(textKey) as CharSequence
        }

        // Only the right-hand button is used by this dialog; it is made visible here and its click
        // handler is attached in the next block.
        with(requireView().findViewById<Button>(com.redmadrobot.evnovel.R.id.dialog_layout_button_right)) {
            text = args().get(confirmKey) as CharSequence
            visibility = View.VISIBLE
        }

        with(requireView().findViewById<Button>(com.redmadrobot.evnovel.R.id.dialog_layout_button_right)) {
            setOnClickListener {
                // Hosts are checked in the order activity, target fragment, parent fragment; null
                // ones drop out in filterIsInstance, and every one that implements the listener is
                // called, possibly more than one, before the dialog dismisses itself.
                listOf(activity, targetFragment, parentFragment)
                    .filterIsInstance<OnErrorAcceptListener>()
                    .forEach { it.onErrorClick() }
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnErrorAcceptListener {
        fun onErrorClick()
    }

    companion object Factory {
        /**
         * getTag and FactoryCalls.tag both return this simple class name, "ErrorDialog".
         */
        private val tag: String = ErrorDialog::class.java.simpleName
        private var titleKey = "_title"
        private var textKey = "_text"
        private var confirmKey = "_confirm_text"

        fun getTag () = tag

        fun getTitleKey () = titleKey

        fun getTextKey () = textKey

        fun getConfirmKey () = confirmKey

        fun newInstance(
            title: String,
            text: String,
            confirmText: String
        ): ErrorDialog {
            // Texts are stored as Strings; onViewCreated reads them back as CharSequence, which
            // String implements.
            return ErrorDialog().apply {
                arguments = Bundle().apply {
                    putString(titleKey, title)
                    putString(textKey, text)
                    putString(confirmKey, confirmText)
                }
            }
        }

        /**
         * The form callers use: `ErrorDialog.factory.tag`, `ErrorDialog.factory.newInstance(...)`.
         */
        val factory: FactoryCalls get() = FactoryCalls
    }

    /**
     * Holds no state of its own; the factory property returns this object, whose members forward
     * to Factory.
     */
    object FactoryCalls {
        val tag: String get() = Factory.getTag()

        fun newInstance(title: String, text: String, confirmText: String): ErrorDialog =
            Factory.newInstance(title, text, confirmText)
    }
}
