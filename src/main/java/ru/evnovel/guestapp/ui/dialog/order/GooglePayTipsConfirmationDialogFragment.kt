/*
 * Shows a full-screen confirmation of a tip amount and reports the user's choice back to its host.
 * newInstance puts the formatted sum into the arguments, and onViewCreated reads it back and wires
 * the close icon and the continue button. Both paths end in dismiss. The continue button sets
 * isProceedToGPay first, so onDismiss can tell the two outcomes apart and call the matching
 * OnGooglePayTipsListener method.
 */
package ru.evnovel.guestapp.ui.dialog.order

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import ru.evnovel.meyramgroup.R

class GooglePayTipsConfirmationDialogFragment : DisposableFragment() {

    companion object {
        const val TAG = "GooglePayTipsConfirmationDialogFragment"

        private const val ARG_SUM_TO_PAY = "tipsToPay"

        /**
         * The sum is passed as a ready-to-display string, not a number. Keeping it in the argument
         * bundle lets it survive the fragment being recreated.
         */
        fun newInstance(sumToPay: String): GooglePayTipsConfirmationDialogFragment {
            val newDialog = GooglePayTipsConfirmationDialogFragment()
            newDialog.arguments = Bundle().apply {
                putSerializable(ARG_SUM_TO_PAY, sumToPay)
            }
            return newDialog
        }
    }

    /**
     * Only the continue button sets this. The close icon and any other dismissal leave it false,
     * and onDismiss reports that as a cancel.
     */
    private var isProceedToGPay: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen theme with no title bar, so the dialog covers the whole screen instead of
        // floating.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_x_gpay_tips, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast assumes the fragment was built through newInstance, which stores a String under
        // this key.
        val tipsToPay: String = extractNonNull(ARG_SUM_TO_PAY) as String

        view.findViewById<TextView>(ViewIds.id.dialog_gpay_tips_sum)
                .text = tipsToPay

        view.findViewById<ImageView>(ViewIds.id.dialog_gpay_tips_close)
                .setOnClickListener { dismiss() }

        view.findViewById<MaterialButton>(ViewIds.id.dialog_gpay_tips_continue).apply {
            setOnClickListener {
                isProceedToGPay = true
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Report the outcome to whichever host implements the listener
        listOf(activity, targetFragment, parentFragment)
            .filterIsInstance<OnGooglePayTipsListener>().forEach {
                // Every host in the list that implements the listener gets one call per dismissal.
                // If the activity and a parent fragment both implement it, both are called. If
                // none does, the choice is dropped.
                if (isProceedToGPay) {
                    it.onConfirmTipsClick()
                } else {
                    it.onCancelTipsClick()
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
