/*
 * Tells the user the allowed range for tips. newInstance stores a TipsLimits in the arguments.
 * onViewCreated reads it back and fills the description with the minimum and the maximum, each
 * formatted in the limits' currency through the injected ResourceProvider. The single OK button
 * only dismisses. Every close passes through onDismiss, which then tells the hosts that implement
 * TipsRangeClosedDialogListener.
 */
package com.redmadrobot.evnovel.ui.dialog.check

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.format
import com.redmadrobot.plazius.dialog.DialogButton
import com.redmadrobot.evnovel.model.app.TipsLimits
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.ui.dialog.BaseDialogFragment
import javax.inject.Inject
import ru.evnovel.meyramgroup.R

class TipsRangeDialog : BaseDialogFragment() {

    /**
     * Injection in init runs when the fragment is constructed, before onViewCreated reads
     * resourceManager.
     */
    init {
        ComponentRegistry.instance.componentManager
            .getOrderComponent()
            .inject(this)
    }

    @Inject
    lateinit var resourceManager: ResourceProvider

    override val buttons = listOf(
        DialogButton(R.string.check_tips_range_dialog_button_ok) {
            dismiss()
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast needs the argument to be the TipsLimits stored by newInstance; any other type
        // throws ClassCastException.
        val tipsLimits = extractNonNull(TIPS_LIMITS_INFO) as TipsLimits
        val currency = tipsLimits.currency

        requireView().findViewById<TextView>(ViewIds.text_description).run {
            visibility = View.VISIBLE
            text = requireContext().getString(
                R.string.check_tips_range_dialog_text,
                tipsLimits.minLimit.format(currency, resourceManager),
                tipsLimits.maxLimit.format(currency, resourceManager))
        }
    }

    interface TipsRangeClosedDialogListener {
        fun onCloseTipsRangeDialogClicked()
    }

    /**
     * This runs on every close, a cancel included, not only after the OK button, so listeners are
     * told once per close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listOf(activity, targetFragment, parentFragment)
            .filterIsInstance(TipsRangeClosedDialogListener::class.java)
            .forEach(TipsRangeClosedDialogListener::onCloseTipsRangeDialogClicked)
    }

    companion object {
        private const val TIPS_LIMITS_INFO = "TipsRangeDialog.tips_limits_info"

        fun newInstance(tipsLimits: TipsLimits) =
            TipsRangeDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(TIPS_LIMITS_INFO, tipsLimits)
                }
            }
    }
}
