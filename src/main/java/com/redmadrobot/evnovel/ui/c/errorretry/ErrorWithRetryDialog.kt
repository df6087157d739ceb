/*
 * Shows an error dialog with a caller-supplied title and message and a retry button. The Factory
 * packs both strings into the fragment arguments, which survive recreation, and onViewCreated
 * reads them back into the shared dialog_layout views. A click on retry asks the hosting context
 * for a RetryListener, calls it if there is one, then dismisses the dialog.
 */
package com.redmadrobot.evnovel.ui.c.errorretry

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.redmadrobot.evnovel.extensions.getArguments
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import kotlinx.android.synthetic.main.dialog_layout.*
import ru.evnovel.meyramgroup.R

open class ErrorWithRetryDialog : DisposableFragment() {

    /**
     * Looked up only on the context the dialog is attached to; a listener on a parent or target
     * fragment is never called.
     */
    interface RetryListener {

        fun onRetryClicked()
    }

    companion object Factory {
        /**
         * newInstance writes and onViewCreated reads with these same constants, so changing one
         * side alone leaves the text views unfilled.
         */
        private const val TITLE_KEY = "ShowErrorWithRetryDialog.title"
        private const val TEXT_KEY = "ShowErrorWithRetryDialog.text"

        fun newInstance(title: String, text: String): ErrorWithRetryDialog {
            return ErrorWithRetryDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(TEXT_KEY, text)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because DialogFragment applies the style when it builds the dialog,
        // which happens later.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_NoTitle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is attached, so this runs on the fresh
        // dialog before the view is set on it.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
            inflater.inflate(R.layout.dialog_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog_error_title
                .setText(getArguments(this).get(TITLE_KEY) as CharSequence)

        dialog_error_text
                .setText(getArguments(this).get(TEXT_KEY) as CharSequence)

        dialog_layout_button_right.apply {
            visibility = View.VISIBLE
            setText(getString(R.string.error_action_retry))
            setOnClickListener {
                // If the context does not implement RetryListener the safe cast yields null, and
                // the click then only dismisses.
                val listener = this@ErrorWithRetryDialog.context as? RetryListener
                listener?.onRetryClicked()
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
