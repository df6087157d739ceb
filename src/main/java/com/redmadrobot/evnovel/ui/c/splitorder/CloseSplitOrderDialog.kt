/*
 * Shows a two-button confirmation dialog for leaving a split order on the shared dialog layout,
 * with its error image and text hidden. create stores the order parameters in the arguments, and
 * onViewCreated reads them back to log an open event through the injected tracker before wiring
 * the buttons. Cancel only dismisses. Exit calls onExit on every host that implements
 * CloseSplitOrderDialogListener, then dismisses.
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
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.i.split.CloseSplitOrderDialogParams
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.ui.dialog.DisposableFragment
import javax.inject.Inject
import ru.evnovel.meyramgroup.R

class CloseSplitOrderDialog : DisposableFragment() {

    /**
     * Asks for no title bar on the dialog that super builds. The null check skips this when the
     * dialog has no window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { window?.requestFeature(Window.FEATURE_NO_TITLE) }
    }

    /**
     * The init block fills this during construction, so it is set before trackOpenEvent uses it.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker

    companion object {

        fun create(params: CloseSplitOrderDialogParams): CloseSplitOrderDialog {
            return CloseSplitOrderDialog().apply {
                arguments = Bundle().apply {
                    // trackOpenEvent reads the parameters back under this exact key, so the two
                    // strings must stay equal.
                    putSerializable("CloseOrderCheckDialog.params", params)
                }
            }
        }
    }

    init {
        ComponentRegistry.instance.componentManager.getSplitOrderComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, so a dialog whose view is rebuilt logs the open event
        // again.
        trackOpenEvent()
        requireView().findViewById<ImageView>(R.id.dialog_error_image).run {
            setGone()
        }
        requireView().findViewById<TextView>(R.id.dialog_error_text).run {
            setGone()
        }
        requireView().findViewById<DialogTitle>(R.id.dialog_error_title).run {
            setText(getString(R.string.close_split_order_title))
        }

        requireView().findViewById<Button>(R.id.dialog_layout_button_right).run {
            setVisible()
            setText(getString(R.string.close_split_order_button_cancel))
            setOnClickListener {
                dismiss()
            }
        }

        requireView().findViewById<Button>(R.id.dialog_layout_button_left).run {
            setVisible()
            setText(getString(R.string.close_split_order_button_exit))
            // With no implementing host the click only dismisses. If several hosts implement the
            // listener, each is called, activity first.
            setOnClickListener {
                // Notify whichever of the host activity, target fragment and parent fragment listens
                listOf(activity, targetFragment, parentFragment)
                    .filterIsInstance<CloseSplitOrderDialogListener>()
                    .forEach { it.onExit() }
                dismiss()
            }
        }
    }

    private fun trackOpenEvent() {
        // This throws if the dialog was not built with create, because a missing bundle or entry
        // yields null and the cast is to a non-null type.
        val params = arguments?.getSerializable("CloseOrderCheckDialog.params") as CloseSplitOrderDialogParams
        analytics.trackEvent(
            Events.splitOrderCloseSplitDialogOpenEvent(
                organizationId = params.organizationId,
                organizationName = params.organizationName,
                orderId = params.orderId
            )
        )
    }

    interface CloseSplitOrderDialogListener {

        fun onExit()
    }
}
