/*
 * Shows an order check screen as a passive view: a presenter held in `localOrderPresenter` pushes
 * ready-made state into the `show*` methods, and the fragment copies that state into its views.
 * User input goes back to the presenter, whether button taps, tip edits, bonus choices or dialog
 * callbacks. The presenter is built from the `CheckParams` that `newInstance` stores in the
 * arguments, so the arguments must be set before the presenter is created. Navigation methods
 * start other activities, several of them for a result. Every result comes back through
 * `onActivityResult` and is handed to the presenter unchanged.
 */
package com.redmadrobot.plazius.ui.fragment.check

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.plazius.utils.animation.AnimationHelper
import com.redmadrobot.plazius.checkout2.CheckContext
import com.redmadrobot.evnovel.checkout.BonusesState
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.checkout.GPayPaymentParams
import com.redmadrobot.evnovel.checkout.OrderAppliedCampaignsParams
import com.redmadrobot.evnovel.checkout.OverallData
import com.redmadrobot.evnovel.checkout.PaymentInfo
import com.redmadrobot.evnovel.checkout.PaymentTypeAdditionalData
import com.redmadrobot.evnovel.checkout.SumType
import com.redmadrobot.evnovel.checkout.TipsData
import com.redmadrobot.evnovel.checkout.ValidateCodeParams
import com.redmadrobot.evnovel.checkout.getSafeSelectedTipPosition
import com.redmadrobot.evnovel.params.payment.PaymentResultParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.extensions.BackPressHandler
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.plazius.extensions.activityOf
import com.redmadrobot.evnovel.extensions.addTo
import com.redmadrobot.evnovel.extensions.animateScale
import com.redmadrobot.plazius.extensions.context
import com.redmadrobot.evnovel.extensions.handleVisibility
import com.redmadrobot.plazius.extensions.isDialogShown
import com.redmadrobot.plazius.extensions.safe
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.extensions.showDialog
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrderPaymentState
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.TipsLimits
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderItemsState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderOptionalButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrganizationState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsViewState
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.plazius.presentation.payment.CheckPresenter
import com.redmadrobot.evnovel.o.b.cardlinking.PaymentScreenView
import com.redmadrobot.plazius.ui.activity.BaseScreen
import com.redmadrobot.plazius.ui.activity.check.LinkCardHintActivity
import com.redmadrobot.plazius.ui.activity.check.OrderAppliedCampaignsActivity
import com.redmadrobot.plazius.ui.activity.check.SpasiboHintActivity
import com.redmadrobot.plazius.ui.activity.check.ValidateCodeActivity
import com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.plazius.ui.feed.CampaignsPagerAdapter
import com.redmadrobot.evnovel.ui.order.delegates.CheckInOrderAdapter
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.evnovel.ui.divider.DividerItemDecoration
import com.redmadrobot.evnovel.ui.cardchange.CardChangeDialog
import com.redmadrobot.evnovel.ui.dialog.check.QuitPaymentDialog
import com.redmadrobot.evnovel.ui.dialog.check.TipsRangeDialog
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog
import com.redmadrobot.evnovel.ui.dialog.payment.ConfirmPaymentDialog
import com.redmadrobot.evnovel.ui.dialog.payment.PaymentLimitDialog
import com.redmadrobot.plazius.ui.fragment.BaseFragment
import com.redmadrobot.evnovel.ui.setOnSingleClickListener
import com.redmadrobot.evnovel.ui.singleClick
import com.redmadrobot.evnovel.ui.view.BlurrableLayout
import com.redmadrobot.plazius.ui.view.check.BonusState
import com.redmadrobot.plazius.ui.view.order.ReviewStateListener
import com.redmadrobot.plazius.ui.view.paymentmethod.PaymentMethodListView
import kotlinx.android.synthetic.main.fragment_check.*
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.payment.GooglePayPaymentActivity
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.evnovel.guestapp.ui.view.text.CenteredImageSpan
import ru.evnovel.meyramgroup.R
import timber.log.Timber

/**
 * The class implements the listener interfaces of the dialogs it opens, so those dialogs call back
 * into this fragment. Each callback only forwards the event to the presenter or adjusts the
 * keyboard; the decisions are made by the presenter.
 */
open class CheckFragment2 : BaseFragment(), PaymentScreenView, QuitPaymentDialog.QuitPaymentDialogListener,
    TipsRangeDialog.TipsRangeClosedDialogListener,
    ErrorDialog.OnErrorAcceptListener, ConfirmPaymentDialog.ConfirmPaymentDialogListener,
    PaymentLimitDialog.ConfirmPaymentLimitDialogListener,
    CardChangeDialog.CardChangeConfirmedListener, AnimationHelper, BackPressHandler {

    companion object {
        /**
         * Bundle key shared by `newInstance`, which writes the params, and the lazy `params`
         * property, which reads them back; both must use this same key.
         */
        private const val key_bundle_params = "CheckFragment.key_bundle_params"

        /**
         * Builds the fragment with its params already in the arguments, which the lazy `params`
         * property and therefore `providePresenter` depend on.
         */
        fun newInstance(params: CheckParams): CheckFragment2 {
            val fragment = CheckFragment2()
            // The capacity of 1 matches the single entry stored here.
            val bundle = Bundle(1)
            bundle.putSerializable(key_bundle_params, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    @InjectPresenter
    lateinit var localOrderPresenter: CheckPresenter

    /**
     * Read once on first access and cached afterwards; the first access has to happen after the
     * arguments are attached, which `newInstance` guarantees.
     */
    private val params: CheckParams by lazy {
        extractNonNull(key_bundle_params) as CheckParams
    }

    /**
     * Gives the presenter this screen's `CheckParams`, so creating the presenter also triggers the
     * first read of `params`.
     */
    @ProvidePresenter
    fun providePresenter() = CheckPresenter(params)

    /**
     * The form the presenter binder (LocalOrderPresenterFields) calls.
     */
    fun createPresenter() = providePresenter()

    /**
     * The inflated view is not attached to the container here; `attachToRoot` is false because the
     * fragment machinery adds it to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar icon, a system back press and a tap on the icon caught in
        // `onEditTextLoseFocus` all lead to `onPayButtonClicked`, so leaving the screen goes
        // through one presenter entry point.
        view_toolbar_left_icon.setOnClickListener {
            localOrderPresenter.onPayButtonClicked()
        }
        split_hint_close.setOnClickListener {
            split_hint_container.setGone()
        }

        // `singleClick` filters out repeated taps, and each subscription is added to
        // `uiDisposables`. The card button and the Google Pay button both go to `processAlerts`;
        // only one of the two is visible at a time (see `showPayButtonInfo`).
        layout_check_button_order.singleClick()
                .subscribeIgnore { localOrderPresenter.processAlerts() }
                .addTo(uiDisposables)
        layout_check_button_google_pay.singleClick()
                .subscribeIgnore { localOrderPresenter.processAlerts() }
                .addTo(uiDisposables)
        // The optional button is shown only in the Skip state (see `showOrderOptionalButtonInfo`),
        // and a tap asks the presenter for the check status.
        layout_check_button_order_optional.singleClick()
                .subscribeIgnore { localOrderPresenter.requestCheckStatus() }
                .addTo(uiDisposables)
        // The split order button is shown or hidden through `showSplitOrderButton`.
        layout_check_button_split_order.singleClick()
            .subscribeIgnore { localOrderPresenter.refreshOrder() }
            .addTo(uiDisposables)

        // `textChanges` emits the current text as soon as it is subscribed, so `skip(1)` drops
        // that initial value and only real edits reach the presenter. Each edit is parsed by the
        // presenter before it is applied.
        safeSubscribe {
            layout_check_tips_custom_sum.textChanges()
                    .skip(1)
                    .map { localOrderPresenter.parseAmount(it.toString()) }
                    .subscribe({
                        Timber.tag("CheckFragment").d("Custom tips sum $it")
                        // Index 3 is the hand-entered tip segment, the same index that
                        // `setupTipsPicker` and `bindTipsView` treat as custom.
                        localOrderPresenter.applyTipsAmount(3, it)
                    }, Timber.tag("CheckFragment")::e)
        }

        // The action id is masked with `IME_MASK_ACTION` so that extra option bits do not hide a
        // Done action. Done commits the custom tip through `onCheckUpdated` and returns true to
        // consume the event. Any other action returns false, which leaves it to the default
        // handling.
        layout_check_tips_custom_sum.setOnEditorActionListener { _, actionId, _ ->
            when (actionId and EditorInfo.IME_MASK_ACTION) {
                EditorInfo.IME_ACTION_DONE -> {
                    localOrderPresenter.onCheckUpdated()
                    true
                }
                else -> false
            }
        }

        // The method reference passes each bonus type chosen in the group straight to the
        // presenter.
        check_bonuses_group.setOnBonusTypeChecked(localOrderPresenter::onBonusTypeSelected)

        // The payment type row and its card stub below both open the same payment method picker,
        // and `debounceClick` guards each against rapid repeated taps.
        layout_check_payment_type_choose.setOnClickListener {
            debounceClick {
                localOrderPresenter.openPaymentMethods()
            }
        }

        layout_check_payment_type_card_stub.setOnClickListener {
            debounceClick {
                localOrderPresenter.openPaymentMethods()
            }
        }

        // This button is visible only when there are no promo code campaigns to show (see
        // `showMyPromocodes`).
        cheque_my_promocodes_add_button.setOnSingleClickListener {
            localOrderPresenter.openPromocodeScreen()
        }
    }


    /**
     * Every result is forwarded, including the request codes used by the navigation methods below:
     * 1049, 123, 1071 and 2. The presenter tells the cases apart by `requestCode`.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        localOrderPresenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The label text is set even when the label is hidden, so it is already correct if the label
     * is shown later. The `when` covers all three payment states. The overlays are toggled with
     * the same flag, so the label and the overlays always appear together.
     */
    override fun showCompleteOrderInfo(needShow: Boolean, orderPaymentState: OrderPaymentState) {
        if (needShow)
            check_order_state_label.setVisible()
        else
            check_order_state_label.setGone()
        check_order_state_label.setText(
                when (orderPaymentState) {
                    OrderPaymentState.NOT_PAID -> R.string.order_not_paid_title
                    OrderPaymentState.PARTIALLY_PAID -> R.string.order_partially_paid_title
                    OrderPaymentState.PAID -> R.string.order_complete_title
                }
        )
        setForegroundVisible(visible = needShow)
    }

    /**
     * Shows or hides the place info, order items and sum overlays together, driven by one flag.
     */
    private fun setForegroundVisible(visible: Boolean) {
        listOf(layout_check_place_info_foreground, layout_check_order_items_foreground, check_sum_foreground)
                .forEach { it.toggleGone(visible) }
    }

    /**
     * The same drawable serves as both the loading placeholder and the error image, so a missing
     * or failing logo URL leaves the placeholder in place.
     */
    override fun showOrganizationInfo(organizationInfo: OrganizationState) {
        this.organization_name.text = organizationInfo.name
        this.organization_address.text = organizationInfo.address
        Glide.with(context)
                .load(organizationInfo.logoUrl)
                .asBitmap()
                .placeholder(R.drawable.placeholder_place_large)
                .error(R.drawable.placeholder_place_large)
                .into(OrganizationLogoTarget(organization_logo, R.dimen.check_organization_logo))
    }

    /**
     * When there are items to show, the list gets a new adapter built from them, with amounts
     * formatted by the presenter's `asMoney`.
     */
    override fun showOrderInfo(orderItems: OrderItemsState) {
        layout_check_order_items.handleVisibility(
                value = orderItems,
                onVisible = {
                    order_items_recycler_view.adapter =
                            CheckInOrderAdapter(it.items, localOrderPresenter::asMoney)
                    order_items_recycler_view.addItemDecoration(DividerItemDecoration())
                    order_items_recycler_view.layoutManager = LinearLayoutManager(context)
                },
                onGone = {})
    }

    /**
     * Opens the applied campaigns pop-up as a separate activity, without waiting for a result.
     */
    override fun openOrderAppliedCampaignsPopUp(params: OrderAppliedCampaignsParams) {
        startActivity(OrderAppliedCampaignsActivity.newIntent(requireContext(), params))
    }

    /**
     * Renders the sums block in this order: pre-overall line, label and icon, colors and click
     * handling, overall sum, optional transition, bonuses block, earnable bonuses, and the Spasibo
     * notice. The transition is started before the bonus and earnable bonus changes, so those
     * changes are the ones that get animated.
     */
    override fun showOverallInfo(overallData: OverallData) {
        val orderPreOverallData = overallData.orderPreOverallData
        when {
            // The struck-through pre-overall sum appears only when it differs from the final
            // sum, that is, when something has lowered the total.
            overallData.orderSumPreOverall != overallData.orderSumOverallSum.sum -> {
                check_sum_pre_overall_without_differ.setVisible()
            }

            else -> {
                check_sum_pre_overall_without_differ.setGone()
            }
        }
        // The four `SumType` cases pick one of two labels, plain total or total with discount. The
        // `WithImage` variants also show an info icon, and each uses a different drawable.
        when (orderPreOverallData.label) {
            SumType.Total -> {
                check_sum_pre_overall_icon.setGone()
                check_sum_pre_overall_label.text = getString(R.string.cheque_overall)
            }
            SumType.TotalWithImage -> {
                check_sum_pre_overall_icon.setVisible()
                check_sum_pre_overall_label.text = getString(R.string.cheque_overall)
                check_sum_pre_overall_icon.setImageResource(R.drawable.ic_applied_campaigns_info)
            }
            SumType.TotalDiscount -> {
                check_sum_pre_overall_icon.setGone()
                check_sum_pre_overall_label.text = getString(R.string.cheque_overall_with_sale)
            }
            SumType.TotalDiscountWithImage -> {
                check_sum_pre_overall_icon.setVisible()
                check_sum_pre_overall_label.text = getString(R.string.cheque_overall_with_sale)
                check_sum_pre_overall_icon.setImageResource(R.drawable.ic_applied_campaigns_discount_info)
            }
        }
        // The unchanged total text is set every time, even when its view is hidden, so it stays
        // consistent with `orderSumPreOverall`.
        check_sum_pre_overall_without_differ.text = overallData.orderSumPreOverall
        check_sum_pre_overall.text = orderPreOverallData.sum
        // When there is popup info, the label and sum are drawn in the accent color and the block
        // opens the applied campaigns. Otherwise both go back to black and the listener is
        // cleared, so a click handler from an earlier state does not stay attached.
        if (orderPreOverallData.popupInfo != null) {
            check_sum_pre_overall_label.setTextColor(ContextCompat.getColor(context(), R.color.colorAccent))
            check_sum_pre_overall.setTextColor(ContextCompat.getColor(context(), R.color.colorAccent))
            pre_overall_block.setOnClickListener {
                localOrderPresenter.showAppliedCampaigns(orderPreOverallData.popupInfo!!, orderPreOverallData.label)
            }
        } else {
            check_sum_pre_overall_label.setTextColor(ContextCompat.getColor(context(), R.color.black))
            check_sum_pre_overall.setTextColor(ContextCompat.getColor(context(), R.color.black))
            pre_overall_block.setOnClickListener(null)
        }

        // This value may be replaced a few lines below, when the bonus state is `Available` and
        // supplies its own `checkSumOverall`.
        check_sum_overall.text = overallData.orderSumOverallSum.sum
        overall_block_label.text = overallData.orderSumOverallSum.label
        // The transition runs only while the fragment is resumed and the data asks for it. The
        // view changes made after this call are then animated; any other update is applied at
        // once.
        if (this.isResumed && overallData.shouldShowAnimations) {
            TransitionManager.beginDelayedTransition(
                fragment_check_loading_container,
                AutoTransition().apply {
                    this.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
                    // the bonus buttons list is kept out of the automatic transition
                    this.excludeChildren(check_bonuses_group_buttons_list, true)

                })
        }

        // `Hidden` is compared by equality, while the other two states are matched by type. If a
        // new bonus state type is added, this `when` matches none of its branches and the bonus
        // views keep their previous state.
        val bonuses = overallData.orderBonusesData
        when {
            bonuses == BonusesState.Hidden ->
                check_bonuses_group.setGone()
            // When bonuses are unavailable, the "minus bonuses" line is hidden and the group shows
            // placeholder content built from the unavailability reason.
            bonuses is BonusesState.Unavailable -> {
                check_sum_overall_minus_bonuses.setGone()
                check_bonuses_group.setVisible()
                check_bonuses_group.renderMode(
                    BonusState.createFakeContent(bonuses.bonusesUnavailableReason))
                // With `earnableBonusesVisible` false, the earned amount shows a formatted zero no
                // matter what `bonusesEarnedAmount` holds.
                bonuses_earned_amount.text = formatAmount(overallData.earnableBonusesVisible,
                    bonuses.bonusesEarnedAmount)
            }
            bonuses is BonusesState.Available -> {
                check_bonuses_group.setVisible()
                check_bonuses_group.renderMode(
                        BonusState.createBonusState(
                            bonuses.availableBonusTypes,
                            bonuses.selectedBonusType,
                            bonuses.emptyVariantAllowed
                        )
                    )
                // This overrides the sum written at the start of the method with the sum that
                // takes bonuses into account.
                check_sum_overall.text = bonuses.checkSumOverall
                check_sum_overall_minus_bonuses.handleVisibility(
                        value = bonuses.checkSumOverallMinusBonuses,
                        onVisible = {
                            check_sum_overall_minus_bonuses.text = it
                        })
                // A null earned amount is replaced by 0 here. So when the flag is true and the
                // amount is null, the text shows a formatted zero instead of null.
                bonuses_earned_amount.text = formatAmount(
                    overallData.earnableBonusesVisible,
                    bonuses.bonusesEarnedAmount ?: 0
                )
            }
        }

        // The parent is made visible first, so the `else` branch below is the only path that ends
        // with it hidden.
        check_earnable_bonuses_parent.setVisible()
        // `earnableBonusesVisible` takes priority. If only payment bonuses are visible, the block
        // stays visible but is blurred, with the reason text shown. If neither flag is set, the
        // blur is removed and the block is hidden.
        when {
            overallData.earnableBonusesVisible -> {
                check_earnable_bonuses_unavailable_reason.setGone()
                check_earnable_bonuses_parent.disableBlur()
            }

            overallData.paymentBonusesVisible -> {
                check_earnable_bonuses_unavailable_reason.setVisible()

                check_earnable_bonuses_parent.enableBlur()
            }

            else -> {
                check_earnable_bonuses_parent.disableBlur()
                check_earnable_bonuses_parent.setGone()
            }
        }
        layout_check_spasibo_na.toggleGone(overallData.spasiboNAVisible)
    }

    /**
     * Worked cases: (true, 50) gives 50 formatted for the current locale; (false, any value) gives
     * 0 formatted; (true, null) gives null. Callers that pass a non-null amount therefore never
     * get null.
     */
    private fun formatAmount(isVisible: Boolean, bonuses: Int?): String? {
        return when {
            isVisible && bonuses != null -> CurrencyFormatter.format(bonuses, LocaleProvider.locale)
            !isVisible -> CurrencyFormatter.format(0, LocaleProvider.locale)
            else -> null
        }
    }

    /**
     * The title and its card are shown or hidden together, driven by the same availability flag.
     */
    override fun showPromocodeButtonInfo(promocodeButtonState: PromocodeButtonState) {
        cheque_promocode_title.toggleGone(promocodeButtonState.isAvailable)
        cheque_promocode_card.toggleGone(promocodeButtonState.isAvailable)
    }

    /**
     * When promo codes are available, exactly one of the pager and the add button is visible: the
     * pager if there are campaigns, the add button if the list is empty. The adapter is replaced
     * on every call, even while the pager is hidden.
     */
    override fun showMyPromocodes(campaigns: List<FeedCampaignAdapterItem>, promocodeButtonState: PromocodeButtonState) {
        cheque_my_promocodes_title.toggleGone(promocodeButtonState.isAvailable)
        cheque_my_promocodes_view_pager.toggleGone(promocodeButtonState.isAvailable && campaigns.isNotEmpty())
        cheque_my_promocodes_add_button.toggleGone(promocodeButtonState.isAvailable && campaigns.isEmpty())
        // The first callback opens the tapped campaign. The other two both open the promo code
        // entry screen.
        cheque_my_promocodes_view_pager.adapter = CampaignsPagerAdapter(
            campaigns,
            false,
            { localOrderPresenter.openMarketingCampaign(it.marketingCampaign) },
            { localOrderPresenter.openPromocodeScreen() },
            { localOrderPresenter.openPromocodeScreen() }
        )
    }

    /**
     * The source value tells the campaign screen that it was opened from a place.
     */
    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                requireContext(), marketingCampaign, organizationInfo, Events.CampaignScreenSource.PLACE.value
            )
        )
    }

    /**
     * `Available` binds the tips, wires up the picker and removes the blur. `Unavailable` binds
     * the same views without wiring up the picker, then shows the reason text over a blur. `Gone`
     * hides the whole tips block.
     */
    override fun showTipsInfo(tipsData: TipsData) {
        when (val tipsViewState = tipsData.tipsViewState) {
            TipsViewState.Available -> {
                bindTipsView(tipsData)
                setupTipsPicker(tipsData)
                blurrable_tips_layout.disableBlur()
            }
            is TipsViewState.Unavailable -> {
                bindTipsView(tipsData)
                tips_over_blur_text.text = getString(tipsViewState.id)
                blurrable_tips_layout.enableBlur()
            }
            TipsViewState.Gone -> {
                layout_check_tips.setGone()
            }
        }
    }

    /**
     * Position 3 shows the custom field, opens the keyboard and applies whatever text is already
     * in the field. Any other position indexes `tipsVariants` directly: for example, position 1
     * applies `tipsVariants[1].tipsSum` and its percentage. Segments 0–2 therefore need matching
     * entries in `tipsVariants`.
     */
    private fun setupTipsPicker(tipsData: TipsData) {
        layout_check_tips_segment_control.setOnPositionChangedListener { position ->
            // position 3 is the custom tips amount entered by hand
            if (position == 3) {
                layout_check_tips_custom_sum.setVisible()
                KeyboardUtils.showKeyboard(layout_check_tips_custom_sum)
                val tipAmount = localOrderPresenter.parseAmount(layout_check_tips_custom_sum.text.toString())
                localOrderPresenter.applyTipsAmount(position, tipAmount)
                localOrderPresenter.onOrderCancelled()
            } else {
                layout_check_tips_custom_sum.setGone()
                KeyboardUtils.hideKeyboard(activityOf)
                val selectedTip = tipsData.tipsVariants[position]
                localOrderPresenter.applyTipsAmount(position, selectedTip.tipsSum)
                localOrderPresenter.applyOrderStatus(selectedTip.percentageOfOrderSum)
            }
        }
    }

    /**
     * Makes the block visible and shows the waiter name when there is one. It then registers a
     * `TipsPickerLayoutListener` on the root view's tree observer; each call registers a new one.
     */
    private fun bindTipsView(tipsData: TipsData) {
        layout_check_tips.setVisible()
        layout_check_tips_waiter_name.handleVisibility(
                value = tipsData.tipsWaiterName,
                onVisible = { layout_check_tips_waiter_name.text = it })
        view?.let { rootView ->
            rootView.viewTreeObserver.addOnGlobalLayoutListener(
                    TipsPickerLayoutListener(
                            view = rootView,
                            fragment = this,
                            tipsData = tipsData))
        }

        // The custom field is visible exactly when the selected position is the custom index 3.
        layout_check_tips_custom_sum.toggleGone(tipsData.getSafeSelectedTipPosition() == 3)
        val tipsTextViews = layout_check_tips_segment_control.tipsTextViewsArray
        val tipsTexts = localOrderPresenter.buildTipsLabels(
            segmentsCount = tipsTextViews.size,
            tipsData = tipsData,
            hint = getString(R.string.check_tips_enter_hint)
        )
        // `zip` stops at the shorter list. If the presenter returns fewer labels than there are
        // segments, the remaining text views keep their old text.
        for ((textView, text) in tipsTextViews.zip(tipsTexts)) {
            textView.text = text
        }
    }

    /**
     * Focus is cleared before the range dialog opens. Closing the dialog reopens the keyboard on
     * the same field (see `onCloseTipsRangeDialogClicked`).
     */
    override fun showTipsAlert(tipsLimits: TipsLimits) {
        layout_check_tips_custom_sum.clearFocus()
        showDialog(TipsRangeDialog.newInstance(tipsLimits), "TipsRangeDialog")
    }

    /**
     * When payment is available, the row is shown and blurred unless cards are supported. The card
     * area then shows a stub for `Empty`, a title with a card type icon for `Card`, or a title
     * alone for `Other`. When payment is not available, the whole row is hidden.
     */
    override fun showPaymentInfo(paymentInfo: PaymentInfo) {
        val layoutCheckPaymentType = layout_check_payment_type
        if (paymentInfo.isPaymentAvailable) {
            layoutCheckPaymentType.setVisible()
            // The payment type view is cast to `BlurrableLayout`; the blur calls below rely on the
            // layout declaring it as that type.
            val blurrablePaymentType = layout_check_payment_type as BlurrableLayout
            when {
                paymentInfo.isCardSupported -> {
                    blurrablePaymentType.disableBlur()
                }
                else -> {
                    blurrablePaymentType.enableBlur()
                }
            }

            when (val addDate = paymentInfo.paymentTypeAdditionalData) {
                PaymentTypeAdditionalData.Empty ->
                    layout_check_payment_type_card_container.showStub()
                is PaymentTypeAdditionalData.Card ->
                    showPaymentCard(addDate.title, addDate.cardTypeIcon)
                is PaymentTypeAdditionalData.Other ->
                    showPaymentCard(addDate.title)
            }.safe
        } else {
            layoutCheckPaymentType.setGone()
        }
    }

    /**
     * With no icon, the image is cleared explicitly so that an icon from an earlier card does not
     * stay visible.
     */
    private fun showPaymentCard(title: String, cardTypeIcon: Int? = null) {
        layout_check_payment_type_card_container.showContent()
        layout_check_payment_type_choose_text.text = title
        if (cardTypeIcon != null) {
            layout_check_payment_type_choose_text_card_type.setImageResource(cardTypeIcon)
        } else {
            layout_check_payment_type_choose_text_card_type.setImageDrawable(null)
        }
    }

    /**
     * Exactly one of the two buttons ends up visible. The Google Pay button is used for both
     * Google Pay states; every other state uses the order button, and the Google Pay text is then
     * cleared.
     */
    override fun showPayButtonInfo(buttonState: OrderButtonState) {
        val is_GooglePay = buttonState is OrderButtonState.MobilePayment.PayGPay

        if (is_GooglePay) {
            val text = context().getString(R.string.check_google_payment_has_confirmation_button_text_old)
            val spannableStringBuilder = SpannableString(text)
            // The span covers the single `*` character in the string resource, so the Google Pay
            // logo is drawn in its place, centered in the line.
            val index = spannableStringBuilder.indexOf("*")

            spannableStringBuilder.setSpan(
                CenteredImageSpan(requireContext(), R.drawable.ic_gpay_logo_button),
                index,
                index + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            layout_check_button_google_pay.text = spannableStringBuilder
            layout_check_button_google_pay.toggleGone(true)
            layout_check_button_order.toggleGone(false)
        }else if (buttonState is OrderButtonState.Tips.PayTipsGPay) {
            layout_check_button_google_pay.setText(context().getString(R.string.check_paytips_button_text))
            layout_check_button_google_pay.toggleGone(true)
            layout_check_button_order.toggleGone(false)
        } else {
            layout_check_button_order.toggleGone(true)
            layout_check_button_google_pay.toggleGone(false)
            layout_check_button_google_pay.setText("")
        }

        // The `when` covers every button state, so the order button always gets a text. The two
        // Google Pay states set it to empty, since that button is hidden in those states.
        layout_check_button_order.text =
                when (buttonState) {
                    is OrderButtonState.MobilePayment.PayCard -> {
                        // The confirmation flag only chooses which string to use. Both strings are
                        // given the sum formatted by the presenter in the order's currency.
                        context().getString(
                                if (buttonState.needConfirmation)
                                    R.string.check_card_has_confirmation_button_text
                                else
                                    R.string.check_card_no_confirmation_button_text,
                                localOrderPresenter.formatCurrency(buttonState.sum, buttonState.currency)
                        )
                    }
                    is OrderButtonState.LinkCard -> context().getString(R.string.check_linkcard_button_text)
                    is OrderButtonState.MobilePayment.PayBonuses -> context().getString(R.string.check_bonus_button_text)
                    is OrderButtonState.MobilePayment.PayGPay -> ""
                    is OrderButtonState.Tips.PayTipsGPay -> ""
                    is OrderButtonState.Tips.PayTipsCard -> context().getString(R.string.check_paytips_button_text)
                    is OrderButtonState.Tips.DontPayTips -> context().getString(R.string.check_forward_button_text)
                    is OrderButtonState.PayCash -> context().getString(R.string.check_cash_button_text)
                    is OrderButtonState.Continue -> context().getString(R.string.check_forward_button_text)
                }
    }

    /**
     * Only the `Skip` state shows the optional button; every other state hides it.
     */
    override fun showOrderOptionalButtonInfo(buttonState: OrderOptionalButtonState) {
        when (buttonState) {
            is OrderOptionalButtonState.Skip -> {
                layout_check_button_order_optional.text = context().getString(R.string.check_optional_skip_button_text)
                layout_check_button_order_optional.setVisible()
            }
            else -> {
                layout_check_button_order_optional.setGone()
            }
        }
    }

    override fun showSplitOrderButton(isShow: Boolean) {
        layout_check_button_split_order.toggleGone(isShow)
    }

    /**
     * The result screen is started first; then this activity finishes with `RESULT_OK`, so whoever
     * opened it receives a success result.
     */
    override fun switchToPaymentResultScreen(params: PaymentResultParams) {
        startActivity(Router.getPaymentResultIntent(context(), params))
        activityOf.setResult(Activity.RESULT_OK)
        activityOf.finish()
    }

    override fun switchToLinkCardHintScreen(
        fromCheckIn: Boolean, organizationId: String, organizationName: String,
        checkContext: CheckContext
    ) {
        // Uses request code 1049, the same as `switchToValidateCodeScreen`, so a result from
        // either screen reaches the presenter with the same code.
        startActivityForResult(Intent(requireContext(), LinkCardHintActivity::class.java), 1049)
    }

    override fun switchToValidateCodeScreen(params: ValidateCodeParams) {
        startActivityForResult(ValidateCodeActivity.createIntent(requireContext(), params), 1049)
    }

    override fun switchToSpasiboHintScreen() {
        startActivity(Intent(activity, SpasiboHintActivity::class.java))
    }

    /**
     * Started for result with request code 123. The result is handled by the presenter through
     * `onActivityResult`.
     */
    override fun switchToEnterPromocodeScreen(
        placeInfo: PromocodeCampaignPlaceInfo,
        orderId: String,
        placeId: String
    ) {
        startActivityForResult(
            EnterPromocodeActivity.getIntent(requireContext(), placeInfo, placeId, null, orderId),
            123
        )
    }

    /**
     * The host activity must be a `BaseScreen`, otherwise this cast throws. The same holds for
     * `closeDialogs` and `openPaymentMethodsScreen`.
     */
    override fun showError(message: String) {
        (activity as BaseScreen).showErrorInternalDefaults(message)
    }

    override fun showErrorWithRetry(message: String) {

    }

    override fun switchToLinkCardScreen(bindCardActivated: Boolean) {
        switchToBindCardScreen()
    }

    /**
     * Request code 1071 identifies the Google Pay result when it comes back to the presenter.
     */
    override fun startGooglePayment(params: GPayPaymentParams) {
        startActivityForResult(GooglePayPaymentActivity.getIntent(requireContext(), params), 1071)
    }

    /**
     * Unlike `switchToPaymentResultScreen`, this finishes the activity without setting a result.
     */
    override fun switchToSplitOrderScreen(params: SplitOrderParams) {
        startActivity(SplitOrderActivity.createIntent(context(), params))
        activityOf.finish()
    }

    /**
     * The keyboard is hidden before the loading overlay covers the content.
     */
    override fun showLoading() {
        KeyboardUtils.hideKeyboard(activityOf)
        fragment_check_loading_container.showLoading()
    }

    override fun hideLoading() {
        fragment_check_loading_container.hideLoading()
    }

    /**
     * Called with touch events while the custom tip field may have focus. A tap inside the close
     * icon's on-screen bounds (raw coordinates against the global visible rect) runs the exit path
     * and returns true, consuming the event. A tap outside the tips picker with non-blank custom
     * text commits it. In every other case the method returns false.
     */
    override fun onEditTextLoseFocus(event: MotionEvent): Boolean {
        val tipsPickerViewRect = Rect()
        layout_check_tips_segment_control.getGlobalVisibleRect(tipsPickerViewRect)
        val toolbarCloseButtonRect = Rect()
        val toolbarCloseImage = view_toolbar_left_icon
        toolbarCloseImage.getGlobalVisibleRect(toolbarCloseButtonRect)
        if (toolbarCloseButtonRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            localOrderPresenter.onPayButtonClicked()
            return true
        }
        if (!tipsPickerViewRect.contains(event.x.toInt(), event.y.toInt()) &&
                layout_check_tips_custom_sum.text.isNotBlank()) {
            localOrderPresenter.onCheckUpdated()
        }
        return false
    }

    /**
     * After the presenter accepts the custom tip, the keyboard is hidden and the field loses
     * focus, so the amount is no longer being edited.
     */
    override fun onSuccessTipsCheck() {
        KeyboardUtils.hideKeyboard(activityOf)
        layout_check_tips_custom_sum.clearFocus()
    }

    override fun onCloseTipsRangeDialogClicked() {
        KeyboardUtils.showKeyboard(layout_check_tips_custom_sum)
    }

    /**
     * Back behaves the same as the toolbar icon.
     */
    override fun onBackPressed() {
        localOrderPresenter.onPayButtonClicked()
    }


    /**
     * Notifies the host only if it implements `ReviewStateListener`; with any other host this
     * method does nothing.
     */
    override fun close(isSuccess: Boolean) {
        (activity as? ReviewStateListener)?.onVisibilityChanged(isSuccess)
    }

    override fun onExitOrderClicked() {
        localOrderPresenter.onExitRequested()
    }

    /**
     * `debounceClick` and the tag check together keep a second copy of the dialog from opening.
     * Each dialog method below follows the same pattern with its own tag.
     */
    override fun showConfirmExitDialog() {
        debounceClick {
            if (isDialogShown(tag = "QuitPaymentDialog")) return@debounceClick
            showDialog(QuitPaymentDialog.createInstance(), "QuitPaymentDialog", true)
        }
    }

    override fun showConfirmPaymentDialog(orderSum: String) {
        debounceClick {
            if (isDialogShown(tag = ConfirmPaymentDialog.getTag()))
                return@debounceClick
            showDialog(ConfirmPaymentDialog.newInstance(orderSum),
                ConfirmPaymentDialog.getTag(), true)
        }
    }

    override fun showPaymentLimitDialog(limitSum: String) {
        debounceClick {
            if (isDialogShown(tag = "PaymentLimitDialog"))
                return@debounceClick
            showDialog(PaymentLimitDialog.newInstance(limitSum),
                "PaymentLimitDialog", true)
        }
    }

    /**
     * Both the payment confirmation and the limit confirmation continue to `processDiscounts`.
     */
    override fun onConfirmPaymentClicked() {
        localOrderPresenter.processDiscounts()
    }

    override fun onConfirmPaymentLimitClicked() {
        localOrderPresenter.processDiscounts()
    }

    /**
     * Title and button text come from resources; only the message varies. Accepting the dialog
     * calls `onErrorClick`, which asks the presenter to close.
     */
    override fun showErrorDialog(message: String) {
        debounceClick {
            if (isDialogShown(tag = ErrorDialog.factory.tag)) return@debounceClick
            val title = getString(R.string.check_in_dialog_error_title)
            val okButtonText = getString(R.string.check_in_dialog_error_ok)
            showDialog(ErrorDialog.factory.newInstance(title, message, okButtonText),
                ErrorDialog.factory.tag, true)
        }
    }

    override fun onErrorClick() {
        localOrderPresenter.onCloseClicked()
    }

    /**
     * The presenter chooses between a back arrow and a close cross; either way the icon is then
     * shown.
     */
    override fun showToolbarCloseButton(isBack: Boolean) {
        view_toolbar_left_icon.setImageResource(if (isBack) R.drawable.ic_back_black else R.drawable.ic_close_black)
        view_toolbar_left_icon.setVisible()
    }

    /**
     * The host activity must be both a `BaseScreen` and an `AppCompatActivity`. The list view is
     * bound to this fragment's MVP delegate under the "CheckFragment" tag, shown as a bottom
     * sheet, and sends the selected option back to the presenter.
     */
    override fun openPaymentMethodsScreen(paymentMethodsData: PaymentMethodsData) {
        val baseScreen = activity as BaseScreen
        val appCompatActivity = activity as AppCompatActivity
        val paymentMethodListView = PaymentMethodListView(appCompatActivity, paymentMethodsData) { selectedOption ->
            localOrderPresenter.selectPaymentType(selectedOption)

        }
        paymentMethodListView.bindDelegate(mvpDelegate, "CheckFragment")
        baseScreen.showBottomSheetInternalDefaults(paymentMethodListView)
    }

    /**
     * Dismisses the bottom sheet opened by `openPaymentMethodsScreen`.
     */
    override fun dismissPaymentMethodView() {
        closeDialogs()
    }

    /**
     * The hint is made visible before the scale animation starts, so the animation plays on a
     * visible view. The close button in `onViewCreated` hides it again.
     */
    override fun showSplitHint() {
        split_hint_container.setVisible()
        split_hint_container.animateScale(true, 250)
    }

    private fun closeDialogs() {
        (activity as BaseScreen).dismissSheetInternalDefaults()
    }

    /**
     * Confirming the card change sends the presenter to the card binding flow; it reaches
     * `switchToBindCardScreen`.
     */
    override fun onCardChangeConfirmed() {
        localOrderPresenter.switchToBindCard()
    }

    /**
     * The presenter is told before the card binding screen opens. The result comes back under
     * request code 2, and the organization id is taken from this screen's params.
     */
    override fun switchToBindCardScreen() {
        localOrderPresenter.onProfileOpened()
        startActivityForResult(
                BindCardActivity.createIntent(context(), "profile", params.organizationId),
                2)
    }

    /**
     * Unlike the other dialogs, this one goes through the child fragment manager directly. Opening
     * is skipped when a dialog with the same tag is already there, so at most one is shown.
     */
    override fun openChangePaymentCardDialog(
            oldPaymentTypeData: PaymentTypeData,
            newPaymentTypeData: PaymentTypeData
    ) {
        childFragmentManager.run {
            if (findFragmentByTag("CardChangeDialog") == null)
                CardChangeDialog
                        .newInstance(oldPaymentTypeData, newPaymentTypeData)
                        .show(this, "CardChangeDialog")
        }
    }
}
