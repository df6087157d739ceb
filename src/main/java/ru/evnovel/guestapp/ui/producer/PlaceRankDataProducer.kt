/*
 * Builds the display-item lists for a place's rank screens. produceCurrentRankData gives a title
 * block, then either a first-rank notification or a summary row for the guest's current rank.
 * produceRanksData splits rank data into PREVIOUS and NEXT groups and picks the entry at
 * selectedTab. It then lays out completed ranks, that entry, a divider with progress and
 * confirmation details, and upcoming ranks, followed by the about-ranks description items. Money
 * amounts arrive in minor units and are divided by the currency's centsCount to give whole
 * amounts.
 */
package ru.evnovel.guestapp.ui.producer

import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.extensions.formatMonth
import com.redmadrobot.plazius.extensions.reservationUseCase
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.RankConfirmation
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.rank.RankType
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.ConfirmationText as RankConfirmationText
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RankDividerItem
import com.redmadrobot.evnovel.rank.RankNotificationData
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.model.place.PlaceCurrentRank
import ru.evnovel.guestapp.ui.model.organization.TitleWithAboutBlock
import ru.evnovel.guestapp.ui_data.place.CurrentRankListItem
import ru.evnovel.meyramgroup.R
import kotlin.math.roundToInt

object PlaceRankDataProducer {

  /**
   * Always returns exactly two items: the ranks title block first, then the item from
   * getCurrentRankState.
   */
  fun produceCurrentRankData(
      rank: PlaceCurrentRank?,
      resourceManager: ResourceProvider
  ): List<DisplayableItem> {
    return listOf(
        TitleWithAboutBlock(
            resourceManager.getString(R.string.place_ranks_title),
            PlaceAboutType.RANK
        ),
        getCurrentRankState(rank, resourceManager)
    )
  }

  private fun getCurrentRankState(
      rank: PlaceCurrentRank?,
      resourceManager: ResourceProvider
  ): DisplayableItem {
    // A null rank means the guest has no rank yet, so a notification inviting them toward the
    // first rank is shown instead of a rank row.
    return if (rank == null) {
      return RankNotificationData(
          resourceManager.getString(R.string.ranks_new_first_rank_title_notification),
          resourceManager.getString(R.string.ranks_new_first_rank_text_notification)
      )
    } else {
      // When rankName is null, the title falls back to a numbered label from the zero-based index,
      // so index 0 shows as rank 1. The bonus percentage is rounded to the nearest integer, so 7.6
      // becomes "8".
      return CurrentRankListItem(rank,
          rank.rank.rankName ?: resourceManager.getFormattedString(R.string.ranks_title, rank.rank.index + 1),
          resourceManager.getFormattedString(R.string.item_rank_percent_regex, rank.rank.bonusPercentage.roundToInt().toString()),
          resourceManager.getFormattedString(R.string.price_regex, rank.archiveSum, rank.currency.reservationUseCase(resourceManager))
      )
    }
  }

  fun produceRanksData(currency: CurrencyInfo,
      confirmation: RankConfirmation?,
      rankDataList: List<RankData>,
      selectedTab: Int, getCurrencySymbol: (CurrencyInfo) -> String,
      resourceManager: ResourceProvider
  ): List<DisplayableItem> {
    val rankList = mutableListOf<DisplayableItem>()

    // Entries of any other type, such as CURRENT, are in neither list.
    val completedRanksList = rankDataList.filter { it.rankType == RankType.PREVIOUS }
    val inProgressRanksList = rankDataList.filter { it.rankType == RankType.NEXT }
    // selectedTab indexes the full unfiltered list. If it is out of range, getOrNull yields null
    // and the content falls back to only the NEXT ranks, with no completed ranks or divider. When
    // no NEXT ranks remain, the last-rank layout is used.
    val rankContent =
        rankDataList.getOrNull(selectedTab)?.let { currentRank ->
          when {
            inProgressRanksList.isEmpty() ->
              createLastRankContent(completedRanksList, currentRank, confirmation, currency, getCurrencySymbol)
            else ->
              createInProgressRankContent(rankDataList,completedRanksList, inProgressRanksList, currentRank, confirmation, currency, getCurrencySymbol)
          }
        } ?: inProgressRanksList
    rankList.addAll(rankContent)
    // About-ranks items are always appended after the rank content, whichever branch ran.
    val aboutRanks =
        PlaceAboutDataProducer.getRankAboutDescription(resourceManager)
    rankList.addAll(aboutRanks)
    return rankList
  }

  /**
   * Order is completed ranks, selected rank, progress divider, upcoming ranks.
   * inProgressRanksList[0] needs a non-empty list, which the caller's when branch ensures.
   */
  private fun createInProgressRankContent(
      list: List<RankData>,
      completedRanksList: List<RankData>,
      inProgressRanksList: List<RankData>,
      currentRank: RankData?,
      confirmation: RankConfirmation?,
      currency: CurrencyInfo,
      currencySymbol: (CurrencyInfo) -> String
  ): List<DisplayableItem> {
    return mutableListOf<DisplayableItem>().apply {
      addAll(completedRanksList)
      currentRank?.let {
        add(it)
      }
      // Progress comes from the first CURRENT entry in the full list, defaulting to 0. It is
      // turned from a percent into a fraction, so 45 becomes 0.45.
      val currentRankProgress = list.firstOrNull { it.rankType == RankType.CURRENT }?.rankPercent ?: 0
      val currentRankProgressState = currentRankProgress.toFloat() / 100
      val nextRank = inProgressRanksList[0]
      // An empty name is passed when the next rank has none.
      val nextRankDisplayName = nextRank.rank.rankName ?: ""
      val sumToGetNextRank = calculateSumToArchiveNextRank(nextRank, currency.centsCount)
      val confirmationText =
          confirmation?.let { createConfirmationProgressText(it, currency, currencySymbol) }
      add(RankDividerItem(currentRankProgressState, nextRankDisplayName, sumToGetNextRank, currency, confirmationText))
      addAll(inProgressRanksList)
    }
  }

  /**
   * Used when no rank is left to reach: the divider is added only if a confirmation exists, with
   * zero progress and no next-rank name.
   */
  private fun createLastRankContent(
      completedRanksList: List<RankData>,
      currentRank: RankData,
      confirmation: RankConfirmation?,
      currency: CurrencyInfo,
      currencySymbol: (CurrencyInfo) -> String
  ): List<DisplayableItem> {
    return mutableListOf<DisplayableItem>().apply {
      addAll(completedRanksList)
      add(currentRank)
      confirmation?.let {
        val isCurrentAfterConfirmation = true
        val confirmationText =
            createConfirmationProgressText(it, currency, currencySymbol)
        // Passing null makes the helper return 0, so the divider shows no remaining sum.
        val sumToGetMaxRank = calculateSumToArchiveNextRank(null, currency.centsCount)
        add(
            RankDividerItem(0f, "", sumToGetMaxRank, currency, confirmationText, false, isCurrentAfterConfirmation)
        )
      }
    }
  }

  /**
   * Remaining amount is (accumulateToAchieve minus currentRank.accumulated) divided by centsCount,
   * with integer division truncating. For example, a target of 150000, 120000 accumulated and 100
   * cents gives 300. It returns 0 when there is no next rank or the target is 0.
   */
  private fun calculateSumToArchiveNextRank(nextRank: RankData?, currencyCentsCount: Int): Int {
    val createRankSum = nextRank?.accumulateToAchieve ?: 0
    val archiveSum = nextRank?.currentRank?.accumulated ?: 0
    val moneyToTransitRank = if (nextRank != null && createRankSum != 0) {
      (createRankSum - archiveSum) / currencyCentsCount
    } else 0
    return moneyToTransitRank
  }

  private fun createConfirmationProgressText(
      it: RankConfirmation,
      currency: CurrencyInfo,
      currencySymbol: (CurrencyInfo) -> String
  ): RankConfirmationText {
    val centsCount = currency.centsCount
    // Minor units become whole units by integer division, so 250050 with 100 cents gives 2500.
    val confirmationSum =
        it.sum / centsCount
    val confirmationSymbol = currencySymbol(currency)
    // The day of month and month name come from the hoursLeft date. They are joined and lowercased
    // before being filled into the template after the sum and currency symbol.
    val hoursLeftDay = it.hoursLeft.value.dayOfMonth().get()
    val hoursLeftMonth =
        it.hoursLeft.value.monthOfYear().get().formatMonth()
    // The template is read through App.context rather than a ResourceProvider, so this needs the
    // application context to be set up.
    val confirmationTemplate = App.context.getString(R.string.ranks_new_alert_template)
    val resultRankText =
        confirmationTemplate.format(confirmationSum, confirmationSymbol, "$hoursLeftDay $hoursLeftMonth".toLowerCase())
    return RankConfirmationText(resultRankText)
  }
}
