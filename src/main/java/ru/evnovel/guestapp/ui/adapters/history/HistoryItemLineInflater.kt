/*
 * Builds one inflated row view for a single history entry and picks its title string and amount
 * format from the entry's type. getLine inflates a fresh row, then hands it to one of five private
 * setters that fill the label, the description and, for accruals, the dash icon. Money amounts go
 * through the caller-supplied getAsMoney with the organization's currency. Bonus amounts go
 * through CurrencyFormatter with the current locale and no currency. Any field a branch does not
 * set keeps whatever the layout defines.
 */
package ru.evnovel.guestapp.ui.adapters.history

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.evnovel.R.id.activity_history_transaction_dash_icon
import com.redmadrobot.evnovel.R.id.activity_history_transaction_description
import com.redmadrobot.evnovel.R.id.activity_history_transaction_label
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import ru.evnovel.guestapp.ui.view.text.CenteredImageSpan
import ru.evnovel.meyramgroup.R

/**
 * Holds only companion functions, so callers use it without an instance.
 */
class HistoryItemLineInflater {
    companion object {

        /**
         * Returns a detached row for historyItem. Parent supplies the context and layout params,
         * but the view is not added to it, so the caller must attach it. getAsMoney receives the
         * entry's Int sum and the organization currency and returns display text.
         */
        fun getLine(
                historyItem: HistoryItem,
                parent: ViewGroup,
                getAsMoney: (moneyCents: Int, currencyInfo: CurrencyInfo) -> String
        ): View {
            // attachToRoot is false, so inflate returns the row itself rather than parent. Each
            // call gets a new view with nothing left over from earlier entries.
            val view = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.activity_history_item_container_x, parent, false)

            val ctx = parent.context
            // Each type picks a title resource and one setter. Types that share a setter differ
            // only in their title text.
            when (historyItem.type) {
                // Never asked for: showOperation() filters closed orders out of the lines.
                HistoryType.OrderClosed -> {}

                HistoryType.MoneyCardPayment,
                HistoryType.MoneySbolPayment -> {
                    val historyTitlePayment =
                            ctx.getString(R.string.history_title_payment)
                    setUpAmountLine(view, historyTitlePayment, historyItem, getAsMoney)
                }

                HistoryType.ApplePayPayment -> {
                    val historyTitlePaymentApplePay =
                            ctx.getString(R.string.history_title_payment_apple_pay)
                    setUpAmountLine(view, historyTitlePaymentApplePay, historyItem, getAsMoney)
                }

                // Google Pay payments reuse the generic payment title, and setUpGPayAmountLine
                // adds the logo. Apple Pay payments use their own title string instead.
                HistoryType.GooglePayPayment -> {
                    val historyTitlePaymentGPay =
                            ctx.getString(R.string.history_title_payment)
                    setUpGPayAmountLine(view, historyTitlePaymentGPay, historyItem, getAsMoney)
                }

                HistoryType.TipsPayment -> {
                    val historyTitleTips =
                            ctx.getString(R.string.history_title_tips)
                    setUpAmountLine(view, historyTitleTips, historyItem, getAsMoney)
                }

                HistoryType.MoneyCardRefund -> {
                    val historyTitleRefund =
                            ctx.getString(R.string.history_title_refund)
                    setUpAmountLine(view, historyTitleRefund, historyItem, getAsMoney)
                }

                HistoryType.ApplePayRefund -> {
                    val historyTitleRefundApplePay =
                            ctx.getString(R.string.history_title_refund_apple_pay)
                    setUpAmountLine(view, historyTitleRefundApplePay, historyItem, getAsMoney)
                }

                // Google Pay refunds use the plain refund title through setUpAmountLine, so no
                // logo is drawn for them.
                HistoryType.GooglePayRefund -> {
                    val historyTitleRefundGPay =
                            ctx.getString(R.string.history_title_refund)
                    setUpAmountLine(view, historyTitleRefundGPay, historyItem, getAsMoney)
                }

                // Bonus payments, refunds and resets show a bare formatted number through
                // setUpBonusesLine, with no sign prefix and no currency.
                HistoryType.BonusEvnovelPayment -> {
                    val historyTitleBonusPayment =
                            ctx.getString(R.string.history_title_bonus_payment)
                    setUpBonusesLine(view, historyTitleBonusPayment, historyItem)
                }

                HistoryType.BonusSpasiboPayment -> {
                    val historyTitleSpasiboPayment =
                            ctx.getString(R.string.history_title_spasibo_payment)
                    setUpBonusesLine(view, historyTitleSpasiboPayment, historyItem)
                }

                HistoryType.BonusEvnovelRefund -> {
                    val historyTitleBonusRefund =
                            ctx.getString(R.string.history_title_bonuses_refund)
                    setUpBonusesLine(view, historyTitleBonusRefund, historyItem)
                }

                HistoryType.BonusSpasiboRefund -> {
                    val historyTitleSpasiboRefund =
                            ctx.getString(R.string.history_title_spasibo_refund)
                    setUpBonusesLine(view, historyTitleSpasiboRefund, historyItem)
                }

                HistoryType.ChangeUpRank -> {
                    // A missing rank formats as 0 in the description. The three rank branches
                    // differ only in the description string resource.
                    val rank = historyItem.rank?.index ?: 0

                    view.findViewById<TextView>(activity_history_transaction_label).apply {
                        text = ctx.getString(R.string.history_title_rank)
                    }

                    view.findViewById<TextView>(activity_history_transaction_description).apply {
                        text = ctx.getString(
                                R.string.history_title_rank_up,
                                rank
                        )
                    }
                }

                HistoryType.ChangeDownRank -> {
                    val rank = historyItem.rank?.index ?: 0

                    view.findViewById<TextView>(activity_history_transaction_label).apply {
                        text = ctx.getString(R.string.history_title_rank)
                    }

                    view.findViewById<TextView>(activity_history_transaction_description).apply {
                        text = ctx.getString(
                                R.string.history_title_rank_down,
                                rank
                        )
                    }
                }

                HistoryType.ConfirmationRank -> {
                    val rank = historyItem.rank?.index ?: 0

                    view.findViewById<TextView>(activity_history_transaction_label).apply {
                        text = ctx.getString(R.string.history_title_rank)
                    }

                    view.findViewById<TextView>(activity_history_transaction_description).apply {
                        text = ctx.getString(
                                R.string.history_title_rank_confirmation,
                                rank
                        )
                    }
                }

                // Accruals use setUpBonusesAccrualLine, which swaps in a star icon and adds a plus
                // sign. Cancelled accruals further down get a minus sign and no icon change.
                HistoryType.BonusEvnovelAccrual -> {
                    val historyTitleBonusesAccrual =
                            ctx.getString(R.string.history_title_bonuses_in_order)
                    setUpBonusesAccrualLine(view, historyTitleBonusesAccrual, historyItem)
                }

                HistoryType.BonusSpasiboAccrual -> {
                    val historyTitleSpasiboAccrual =
                            ctx.getString(R.string.history_title_spasibo_in_order)
                    setUpBonusesAccrualLine(view, historyTitleSpasiboAccrual, historyItem)
                }

                HistoryType.BonusEvnovelAccrualCancel -> {
                    val historyTitleBonusEarningCancel =
                            ctx.getString(R.string.history_title_bonus_earning_cancel)
                    setUpCancelBonusesAccrualLine(view, historyTitleBonusEarningCancel, historyItem)
                }

                HistoryType.BonusSpasiboAccrualCancel -> {
                    val historyTitleSpasiboEarningCancel =
                            ctx.getString(R.string.history_title_spasibo_earning_cancel)
                    setUpCancelBonusesAccrualLine(view, historyTitleSpasiboEarningCancel, historyItem)
                }

                HistoryType.BonusEvnovelReset -> {
                    val historyTitleFiredBonusesCount =
                            ctx.getString(R.string.history_title_fired_bonuses_count)
                    setUpBonusesLine(view, historyTitleFiredBonusesCount, historyItem)
                }

                HistoryType.BonusSpasiboReset -> {
                    val historyTitleFiredSpasiboCount =
                            ctx.getString(R.string.history_title_fired_spasibo_count)
                    setUpBonusesLine(view, historyTitleFiredSpasiboCount, historyItem)
                }
            }
            return view
        }

        /**
         * Works like setUpAmountLine, except the label is a spannable text whose last character is
         * drawn as the ic_gpay_logo image through CenteredImageSpan.
         */
        private fun setUpGPayAmountLine(
                view: View,
                historyTitlePaymentApplePay: String,
                item: HistoryItem,
                getAsMoney: (moneyCents: Int, currencyInfo: CurrencyInfo) -> String
        ) {
            val spannableHistoryTitle = SpannableStringBuilder("$historyTitlePaymentApplePay #")
            // gPayLogoSpan is the builder length, so the span covers exactly the last character.
            // For a title "Pay", the text "Pay #" has length 5 and the span runs from 4 to 5.
            val gPayLogoSpan = spannableHistoryTitle.length
            val getContext = view.context
            // The trailing "#" placeholder is replaced by the Google Pay logo
            spannableHistoryTitle.setSpan(
                    CenteredImageSpan(getContext, R.drawable.ic_gpay_logo),
                    gPayLogoSpan - 1, gPayLogoSpan,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            view.findViewById<TextView>(activity_history_transaction_label).apply {
                // Passing BufferType.SPANNABLE stores the text as a Spannable, so the image span
                // is rendered.
                setText(spannableHistoryTitle, TextView.BufferType.SPANNABLE)
            }
            // With a null sum the description is not touched and shows the layout default.
            item.sum?.let {

                view.findViewById<TextView>(activity_history_transaction_description).apply {
                    text = getAsMoney(it, item.organization.currency)
                }
            }
        }

        /**
         * Sets the label to the given title and, when sum is present, the description to
         * getAsMoney(sum, organization currency). Every money branch except Google Pay payments
         * uses it.
         */
        private fun setUpAmountLine(
                view: View,
                historyTitlePaymentApplePay: String,
                item: HistoryItem,
                getAsMoney: (moneyCents: Int, currencyInfo: CurrencyInfo) -> String
        ) {
            view.findViewById<TextView>(activity_history_transaction_label).apply {
                text = historyTitlePaymentApplePay
            }
            item.sum?.let {

                view.findViewById<TextView>(activity_history_transaction_description).apply {
                    text = getAsMoney(it, item.organization.currency)
                }
            }
        }

        /**
         * Bonus amounts skip getAsMoney and the organization currency: CurrencyFormatter formats
         * the raw sum with LocaleProvider's locale only. A null sum leaves the description unset.
         */
        private fun setUpBonusesLine(view: View, title: String, item: HistoryItem) {
            view.findViewById<TextView>(activity_history_transaction_label).apply {
                text = title
            }
            item.sum?.let {
                view.findViewById<TextView>(activity_history_transaction_description).apply {
                    text = CurrencyFormatter.format(it, LocaleProvider.locale())
                }
            }
        }

        private fun setUpBonusesAccrualLine(view: View, title: String, item: HistoryItem) {
            view.findViewById<TextView>(activity_history_transaction_label).apply {
                text = title
            }

            // Only accrual rows replace the dash icon with the star drawable; every other row
            // keeps the layout's icon.
            view.findViewById<ImageView>(activity_history_transaction_dash_icon).apply {
                setImageResource(R.drawable.activity_history_dash_star_x)
            }

            item.sum?.let {
                view.findViewById<TextView>(activity_history_transaction_description).apply {
                    // Shown as a gain: a sum formatted as "150" becomes "+ 150".
                    text = "+ " + CurrencyFormatter.format(it, LocaleProvider.locale())
                }
            }
        }

        private fun setUpCancelBonusesAccrualLine(view: View, title: String, item: HistoryItem) {
            view.findViewById<TextView>(activity_history_transaction_label).apply {
                text = title
            }

            item.sum?.let {
                view.findViewById<TextView>(activity_history_transaction_description).apply {
                    // The sign comes only from this prefix, not from the stored sum: a sum
                    // formatted as "150" becomes "- 150".
                    text = "- " + CurrencyFormatter.format(it, LocaleProvider.locale())
                }
            }
        }
    }
}
