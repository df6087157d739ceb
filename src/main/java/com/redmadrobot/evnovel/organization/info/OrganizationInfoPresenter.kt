/*
 * Drives an organization's info screen by loading loyalty data once for organizationId and pushing
 * it to OrganizationInfoView in a fixed order: header data, logo, gift items, wallet, campaign
 * feeds, then map. The loaded OrganizationInfo and OrganizationInfoShortData are kept in lateinit
 * fields, and every tap handler reads them to log an analytics event before telling the view what
 * to open. Tap handlers therefore depend on a successful load: before one, reading those fields
 * throws. Loading runs through placeLoyaltyUseCase off the main thread, and the result is handled
 * as an Either, so a failure shows the empty state instead of crashing.
 */
package com.redmadrobot.evnovel.organization.info

import android.content.Context
import android.content.Intent
import android.net.Uri
import arrow.core.Either
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.ListUtils
import com.redmadrobot.evnovel.extensions.PhoneFormatter
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.canBeHandled
import com.redmadrobot.evnovel.extensions.insertItemAt
import com.redmadrobot.plazius.navigation2.RouteChooser
import com.redmadrobot.evnovel.extensions.subscribeSafe
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.app.RankConfirmation
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoData
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.app.rank.RankData
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.presentation.organization.viewstate.OrganizationInfoView
import com.redmadrobot.evnovel.model2.GiftCampaignItem
import com.redmadrobot.plazius.organization.info.buildDisplayItems
import javax.inject.Inject
import ru.evnovel.guestapp.ui.producer.wallet.WalletDataProducer
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase
import ru.evnovel.meyramgroup.R

/**
 * organizationId keys the single data request, and routingIntentManager is used both to start
 * external navigation and to tell the map block whether such an app exists.
 */
class OrganizationInfoPresenter(
    private val organizationId: String,
    private val routingIntentManager: RouteChooser
) : BasePresenter<OrganizationInfoView>() {

    init {
        // Field injection happens in init; the injected properties are lateinit with no
        // initializers, so nothing later in construction overwrites what inject(this) sets.
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    @Inject
    lateinit var placeLoyaltyUseCase: PlaceLoyaltyUseCase

    @Inject
    lateinit var locationUseCase: LocationUseCase

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var appConfigManager: FeatureToggles

    @Inject
    lateinit var permissionsManager: LocationPermissions

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var eventDurationTracker: EventDurationTracker

    /**
     * Both are assigned only in showLoadedData, so any handler that reads them before the first
     * successful load throws UninitializedPropertyAccessException.
     */
    private lateinit var organizationInfo: OrganizationInfo
    private lateinit var organizationInfoShortData: OrganizationInfoShortData

    override fun onFirstViewAttach() {
        viewState.clearContent()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Base cleanup runs first, then location tracking is stopped so it does not outlive the
        // screen.
        locationUseCase.stopTracking()
    }

    fun reload() {
        // The view is cleared and the running subscriptions are disposed before the new request
        // starts, so a late result from the old load cannot add content to the fresh screen.
        viewState.clearContent()
        dispose()
        loadData()
    }

    fun callPhone(context: Context, phoneNumber: String, name: String, id: String) {
        // The call is tracked before the dial intent is built, so it is counted even when no app
        // can handle the intent.
        trackCall(name = name, id = id)

        Intent(Intent.ACTION_DIAL).apply {
            // The number is cleaned by PhoneFormatter before being put behind the tel: scheme of
            // the ACTION_DIAL intent, which opens the dialer without placing the call.
            data = Uri.parse("tel:" + PhoneFormatter.cleanPhone(phoneNumber))

            // When the canBeHandled check fails, the user gets an error message instead of the
            // activity being started.
            if (canBeHandled()) {
                context.startActivity(this)
            } else {
                val message = context.getString(R.string.error_cannot_make_a_call)
                viewState.showTitle(message)
            }
        }
    }

    fun onOrderTap() {
        trackMyOrderTap(organizationInfo)

        // A remote feature flag picks which of the two services views opens; the analytics event
        // above is logged either way.
        if (appConfigManager.isOrganizationServicesPopUpEnabled()) {
            showServicesPopUp()
        } else {
            showServicesDetails()
        }
    }

    fun showOrganizationDetails() {
        viewState.showRating(organizationInfo)
    }

    fun showOrganizationImages() {
        viewState.showOpeningHours(organizationInfo)
    }

    fun showShortInfo() {
        // The rank event records whether the short data carries a rank confirmation.
        trackRankTap(organization = organizationInfo, rankData = organizationInfoShortData.rankConfirmation)

        viewState.showShortInfo(organizationInfoShortData)
    }

    fun handleStampikTap(giftProgressItem: GiftCampaignItem) {
        trackStampikTap(organizationInfo, giftProgressItem)
        viewState.showCampaign(giftProgressItem.campaign, organizationInfo)
    }

    fun handleGiftTap(gift: Gift) {
        trackGiftTap(organizationInfo, gift)
        viewState.showGift(gift, organizationInfo)
    }

    fun showGiftGroup(giftGroup: GiftGroup) {
        viewState.showGiftGroup(giftGroup, organizationInfo)
    }

    fun handleCampaignTap(marketingCampaign: MarketingCampaign) {
        trackCampaignTap(organizationInfo, marketingCampaign)
        viewState.showCampaign(marketingCampaign, organizationInfo)
    }

    fun showCampaigns(marketingCampaigns: List<MarketingCampaign>) {
        trackAllCampaignsTap(organizationInfo)
        viewState.showCampaigns(marketingCampaigns, organizationInfo)
    }

    fun showPromoCampaigns(marketingCampaigns: List<MarketingCampaign>) {
        viewState.showCampaignList(marketingCampaigns, organizationInfo)
    }

    fun onPreorderTap() {
        // Besides the tap event, this starts a timed PreorderToMenuEvent; nothing in this
        // presenter ends that measurement.
        trackPreorder(organizationInfo)
        trackPreorderToMenu()

        viewState.loadContent()
    }

    fun showProgress() {
        viewState.hideContent()
    }

    fun hideProgress() {
        viewState.hideProgress()
    }

    fun showError() {
        viewState.resetView()
    }

    fun onDetailsTap() {
        trackDetailsTap(organizationInfo)
        viewState.showOrganizationInfo(organizationInfo)
    }

    fun onShowTheWayTap() {
        trackShowTheWayTap(organizationInfo)
        // The non-null assertion throws if the organization has no coordinates.
        routingIntentManager.navigateTo(organizationInfo.coordinates!!)
    }

    /**
     * Position defaults to 0, so callers that don't pass one open the image list at its first
     * photo.
     */
    fun showPhotoItem(position: Int = 0) {
        trackPhotoTap(organizationInfo)
        viewState.showTags(organizationInfo.images, position)
    }

    fun handleOrganization(organization: OrganizationInfo) {
        // Organizations without a networkId are ignored here: no event is tracked and no screen is
        // shown.
        organization.networkId?.let { id ->
            trackFilialsOpen(organization.name, id)
            viewState.showContact(id, organization.name)
        }
    }

    fun showMapInfo(organization: OrganizationMapInfo) {
        viewState.showMapInfo(organization)
    }

    fun showPromocodeInfo() {
        viewState.showPromocode(
            PromocodeCampaignPlaceInfo(
                name = organizationInfo.name,
                logoUrl = organizationInfo.logoImageUrl?.value,
            )
        )
    }

    /**
     * The price is given in minor units and formatted with the currency code from currencyInfo,
     * using resourceManager for strings.
     */
    fun formatCurrency(priceMinor: Int, currencyInfo: CurrencyInfo) = CurrencyFormatter.formatWithCurrencyCode(
        priceMinor = priceMinor,
        currencyInfo = currencyInfo,
        resourceManager = resourceManager
    )

    private fun loadData() {
        safeSubscribe {

            // applyIoToMain moves the request off the main thread and delivers the result back on
            // it, so the Either branches below may touch the view directly.
            placeLoyaltyUseCase.getLoyaltyDataOld(organizationId).applyIoToMain()
                .subscribeSafe {
                    // Right holds the loaded data and Left holds the error; only Right reaches
                    // showLoadedData, so the lateinit fields stay unset after a failure.
                    when (it) {
                        is Either.Right -> showLoadedData(it.b)
                        is Either.Left -> logError(it.a)
                    }
                }
        }
    }

    private fun logError(e: Throwable) {
        // The error is logged under the presenter's tag, and the screen falls back to its empty
        // state.
        timber.log.Timber.tag("OrganizationInfoPresenter").e(e)
        viewState.showEmptyState()
    }

    /**
     * The outer pair holds the loyalty part (organization with wallet, rank list, current rank
     * index) and the campaigns part (marketing campaigns, gifts).
     */
    private fun showLoadedData(
        loaded: Pair<Triple<OrganizationWithWallet, List<RankData>, Int>, Pair<List<MarketingCampaign>, List<Gift>>>,
    ) {
        val loyaltyData = loaded.first
        val giftsData = loaded.second

        // This must be assigned before buildCampaignItems runs below, since every campaign item it
        // builds wraps organizationInfo.
        organizationInfo = loyaltyData.first.organization
        val groupedGifts = giftsData.second

        val organizationFullData = FullOrganization(
            organization = loyaltyData.first.organization,
            wallet = loyaltyData.first.wallet,
            marketingCampaignList = giftsData.first,
            gifts = groupedGifts
        )

        val organizationInfoData = OrganizationInfoData(
            fullOrganization = organizationFullData,
            rankDataList = loyaltyData.second,
            currentRankIndex = loyaltyData.third,
            organizationLogo = organizationFullData.organization.imageUrl
        )

        // The short data is kept for showShortInfo, which reads it again on a later tap.
        organizationInfoShortData = OrganizationInfoShortData.fromData(organizationInfoData)

        // The result of hasExtraInfo is passed to the view as workHoursOnly.
        val extraInfo = hasExtraInfo(loyaltyData.first.organization)
        viewState.showOrganizationData(
            info = organizationInfoData,
            workHoursOnly = extraInfo,
            contentWithoutWorkHours = appConfigManager.showLottieAnimationsForServices(),
            attributes = appConfigManager.getOrganizationInfoSupportedFeatures()
        )

        viewState.openLink(organizationInfoData.organizationLogo)
        viewState.showItems(buildDisplayItems(groupedGifts, giftsData.first))
        showWallet(loyaltyData.first, loyaltyData.second)

        // Campaigns with a non-null activatableCampaignDescriptor go to the feed and the rest go
        // to the list; partition keeps the original order within each part.
        val (feed, list) = giftsData.first.partition { campaign ->
            ListUtils.isNotNull(campaign.activatableCampaignDescriptor)
        }

        // The feed block is shown only when it has entries and is built without the promocode
        // items, while the list below is always pushed, even when it is empty.
        if (feed.isNotEmpty()) {
            viewState.showFeed(buildCampaignItems(feed, allowFoldingCheckCode = false), feed)
        }
        viewState.showFeedList(buildCampaignItems(list, allowFoldingCheckCode = true), list)

        viewState.showOrganizationOnMap(
            info = organizationFullData.organization,
            coordinates = organizationFullData.organization.coordinates,
            hasNavigationApp = routingIntentManager.hasNavigationApp()
        )

        // The screen-open event is sent last, after every block has been handed to the view.
        trackScreenOpen(organizationFullData)
    }

    private fun showWallet(data: OrganizationWithWallet, ranks: List<RankData>) {
        // When wallets are switched off remotely, the wallet block is skipped and no ranks are
        // shown either.
        if (!appConfigManager.isWalletsAvailable()) return

        // The wallet block is shown only for organizations with the LOYALTY_EVNOVEL feature.
        val supportTips = data.organization.supportedFeatures
            .firstOrNull { it == OrganizationFeatureCode.LOYALTY_EVNOVEL } != null
        // firstOrNull compared with null is true exactly when the feature list contains that code.
        if (supportTips) {

            // If the organization has no wallet, walletState is null, but the view still gets the
            // rank list.
            val walletState = data.wallet?.let { wallet ->
                WalletDataProducer.produceWalletListItem(
                    walletItem = Triple(null, data.organization, wallet),
                    resourceManager = resourceManager
                )
            }

            viewState.showWallet(
                wallet = walletState,
                ranks = ranks,
                isRanksEnabled = appConfigManager.isRanksEnabled()
            )
        }
    }

    private fun buildCampaignItems(
        giftsList: List<MarketingCampaign>,
        allowFoldingCheckCode: Boolean,
    ): List<FeedCampaignAdapterItem> {

        // The leading PromocodesListItemAdd entry goes through insertItemAt with
        // allowFoldingCheckCode as its condition, so only the list variant is built with it in
        // mind.
        val promocodeAddItem = emptyList<FeedCampaignAdapterItem>()
            .insertItemAt(
                FeedCampaignAdapterItem.PromocodesListItemAdd,
                otherwise = { allowFoldingCheckCode },
            )

        // At most 7 campaigns become items; for example, with 10 campaigns the first 7 are mapped
        // and the trailing condition 10 > 7 holds, while with 5 it does not.
        val maxCampaignItems = 7
        val campaigns = giftsList
            .take(n = maxCampaignItems)
            .map { campaign ->
                FeedCampaignAdapterItem.FeedItemCampaignElement(
                    MarketingCampaignWithOrganizationSafe(
                        marketingCampaign = campaign,
                        organization = organizationInfo,
                    )
                )
            }

        // The trailing entry depends on the variant: PromocodesListItemMore for the list and
        // FeedItemCampaignMore for the feed, each conditioned on there being more than
        // maxCampaignItems campaigns.
        return promocodeAddItem.plus(elements = campaigns)
            .insertItemAt(
                if (allowFoldingCheckCode) {
                    FeedCampaignAdapterItem.PromocodesListItemMore
                } else {
                    FeedCampaignAdapterItem.FeedItemCampaignMore()
                },
                otherwise = { giftsList.size > maxCampaignItems }
            )
    }

    private fun showServicesPopUp() {
        viewState.showInfoHeader(organizationInfo)
    }

    private fun showServicesDetails() {
        viewState.showInfoFooter(organizationInfo)
    }

    /**
     * Returns at the first kind of extra content it finds. For example, an organization with no
     * hours, website, description or detail fields and only MOBILE_PAYMENT_CARD among its features
     * yields false.
     */
    private fun hasExtraInfo(info: OrganizationInfo): Boolean {

        // Working hours count only when non-empty, but a website counts whenever it is non-null.
        if (!info.workingHours.isNullOrEmpty() || info.website != null) {
            return true
        }

        if (!info.description.isNullOrEmpty()) return true

        // Each detail field counts only if it is non-null and non-empty; a missing detailInfo
        // makes all three null.
        listOf(
            info.detailInfo?.type,
            info.detailInfo?.kitchen,
            info.detailInfo?.child
        ).forEach {
            if (!it.isNullOrEmpty()) return true
        }

        // Both payment codes must be present; card payment without the tips code does not count.
        val supportTips = info.supportedFeatures.containsAll(
            listOf(
                OrganizationFeatureCode.MOBILE_PAYMENT_CARD,
                OrganizationFeatureCode.MOBILE_PAYMENT_CARD_TIPS
            )
        )
        if (supportTips) {
            return true
        }

        return false
    }

    private fun trackScreenOpen(organization: FullOrganization) {

        analytics.trackEvent(Events.placesScreenOpen(organization))
    }

    private fun trackDetailsTap(info: OrganizationInfo) {

        analytics.trackEvent(Events.placeInfoScreenDetailsTap(info))
    }

    private fun trackShowTheWayTap(info: OrganizationInfo) {

        analytics.trackEvent(Events.placeInfoScreenShowTheWayTap(info))
    }

    private fun trackPhotoTap(info: OrganizationInfo) {

        analytics.trackEvent(Events.placeInfoScreenPhotoItemTap(info))
    }

    private fun trackFilialsOpen(name: String, id: String) {

        analytics.trackEvent(Events.placesScreenFilials(name, id))
    }

    private fun trackCampaignTap(info: OrganizationInfo, campaign: MarketingCampaign) {

        analytics.trackEvent(Events.placeInfoScreenCampaignTap(info, campaign))
    }

    private fun trackAllCampaignsTap(info: OrganizationInfo) {

        analytics.trackEvent(Events.placeInfoScreenAllCampaignsTap(info))
    }

    private fun trackPreorderToMenu() {
        eventDurationTracker.startEvent(DurationEvent.PreorderToMenuEvent())
    }

    private fun trackPreorder(info: OrganizationInfo) {

        analytics.trackEvent(Events.placesScreenPreorder(info.name, info.id))
    }

    private fun trackGiftTap(info: OrganizationInfo, gift: Gift) {

        analytics.trackEvent(
            Events.placesScreenTapToGift(
                info.name,
                info.id,
                gift.chosenGift.giftDescription,
                gift.expirationDate
            )
        )
    }

    private fun trackMyOrderTap(info: OrganizationInfo) {
        analytics.trackEvent(Events.placeInfoScreenMyOrderTap(info))
    }

    private fun trackStampikTap(info: OrganizationInfo, campaignItem: GiftCampaignItem) {

        analytics.trackEvent(
            Events.placesScreenTapToStampik(
                info.name,
                info.id,
                campaignItem.giftName,
                campaignItem.position,
                campaignItem.totalCount
            )
        )
    }

    private fun trackCall(name: String, id: String) {

        analytics.trackEvent(Events.placesScreenCall(name, id))
    }

    private fun trackRankTap(
        organization: OrganizationInfo,
        rankData: RankConfirmation?,
    ) {

        analytics.trackEvent(
            Events.onRankTap(
                organization.name,
                organization.id,
                fire = rankData != null,
                isPushNotEnabled = !permissionsManager.areNotificationsEnabled()
            )
        )
    }

    companion object
}
