/*
 * Builds one row of a transaction-history list from a HistoryItem. createView inflates the row
 * layout and picks a label string from the item's type. It then hands the row to one of four
 * private binders, which write the label and the amount text. The binders differ in how they
 * render the amount: through a money formatter the caller supplies, through asCurrency for the
 * current locale, or through asCurrency with a "+ " or "- " prefix. Rank-change types are bound
 * inline and show a rank index instead of an amount.
 */
package com.redmadrobot.evnovel.ui.history.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.evnovel.R.id.activity_history_transaction_dash_icon
import com.redmadrobot.evnovel.R.id.activity_history_transaction_description
import com.redmadrobot.evnovel.R.id.activity_history_transaction_label
import com.redmadrobot.evnovel.extensions.asCurrency
import com.redmadrobot.evnovel.extensions.getLocale
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import ru.evnovel.meyramgroup.R

/**
 * Holds no state; every member sits in the companion object, so callers reach createView through
 * the class name without an instance.
 */
class HistoryItemViews {
    companion object {
        /**
         * Binds real-money payments and refunds. The amount goes through the getAsMoney callback
         * together with the organization's currency, so the caller decides the money format. When
         * sum is null the description keeps whatever the inflated layout holds, and the other
         * three binders behave the same way.
         */
        private fun bindTitleWithFormattedSum(view: View, title: String, historyItem: HistoryItem, getAsMoney: (Int, CurrencyInfo) -> String) {
            view.findViewById<TextView>(activity_history_transaction_label).text = title
            historyItem.sum?.let { sum ->
                view.findViewById<TextView>(activity_history_transaction_description)
                    .text = getAsMoney(sum, historyItem.organization.currency)
            }
        }

        /**
         * Binds bonus payments, refunds and resets. The sum is rendered by asCurrency with the
         * current locale and carries no sign, even for refunds and resets.
         */
        private fun bindTitleWithSum(view: View, title: String, historyItem: HistoryItem) {
            view.findViewById<TextView>(activity_history_transaction_label).text = title
            historyItem.sum?.let { sum ->
                view.findViewById<TextView>(activity_history_transaction_description)
                    .text = sum.asCurrency(getLocale())
            }
        }

        /**
         * Binds bonus accruals. Of the four binders, only this one replaces the dash icon with the
         * star drawable; every other branch leaves the layout's own icon.
         */
        private fun bindTitleWithPlusSum(view: View, title: String, historyItem: HistoryItem) {
            view.findViewById<TextView>(activity_history_transaction_label).text = title
            view.findViewById<ImageView>(activity_history_transaction_dash_icon)
                .setImageResource(R.drawable.activity_history_dash_star)
            historyItem.sum?.let { sum ->
                view.findViewById<TextView>(activity_history_transaction_description)
                    .text = "+ " + sum.asCurrency(getLocale())
            }
        }

        /**
         * Binds cancelled accruals. It matches the unsigned binder except for the "- " prefix: a
         * sum of 150 becomes "- " followed by asCurrency's rendering of 150.
         */
        private fun bindTitleWithMinusSum(view: View, title: String, historyItem: HistoryItem) {
            view.findViewById<TextView>(activity_history_transaction_label).text = title
            historyItem.sum?.let { sum ->
                view.findViewById<TextView>(activity_history_transaction_description)
                    .text = "- " + sum.asCurrency(getLocale())
            }
        }

        // Inflates a history row and fills its title and description according to the item's type
        fun createView(historyItem: HistoryItem, parent: ViewGroup, getAsMoney: (Int, CurrencyInfo) -> String): View {
            // attachToRoot is false, so the row comes back unattached and the caller must add it
            // to a parent. Passing parent still lets the row's layout params resolve against it.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_history_item_container, parent, false)
            // Makes getString in every branch below resolve against the parent's context.
            with(parent.context) {
                when (historyItem.type) {
                    // Both payment types share one title, and every branch in this group passes
                    // getAsMoney on.
                    HistoryType.MoneyCardPayment,
                    HistoryType.MoneySbolPayment -> bindTitleWithFormattedSum(view, getString(R.string.history_title_payment), historyItem, getAsMoney)
                    HistoryType.ApplePayPayment -> bindTitleWithFormattedSum(view, getString(R.string.history_title_payment_apple_pay), historyItem, getAsMoney)
                    HistoryType.TipsPayment -> bindTitleWithFormattedSum(view, getString(R.string.history_title_tips), historyItem, getAsMoney)
                    HistoryType.MoneyCardRefund -> bindTitleWithFormattedSum(view, getString(R.string.history_title_refund), historyItem, getAsMoney)
                    HistoryType.ApplePayRefund -> bindTitleWithFormattedSum(view, getString(R.string.history_title_refund_apple_pay), historyItem, getAsMoney)

                    HistoryType.BonusEvnovelPayment -> bindTitleWithSum(view, getString(R.string.history_title_bonus_payment), historyItem)
                    HistoryType.BonusSpasiboPayment -> bindTitleWithSum(view, getString(R.string.history_title_spasibo_payment), historyItem)
                    HistoryType.BonusEvnovelRefund -> bindTitleWithSum(view, getString(R.string.history_title_bonuses_refund), historyItem)
                    HistoryType.BonusSpasiboRefund -> bindTitleWithSum(view, getString(R.string.history_title_spasibo_refund), historyItem)
                    HistoryType.ChangeUpRank -> {
                        // A missing rank shows index 0 instead of failing. The index fills the
                        // format argument of the rank-up string, so rank index 3 yields that
                        // string formatted with 3.
                        val index = historyItem.rank?.index ?: 0
                        view.findViewById<TextView>(activity_history_transaction_label).text = getString(R.string.history_title_rank)
                        view.findViewById<TextView>(activity_history_transaction_description).text = getString(R.string.history_title_rank_up, index)
                    }
                    HistoryType.ChangeDownRank -> {
                        val index = historyItem.rank?.index ?: 0
                        view.findViewById<TextView>(activity_history_transaction_label).text = getString(R.string.history_title_rank)
                        view.findViewById<TextView>(activity_history_transaction_description).text = getString(R.string.history_title_rank_down, index)
                    }
                    HistoryType.ConfirmationRank -> {
                        val index = historyItem.rank?.index ?: 0
                        view.findViewById<TextView>(activity_history_transaction_label).text = getString(R.string.history_title_rank)
                        view.findViewById<TextView>(activity_history_transaction_description).text = getString(R.string.history_title_rank_confirmation, index)
                    }
                    // Accruals show "+" amounts and the star icon, while their cancellations below
                    // show "-" amounts.
                    HistoryType.BonusEvnovelAccrual -> bindTitleWithPlusSum(view, getString(R.string.history_title_bonuses_in_order), historyItem)
                    HistoryType.BonusSpasiboAccrual -> bindTitleWithPlusSum(view, getString(R.string.history_title_spasibo_in_order), historyItem)
                    HistoryType.BonusEvnovelAccrualCancel -> bindTitleWithMinusSum(view, getString(R.string.history_title_bonus_earning_cancel), historyItem)
                    HistoryType.BonusSpasiboAccrualCancel -> bindTitleWithMinusSum(view, getString(R.string.history_title_spasibo_earning_cancel), historyItem)
                    // Resets use the unsigned binder, so the count of expired bonuses is shown
                    // without a minus sign.
                    HistoryType.BonusEvnovelReset -> bindTitleWithSum(view, getString(R.string.history_title_fired_bonuses_count), historyItem)
                    HistoryType.BonusSpasiboReset -> bindTitleWithSum(view, getString(R.string.history_title_fired_spasibo_count), historyItem)
                    else -> Unit
                }
            }
            // If the type matched no branch, the row is still returned, but no text has been set
            // on it.
            return view
        }
    }
}
