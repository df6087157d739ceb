package com.redmadrobot.evnovel.presentation.presenter.organization.settings

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

/**
 * percent is a fraction from 0 to 1, and remainingSum is in whole currency units; the last-rank
 * divider passes active false, compact true.
 */
class RankDividerItem(
  val percent: Float,
  val nextRankName: String,
  val remainingSum: Int,
  val currency: CurrencyInfo,
  val confirmation: ConfirmationText?,
  val active: Boolean = true,
  val compact: Boolean = false
) : DisplayableItem {

  /**
   * The names the rank progress row reads: the sum still to spend, the next rank, the fraction
   * reached, the confirmation alert (shown with the progress only while a next rank is active) and
   * whether this is the closing divider after the last rank.
   */
  val amount: Int get() = remainingSum
  val rankName: String get() = nextRankName
  val progress: Float get() = percent
  val alert: ConfirmationText? get() = confirmation
  val alertVisible: Boolean get() = active
  val isLast: Boolean get() = compact
}
