/*
 * Shows an order while it is being updated and carries the guest from it to the check, split-order
 * or waiter-message screens. A presenter built from the intent's OrderUpdatingParams drives the
 * screen by calling the SplitOrderView methods here, which switch loading, content, waiting and
 * order states and push item lists into a delegate adapter. The quit, email, payment-confirm and
 * error dialogs report back through listener methods that only forward to the presenter, so every
 * decision stays in the presenter. Leaving for the check or the split-order screen finishes this
 * activity. The split hint is shown with a transition that raises the split button, and hiding it
 * reverses both steps in sequence.
 */
package ru.evnovel.guestapp.ui.activity.order

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.checkin2.OrderUpdatingState
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.OrderInfo2
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.TransitionAdapter
import com.redmadrobot.evnovel.extensions.addTo
import com.redmadrobot.evnovel.extensions.gone
import com.redmadrobot.evnovel.extensions.isFragmentShown
import com.redmadrobot.evnovel.extensions.showFragment
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.ui.activity.checkin.WriteMessageToWaiterActivity
import com.redmadrobot.plazius.extensions.visible
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.orderupdating.OrderUpdatingPresenter
import com.redmadrobot.plazius.presentation.order.view.SplitOrderView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.adapter.DisplayableItemDiffCallback as ItemsDiff
import com.redmadrobot.evnovel.ui.order.delegates.BorderViewDelegate
import com.redmadrobot.evnovel.ui.order.delegates.CheckInFooterDelegate
import com.redmadrobot.evnovel.ui.order.delegates.CheckInOrderDelegate
import com.redmadrobot.evnovel.ui.order.delegates.OrderHeaderDelegate
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog.OnErrorAcceptListener
import com.redmadrobot.plazius.ui.dialog.quitorder.AddEmailDialog
import com.redmadrobot.plazius.ui.dialog.quitorder.AddEmailDialog.AddEmailDialogPresenterListener as AddEmailDialogListener
import com.redmadrobot.plazius.ui.dialog.quitorder.ConfirmSwitchToPaymentDialog
import com.redmadrobot.plazius.ui.dialog.quitorder.ConfirmSwitchToPaymentDialog.ConfirmVisitDialogListener
import com.redmadrobot.evnovel.ui.dialog.quitorder.QuitOrderDialog
import com.redmadrobot.evnovel.ui.dialog.quitorder.QuitOrderDialog.QuitOrderDialogListener
import com.redmadrobot.evnovel.ui.singleClick
import kotlinx.android.synthetic.main.activity_x_order_updating.*
import ru.evnovel.meyramgroup.R

/**
 * Acts both as the presenter's view and as the listener for four dialogs, each listener method
 * delegating straight to the presenter.
 */
class OrderUpdatingActivity : BaseActivity(),
    SplitOrderView,
    AddEmailDialogListener,
    ConfirmVisitDialogListener,
    QuitOrderDialogListener,
    OnErrorAcceptListener {
    companion object {
        private const val TAG = "OrderUpdatingActivity"
        /**
         * Resolves to "OrderUpdatingActivity.params" and is shared by getIntent and the params
         * property, so the writer and reader of the extra always agree.
         */
        private const val KEY_BUNDLE_PARAMS = "$TAG.params"

        /**
         * Intended entry point for starting the screen, because the params property below requires
         * this extra to be present.
         */
        fun getIntent(context: Context, params: OrderUpdatingParams): Intent {
            return Intent(context, OrderUpdatingActivity::class.java).apply {
                putExtra(KEY_BUNDLE_PARAMS, params)
            }
        }

        /**
         * Milliseconds for the split hint's appear transition; HIDE_DURATION times the elevation
         * animation run after the hint is hidden.
         */
        private const val SHOW_DURATION = 300L
        private const val HIDE_DURATION = 300L

        /**
         * A negative direction makes canScrollVertically ask whether the list can still move
         * toward its top, meaning it is scrolled down.
         */
        private const val SCROLL_DIRECTION_UP = -1

        /**
         * Request code used when opening the waiter-message screen for a result.
         */
        const val REQUEST_WRITE_MSG_TO_WAITER = 17
    }

    /**
     * Resolved on first use, which is provideCheckInPresenter; a missing extras bundle fails on
     * the !! and a missing key fails on the cast of null.
     */
    private val params: OrderUpdatingParams by lazy {
        intent.extras!!.get(KEY_BUNDLE_PARAMS) as OrderUpdatingParams
    }

    /**
     * The delegates capture presenter::getAsMoney, so this must not be touched before the
     * presenter is injected; its first use is in initView, after super.onCreate.
     */
    private val adapter: DelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                CheckInOrderDelegate(presenter::getAsMoney),
                CheckInFooterDelegate(presenter::getAsMoney),
                BorderViewDelegate(),
                OrderHeaderDelegate()
            )
        }
    }

    @InjectPresenter
    internal lateinit var presenter: OrderUpdatingPresenter

    /**
     * Builds the presenter from the intent params, which forces the lazy params property.
     */
    @ProvidePresenter
    fun provideCheckInPresenter(): OrderUpdatingPresenter {
        return OrderUpdatingPresenter(params)
    }

    /**
     * super.onCreate runs first, then the layout is set before initToolbar and initView look up
     * views from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x_order_updating)

        initToolbar()
        initView()
    }

    override fun showLoading() {
        order_loading_group.showLoading()
    }

    /**
     * Besides leaving the loading state, reveals the order container.
     */
    override fun showContent() {
        order_loading_group.showContent()
        order_content.visible()
    }

    /**
     * Hides the list and both buttons; showOrder makes the list and create button visible again,
     * while the split button depends on the state.
     */
    override fun showOrderItemsWaitingState() {
        order_content_items_list.gone()
        order_content_order_button_split_order.gone()
        order_content_order_button_create.gone()
    }

    override fun showOrder(orderState: OrderUpdatingState) {
        order_content_items_list.visible()
        order_content_order_button_create.visible()
        order_content_order_button_split_order.toggleGone(
            orderState.shouldShowSplitButton
        )
        // Passes a diff callback comparing the old and new item lists, so only changed rows are
        // rebound.
        adapter.set(orderState.items) { old, new -> ItemsDiff(old, new) }
    }

    /**
     * Finishing here means going back from the check does not return to this screen.
     */
    override fun showCheckScreen(params: CheckParams) {
        startActivity(CheckActivity.getIntent(this, params))
        finish()
    }

    /**
     * Only sub-orders or orders with a visitId ask the presenter to exit; in every other case
     * super is not called, so the back press does nothing.
     */
    override fun onBackPressed() {
        if (params.isSubOrder || params.visitId != null)
            presenter.requestExit()
    }

    override fun close() {
        finish()
    }

    override fun toggleSwipeRefresh(isOn: Boolean) {
        order_content_refresh.isRefreshing = isOn
    }

    /**
     * The debounce plus the tag check keep repeated requests from stacking two QuitOrderDialogs.
     */
    override fun showExitDialog() {
        debounceClick {
            if (isFragmentShown("QuitOrderDialog")) return@debounceClick
            showFragment(QuitOrderDialog.newInstance(), "QuitOrderDialog", true)
        }
    }

    /**
     * Confirming exit from the quit dialog saves the order through updateOrder; cancelling goes to
     * clearOrder below.
     */
    override fun onExitOrderClicked() {
        presenter.updateOrder()
    }

    override fun onCancelExitOrderClicked() {
        presenter.clearOrder()
    }

    /**
     * Wraps the three ids into a RegularOrder so the email dialog knows which order and venue it
     * belongs to.
     */
    override fun showEmailDialog(orderId: String, orgId: String, orgName: String) {
        showFragment(
            AddEmailDialog.newInstance(
                OrderInfo2.RegularOrder(
                    orderId = orderId,
                    organizationId = orgId,
                    organizationName = orgName
                )
            ), "AddEmailDialog", true
        )
    }

    /**
     * A validated email starts check-in, the same call as confirming payment, while skipping goes
     * to payment directly.
     */
    override fun onEmailValidationCompleted() {
        presenter.startCheckIn()
    }

    override fun onEmailValidationSkipped() {
        presenter.proceedPayment()
    }

    override fun showErrorDialog(message: String) {
        showFragment(
            ErrorDialog.newInstance(
                getString(R.string.check_in_dialog_error_title),
                message,
                getString(R.string.check_in_dialog_error_ok)
            ), ErrorDialog.getTag(), true
        )
    }

    /**
     * Accepting the error dialog retries by confirming the order again.
     */
    override fun onErrorClick() {
        presenter.confirmOrder()
    }

    override fun showErrorSnack(message: String) {
        showErrorSnackMessage(message)
    }

    /**
     * The snack is requested before finish, so both happen in one call.
     */
    override fun showErrorAndExit(message: String) {
        showErrorSnack(message)
        close()
    }

    override fun onConfirmPaymentClicked() {
        presenter.startCheckIn()
    }

    /**
     * Debounced so fast repeated calls open the dialog once.
     */
    override fun showConfirmPaymentDialog() {
        debounceClick {
            showFragment(
                ConfirmSwitchToPaymentDialog.newInstance(),
                "ConfirmSwitchToPaymentDialog",
                true
            )
        }
    }

    /**
     * The transition must begin before the visibility changes so they animate over SHOW_DURATION.
     */
    override fun showSplitHint() {
        TransitionManager.beginDelayedTransition(
            order_content as ViewGroup,
            AutoTransition().apply { duration = SHOW_DURATION }
        )

        split_hint_container.visible()
        split_hint_screen_background.visible()
        // Lifts the split button to 5dp; hideSplitHint later animates it back to the create
        // button's elevation.
        order_content_order_button_split_order.elevation = DimenUtils.dpToPxFloat(5)
    }

    override fun switchToSplitOrder(splitOrderParams: SplitOrderParams) {
        startActivity(SplitOrderActivity.getIntent(this, splitOrderParams))
        finish()
    }

    // Тень у тулбара, пока список прокручен вниз
    private fun showDividerListener() = object : RecyclerView.OnScrollListener() {
        // Example: after scrolling 1px down, canScrollVertically(-1) is true and the toolbar gets
        // 2dp; back at the top it returns to 0. The value is only written when it differs.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = with(recyclerView) {
            val elevation = if (canScrollVertically(SCROLL_DIRECTION_UP)) {
                DimenUtils.dpToPxFloat(2)
            } else {
                0F
            }
            if (activity_check_in_layout_toolbar.elevation != elevation) {
                activity_check_in_layout_toolbar.elevation = elevation
            }
        }
    }

    private fun initToolbar() {
        // Кнопка «назад» и логотип заведения показываются только при наличии visitId
        if (params.visitId != null) {
            x_view_toolbar_left_icon.visible()
            x_view_toolbar_left_icon.setOnClickListener { onBackPressed() }
            // The logo URL may be null; showOrganizationIcon handles that.
            showOrganizationIcon(params.organizationCheckInInfo.logoImageUrl)
        } else {
            x_view_toolbar_left_icon.gone()
        }
    }

    private fun initView() {
        // Both the close control and the dimmed background dismiss the hint.
        split_hint_close.setOnClickListener { hideSplitHint() }
        split_hint_screen_background.setOnClickListener { hideSplitHint() }

        // swipe refresh
        order_content_refresh.setOnRefreshListener {
            presenter.refreshOrder()
        }

        // Инициализация списка позиций в заказе
        order_content_items_list.adapter = adapter
        order_content_items_list.layoutManager = LinearLayoutManager(this@OrderUpdatingActivity)
        order_content_items_list.addOnScrollListener(showDividerListener())

        // Кнопка создания заказа
        order_content_order_button_create.singleClick()
            .subscribeIgnore { presenter.onCheckInConfirmed() }
            .addTo(uiDisposables)

        // Hidden at start; showOrder decides its visibility from shouldShowSplitButton.
        order_content_order_button_split_order.gone()
        order_content_order_button_split_order.singleClick()
            .subscribeIgnore { presenter.saveOrderAndFinish() }
            .addTo(uiDisposables)

        // A message to the waiter.
        order_content_call_waiter_button.setOnClickListener {
            // Opens the waiter-message screen for this order's id and the venue's id, expecting a
            // result under REQUEST_WRITE_MSG_TO_WAITER.
            val intent = WriteMessageToWaiterActivity.newIntent(this, params.orderId, params.organizationCheckInInfo.id)
            startActivityForResult(intent, REQUEST_WRITE_MSG_TO_WAITER)
        }
    }

    private fun showOrganizationIcon(url: Url?) {
        x_order_organization_icon.visibility = View.VISIBLE
        // A null URL is replaced so Glide still gets a value; the placeholder drawable is used
        // both while loading and on error.
        val imageUrl = url?.value ?: ""

        Glide.with(this)
            .load(imageUrl)
            .asBitmap()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .centerCrop()
            .into(
                OrganizationLogoTarget(
                    target = x_order_organization_icon,
                    radius = R.dimen.organization_logo_small
                )
            )
    }

    /**
     * Reverses showSplitHint in two steps: the hint disappears with an AutoTransition, and only
     * when it ends does the split button's elevation animate down to the create button's, over
     * HIDE_DURATION.
     */
    private fun hideSplitHint() {
        val animator = ObjectAnimator.ofFloat(
            order_content_order_button_split_order,
            "elevation",
            order_content_order_button_create.elevation
        ).apply {
            duration = HIDE_DURATION
        }
        val transition = AutoTransition().apply {
            // The animator is started from the transition end listener, so the button lowers after
            // the overlay is gone.
            addListener(TransitionAdapter(onTransitionEnd = animator::start))
        }
        // Must be started before the gone() calls so the visibility changes are captured and
        // animated.
        TransitionManager.beginDelayedTransition(order_content as ViewGroup, transition)

        split_hint_container.gone()
        split_hint_screen_background.gone()
    }
}
