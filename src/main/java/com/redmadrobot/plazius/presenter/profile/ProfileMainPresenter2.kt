/*
 * Drives the profile screen's view state from several use cases. On first attach it subscribes to
 * user and payment info zipped with activated promocode campaigns, then loads wallets or opens
 * ranks depending on a feature toggle, then tracks the open and resets pagination. Most public
 * handlers record an analytics event through profileInfoUseCase and then issue one viewState
 * command. Async work is switched with applyIoToMain and wrapped in safeSubscribe, except the
 * profile stream: that stream is held in subscription so it can be replaced on refresh and
 * disposed in onDestroy.
 */
package com.redmadrobot.plazius.presenter.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.exhaustive
import com.redmadrobot.plazius.extensions.isNotEmpty
import com.redmadrobot.evnovel.extensions.plusIf
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.plazius.information.isPublicOffer
import com.redmadrobot.plazius.information.toInformationUrlType
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.InformationUrl
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.WalletListItem
import com.redmadrobot.evnovel.model.app.WalletShowAllListItem
import com.redmadrobot.evnovel.model.app.profile.UserAndPaymentInfo
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportListData
import com.redmadrobot.evnovel.model.ui_data.profile.SupportTypeData
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.mvp.view.WalletView
import com.redmadrobot.plazius.profile.presenter.PaymentMethodsUseCase
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter
import com.redmadrobot.plazius.ui.screens.wallets.WalletsPaginationUseCase
import com.redmadrobot.evnovel.activevisit.information.InformationUseCase
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.ui.producer.wallet.WalletDataProducer
import ru.evnovel.guestapp.usecase.feed.toFakeOrganizationInfo
import ru.evnovel.guestapp.usecase.feed.toMarketingCampaign
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R
import java.net.UnknownHostException
import javax.inject.Inject

@InjectViewState
class ProfileMainPresenter2 : BasePresenter<WalletView>() {
    /**
     * Cache of the last payment-methods emission, replaced on every emission in
     * loadPaymentMethods. Until then it is empty, so onPaymentTypeSelected finds no selected
     * method and shows nothing for a new-card choice.
     */
    private var currentPaymentMethods: PaymentMethodsData = PaymentMethodsData(listOf())

    @Inject
    lateinit var profileInfoUseCase: ProfilePresenter

    @Inject
    lateinit var walletsPaginationUseCase: WalletsPaginationUseCase

    @Inject
    lateinit var placeCouponUseCase: PlaceCouponUseCase

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var infoUseCase: InformationUseCase

    @Inject
    lateinit var paymentMethodProfileListUseCase: PaymentMethodsUseCase

    @Inject
    lateinit var appConfigManager: FeatureToggles

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * Starts as an already-disposed Disposable, so subscribeToProfileData and onDestroy can call
     * dispose before any real subscription exists without a null check.
     */
    private var subscription: Disposable = Disposables.disposed()

    init {
        // Injection runs in init, so every lateinit field is set before onFirstViewAttach or any
        // handler reads it.
        ComponentRegistry.instance.componentManager
            .getProfileComponent()
            .inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Wallet observation is set up before reloadAll resets pagination, and the profile stream
        // is subscribed before both.
        subscribeToProfileData()
        if (appConfigManager.isWalletsAvailable()) {
            loadWallets()
        } else {
            viewState.openRanks()
        }
        reloadAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription.dispose()
    }

    /**
     * Replaces the profile stream and resets pagination, but skips the trackProfileOpen call that
     * reloadAll makes.
     */
    fun refreshProfile() {
        viewState.hideWalletLoading()
        subscribeToProfileData()
        resetPagination()
    }

    /**
     * Shared by refreshProfile and reloadAll: calls logout on the profile use case, then refresh
     * on the wallets pagination use case.
     */
    private fun resetPagination() {
        profileInfoUseCase.logout()
        walletsPaginationUseCase.refresh()
    }

    fun reloadAll() {
        profileInfoUseCase.trackProfileOpen()
        resetPagination()
    }

    fun onProfileRetry() {
        viewState.openSupport()
    }

    fun openSupport(context: Context) {
        profileInfoUseCase.trackFeedbackScreenOpen()
        // With messenger support enabled, it loads the support types. A load error becomes a
        // one-item list holding the default support data, so a list is still shown. With it
        // disabled, it goes straight to stopPayment.
        if (appConfigManager.isSupportInMessengersEnabled()) {
            safeSubscribe {
                profileInfoUseCase
                    .getSupportTypes(context)
                    .onErrorReturn {
                        listOf(SupportTypeData.getDefaultSupportData(resourceManager))
                    }
                    .subscribeIgnore {
                        viewState.showSupportList(SupportListData(it))
                    }
            }
        } else {
            viewState.stopPayment()
        }
    }

    fun onSupportTypeSelected(type: SupportTypeData) {
        // ExternalAppData is opened as an ACTION_VIEW intent on its url. DefaultSupportData falls
        // back to stopPayment, the same call openSupport makes when messenger support is off.
        when (type) {
            is SupportTypeData.ExternalAppData -> {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(type.url)
                }
                viewState.handleWalletIntent(intent)
            }
            is SupportTypeData.DefaultSupportData -> viewState.stopPayment()
        }.exhaustive
    }

    fun onProfileActionOne() {
        profileInfoUseCase.trackPaymentVariantsOpen()
        viewState.openPayments()
    }

    fun onProfileActionTwo() {
        profileInfoUseCase.trackHistoryTap()
        viewState.openCards()
    }

    fun onProfileActionThree() {
        profileInfoUseCase.trackFaqClick()
        viewState.openBonus()
    }

    fun openInformationUrl(urlType: InformationItem) {
        // The extension comes from the url through MimeTypeMap. Only "pdf" is opened as a Uri,
        // with the cannot-open-pdf string handed to the view for failures. Any other result,
        // including an empty one, shows the item by its type. Example: a url ending in offer.pdf
        // yields "pdf" and goes to openUri.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(urlType.url)
        when (fileExtension) {
            "pdf" ->
                viewState.openUri(
                    Uri.parse(urlType.url),
                    R.string.information_error_cannot_open_pdf
                )
            else -> viewState.showWalletItem(urlType.type)
        }
    }

    fun showAgreements() {
        // clearWallet runs on subscribe and startPayment runs in doFinally, so startPayment
        // follows both success and error. An empty url list shows the no-agreements message
        // instead of an empty action list.
        safeSubscribe {
            getInformationUrls()
                .applyIoToMain()
                .doOnSubscribe {
                    viewState.clearWallet()
                }
                .doFinally {
                    viewState.startPayment()
                }
                .subscribe({ urls ->
                    if (urls.isNotEmpty()) {
                        viewState.showWalletActions(urls)
                    } else {
                        viewState.showWalletMessage(resourceManager.getString(R.string.profile_error_no_agreements))
                    }
                }, ::processAgreementErrors)
        }
    }

    /**
     * Passes the loaded urls through InformationUrlsMapper, so showAgreements receives only titled
     * public-offer items sorted by order.
     */
    private fun getInformationUrls() =
        infoUseCase.loadUrls().map(InformationUrlsMapper)

    private fun processAgreementErrors(e: Throwable) {
        // UnknownHostException maps to the no-connection text; every other error maps to the
        // open-agreements error text.
        viewState.showWalletMessage(resourceManager.getString(if (e is UnknownHostException) R.string.error_server_no_connection_text else R.string.authorization_error_open_agreements))
    }

    fun onProfileActionFour() {
        profileInfoUseCase.trackAboutAppTap()
        viewState.openHistory()
    }

    fun onProfileActionFive() {
        profileInfoUseCase.trackExit()
        viewState.openProfile()
    }

    fun onProfileActionSix() {
        profileInfoUseCase.trackAllWalletsTap()
        viewState.openOffers()
    }

    /**
     * Tracks the tap with both the wallet and its nearby organization, then opens the wallet by
     * that organization's id.
     */
    fun onWalletClicked(walletListItem: WalletListItem) {
        profileInfoUseCase.trackWalletTap(
            walletListItem.wallet,
            walletListItem.nearbyOrganization
        )
        viewState.showWalletTitle(walletListItem.nearbyOrganization.id)
    }

    fun onWalletsShowAllClicked() {
        viewState.openFeed()
    }

    // The click handlers under the names the profile screen binds them by.
    fun onBankCardClicked() = onProfileActionOne()

    fun onHistoryClicked() = onProfileActionTwo()

    fun onQuestionsClicked() = onProfileActionThree()

    fun onAboutClicked() = onProfileActionFour()

    fun onLogOutClicked() = onProfileActionFive()

    fun onWalletsContainerClicked() = onProfileActionSix()

    fun onWalletItemClicked(walletListItem: WalletListItem) = onWalletClicked(walletListItem)

    fun onWalletInfoClicked() = onWalletsShowAllClicked()

    fun onAddWalletClicked() {
        viewState.openMap()
    }

    fun loadPaymentMethods() {
        safeSubscribe {
            paymentMethodProfileListUseCase.observePaymentMethods()
                .applyIoToMain()
                .subscribe({ paymentMethods ->
                    currentPaymentMethods = paymentMethods
                    // A non-empty list whose last entry is NEW_BANK_CARD is not shown;
                    // setPaymentMethodsVisible(false) runs instead. Example: [CARD, NEW_BANK_CARD]
                    // takes the hidden path, while [] or [NEW_BANK_CARD, CARD] reaches
                    // showPaymentMethods.
                    if (isNotEmpty(currentPaymentMethods.list) && currentPaymentMethods.list.last().paymentMethod == PaymentMethod.NEW_BANK_CARD) {
                        setPaymentMethodsVisible(false)
                    } else {
                        viewState.showPaymentMethods(paymentMethods)
                    }
                }, { e ->
                    viewState.showWalletMessage(e.getErrorMessage(resourceManager, crashReporter, "ProfileMainPresenter"))
                })
        }
    }

    fun onPaymentTypeSelected(paymentTypeData: PaymentTypeData) {
        // A type already marked selected opens promo. Otherwise only a NEW_BANK_CARD choice
        // reaches showPaymentTypes, and only while the cached list has a selected method; that
        // method and the choice are passed together. Every other choice does nothing.
        when {
            paymentTypeData.selected -> viewState.openPromo()
            else -> {
                val selectedMethod = currentPaymentMethods.list.firstOrNull { it.selected }
                if (paymentTypeData.paymentMethod == PaymentMethod.NEW_BANK_CARD && selectedMethod != null) {
                    viewState.showPaymentTypes(
                        selectedMethod,
                        paymentTypeData
                    )
                }
            }
        }
    }

    /**
     * Tracks with true. The hidden path in loadPaymentMethods tracks with false, and both end in
     * openGifts.
     */
    fun onPaymentMethodsShown() {
        setPaymentMethodsVisible(true)
    }

    /**
     * For each page of wallets, coupons are fetched per wallet by wallet.second.id. Each wallet is
     * combined with its coupons into a list item with promo bonus, and toList gathers one list per
     * page. An error resets the wallet view, is logged under the presenter's tag, and ends the
     * stream.
     */
    private fun loadWallets() {
        safeSubscribe {
            walletsPaginationUseCase
                .observeWallets()
                .flatMapSingle {
                    Observable.fromIterable(it.dataList)
                        .flatMap({ wallet ->
                            placeCouponUseCase
                                .getCouponsObservable(wallet.second.id)
                        }, { wallet, coupons ->
                            WalletDataProducer.produceWalletListItemWithPromoBonus(
                                wallet,
                                coupons,
                                resourceManager
                            )
                        })
                        .toList()
                }
                .applyIoToMain()
                .subscribe({
                    viewState.showWalletItems(it.truncateWallets())
                }, { throwable ->
                    viewState.resetWallet()
                    timber.log.Timber.tag("ProfileMainPresenter").e(throwable)
                })
        }
    }

    /**
     * More than 4 wallets become the first 4 plus a show-all item carrying the rest. Example: 6
     * wallets give 4 items plus WalletShowAllListItem(2). Four or fewer are returned unchanged.
     */
    private fun List<WalletListItem>.truncateWallets(): List<DisplayableItem> {
        return if (size > 4) {
            take(4) + WalletShowAllListItem(this.size - 4)
        } else {
            this
        }
    }

    private fun subscribeToProfileData() {
        // Disposing the previous stream first keeps only one profile subscription alive across
        // repeated refreshProfile calls.
        subscription.dispose()
        val observable =
            profileInfoUseCase.observeUserAndPaymentInfo()
        // zip waits for one item from each source before combining them. The feed items are built
        // inside the zip, before the switch to the main thread. The feature-toggle flags are read
        // at display time. Any error from either source resets the wallet view.
        subscription =
            Observable.zip(
                observable,
                profileInfoUseCase
                    .getActivatedPromocodeCampaigns()
                    .map(PromocodeCampaignMapper)
                    .toObservable(),
                BiFunction { user: UserAndPaymentInfo, promotions: List<MarketingCampaignWithOrganizationSafe> ->
                    Triple(user, promotions, this.buildFeedItems(promotions))
                }
            )
                .applyIoToMain()
                .subscribe({ (user, promotions, feedItems) ->
                    viewState.showWalletData(
                        user.userInfo,
                        user.userPaymentAccountsInfo.paymentCard,
                        (promotions to feedItems),
                        appConfigManager.isUserPermittedPayByCard(),
                        appConfigManager.findMyBonusesEnabled(),
                        appConfigManager.showPublicOfferDocuments(),
                        appConfigManager.isSupportInMessengersEnabled()
                    )
                }, {
                    viewState.resetWallet()
                })
    }

    fun onProfileMenuItemClicked() {
        viewState.openSupport()
    }

    fun showMarketingCampaigns(marketingCampaigns: List<MarketingCampaignWithOrganizationSafe>) {
        viewState.showWalletCampaigns(marketingCampaigns)
    }

    fun onCampaignClicked(campaign: MarketingCampaignWithOrganizationSafe) {
        viewState.showWalletCampaign(
            campaign.marketingCampaign,
            campaign.organization
        )
    }

    // Shows at most 7 campaigns; the "more" item is appended only when there are more of them
    private fun buildFeedItems(promotions: List<MarketingCampaignWithOrganizationSafe>): List<FeedCampaignAdapterItem> = (emptyList<FeedCampaignAdapterItem>() +
            FeedCampaignAdapterItem.PromocodesListItemAdd +
            promotions.take(7).map {
                // Each campaign is rebuilt from its marketingCampaign and organization. Example: 9
                // promotions give the add item, 7 campaign elements and the more item, 9 in all; 3
                // promotions give the add item plus 3.
                FeedCampaignAdapterItem.FeedItemCampaignElement(
                    MarketingCampaignWithOrganizationSafe(it.marketingCampaign, it.organization)
                )
            })
        .plusIf(FeedCampaignAdapterItem.PromocodesListItemMore) { promotions.size > 7 }

    /**
     * The visible flag only reaches analytics; the view call is openGifts either way.
     */
    private fun setPaymentMethodsVisible(visible: Boolean) {
        profileInfoUseCase.trackTryToBindCard(visible)

        viewState.openGifts()
    }

    /**
     * Turns each promocode campaign into a campaign-with-organization pair, converting its
     * campaign with toMarketingCampaign and its place with toFakeOrganizationInfo, and keeps list
     * order and size.
     */
    private object PromocodeCampaignMapper : Function1<List<PromocodeCampaign>, List<MarketingCampaignWithOrganizationSafe>> {
        override fun invoke(it: List<PromocodeCampaign>): List<MarketingCampaignWithOrganizationSafe> =
            it.map {
                MarketingCampaignWithOrganizationSafe(
                    it.marketingCampaign.toMarketingCampaign(),
                    it.place.toFakeOrganizationInfo()
                )
            }
    }

    /**
     * Drops urls that toInformationUrlType maps to null and keeps items that have a title and are
     * public offers. The rest are sorted by order ascending; sortedWith is stable, so equal orders
     * keep their input order.
     */
    private object InformationUrlsMapper : Function1<List<InformationUrl>, List<InformationItem>> {
        override fun invoke(privacyUrls: List<InformationUrl>): List<InformationItem> =
            privacyUrls
                .mapNotNull { it.toInformationUrlType() }
                .filter { it.hasTitle() && it.isPublicOffer() }
                .sortedWith(UrlOrderComparator)

        private object UrlOrderComparator : Comparator<InformationItem> {
            override fun compare(o1: InformationItem, o2: InformationItem): Int =
                compareValues(o1.order, o2.order)
        }
    }

    companion object
}
