package com.redmadrobot.evnovel.model.storage

import android.location.Address

import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfoData
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.evnovel.model.app_logic.order.RateInfo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import kotlin.Unit

import org.joda.time.DateTime

interface CommonStorage {
  /**
   * Addresses recorded through addSuccessFeedAddress.
   */
  val lastFeedAddresses: List<Address>

  /**
   * Достать номер версии, установленной при прошлом обновлении
   */
  fun getStoredAppVersionCode(): Int?

  /**
   * Сохранить номер версии текущей версии апа
   */
  fun setCurrentAppVersionCode(appVersionCode: Int)

  /**
   * Сохранить флаг прохождения онбординга
   */
  fun setOnboardingPassed()

  /**
   * Проверить, пройден ли онбординг
   */
  fun isOnboardingPassed(): Boolean

  fun setNeverAskPermissionForLocationFlag(flag: Boolean)

  fun setNeverAskPermissionForExternalStorageFlag(flag: Boolean)

  /**
   * Nullable, unlike the storage flag below, so "never set" is told apart from false.
   */
  fun isNeverAskPermissionForLocationChecked(): Boolean?

  fun isNeverAskPermissionForExternalStorageChecked(): Boolean

  /**
   * Сохранить, что геолокационный коуч пройден
   */
  fun setGeoCoachPassed(geo: String)

  /**
   * Tracked per geo key, so passing the coach for one key leaves the others unpassed.
   */
  fun isGeoCoachPassed(geo: String): Boolean

  fun setCheckInCoachPassed()

  fun isCheckInCoachPassed(): Boolean

  fun setCheckCoachPassed()

  fun isCheckCoachPassed(): Boolean

  fun setFeedCoachPassed()

  fun isFeedCoachPassed(): Boolean

  /**
   * Записать результат запроса информации о рейтинге в кеш
   */
  fun writeRateInfo(rateInfo: RateInfo)

  /**
   * Очистить кеш данных рейтинга
   */
  fun clearRateInfo()

  /**
   * Считать значение о рейтинге
   * @return [RateInfo]
   */
  fun readRateInfo(): RateInfo?

  /**
   * Установить номер версии маркетинговых кампаний
   */
  fun setMarketingCampaignsFaqVersionMinor(version: Int?)

  /**
   * Вернуть номер версии маркетинговых кампаний
   */
  fun getMarketingCampaignsVersionMinor(): Int?

  /**
   * Установить номер версии маркетинговых кампаний
   */
  fun setMarketingCampaignsFaqVersionMajor(version: Int?)

  /**
   * Вернуть номер версии маркетинговых кампаний
   */
  fun getMarketingCampaignsVersionMajor(): Int?

  var agreementVersionMajor: Int?
  var agreementVersionMinor: Int?
  var personalVersionMajor: Int?
  var personalVersionMinor: Int?
  var privacyVersionMajor: Int?
  var privacyVersionMinor: Int?
  var faqVersionMinor: Int?
  var faqVersionMajor: Int?
  var iconsZipHash: String?

  /**
   * Установить флаг, что пользователь подписал соглашение
   */
  var isSignCompleted: Boolean

  /**
   * Установить показанность хинта по привязке картам в разделе map
   */
  var isMapCardHintShowed: Boolean

  /**
   * получить id текущего выбранного города
   */
  fun getCurrentCityId(): Int

  /**
   * получить/установить текущий выбранный город
   */
  var currentCity: City?
  var predictedCityId: Int?

  fun addSuccessFeedAddress(address: Address)
  /**
   * Clears the addresses exposed as lastFeedAddresses.
   */
  fun clearLastSearchResults()

  /**
   * Получить количество просмотров попапа отображающего справочную информацию по чекам
   */
  val chequeCodePopupShowCount: Int

  /**
   * Установить, что попап отображающего справочную информацию по чекам был просмотрен
   */
  fun incrementChequeCodePopupShownCount()

  /**
   * Установить, что попап отображающего справочную информацию по чекам после обновления был просмотрен
   */
  fun setChequeCodePopupAfterUpdateShown()

  /**
   * Получить, что попап отображающего справочную информацию по чекам после обновления был просмотрен
   */
  val isChequeCodePopupAfterUpdateShown: Boolean

  /**
   * Kept as a String, so the reader must parse the time itself.
   */
  var favoriteCacheTime: String?

  fun isOldEvnovelCacheCleared(): Boolean
  fun setOldEvnovelCacheCleared()
  /**
   * Returns a Completable; setOldEvnovelCacheCleared is a separate call, so callers decide when
   * the flag is set after clearing.
   */
  fun clearOldEvnovelCache(): Completable

  var isLinkCardHintShown: Boolean
  var isLinkCardHintShownMainScreen: Boolean
  var isSpasiboHintShown: Boolean
  var isReservationFinished: Boolean

  val organizationMapInfoData: Observable<OrganizationMapInfo>
  /**
   * "Cash" here means the cached map data; its date is read by getOrganizationMapInfoCashDate.
   */
  fun hasOrganizationMapInfoCash(): Boolean
  /**
   * Emits Unit once the data is written.
   */
  fun setOrganizationMapInfoData(data: OrganizationMapInfoData): Single<Unit>
  fun getOrganizationMapInfoCashDate(): DateTime?
  fun clearOrganizationMapInfoCacheDate()
  fun clearOrganizationMapInfoCache(): Completable

  fun clearCurrentCity()

  /**
   * Returns an id and advances the counter in one call, so two callers get different values.
   */
  fun getAndIncrementCorrelationId(): Int

  /**
   * Returns the count after incrementing.
   */
  fun incrementPaymentResultWasShown(): Int
  fun clearPaymentResultWasShown()
  fun paymentResultWasShownCount(): Int

  fun shouldShowSplitHint(): Boolean
  fun setSplitHintWasShown()

  /**
   * Each flag only turns on through its setter below; no call here resets it.
   */
  val isCheckInServiceFilterClicked: Boolean
  val isDeliveryServiceFilterClicked: Boolean
  val isLoyaltyServiceFilterClicked: Boolean
  val isReservationServiceFilterClicked: Boolean
  val isPreorderServiceFilterClicked: Boolean

  fun setCheckInServiceFilterClicked()
  fun setDeliveryServiceFilterClicked()
  fun setLoyaltyServiceFilterClicked()
  fun setReservationServiceFilterClicked()
  fun setPreorderServiceFilterClicked()
}
