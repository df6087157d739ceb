/*
 * Asks the user to rate the app. BaseDialogFragment gets the title, the description and the
 * buttons from the overridden properties. Each button records its analytics event and then calls
 * dismiss; the yes button also opens the store page first. Hosts that implement
 * RatePlayStoreDialogListener are told of the close from both dismiss and onCancel, so a button
 * press and a cancel both reach them.
 */
package com.redmadrobot.evnovel.ui.dialog.check

import android.content.DialogInterface
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.dialog.DialogButton
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.PdfUtils
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.ui.dialog.BaseDialogFragment
import javax.inject.Inject
import ru.evnovel.meyramgroup.R

class RatePlayStoreDialog : BaseDialogFragment() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    override val titleId: Int = R.string.rate_dialog_title
    override val descriptionId: Int = R.string.rate_dialog_description
    override val buttons = listOf(
            DialogButton(R.string.rate_dialog_button_yes) {
                analytics.trackEvent(Events.RATE_APP)
                PdfUtils.openPlayStore(requireContext())
                dismiss()
            },
            DialogButton(R.string.rate_dialog_button_later) {
                analytics.trackEvent(Events.RATE_APP_CANCEL)
                dismiss()
            }
    )

    /**
     * Injection runs at construction. The button lambdas read analytics only when clicked, so it
     * does not matter that this block comes after the buttons property.
     */
    init {
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    interface RatePlayStoreDialogListener {
        fun onRatePlayStoreDialogClosed()
    }

    override fun dismiss() {
        listOf(activity, targetFragment, parentFragment)
                .filterIsInstance<RatePlayStoreDialogListener>()
                .forEach { it.onRatePlayStoreDialogClosed() }
        super.dismiss()
    }

    /**
     * A back press or an outside touch cancels the dialog through here instead of the overridden
     * dismiss, so the listeners are told here too.
     */
    override fun onCancel(dialog: DialogInterface) {
        listOf(activity, targetFragment, parentFragment)
                .filterIsInstance<RatePlayStoreDialogListener>()
                .forEach { it.onRatePlayStoreDialogClosed() }
        super.onCancel(dialog)
    }

    companion object {
        fun createInstance(): RatePlayStoreDialog = RatePlayStoreDialog()
    }
}
