/*
 * Shows the result of a payment and collects the user's rating and review of it. On first attach,
 * currencies are loaded, and only then is the result list built. After that, every value of a
 * boolean "expanded" relay rebuilds the sections, filters them by order type, diffs them and hands
 * a TYPageData to the view. The rating state, tags and comment are stored by view callbacks and
 * read later when the review is submitted or the screen is closed. Every close path shows a
 * navigation on the view and then releases the order-related component that matches the order
 * type.
 */
package com.redmadrobot.evnovel.presentation.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jakewharton.rxrelay2.BehaviorRelay
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.checkout2.CloseNavigation
import com.redmadrobot.evnovel.checkout2.DialogButtonStyle
import com.redmadrobot.plazius.checkout2.PaymentResultUseCase
import com.redmadrobot.evnovel.checkout2.ReviewCategory
import com.redmadrobot.evnovel.checkout2.ScreenEffect
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.PdfUtils
import com.redmadrobot.evnovel.extensions.PhoneFormatter
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model2.TYPageData
import com.redmadrobot.plazius.ui.sections.OrderSectionsBuilder
import com.redmadrobot.evnovel.params.payment.PaymentResultParams
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.o.b.cardlinking.PaymentResultView
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import com.redmadrobot.plazius.ui.adapter.calculateDiff
import com.redmadrobot.plazius.ui.adapter.toDiffResultObservable
import javax.inject.Inject
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.meyramgroup.R

class PaymentResultPresenter(private val params: PaymentResultParams) : BasePresenter<PaymentResultView>() {

    /**
     * Injection runs in the constructor, so the lateinit fields below are set before
     * onFirstViewAttach or any view callback reads them; params.data selects which payment result
     * component is used.
     */
    init {
        val paymentComponent = ComponentRegistry.instance.componentManager.getPaymentResultComponent(params.data)
        paymentComponent.inject(this)
    }

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var paymentResultUseCase: PaymentResultUseCase

    @Inject
    lateinit var appConfigManager: FeatureToggles

    /**
     * Stays null until the user picks tags, and is passed to completeOrder as it is.
     */
    private var factors: Set<ReviewCategory>? = null

    private val organizationId = params.data.paymentData.organization.id

    /**
     * NEUTRAL means no rating was chosen; buildPaymentResultModel reads this to set
     * reviewWasSelected.
     */
    private var state = DialogButtonStyle.NEUTRAL

    /**
     * An empty string counts as no comment in the tracking done by submitReview.
     */
    private var comment: String = ""

    /**
     * The result list needs the currencies, so loadPaymentResult is started only from the success
     * callback of loadCurrencies.
     */
    override fun onFirstViewAttach() {
        safeSubscribe {
            paymentResultUseCase.loadCurrencies()
                    .doOnSubscribe { viewState.showLoading() }
                    .applyIoToMain()
                    .subscribeIgnore {
                        loadPaymentResult()
                        paymentResultUseCase.trackReceiptOpen()
                    }
        }
    }

    fun dialPhone(context: Context, phoneNumber: String) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        // The number passes through PhoneFormatter before it is put into the tel: URI.
        callIntent.data = Uri.parse("tel:" + PhoneFormatter.format(phoneNumber))
        // The dialer is opened only when PdfUtils.canHandle accepts the intent; otherwise a
        // "cannot make a call" error string is shown.
        if (PdfUtils.canHandle(callIntent)) {
            viewState.openDialerScreen(callIntent)
        } else {
            viewState.showError(context.getString(R.string.error_cannot_make_a_call))
        }
    }

    /**
     * Starts at true, so the list is first shown expanded. A BehaviorRelay hands its latest value
     * to each new subscriber, so loadPaymentResult sees the current state and rebuilds on every
     * toggle.
     */
    private val expandableGroupExpandedRelay = BehaviorRelay.createDefault<Boolean>(true)

    fun onExpandableGroupToggled() {
        paymentResultUseCase.trackReceiptShowMore()
        // Takes the current expanded state once and pushes back its inverse
        safeSubscribe {
            // firstElement completes after one value, so accepting the inverse does not feed back
            // into this subscription and loop.
            expandableGroupExpandedRelay
                    .firstElement()
                    .map { expanded -> !expanded }
                    .subscribe(expandableGroupExpandedRelay::accept)
        }
    }

    fun formatCurrency(value: Int, currencyInfo: CurrencyInfo) = CurrencyFormatter.format(value, currencyInfo, resourceManager)

    /**
     * The form the payment result delegates take; a missing currency is the organization's.
     */
    fun getAsMoney(value: Int, currencyInfo: CurrencyInfo?): String =
        formatCurrency(value, currencyInfo ?: params.data.paymentData.organization.currency)

    fun refreshPayment() {
        paymentResultUseCase.trackCheckoutEvent()
    }

    fun cancelPayment() {
        paymentResultUseCase.trackPresentEvent()
    }

    fun openHistory(orderId: String, organizationInfo: OrganizationInfo) {
        val params = HistoryDetailParams(orderId, organizationInfo.id, organizationInfo.name, organizationInfo.currency)
        viewState.switchToHistoryScreen(params)
    }

    fun onFeedbackStateClicked(state: DialogButtonStyle) {
        this.state = state
    }

    fun onFeedbackTagClicked(factors: Set<ReviewCategory>) {
        this.factors = factors
    }

    fun onFeedbackCommentChanged(comment: String) {
        this.comment = comment
    }

    /**
     * Closes without sending a review; the stored state and shouldOpenMain decide which
     * CloseNavigation is returned.
     */
    fun submitFeedback() {
        paymentResultUseCase.trackCancelEvent()
        handleNavigation(paymentResultUseCase.closeNavigation(state, params.shouldOpenMain))
    }

    fun submitReview() {
        // The second flag is true whenever any comment text was entered.
        paymentResultUseCase.trackReceiptSubmit(state == DialogButtonStyle.POSITIVE, !comment.isEmpty())
        safeSubscribe {
            paymentResultUseCase.completeOrder(state, factors, comment, params.shouldOpenMain)
                    .applyIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .doFinally { viewState.hideLoading() }
                    .subscribeIgnore {
                        // The returned effects are handled one by one in list order, so a close
                        // can follow a toast in the same response.
                        it.forEach { action ->
                            handleAction(action)
                        }
                    }
        }
    }

    /**
     * The when is used as an expression, so every ScreenEffect case must be covered here for this
     * to compile.
     */
    private fun handleAction(action: ScreenEffect) =
            when (action) {
                is CloseNavigation -> handleNavigation(action)
                ScreenEffect.EmptyEffect -> viewState.showFeedbackSentToast()
                ScreenEffect.ClearEffect -> viewState.showPlayStoreRateDialog()
                is ScreenEffect.ShowError -> viewState.showError(action.message)
            }

    private fun handleNavigation(action: CloseNavigation) =
            when (action) {
                is CloseNavigation.Close -> {
                    // In both branches the view is closed first, and only then is the order's
                    // component released.
                    viewState.close(action.shouldOpenMain)
                    navigateAfterOrder()
                }
                is CloseNavigation.CloseAndShowReferrer -> {
                    viewState.closeAndShowReferrerScreen(action.params)
                    navigateAfterOrder()
                }
            }

    private fun navigateAfterOrder() {
        // PREORDER, ABONEMENT and VITRINA each clear the web-order component of the same name,
        // while REGULAR releases the order scope.
        when (params.data.paymentData.orderType) {
            OrderType.PREORDER -> ComponentRegistry.instance.componentManager.clearWebOrderComponent(WebOrderType.PREORDER)
            OrderType.REGULAR -> ComponentRegistry.instance.componentManager.releaseOrderScope()
            OrderType.ABONEMENT -> ComponentRegistry.instance.componentManager.clearWebOrderComponent(WebOrderType.ABONEMENT)
            OrderType.VITRINA -> ComponentRegistry.instance.componentManager.clearWebOrderComponent(WebOrderType.VITRINA)
        }
    }

    fun reloadPaymentResult() {
        // The single effect from closeNavigationWith goes through the same dispatch as effects
        // from completeOrder.
        handleAction(paymentResultUseCase.closeNavigationWith(state, params.shouldOpenMain))
    }

    override fun onDestroy() {
        super.onDestroy()
        paymentResultUseCase.disableNotifications()
    }

    private fun loadPaymentResult() {
        // Settings are reset before the relay subscription starts building sections.
        paymentResultUseCase.resetSettings()
        safeSubscribe {
            // Each relay value rebuilds the sections from a fresh createPaymentResultInfo and
            // keeps only the ids from buildSectionIds. toDiffResultObservable turns the successive
            // lists into diff results for the adapter.
            expandableGroupExpandedRelay.map { expanded ->
                val result = OrderSectionsBuilder(appConfigManager)
                        .build(paymentResultUseCase.createPaymentResultInfo())
                        .withSectionIds(buildSectionIds(expanded, params.data.paymentData.orderType))
                result
            }.toDiffResultObservable()
                    .applyIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .doFinally { viewState.hideLoading() }
                    .subscribe({ adapterData ->
                        viewState.showPaymentResult(buildPaymentResultModel(adapterData))
                        paymentResultUseCase.trackOrganization(organizationId)
                        paymentResultUseCase.trackFeatureError(organizationId)

                        // The alert appears only when enableNotificationsParams returns non-null.
                        paymentResultUseCase.enableNotificationsParams()?.also {
                            viewState.showEnableNotificationsAlert(it)
                        }
                    }, {
                        // Errors are tracked twice and logged, with no message to the view;
                        // doFinally still hides the loading indicator.
                        paymentResultUseCase.trackThrowable(it, organizationId)
                        paymentResultUseCase.trackThrowableEvent(it, organizationId)
                        timber.log.Timber.tag("PaymentResultPresenter").e(it)
                    })
        }
    }

    private fun buildPaymentResultModel(result: DataDiffResult<out List<DisplayableItem>>): TYPageData {
        // The review section is used only for REGULAR orders, which matches buildSectionIds adding
        // REVIEW_SECTION only for that type.
        val haveVoucher = params.data.paymentData.orderType == OrderType.REGULAR
        val showReviewSheet = state != DialogButtonStyle.NEUTRAL

        return TYPageData(
                list = result.data,
                diffResult = result.result!!,
                hasReviewSection = haveVoucher,
                reviewWasSelected = showReviewSheet)
    }

    /**
     * Example: a REGULAR order while collapsed gives the four base ids plus REVIEW_SECTION and
     * EXPANDABLE_GROUP_SECTION_EXPAND, six in total. When expanded, EXPAND is replaced by
     * EXPANDABLE_GROUP_SECTION_COLLAPSE and COSTS_SECTION, seven in total.
     */
    private fun buildSectionIds(isExpanded: Boolean, orderType: OrderType): Set<String> {
        val mutableSet = mutableSetOf(
                "HEAD_SECTION",
                "OVERALL_AND_BONUS_INCOME_SECTION",
                "GIFTS_SECTION",
                "STAMPS_SECTION"
        )
        when (orderType) {
            OrderType.PREORDER, OrderType.ABONEMENT, OrderType.VITRINA -> mutableSet.add("ORDER_HISTORY_SECTION")
            OrderType.REGULAR -> mutableSet.add("REVIEW_SECTION")
        }
        // The control id names the action on offer: an expanded list shows the collapse control
        // together with the costs, and a collapsed one shows only the expand control.
        if (isExpanded) {
            mutableSet.add("EXPANDABLE_GROUP_SECTION_COLLAPSE")
            mutableSet.add("COSTS_SECTION")
        } else {
            mutableSet.add("EXPANDABLE_GROUP_SECTION_EXPAND")
        }
        return mutableSet.toSet()
    }
}
