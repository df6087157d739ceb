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
) : DisplayableItem
