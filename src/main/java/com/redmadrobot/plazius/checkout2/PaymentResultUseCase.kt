/*
 * Turns one finished order's PaymentResultData into the model of a payment result screen and
 * handles what the user does on that screen: sending the closing review, choosing how to leave,
 * notifications and analytics. createPaymentResultInfo gathers the title, one row per payment
 * method, the total, tips and bonus rows, gifts, stamps, a phone item and an order-history item,
 * each built by its own method. Most builders take their helpers as function parameters whose
 * defaults point back at this class. Amounts use a currency looked up in the list that
 * loadCurrencies fills, so that call should finish before the screen model is built; otherwise
 * every lookup falls back to the organization's currency. completeOrder sends the review and maps
 * the server reply to screen effects, which may end in closeOrShowReferrerScreen choosing between
 * a plain close and a referral page.
 */
package com.redmadrobot.plazius.checkout2

import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrderPaymentResult
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.WalletPaymentResult
import com.redmadrobot.evnovel.model.app.loyalty.MarketingCampaignResult
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftSettings
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaignType
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.evnovel.model.app.marketing_campaigns.referrals.ReferrerStatus
import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps.StampMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderPaymentResultStatus
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.evnovel.model.ui_data.notifications.EnableNotificationsParams
import com.redmadrobot.evnovel.model.ui_data.ty_page.CardPaymentSystem
import com.redmadrobot.evnovel.model.ui_data.ty_page.GiftData
import com.redmadrobot.evnovel.model.ui_data.ty_page.PaymentResultRowType
import com.redmadrobot.evnovel.model.ui_data.ty_page.StampData

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.analytics.EventDurationTracker
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.PushController
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.params.referrer.ReferrerParams
import com.redmadrobot.evnovel.repository2.SettingsApi
import com.redmadrobot.evnovel.repository2.OrderCompletionApi
import com.redmadrobot.evnovel.repository2.RateInfoStore
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.ListUtils
import com.redmadrobot.evnovel.extensions.mapResultSplitErrorList

import io.reactivex.Completable
import io.reactivex.Single

import java.util.ArrayList

import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.repository.CurrencyRepository
import ru.evnovel.guestapp.utils.getErrorMessage
import com.redmadrobot.evnovel.checkout2.CloseNavigation as CloseAction
import com.redmadrobot.evnovel.checkout2.DialogButtonStyle as ReviewState
import com.redmadrobot.evnovel.checkout2.OrderHistoryItem
import com.redmadrobot.evnovel.checkout2.PaymentResultData
import com.redmadrobot.evnovel.checkout2.PaymentResultInfo
import com.redmadrobot.evnovel.checkout2.PaymentResultRow as PaymentResultCheckInfo
import com.redmadrobot.evnovel.checkout2.PaymentResultTitleInfo
import com.redmadrobot.evnovel.checkout2.PreorderPhoneItem
import com.redmadrobot.evnovel.checkout2.ReviewCategory
import com.redmadrobot.evnovel.checkout2.ScreenEffect as CloseOrderWithFeedBackAction

/**
 * The only mutable state is currencies; every other input comes from the constructor. Each public
 * builder takes its collaborators as lambdas that default to member references, so a caller can
 * replace one step, such as the gift lookup, and leave the rest as they are.
 */
class PaymentResultUseCase(
    private val data: PaymentResultData,
    private val paymentResultRepository: OrderCompletionApi,
    private val rateAppRepository: RateInfoStore,
    private val infoRepository: SettingsApi,
    private val currencyRepository: CurrencyRepository,
    private val appConfigManager: FeatureToggles,
    private val analytics: AnalyticsTracker,
    private val eventDurationTracker: EventDurationTracker,
    private val alertManager: PushController,
    private val resourceManager: ResourceProvider,
    private val crashReporter: CrashReporter,
) {
    /**
     * Empty until loadCurrencies succeeds. The private setter means only code in this class can
     * replace it.
     */
    var currencies: List<CurrencyInfo> = emptyList()
        private set

    fun loadCurrencies(): Completable {
        // Any repository error becomes an empty list, so the Completable completes normally and
        // currencies is reset to empty; callers never see the failure. ignoreElement drops the
        // Unit value that the assignment produces.
        return currencyRepository.getCurrenciesList()
            .onErrorReturn { emptyList() }
            .map { v -> currencies = v }
            .ignoreElement()
    }

    // Falls back to the organization's currency when the name is not among the loaded currencies
    private fun getCurrencyByName(name: String?): CurrencyInfo {
        // Matches on exact currencyName, so a null name only matches a loaded currency whose name
        // is also null. When nothing is loaded, the organization's currency is always returned.
        return currencies.firstOrNull { o -> o.currencyName == name }
            ?: data.paymentData.organization.currency
    }

    fun resetSettings() {
        // Delegates directly to the settings API; this class keeps no copy of any settings.
        infoRepository.resetSettings()
    }

    /**
     * Sends the close-order request and turns its outcome into a list of screen effects. A NEUTRAL
     * review sends only the order id. POSITIVE and NEGATIVE send the tagged comment plus a flag
     * that is true only for POSITIVE.
     */
    fun completeOrder(
        feedbackState: ReviewState,
        reviewCategories: Set<ReviewCategory>?,
        feedback: String?,
        isOrderPayment: Boolean,
        getCommentWithTags: (String?, Set<ReviewCategory>?) -> String? = this::composeFeedbackWithTags,
        getSuccessActions: (ReviewState, Boolean) -> List<CloseOrderWithFeedBackAction> =
            this::handleCompleteOrderSuccessCurried,
    ): Single<List<CloseOrderWithFeedBackAction>> {
        val hasFeedback = feedbackState != ReviewState.NEUTRAL
        val feedbackWithTags = getCommentWithTags(feedback, reviewCategories)
        val orderId = data.paymentData.orderId
        val fReview = if (hasFeedback) {
            paymentResultRepository
                .completeOrder(
                    orderId,
                    feedbackWithTags,
                    feedbackState == ReviewState.POSITIVE
                )
        } else {
            paymentResultRepository.completeOrder(orderId)
        }
        // Five lambdas go to mapResultSplitErrorList. The first builds the success effects. The
        // second takes the message from an XException, passing this class's tag for crash
        // reporting. The next two give fixed no-connection and unknown-error texts. The last gives
        // no effects at all.
        return fReview.mapResultSplitErrorList(
            { getSuccessActions(feedbackState, isOrderPayment) },
            { e: XException ->
                ListUtils.listOf(
                    CloseOrderWithFeedBackAction.ShowError(
                        e.getErrorMessage(resourceManager, crashReporter, "PaymentResultUseCase")
                    )
                )
            },
            { ListUtils.listOf(CloseOrderWithFeedBackAction.ShowError(resourceManager.getString(AppResources.StringRes.error_server_no_connection_text))) },
            { ListUtils.listOf(CloseOrderWithFeedBackAction.ShowError(resourceManager.getString(AppResources.StringRes.unknown_error))) },
            { emptyList() },
        )
    }

    /**
     * Leaves the screen without any server call; the default chooser is closeOrShowReferrerScreen.
     */
    fun closeNavigationWith(
        feedbackState: ReviewState,
        isOrderPayment: Boolean,
        getCloseAction: (ReviewState, Boolean) -> CloseAction = this::closeOrShowReferrerScreen,
    ) = getCloseAction(feedbackState, isOrderPayment)

    fun closeOrShowReferrerScreen(feedbackState: ReviewState, isOrderPayment: Boolean): CloseAction {
        return closeNavigation(feedbackState, isOrderPayment)
    }

    /**
     * The referral page is shown only when three things hold: the review is not NEGATIVE, the
     * invite-friends toggle is on, and a referral campaign is found. For example, a POSITIVE
     * review with the toggle on but no qualifying campaign gives Close(isOrderPayment).
     */
    fun closeNavigation(
        feedbackState: ReviewState,
        isOrderPayment: Boolean,
        getReferralCampaign: () -> MarketingCampaignWithOrganizationSafe? = this::getReferralCampaignCurried,
    ): CloseAction {
        val isNotNegative = feedbackState != ReviewState.NEGATIVE
        // Runs before the other checks, so the campaign list is scanned even when the review is
        // NEGATIVE.
        val referralCampaign = getReferralCampaign()
        val shouldShowReferralPage =
            (isNotNegative &&
            appConfigManager.isInviteFriendsEnabled() &&
            referralCampaign != null)

        return if (shouldShowReferralPage) {
            val params = ReferrerParams(
                isOrderPayment,
                referralCampaign!!
            )
            CloseAction.CloseAndShowReferrer(params)
        } else {
            CloseAction.Close(isOrderPayment)
        }
    }

    /**
     * Assembles the whole screen model. For an order that isOrderPaid rejects, gifts and stamps
     * are null rather than empty lists.
     */
    fun createPaymentResultInfo(): PaymentResultInfo {
        val titleInfo = paymentResultInfo()
        val checkItems = checkInfoItems()
        val isPaid = isOrderPaid()
        // The order's currency resolver receives getCurrencyByName, so the currency depends on
        // what loadCurrencies stored earlier.
        val currency = data.paymentData.order.getCurrency(this::getCurrencyByName)
        // The total row is always present and shows orderSumToPay, however the bill was split
        // between payment methods.
        val overallItem = PaymentResultCheckInfo.Item(
            PaymentResultRowType.OVERALL,
            data.paymentData.order.orderSumToPay,
            currency
        )
        val bonusesIncomeItem = getBonusesIncomeItem()
        // Tips are read from tipsResults, not paymentResults. Only an EVNOVEL_CARD entry with a
        // non-zero sum produces the row.
        val tipsItem = getPaymentItem(
            data.paymentResult.tipsResults,
            currency,
            PaymentTypeCode.EVNOVEL_CARD,
            PaymentResultRowType.TIPS
        )
        val gifts = if (isPaid) getGiftsData() else null
        val stamps = if (isPaid) getStampsData() else null
        val phoneItem = preorderPhone()
        val orderHistoryItem = createOrderHistoryItem()
        // listOfNotNull keeps the rows in the order total, tips, bonuses income and drops any that
        // were not produced.
        return PaymentResultInfo(
            titleInfo,
            checkItems,
            listOfNotNull(overallItem, tipsItem, bonusesIncomeItem),
            gifts,
            stamps,
            phoneItem,
            orderHistoryItem
        )
    }

    private fun checkInfoItems(): List<PaymentResultCheckInfo> {
        return getCheckInfoItems()
    }

    /**
     * Builds the rows in a fixed display order: Google Pay, card, Evnovel bonuses, Spasibo
     * bonuses, cash still to pay, cash already paid. A method with no matching entry gives null,
     * and listOfNotNull then drops it.
     */
    fun getCheckInfoItems(
        isPaymentByCard: (OrderPaymentResult) -> Boolean = this::isPaymentByCard,
        getFirstPaymentResult: (OrderPaymentResult) -> WalletPaymentResult? = this::getFirstPaymentResult,
        getCardItem: (Boolean, PaymentCard?, WalletPaymentResult?, CurrencyInfo) -> PaymentResultCheckInfo.CardItem? =
            this::getCardItem,
        getPayCashItem: (OrderPaymentResult, CurrencyInfo) -> PaymentResultCheckInfo.Item? = this::getPayCashItem,
        getPaidCashItem: (PaymentData, OrderPaymentResult, CurrencyInfo) -> PaymentResultCheckInfo.Item? =
            this::getPaidCashItem,
        getBonusesPaymentItem: (List<WalletPaymentResult>, CurrencyInfo, PaymentTypeCode, PaymentResultRowType) -> PaymentResultCheckInfo.Item? =
            this::getPaymentItem,
    ): List<PaymentResultCheckInfo> {
        val result = data.paymentResult
        val paymentData = data.paymentData
        val paymentCard = paymentData.paymentCard
        val currency = paymentData.order.getCurrency(this::getCurrencyByName)
        val firstPaymentResult = getFirstPaymentResult(result)
        val cardItem = getCardItem(isPaymentByCard(result), paymentCard, firstPaymentResult, currency)
        // Google Pay always goes through getPaymentItem directly, not through the replaceable
        // getBonusesPaymentItem parameter.
        val googlePayItem = getPaymentItem(
            result.paymentResults,
            currency,
            PaymentTypeCode.EVNOVEL_GPAY,
            PaymentResultRowType.GOOGLE_PAY
        )
        val payCashItem = getPayCashItem(result, currency)
        val paidCashItem = getPaidCashItem(paymentData, result, currency)
        val evnovelBonusesItem = getBonusesPaymentItem(
            result.paymentResults,
            currency,
            PaymentTypeCode.EVNOVEL_BONUS,
            PaymentResultRowType.PAY_EVNOVEL_BONUSES
        )
        val spasiboBonusesItem = getBonusesPaymentItem(
            result.paymentResults,
            currency,
            PaymentTypeCode.SPASIBO_BONUS,
            PaymentResultRowType.PAY_SPASIBO_BONUSES
        )
        return listOfNotNull(
            googlePayItem,
            cardItem,
            evnovelBonusesItem,
            spasiboBonusesItem,
            payCashItem,
            paidCashItem
        )
    }

    /**
     * Returns the first EVNOVEL_CARD entry even when its sum is 0; that entry's sum becomes the
     * card row amount.
     */
    internal fun getFirstPaymentResult(paymentResult: OrderPaymentResult): WalletPaymentResult? {
        return paymentResult.paymentResults.firstOrNull { it.code == PaymentTypeCode.EVNOVEL_CARD }
    }

    /**
     * True when any entry has the EVNOVEL_CARD code, whatever its sum.
     */
    internal fun isPaymentByCard(paymentResult: OrderPaymentResult): Boolean {
        return paymentResult.paymentResults.any { it.code == PaymentTypeCode.EVNOVEL_CARD }
    }

    internal fun getPaymentItem(
        walletPayments: List<WalletPaymentResult>,
        currency: CurrencyInfo,
        paymentTypeCode: PaymentTypeCode,
        paymentResultRowType: PaymentResultRowType,
    ): PaymentResultCheckInfo.Item? {
        // Entries with sum 0 are skipped, so for card entries [0, 150] the row shows 150. Only the
        // first non-zero match is used, so any later non-zero entry with the same code is ignored.
        val payment = walletPayments.firstOrNull { it.code == paymentTypeCode && it.sum != 0 }
        return if (payment != null) {
            PaymentResultCheckInfo.Item(paymentResultRowType, payment.sum, currency)
        } else {
            null
        }
    }

    internal fun getPayCashItem(paymentResult: OrderPaymentResult, currency: CurrencyInfo): PaymentResultCheckInfo.Item? {
        // Any non-zero requiredCashPaymentSum produces the PAY_CASH row, negative values included.
        return if (paymentResult.requiredCashPaymentSum != 0) {
            PaymentResultCheckInfo.Item(PaymentResultRowType.PAY_CASH, paymentResult.requiredCashPaymentSum, currency)
        } else {
            null
        }
    }

    internal fun getPaidCashItem(
        paymentData: PaymentData,
        paymentResult: OrderPaymentResult,
        currency: CurrencyInfo,
    ): PaymentResultCheckInfo.Item? {
        val orderSumToPay = paymentData.order.orderSumToPay
        var paidSum = 0
        // Sums every wallet entry regardless of its code.
        for (result in paymentResult.paymentResults) {
            paidSum += result.sum
        }
        // Part of the order sum that was not covered by wallet payments
        val paidByCash = orderSumToPay - paidSum
        // Example: orderSumToPay 1000 with wallet entries of 300 and 200 gives paidByCash 500. On
        // a CLOSED order with no cash still required, that shows a PAID_CASH row of 500. If the
        // wallet entries cover the whole sum, paidByCash is 0 or less and no row appears.
        return if (paymentData.orderStatus == OrderStatus.CLOSED &&
            paymentResult.requiredCashPaymentSum == 0 &&
            paidByCash > 0
        ) {
            PaymentResultCheckInfo.Item(PaymentResultRowType.PAID_CASH, paidByCash, currency)
        } else {
            null
        }
    }

    internal fun getCardItem(
        isPaymentByCard: Boolean,
        card: PaymentCard?,
        result: WalletPaymentResult?,
        currency: CurrencyInfo,
    ): PaymentResultCheckInfo.CardItem? {
        // No card-system resolver is passed, so createCardItem falls back to
        // CardPaymentSystem.from.
        return createCardItem(isPaymentByCard, card, result, currency)
    }

    fun createCardItem(
        isPaymentByCard: Boolean,
        card: PaymentCard?,
        result: WalletPaymentResult?,
        currency: CurrencyInfo,
        getPaymentCardSystem: (PaymentCard) -> CardPaymentSystem = { paymentCard ->
            CardPaymentSystem.from(paymentCard)
        },
    ): PaymentResultCheckInfo.CardItem? {
        // All three conditions must hold. The label comes from the card's description and the
        // amount from the wallet entry's sum.
        return if (isPaymentByCard && card != null && result != null) {
            PaymentResultCheckInfo.CardItem(card.description, getPaymentCardSystem(card), result.sum, currency)
        } else {
            null
        }
    }

    fun getStampsData(
        getStampData: (MarketingCampaignResult) -> StampData? = this::getStampData,
    ): List<StampData> {
        // mapNotNull skips any campaign whose stamp data cannot be built.
        return data.marketingCampaigns.mapNotNull(getStampData)
    }

    internal fun getStampData(marketingCampaignResult: MarketingCampaignResult): StampData? {
        return createStampData(marketingCampaignResult)
    }

    fun createStampData(
        marketingCampaignResult: MarketingCampaignResult,
        getGiftSettings: (StampMarketingCampaignDescriptor, Int) -> GiftSettings? = this::getGiftSettings,
    ): StampData? {
        // Leaves out campaigns that added no stamps in this order. The casts below also drop
        // non-stamp campaigns and stamp campaigns without a descriptor.
        if (marketingCampaignResult.newStampsCount <= 0) {
            return null
        }
        val stamp = marketingCampaignResult.marketingCampaign as? MarketingCampaignStamp ?: return null
        val descriptor = stamp.descriptor ?: return null
        val newStampsCount = marketingCampaignResult.newStampsCount
        val stampCount = descriptor.userProgress.stampCount
        // If no gift setting matches, for example because the count has passed every threshold,
        // the row is dropped as well.
        val settings = getGiftSettings(descriptor, stampCount) ?: return null
        // Carries the stamps added now, the current total, the threshold of the next gift and that
        // gift's small image.
        return StampData(
            newStampsCount,
            stampCount,
            settings.stampsCount,
            settings.giftDescription.smallImageUrl
        )
    }

    // The first gift setting that the current stamp count has not passed yet
    internal fun getGiftSettings(descriptor: StampMarketingCampaignDescriptor, stampCount: Int): GiftSettings? {
        // With thresholds [5, 10], stampCount 7 returns the setting for 10, stampCount 5 returns
        // the one for 5, and stampCount 12 returns null. Because the first match wins, the list
        // order decides which setting is chosen.
        return descriptor.giftSettings.firstOrNull { stampCount <= it.stampsCount }
    }

    /**
     * Referral campaigns are excluded. Gifts from all other campaigns are pooled before grouping,
     * so gifts that share a settingsId but come from different campaigns end up in one row.
     * Example: three gifts with one settingsId give a single row with count 3 and the earliest
     * expirationDate.value. Every group from groupBy holds at least one gift, so minByOrNull
     * always finds one.
     */
    fun getGiftsData(
        getGiftData: (Gift, Int) -> GiftData = this::getGiftData,
    ): List<GiftData> {
        // One row per gift setting, showing the gift that expires first
        return data.marketingCampaigns
            .filter { it.marketingCampaign.type != MarketingCampaignType.REFERRAL }
            .flatMap { it.gifts }
            .groupBy { it.settingsId }
            .map { (_, gifts) ->
                getGiftData(gifts.minByOrNull { it.expirationDate.value }!!, gifts.size)
            }
    }

    /**
     * Campaign id and expiry come from the gift, and description and image from its chosen gift.
     * The count is the group size computed in getGiftsData.
     */
    internal fun getGiftData(gift: Gift, count: Int): GiftData {
        return GiftData(
            gift.campaignId,
            gift.chosenGift.giftDescription,
            gift.chosenGift.smallImageUrl,
            gift.expirationDate,
            count
        )
    }

    /**
     * Counts as paid when the status is CLOSED or PAID, or when it is PAYMENT and the payment
     * result state is SUCCESS. Every other status counts as unpaid.
     */
    fun isOrderPaid(
        isPreCheckButPaid: (OrderStatus) -> Boolean = this::isPreCheckButPaidCurried,
    ): Boolean {
        val orderStatus = data.paymentData.orderStatus
        return orderStatus == OrderStatus.CLOSED ||
            orderStatus == OrderStatus.PAID ||
            isPreCheckButPaid(orderStatus)
    }

    /**
     * Wraps isPreCheckButPaid so it can be passed as a one-argument function while keeping its
     * default success check.
     */
    private fun isPreCheckButPaidCurried(status: OrderStatus): Boolean {
        return isPreCheckButPaid(status)
    }

    fun isPreCheckButPaid(
        orderStatus: OrderStatus,
        isPaymentResultStatusSuccess: () -> Boolean = this::isPaymentResultStatusSuccess,
    ): Boolean {
        return orderStatus == OrderStatus.PAYMENT && isPaymentResultStatusSuccess()
    }

    internal fun isPaymentResultStatusSuccess(): Boolean {
        return data.paymentResult.state == OrderPaymentResultStatus.SUCCESS
    }

    /**
     * Example: a PREORDER with requiredCashPaymentSum 0 gets the preorder title and description.
     * An ABONEMENT with 0 gets its own title and no subtitle. A REGULAR order owing 250 gets the
     * cash-due text followed by the formatted 250 on a new line.
     */
    fun paymentResultInfo(
        getCashSum: (OrderPaymentResult?) -> Int = this::getCashSum,
        getDescriptionStatusLine: (Int, CurrencyInfo) -> String = this::createDescriptionStatusLine,
    ): PaymentResultTitleInfo {
        val result = data.paymentResult
        val currency = data.paymentData.order.getCurrency(this::getCurrencyByName)
        val cashSum = getCashSum(result)
        val isPreorderOrder = data.paymentData.orderType == OrderType.PREORDER
        val isAbonementPreorder = data.paymentData.orderType == OrderType.ABONEMENT
        // A negative cash sum also counts as paid by bonuses.
        val isPaidByBonuses = cashSum <= 0

        val title = when {
            isPreorderOrder && isPaidByBonuses -> resourceManager.getString(AppResources.StringRes.payment_result_preorder_header_title)
            isAbonementPreorder && isPaidByBonuses -> resourceManager.getString(AppResources.StringRes.payment_result_abonement_header_title)
            else -> getDescriptionStatusLine(cashSum, currency)
        }

        val subtitle = when {
            isPreorderOrder && isPaidByBonuses ->
                resourceManager.getString(AppResources.StringRes.payment_result_preorder_header_description)
            else -> null
        }

        return PaymentResultTitleInfo(title, subtitle, data.paymentData.orderType, isPaidByBonuses)
    }

    internal fun getCashSum(result: OrderPaymentResult?): Int {
        // A null result is treated as nothing left to pay in cash.
        return result?.requiredCashPaymentSum ?: 0
    }

    fun preorderPhone(
        getPhone: (PaymentData) -> String? = this::getPhone,
    ): PreorderPhoneItem? {
        val paymentData = data.paymentData
        // Only PREORDER and ABONEMENT orders get a phone item, and the item is created even when
        // no phone is known.
        return when (paymentData.orderType) {
            OrderType.PREORDER, OrderType.ABONEMENT -> PreorderPhoneItem(getPhone(paymentData))
            else -> null
        }
    }

    internal fun getPhone(paymentData: PaymentData): String? {
        // Keeps the text before the first comma, so "111, 222" gives "111"; a null phone stays
        // null.
        return paymentData.organization.phone?.split(",")?.first()
    }

    /**
     * Built for every order, whatever its status.
     */
    private fun createOrderHistoryItem(): OrderHistoryItem {
        val organization = data.paymentData.organization
        val orderId = data.paymentData.orderId
        return OrderHistoryItem(organization, orderId)
    }

    fun enableNotificationsParams(
        getParams: (OrganizationInfo, String) -> EnableNotificationsParams? = { org, orderId ->
            EnableNotificationsParams(org, orderId)
        },
    ): EnableNotificationsParams? {
        // Returns null whenever the push controller reports notifications as not enabled. The
        // params take the orderId from order, not from paymentData.
        return if (alertManager.isEnabled()) {
            val paymentData = data.paymentData
            getParams(paymentData.organization, paymentData.order.orderId)
        } else {
            null
        }
    }

    fun disableNotifications() {
        // Calls reset on the push controller; nothing held by this class changes.
        alertManager.reset()
    }

    internal fun createDescriptionStatusLine(cashSum: Int, currency: CurrencyInfo): String {
        // Any positive sum shows the cash-due text plus the amount formatted in the given
        // currency. Zero or a negative sum shows the bill-paid text.
        return if (cashSum > 0) {
            resourceManager.getString(AppResources.StringRes.payment_result_pay_title_need_pay_by_cash) +
                "\n" + CurrencyFormatter.format(cashSum, currency, resourceManager)
        } else {
            resourceManager.getString(AppResources.StringRes.payment_result_pay_title_bill_paid)
        }
    }

    private fun getBonusesIncomeItem(): PaymentResultCheckInfo.Item? {
        return bonusesIncomeItem()
    }

    /**
     * The row amount is data.bonuses exactly as given, shown in the order's currency.
     */
    fun bonusesIncomeItem(
        shouldAddBonusesIncomeItem: (PaymentData, Int) -> Boolean = this::shouldAddBonusesIncomeItem,
    ): PaymentResultCheckInfo.Item? {
        val bonuses = data.bonuses
        val paymentData = data.paymentData
        val currency = paymentData.order.getCurrency(this::getCurrencyByName)

        return if (shouldAddBonusesIncomeItem(paymentData, bonuses)) {
            PaymentResultCheckInfo.Item(
                PaymentResultRowType.BONUSES_INCOME,
                bonuses,
                currency
            )
        } else {
            null
        }
    }

    internal fun shouldAddBonusesIncomeItem(paymentData: PaymentData, bonuses: Int): Boolean {
        // Requires an organization that supportsEvnovelLoyality and a non-zero amount; negative
        // bonuses also produce a row.
        return paymentData.organization.supportsEvnovelLoyality() && (bonuses != 0)
    }

    private fun getReferralCampaignCurried(): MarketingCampaignWithOrganizationSafe? {
        return referralCampaignSafe()
    }

    /**
     * Pairs every campaign result with the order's organization and returns the first pair the
     * predicate accepts. With the default predicate, that is the first referral campaign in list
     * order whose referrer status is not CAN_NOT_BE_REFERRER.
     */
    fun referralCampaignSafe(
        doesMarketingCampaignFitsCondition: (MarketingCampaignWithOrganizationSafe) -> Boolean =
            this::isValidReferrerCampaign,
    ): MarketingCampaignWithOrganizationSafe? {
        val organization = data.paymentData.organization
        val marketingCampaignsSafe = data.marketingCampaigns
            .map { result -> MarketingCampaignWithOrganizationSafe(result.marketingCampaign, organization) }

        return marketingCampaignsSafe.firstOrNull { campaignSafe ->
            doesMarketingCampaignFitsCondition(campaignSafe)
        }
    }

    internal fun isValidReferrerCampaign(marketingCampaignWithOrganization: MarketingCampaignWithOrganizationSafe): Boolean {
        // The && skips the status check for any campaign that is not a MarketingCampaignReferral.
        return marketingCampaignWithOrganization.marketingCampaign is MarketingCampaignReferral &&
            marketingCampaignWithOrganization.marketingCampaign
                .descriptor.referrerStatus != ReferrerStatus.CAN_NOT_BE_REFERRER
    }

    private fun handleCompleteOrderSuccessCurried(
        feedbackState: ReviewState,
        isOrderPayment: Boolean,
    ): List<CloseOrderWithFeedBackAction> {
        val feedbackActions =
            feedbackActions(feedbackState, isOrderPayment)
        return feedbackActions
    }

    /**
     * Example: POSITIVE gives the feedback effect followed by either ClearEffect or a close
     * action. NEUTRAL gives only the close action, because no feedback effect is produced for it.
     */
    fun feedbackActions(
        feedbackState: ReviewState,
        isOrderPayment: Boolean,
        getShowFeedbackSentToastAction: (ReviewState) -> CloseOrderWithFeedBackAction.EmptyEffect? =
            this::getShowFeedbackSentToastAction,
        getCloseOrderAction: (ReviewState, Boolean) -> CloseOrderWithFeedBackAction? =
            this::getCloseOrderActionCurried,
    ): List<CloseOrderWithFeedBackAction> {
        val feedbackActions = getShowFeedbackSentToastAction(feedbackState)
        val closeOrderAction = getCloseOrderAction(feedbackState, isOrderPayment)

        // Null entries from either step are dropped, so the list holds zero to two effects, and
        // the feedback effect always comes first.
        return listOf(feedbackActions, closeOrderAction).filterNotNull()
    }

    private fun getCloseOrderActionCurried(
        feedbackState: ReviewState,
        isOrderPayment: Boolean,
    ): CloseOrderWithFeedBackAction? {
        return closeOrderAction(feedbackState, isOrderPayment)
    }

    fun closeOrderAction(
        feedbackState: ReviewState,
        isOrderPayment: Boolean,
        shouldShowRateDialog: (ReviewState) -> Boolean = this::shouldShowRateDialog,
        closeOrShowReferrerScreen: (ReviewState, Boolean) -> CloseAction = this::closeOrShowReferrerScreen,
    ): CloseOrderWithFeedBackAction? {
        // When the rate dialog is due, the current value is recorded first and ClearEffect is
        // returned in place of a close action. Otherwise the result comes from
        // closeOrShowReferrerScreen.
        return if (shouldShowRateDialog(feedbackState)) {
            this.rateDialogAction()
            CloseOrderWithFeedBackAction.ClearEffect
        } else {
            closeOrShowReferrerScreen(feedbackState, isOrderPayment)
        }
    }

    internal fun getShowFeedbackSentToastAction(feedbackState: ReviewState): CloseOrderWithFeedBackAction.EmptyEffect? {
        // Any review other than NEUTRAL yields the effect.
        return if (feedbackState != ReviewState.NEUTRAL) {
            CloseOrderWithFeedBackAction.EmptyEffect
        } else {
            null
        }
    }

    internal fun shouldShowRateDialog(feedbackState: ReviewState): Boolean {
        // Only a POSITIVE review qualifies, and only while the stored rateInfo version differs
        // from resourceManager.getScreenWidth(). rateDialogAction stores that same value through
        // setRateValue.
        return feedbackState == ReviewState.POSITIVE && rateAppRepository
            .rateInfo
            .version != resourceManager.getScreenWidth()
    }

    fun rateDialogAction() {
        rateAppRepository.setRateValue(resourceManager.getScreenWidth())
    }

    /**
     * Example: feedback "Tasty" with two categories whose strings are "Food" and "Service" gives
     * "Tasty#Food#Service". No space separates the text from the first tag, and tags follow the
     * set's iteration order.
     */
    internal fun composeFeedbackWithTags(feedback: String?, reviewCategories: Set<ReviewCategory>?): String {
        val feedbackWithTags = StringBuilder()
        if (feedback != null) {
            feedbackWithTags.append(feedback)
        }
        if (reviewCategories != null) {
            for (category in reviewCategories) {
                feedbackWithTags.append("#")
                    .append(resourceManager.getString(category.resourceId))
            }
        }
        return feedbackWithTags.toString()
    }

    /**
     * The callback builds the event from the organization's name and id and the order id. The
     * three track methods below each pass a different Events factory.
     */
    fun trackAnalytics(callback: (orgName: String, orgId: String, orderId: String) -> AnalyticEvent) {
        val organization = data.paymentData.organization
        val event = callback(organization.name, organization.id, data.paymentData.orderId)
        analytics.trackEvent(event)
    }

    fun trackCheckoutEvent() {
        trackAnalytics(Events::receiptTapToStampEvent)
    }

    fun trackPresentEvent() {
        trackAnalytics(Events::receiptTapToPresentEvent)
    }

    fun trackCancelEvent() {
        trackAnalytics(Events::receiptTapToCancelEvent)
    }

    /**
     * Unlike trackAnalytics, this event also carries the two selection flags.
     */
    fun trackReceiptSubmit(isSelected: Boolean, isThumbsUp: Boolean) {
        val organization = data.paymentData.organization
        analytics.trackEvent(
            Events.receiptSubmit(
                organization.name,
                organization.id,
                data.paymentData.orderId,
                isSelected,
                isThumbsUp
            )
        )
    }

    fun trackReceiptShowMore() {
        analytics.trackEvent(Events.receiptShowMoreTapped(data.paymentData.orderId))
    }

    fun trackReceiptOpen() {
        trackReceiptOpenEvents()
    }

    /**
     * PREORDER orders send the preorder events. REGULAR orders send one receipt event carrying the
     * notification registration flag and the stamp and gift counts. Every other order type sends
     * nothing.
     */
    fun trackReceiptOpenEvents(
        getReceiptOpenEvent: (String, String, String, String, Boolean, Int, Int) -> AnalyticEvent = Events::receiptOpenEvent,
        getReceiptPreorderOpenEvent: (String, String, String, String) -> List<AnalyticEvent> = Events::receiptPreorderOpenEvent,
        getGiftsCount: (List<MarketingCampaignResult>) -> Int = this::getGiftsCount,
        getStampsCount: (List<MarketingCampaignResult>) -> Int = this::getStampsCount,
    ) {
        val organization = data.paymentData.organization
        val orderId = data.paymentData.orderId

        val paymentMethodsList = ArrayList<String?>()
        // Example: card plus bonuses gives "card,bonus_evnovel". Only these three codes are
        // listed, and any other mix is reported as "other".
        if (data.paymentResult.paymentResults.any { it.code == PaymentTypeCode.EVNOVEL_CARD }) {
            paymentMethodsList.add("card")
        }
        if (data.paymentResult.paymentResults.any { it.code == PaymentTypeCode.EVNOVEL_GPAY }) {
            paymentMethodsList.add("googlepay")
        }
        if (data.paymentResult.paymentResults.any { it.code == PaymentTypeCode.EVNOVEL_BONUS }) {
            paymentMethodsList.add("bonus_evnovel")
        }
        val paymentMethodsString = if (paymentMethodsList.isEmpty()) {
            "other"
        } else {
            paymentMethodsList.joinToString(",")
        }

        val events = if (data.paymentData.orderType == OrderType.PREORDER) {
            getReceiptPreorderOpenEvent(
                organization.name,
                organization.id,
                orderId,
                paymentMethodsString
            )
        } else if (data.paymentData.orderType == OrderType.REGULAR) {
            val marketingCampaigns = data.marketingCampaigns
            // Asked from the push controller at tracking time; the answer is not stored.
            val isRegistered = alertManager.isRegistered()
            listOf(
                getReceiptOpenEvent(
                    organization.name,
                    organization.id,
                    orderId,
                    paymentMethodsString,
                    isRegistered,
                    getStampsCount(marketingCampaigns),
                    getGiftsCount(marketingCampaigns)
                )
            )
        } else {
            null
        }

        events?.let {
            analytics.trackEvents(it)
        }
    }

    /**
     * Adds up newStampsCount across all campaigns, whatever their type.
     */
    internal fun getStampsCount(marketingCampaigns: List<MarketingCampaignResult>): Int {
        var stampsCount = 0
        for (result in marketingCampaigns) {
            stampsCount += result.newStampsCount
        }
        return stampsCount
    }

    /**
     * Counts only gifts that have a chosenGift.
     */
    internal fun getGiftsCount(marketingCampaigns: List<MarketingCampaignResult>): Int {
        var giftsCount = 0
        for (result in marketingCampaigns) {
            giftsCount += result.gifts.count { gift ->
                gift.chosenGift != null
            }
        }
        return giftsCount
    }

    /**
     * Completes the duration event for tips paid by Google Pay, keyed by organization id.
     */
    fun trackFeatureError(organizationId: String) = eventDurationTracker.completeTipsByGPayToPaymentResultEvent(organizationId)

    /**
     * Marks that same Google Pay tips event as failed, with the error and identifier.
     */
    fun trackThrowable(error: Throwable, identifier: String?) =
        eventDurationTracker.failTipsByGPayToPaymentResultEvent(error, identifier)

    fun trackOrganization(organizationId: String) {
        // Completes both the card-tips and the cheque duration events with the same organization
        // id.
        eventDurationTracker.completeTipsByCardToPaymentResultEvent(organizationId)
        eventDurationTracker.completeChequeToPaymentResultEvent(organizationId)
    }

    fun trackThrowableEvent(error: Throwable, identifier: String?) {
        // Fails the same two events that trackOrganization completes.
        eventDurationTracker.failTipsByCardToPaymentResultEvent(error, identifier)
        eventDurationTracker.failChequeToPaymentResultEvent(error, identifier)
    }

    companion object
}
