/*
 * Asks the user to confirm switching from one payment card to another. newInstance packs the old
 * and new PaymentTypeData into the arguments Bundle, and the description later reads the old card
 * back to fill the message. The confirm button notifies every host implementing
 * CardChangeConfirmedListener and then dismisses, while cancel only dismisses.
 */
package com.redmadrobot.evnovel.ui.cardchange

import android.os.Bundle
import com.redmadrobot.plazius.dialog.DialogButton
import com.redmadrobot.evnovel.extensions.requireArgs
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.ui.dialog.BaseDialogFragment
import ru.evnovel.meyramgroup.R

public class CardChangeDialog : BaseDialogFragment() {

    public companion object {

        private const val CARD_CHANGE_DIALOG_OLD_CARD_KEY = "CardChangeDialog.OLD_CARD"
        private const val CARD_CHANGE_DIALOG_NEW_CARD_KEY = "CardChangeDialog.NEW_CARD"

        /**
         * Passes the cards through the arguments Bundle so they are kept when the framework
         * re-creates the fragment, and putSerializable requires both values to be Serializable.
         */
        public fun newInstance(
            oldCardPaymentTypeData: PaymentTypeData,
            newCardPaymentTypeData: PaymentTypeData
        ): CardChangeDialog {
            val cardChangeDialog = CardChangeDialog()
            val arguments = Bundle()
            arguments.putSerializable(CARD_CHANGE_DIALOG_OLD_CARD_KEY, oldCardPaymentTypeData)
            arguments.putSerializable(CARD_CHANGE_DIALOG_NEW_CARD_KEY, newCardPaymentTypeData)
            cardChangeDialog.arguments = arguments
            return cardChangeDialog
        }
    }

    private val titleResId = R.string.payment_dialog_card_change_title
    override val titleId: Int?
    get() = titleResId

    /**
     * Built once per instance, but the lambdas read activity, targetFragment and parentFragment
     * only when clicked. filterIsInstance drops null hosts and hosts that are not listeners, and
     * each remaining host is called once.
     */
    private val dialogButtons = listOf(
        DialogButton(
            name = R.string.payment_dialog_card_change_ok,
            onClick = {
                sequenceOf(activity, targetFragment, parentFragment)
                    .filterIsInstance<CardChangeConfirmedListener>()
                    .forEach(CardChangeConfirmedListener::onCardChangeConfirmed)
                dismiss()
            }
        ),
        DialogButton(
            name = R.string.payment_dialog_card_change_cancel,
            onClick = { dismiss() }
        )
    )
    override val buttons: List<DialogButton>
    get() = dialogButtons

    override val description: String
    get() {
        // Bundle.get returns null for an absent key, so the cast throws if the dialog was made
        // without the old-card entry.
        val oldCardPaymentTypeData = requireArgs().get(CARD_CHANGE_DIALOG_OLD_CARD_KEY) as PaymentTypeData
        // The message resource is a format string, and the old card's description fills its
        // placeholder.
        return getString(R.string.payment_dialog_card_change_message)
            .format(oldCardPaymentTypeData.description)
    }

    public interface CardChangeConfirmedListener {
        public fun onCardChangeConfirmed()
    }
}
