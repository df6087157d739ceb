/*
 * Builds the rank screen for one organization and sends it to the view once, on first attach,
 * together with an analytics event. showRanks splits the rank list by type and picks one of three
 * builders: no current rank, a current rank with no next rank, or a current rank followed by next
 * ranks. The last two can add a RankDividerItem whose remaining sum and confirmation text are
 * converted using the currency's cents count. The injected fields are filled in the constructor,
 * before onFirstViewAttach reads them.
 */
package com.redmadrobot.evnovel.presentation.presenter.organization.settings

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.extensions.getCurrencySymbol
import com.redmadrobot.evnovel.extensions.DateFormatter2 as DateFormatter
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.RankConfirmation
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.rank.RankType
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.o.b.u.organization.RanksView
import com.redmadrobot.evnovel.rank.PlaceRankContent
import com.redmadrobot.evnovel.rank.RankNotificationData
import javax.inject.Inject

import ru.evnovel.meyramgroup.R

class PlaceRankPresenter(private val organizationInfoData: OrganizationInfoShortData) : BasePresenter<RanksView>() {
  @Inject
  lateinit var resourceManager: ResourceProvider

  @Inject
  lateinit var permissionsManager: LocationPermissions

  @Inject
  lateinit var analytics: AnalyticsTracker

  init {
    // Injection runs in the constructor so the lateinit fields are set before onFirstViewAttach or
    // onRanksInfoTap touches them; reading one earlier would throw.
    ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
  }

  override fun onFirstViewAttach() {
    showRanks(organizationInfoData)
    trackPlacesScreenOpen(organizationInfoData)
  }


  fun onRanksInfoTap() {
    analytics.trackEvent(
      Events.ranksInfoScreenOpenTap(
        organizationInfoData.organizationInfo.name,
        organizationInfoData.organizationInfo.id
      )
    )
    viewState.switchToRanksInfoScreen(organizationInfoData.organizationInfo)
  }

  private fun showRanks(data: OrganizationInfoShortData) {
    val confirmation = data.rankConfirmation
    val ranks = data.rankDataList
    val prevRanks = ranks.filter { it.rankType == RankType.PREVIOUS }
    val nextRanks = ranks.filter { it.rankType == RankType.NEXT }
    val currentIndex = data.currentRankIndex
    // getOrNull yields null for any index outside the list, such as -1 or one past the end, and
    // that selects the first-rank layout.
    val currentRank = ranks.getOrNull(currentIndex)
    val placeRankContent = when {
      currentRank == null -> createFirstRankContent(nextRanks)
      // The null check comes first, so the else branch only runs with a current rank and at least
      // one next rank.
      nextRanks.isEmpty() -> createLastRankContent(prevRanks, currentRank, confirmation)
      else -> createNextRankContent(prevRanks, nextRanks, currentRank, confirmation)
    }
    viewState.showContent(placeRankContent)
  }

  /**
   * With no current rank, the list holds only the next ranks and no divider, and a fixed
   * first-rank notification is always attached.
   */
  private fun createFirstRankContent(nextRanks: List<RankData>): PlaceRankContent {
    val notification = RankNotificationData(
      title = resourceManager.getString(R.string.ranks_new_first_rank_title_notification),
      text = resourceManager.getString(R.string.ranks_new_first_rank_text_notification)
    )
    return PlaceRankContent(ArrayList<DisplayableItem>().also { it.addAll(nextRanks) }, notification)
  }

  private fun createNextRankContent(
    prevRanks: List<RankData>,
    nextRanks: List<RankData>,
    currentRank: RankData,
    confirmation: RankConfirmation?
  ): PlaceRankContent {
    val content = ArrayList<DisplayableItem>()
    content.addAll(prevRanks)
    content.add(currentRank)

    // The progress fraction comes from the entry typed CURRENT, not from currentRankIndex, and
    // falls back to 0; a rankPercent of 40 becomes 0.4f.
    val currentPercent =
      organizationInfoData.rankDataList.find { it.rankType == RankType.CURRENT }?.rankPercent ?: 0
    val percent = currentPercent / 100f
    val notification = confirmation?.let {
      RankNotificationData(
        title = resourceManager.getString(R.string.ranks_new_confirmation_alert_title),
        text = resourceManager.getString(R.string.ranks_new_confirmation_alert_text)
      )
    }
    // nextRanks cannot be empty here, because showRanks sends that case to createLastRankContent.
    val nextRank = nextRanks[0]
    val rankName = nextRank.rank.rankName ?: ""
    val remainingSum = calculateRemainingSum(nextRank, organizationInfoData.organizationInfo)
    val currency = organizationInfoData.organizationInfo.currency
    val confirmationText = confirmation?.let {
      createConfirmationText(confirmation, organizationInfoData.organizationInfo.currency)
    }
    content.add(
      RankDividerItem(
        percent,
        rankName,
        remainingSum,
        currency,
        confirmationText
      )
    )

    content.addAll(nextRanks)

    return PlaceRankContent(content, notification)
  }

  private fun createLastRankContent(
    prevRanks: List<RankData>,
    currentRank: RankData,
    confirmation: RankConfirmation?
  ): PlaceRankContent {
    val content = ArrayList<DisplayableItem>()
    content.addAll(prevRanks)
    content.add(currentRank)
    // Reaching the last rank always sets a notification. A divider is added only while a
    // confirmation is pending, with zero progress, no rank name, active false and compact true.
    val notification = RankNotificationData(
      title = resourceManager.getString(R.string.ranks_new_reached_last_rank)
    )

    if (confirmation != null) {
      val remainingSum = calculateRemainingSum(null, organizationInfoData.organizationInfo)
      val currency = organizationInfoData.organizationInfo.currency
      val confirmationText = createConfirmationText(confirmation, organizationInfoData.organizationInfo.currency)
      content.add(
        RankDividerItem(
          0f,
          "",
          remainingSum,
          currency,
          confirmationText,
          false,
          true
        )
      )
    }

    return PlaceRankContent(content, notification, confirmation == null)
  }

  // Sum still needed to reach the given rank, in whole currency units
  private fun calculateRemainingSum(rankData: RankData?, info: OrganizationInfo): Int {
    val nextRankSum = rankData?.accumulateToAchieve ?: 0
    val currentSum = rankData?.currentRank?.accumulated ?: 0
    // A null rank or a zero target both give 0. Otherwise the accumulated amount is subtracted
    // from the target and divided by centsCount with integer division, so 1550 - 300 = 1250 with
    // centsCount 100 gives 12, and the remainder is dropped.
    return if (rankData == null || nextRankSum == 0) {
      0
    } else {
      val remainSum = nextRankSum - currentSum
      remainSum / info.currency.centsCount
    }
  }

  private fun createConfirmationText(confirmation: RankConfirmation, info: CurrencyInfo): ConfirmationText {
    val day = confirmation.hoursLeft.value.dayOfMonth().get()
    val monthNumber = confirmation.hoursLeft.value.monthOfYear().get()
    val monthName = DateFormatter.monthName(monthNumber)
    // The template gets the sum in whole units (50000 with centsCount 100 gives 500), the currency
    // symbol, and the day and month name lowercased with the default locale.
    val text = resourceManager.getString(R.string.ranks_new_alert_template).format(
      confirmation.sum / info.centsCount,
      formatCurrency(info),
      "$day $monthName".toLowerCase()
    )
    return ConfirmationText(text)
  }

  fun formatCurrency(currencyInfo: CurrencyInfo) =
    getCurrencySymbol(currencyInfo, resourceManager)


  private fun trackPlacesScreenOpen(data: OrganizationInfoShortData) {
    // The event records whether a confirmation is pending and whether notifications are off, the
    // latter by negating areNotificationsEnabled.
    analytics.trackEvent(
      Events.placesScreenTapToRanks(
        data.organizationInfo.name,
        data.organizationInfo.id,
        data.rankConfirmation != null,
        !permissionsManager.areNotificationsEnabled()
      )
    )
  }
}
