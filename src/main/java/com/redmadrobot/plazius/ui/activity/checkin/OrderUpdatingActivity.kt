/*
 * Shows an order that is being updated, with its items, a check-in button and an optional split
 * button, and turns user actions into calls on OrderUpdatingPresenter. The OrderUpdatingParams
 * come in through the launching Intent and go to the presenter when it is created. The presenter
 * then drives the screen through the view methods: loading, content, the order list, dialogs and
 * moves to other screens. Dialog listener callbacks go back to the presenter. Leaving for the
 * check or split screen finishes this activity, so it drops off the back stack.
 */
package com.redmadrobot.plazius.ui.activity.checkin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.model.app.OrderInfo
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.plazius.extensions.addFragment
import com.redmadrobot.evnovel.extensions.addTo
import com.redmadrobot.evnovel.extensions.animateScale
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.plazius.extensions.hideOnOutsideClick
import com.redmadrobot.plazius.extensions.isFragmentAdded
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.orderupdating.OrderUpdatingPresenter
import com.redmadrobot.plazius.presentation.order.view.SplitOrderView
import com.redmadrobot.plazius.checkin2.OrderUpdatingState
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.plazius.ui.adapter.DiffUtilCallback
import com.redmadrobot.evnovel.ui.order.delegates.BorderViewDelegate
import com.redmadrobot.evnovel.ui.order.delegates.CheckInFooterDelegate
import com.redmadrobot.evnovel.ui.order.delegates.CheckInOrderDelegate
import com.redmadrobot.evnovel.ui.debounceClick
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog
import com.redmadrobot.plazius.ui.dialog.quitorder.AddEmailDialog
import com.redmadrobot.plazius.ui.dialog.quitorder.ConfirmSwitchToPaymentDialog
import com.redmadrobot.evnovel.ui.dialog.quitorder.QuitOrderDialog
import com.redmadrobot.evnovel.ui.singleClick
import kotlinx.android.synthetic.main.activity_order_updating.*
import ru.evnovel.meyramgroup.R

class OrderUpdatingActivity :
    BaseActivity(),
    SplitOrderView,
    AddEmailDialog.AddEmailDialogListener,
    ConfirmSwitchToPaymentDialog.ConfirmVisitDialogListener,
    QuitOrderDialog.QuitOrderDialogListener,
    ErrorDialog.OnErrorAcceptListener {

    companion object {

        /**
         * newIntent writes the params under this key and the params property reads them back, so
         * both must use it.
         */
        private const val key_bundle_params = "OrderUpdatingActivity.key_bundle_params"

        fun newIntent(context: Context, params: OrderUpdatingParams) =
            Intent(context, OrderUpdatingActivity::class.java).apply {
                putExtra(key_bundle_params, params)
            }
    }

    private val params: OrderUpdatingParams by lazy {
        // This throws if the activity was started without extras, or if the stored value is not an
        // OrderUpdatingParams. Because the property is lazy, the intent is read only on first use.
        intent.extras!!.get(key_bundle_params) as OrderUpdatingParams
    }

    /**
     * The delegates format amounts through presenter::getAsMoney. This lazy adapter therefore has
     * to be first touched after the presenter is injected, which happens in setupViews.
     */
    private val adapter: DelegationAdapter<DisplayableItem> by lazy {
        DelegationAdapter<DisplayableItem>().apply {
            addDelegates(
                CheckInOrderDelegate(presenter::getAsMoney),
                CheckInFooterDelegate(presenter::getAsMoney),
                BorderViewDelegate()
            )
        }
    }

    // region Controller
    @InjectPresenter
    lateinit var presenter: OrderUpdatingPresenter

    @ProvidePresenter
    fun providePresenter() = OrderUpdatingPresenter(params)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_order_updating
        )
        // Both setup calls use synthetic view accessors from activity_order_updating, so they must
        // run after setContentView.
        setupToolbar()
        setupViews()
    }

    override fun showLoading() {
        order_loading_group.showLoading()
    }

    override fun showContent() {
        order_loading_group.showContent()
        order_content.setVisible()
    }

    /**
     * This hides the list and both buttons while the items are awaited. showOrder makes them
     * visible again.
     */
    override fun showOrderItemsWaitingState() {
        order_content_items_list.setGone()
        order_content_order_button_split_order.setGone()
        order_content_order_button_create.setGone()
    }

    override fun showOrder(orderState: OrderUpdatingState) {
        order_content_items_list.setVisible()
        order_content_order_button_create.setVisible()
        // The split button is shown only when the state asks for it. The list and the create
        // button always become visible.
        order_content_order_button_split_order.toggleGone(orderState.shouldShowSplitButton)
        // The new items are diffed against the current ones through DiffUtilCallback, so only the
        // rows that changed are updated.
        adapter.set(orderState.items) { oldItems, newItems ->
            DiffUtilCallback(oldItems, newItems)
        }
    }

    override fun showCheckScreen(params: CheckParams) {
        startActivity(CheckActivity.newIntent(this, params))
        // Finishing here means Back from the check screen does not return to this order.
        finish()
    }
    // endregion

    // region Implementation
    override fun onBackPressed() {
        // super.onBackPressed is never called, so Back never closes the activity directly. For a
        // sub-order or a known visit, the presenter decides what happens through requestExit.
        // Otherwise Back does nothing.
        if (params.isSubOrder || params.visitId != null) {
            presenter.requestExit()
        }
    }

    override fun close() {
        finish()
    }

    override fun toggleSwipeRefresh(isRefreshing: Boolean) {
        order_content_refresh.setRefreshing(isRefreshing)
    }

    override fun showExitDialog() {
        debounceClick {
            // If a second call arrives while the dialog is still shown, this check stops a
            // duplicate dialog from being added.
            if (isFragmentAdded("QuitOrderDialog")) return@debounceClick
            addFragment(QuitOrderDialog.newInstance(), "QuitOrderDialog", true)
        }
    }

    /**
     * Confirming in the quit dialog leads to presenter.confirmOrder.
     */
    override fun onExitOrderClicked() {
        presenter.confirmOrder()
    }

    /**
     * Cancelling the quit dialog clears the order instead.
     */
    override fun onCancelExitOrderClicked() {
        presenter.clearOrder()
    }

    override fun showEmailDialog(orderId: String, orgId: String, orgName: String) {
        addFragment(
            AddEmailDialog.newInstance(
                OrderInfo.RegularOrder(orderId, orgId, orgName)
            ),
            "AddEmailDialog",
            true
        )
    }

    /**
     * Once the email is validated, check-in starts. If the user skips it, the flow goes to payment
     * instead.
     */
    override fun onEmailValidationCompleted() {
        presenter.startCheckIn()
    }

    override fun onEmailValidationSkipped() {
        presenter.proceedPayment()
    }

    override fun showErrorDialog(message: String) {
        addFragment(
            ErrorDialog.newInstance(
                title = getString(R.string.check_in_dialog_error_title),
                message = message,
                primaryActionTitle = getString(R.string.check_in_dialog_error_ok)
            ),
            ErrorDialog.tag,
            true
        )
    }

    /**
     * Accepting the error dialog takes the same confirmOrder path as confirming the quit dialog.
     */
    override fun onErrorClick() {
        presenter.confirmOrder()
    }

    override fun showErrorSnack(message: String) {
        showErrorSnackbar(message, R.id.order_content)
    }

    override fun showErrorAndExit(message: String) {
        // The snackbar is attached to order_content, and the activity is then finished right away.
        showErrorSnack(message)
        close()
    }

    private fun setupToolbar() {
        view_toolbar_text_view_title.setText(R.string.my_order_router_toolbar_title)
        // The back icon appears only when visitId is set. Its click goes through onBackPressed, so
        // the same exit rules apply.
        if (params.visitId != null) {
            view_toolbar_left_icon.setVisible()
            view_toolbar_left_icon.setOnClickListener {
                onBackPressed()
            }
        } else {
            view_toolbar_left_icon.setGone()
        }
    }

    override fun onConfirmPaymentClicked() {
        presenter.startCheckIn()
    }

    override fun showConfirmPaymentDialog() {
        // Unlike showExitDialog, there is no isFragmentAdded check here, only the debounce.
        debounceClick {
            addFragment(
                ConfirmSwitchToPaymentDialog.newInstance(),
                "ConfirmSwitchToPaymentDialog",
                true
            )
        }
    }

    override fun showSplitHint() {
        this.split_hint_container.setVisible()
        // The hint is made visible before it is scaled in over 250 ms.
        this.split_hint_container.animateScale(true, 250L)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // On each ACTION_DOWN the hint container checks whether the touch lies outside it. The
        // event is then dispatched as usual, so views still receive it.
        if (event.action == MotionEvent.ACTION_DOWN) {
            this.split_hint_container.hideOnOutsideClick(event)
        }
        return super.dispatchTouchEvent(event)
    }
    // endregion

    // region Split order
    override fun switchToSplitOrder(splitOrderParams: SplitOrderParams) {
        startActivity(SplitOrderActivity.newIntent(this, splitOrderParams))
        finish()
    }
    // endregion

    // region List
    private fun setupViews() {

        split_hint_close.setOnClickListener {
            this.split_hint_container.setGone()
        }
        // Pull-to-refresh asks the presenter to reload. The presenter stops the indicator through
        // toggleSwipeRefresh.
        order_content_refresh.setOnRefreshListener { presenter.refreshOrder() }
        order_content_items_list.run {
            // The this@ qualifier is needed because, inside run, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@OrderUpdatingActivity.adapter
            layoutManager = LinearLayoutManager(this@OrderUpdatingActivity)
            addOnScrollListener(createScrollListener())
        }

        // Taps come through singleClick. The subscription is kept in uiDisposables, and only
        // confirmation of check-in goes to the presenter.
        order_content_order_button_create.singleClick().subscribeIgnore {
            presenter.onCheckInConfirmed()
        }.addTo(uiDisposables)

        // The split button stays hidden until showOrder decides from shouldShowSplitButton.
        order_content_order_button_split_order.setGone()

        order_content_order_button_split_order.singleClick().subscribeIgnore {
            presenter.onSplitOrderClicked()
        }.addTo(uiDisposables)
    }

    private fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            // canScrollVertically(-1) is true when the list is not at its top. For example, once
            // it is scrolled down the toolbar gets 2dp of elevation, and back at the top it gets
            // 0.
            val scrollTo = if (recyclerView.canScrollVertically(-1)) 2.dpToPx().toFloat() else 0f

            activity_check_in_layout_toolbar.run {
                // The elevation is assigned only when it changes, so scroll events that keep the
                // same value skip redundant view updates.
                if (elevation != scrollTo) elevation = scrollTo
            }
        }
    }
    // endregion

}
