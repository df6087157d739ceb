/*
 * Full-screen dialog that shows a tip amount and asks whether to continue paying it with Google
 * Pay. newInstance stores the amount string under "tipsToPay", and onViewCreated reads it back
 * into the sum text. The continue button's label has the Google Pay logo drawn in place of a
 * placeholder character. Continue sets confirmed and dismisses, the close icon only dismisses, and
 * onDismiss tells each host implementing OnGooglePayTipsListener whether the tips were confirmed
 * or cancelled.
 */
package com.redmadrobot.evnovel.ui.gpaytips

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.requireResources
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.guestapp.ui.dialog.order.OnGooglePayTipsListener
import ru.evnovel.guestapp.ui.view.text.CenteredImageSpan
import ru.evnovel.meyramgroup.R

class GooglePayTipsDialog : DisposableFragment() {

    /**
     * False by default, so closing with the icon, the back button or any path other than continue
     * reports a cancel.
     */
    private var confirmed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built. This theme gives a
        // full-screen window with no title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_gpay_tips, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one written in newInstance.
        val tipsToPay = extractNonNull("tipsToPay") as String
        view.findViewById<TextView>(ViewIds.dialog_gpay_tips_sum).text = tipsToPay
        view.findViewById<Button>(ViewIds.dialog_gpay_tips_continue).apply {
            // The "*" placeholder in the button text is replaced by the Google Pay logo
            val spannable = SpannableString(requireResources().getString(R.string.check_google_payment_has_confirmation_button_text_old))
            // Only the first '*' is found, and the span covers that one character. For example, in
            // "Pay * now" spanIndex is 4 and the logo replaces the range 4 to 5.
            val spanIndex = spannable.indexOf(REPLACEMENT_SYMBOL)
            val span = CenteredImageSpan(requireContext(), R.drawable.ic_gpay_logo_button)
            spannable.setSpan(span, spanIndex, spanIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannable
        }

        view.findViewById<ImageView>(ViewIds.dialog_gpay_tips_close).setOnClickListener {
            dismiss()
        }

        // This is the same button styled above; this second lookup only attaches the click
        // handler.
        view.findViewById<Button>(ViewIds.dialog_gpay_tips_continue).setOnClickListener {
            confirmed = true
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // filterIsInstance skips null hosts and hosts that are not listeners, and each remaining
        // host gets exactly one callback, chosen by confirmed.
        sequenceOf(activity, targetFragment, parentFragment)
            .filterIsInstance<OnGooglePayTipsListener>()
            .forEach { listener ->
                if (confirmed) {
                    listener.onConfirmTipsClick()
                } else {
                    listener.onCancelTipsClick()
                }
            }
    }

    companion object {

        private const val REPLACEMENT_SYMBOL = "*"

        /**
         * The amount goes in as a String through putSerializable, and onViewCreated casts it back
         * to String.
         */
        fun newInstance(sumToPay: String): GooglePayTipsDialog {
            val dialog = GooglePayTipsDialog()
            val arguments = Bundle()
            arguments.putSerializable("tipsToPay", sumToPay)
            dialog.arguments = arguments
            return dialog
        }
    }
}
