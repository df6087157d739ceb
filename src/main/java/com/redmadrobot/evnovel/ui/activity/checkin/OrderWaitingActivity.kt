/*
 * Shows the screen that waits on a table order, built from OrderWaitingParams read out of the
 * launching intent. Those params are handed to OrderWaitingPresenter, which drives the screen
 * through the CheckOrderView methods. The presenter can toggle the refresh spinner, show errors,
 * or move to the order, check or split screens, each of which finishes this activity. User actions
 * are forwarded back to the presenter rather than handled here: back, the toolbar arrow,
 * pull-to-refresh and the error dialog buttons.
 */
package com.redmadrobot.evnovel.ui.activity.checkin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.showFragment
import com.redmadrobot.plazius.presentation.order.view.CheckOrderView
import com.redmadrobot.plazius.presentation.orderupdating.OrderWaitingPresenter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog
import com.redmadrobot.plazius.ui.dialog.quitorder.OrderTableErrorDialog
import kotlinx.android.synthetic.main.activity_order_waiting.*
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

class OrderWaitingActivity : BaseActivity(), CheckOrderView, OrderTableErrorDialog.OnErrorAcceptListener, ErrorDialog.OnErrorAcceptListener {

    /**
     * Reads the extra under the same key that createIntent writes. The !! throws if the intent has
     * no extras, and the cast fails if the extra is not OrderWaitingParams. Being lazy, it is only
     * read on first use.
     */
    private val params : OrderWaitingParams by lazy { intent.extras!!.get("OrderUpdatingActivity.key_bundle_params") as OrderWaitingParams }

    @InjectPresenter
    lateinit var orderWaitingPresenter : OrderWaitingPresenter
    @ProvidePresenter
    fun createOrderWaitingPresenter() = OrderWaitingPresenter(params)

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_waiting)

        setupToolbar()
        setupRefresh()
    }

    override fun switchToOrderScreen(params : OrderUpdatingParams) {
        val intent = Router.getOrderUpdatingScreenIntent(this, params)
        // Setting flags replaces any flags the Router put on the intent. Together with
        // overridePendingTransition(0, 0) after finish, this suppresses the transition animation
        // both into the order screen and out of this one.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    override fun switchToCheckScreen(params : CheckParams) {
        startActivity(CheckActivity.createIntent(this, params))
        finish()
    }

    override fun close() {
        finish()
    }

    override fun onBackPressed() {
        // Back does not finish the activity directly; the screen closes only once the presenter
        // calls close or one of the switch methods.
        orderWaitingPresenter.confirmOrder()
    }

    override fun toggleSwipeRefresh(refresh : Boolean) {
        (order_content as SwipeRefreshLayout).isRefreshing = refresh
    }

    override fun showErrorTableDialog(message : String) {
        val dialog = OrderTableErrorDialog.newInstance(getString(R.string.check_in_dialog_error_title),
                message,
                getString(R.string.check_in_dialog_error_ok))
        // Because the dialog cannot be dismissed, the user must press its button, which reaches
        // onCheckInTableErrorClicked and ends the order.
        dialog.isCancelable = false
        showFragment(dialog, "OrderTableErrorDialog")
    }

    override fun onCheckInTableErrorClicked() {
        // Both error dialogs, the table one here and the general one in onErrorClick, end in the
        // same finishOrder call.
        orderWaitingPresenter.finishOrder()
    }

    override fun showErrorDialog(message : String) {
        showFragment(
                ErrorDialog.Factory.newInstance(getString(R.string.check_in_dialog_error_title),
                        message,
                        getString(R.string.check_in_dialog_error_ok)),
                ErrorDialog.Factory.TAG, true)
    }

    override fun onErrorClick() {
        orderWaitingPresenter.finishOrder()
    }

    override fun showErrorSnack(message : String) {
        // The snackbar is anchored to the same order_content view that hosts pull-to-refresh.
        showErrorSnackbar(message, R.id.order_content)
    }

    override fun switchToSplitOrderScreen(splitOrderParams : SplitOrderParams) {
        startActivity(SplitOrderActivity.createIntent(this, splitOrderParams))
        finish()
    }

    private fun setupToolbar() {
        view_toolbar_text_view_title.setText(R.string.my_order_router_toolbar_title)
        view_toolbar_left_icon.setVisible()
        // Routes the toolbar arrow through onBackPressed, so it takes the same confirmOrder path
        // as the system back button.
        view_toolbar_left_icon.setOnClickListener { onBackPressed() }
    }

    private fun setupRefresh() {
        (order_content as SwipeRefreshLayout).setOnRefreshListener {
            orderWaitingPresenter.refreshOrder()
        }
    }

    companion object IntentFactory {
        fun createIntent(context : Context, params : OrderWaitingParams) : Intent {
            return Intent(context, OrderWaitingActivity::class.java)
                    .apply {
                        // The key must match the one read by params; changing only one side makes
                        // the lazy read fail.
                        putExtra("OrderUpdatingActivity.key_bundle_params", params)
                    }
        }
    }
}
