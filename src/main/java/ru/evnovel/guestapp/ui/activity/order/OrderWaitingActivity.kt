/*
 * Shows a waiting screen for an order. It reads its parameters from the launching intent, shows
 * the venue logo and lets the user pull to refresh. A presenter built from those parameters drives
 * the screen through the view callbacks. It decides when to move on to the order, check or split
 * screens, each of which finishes this one, or when to close. Back presses, the toolbar's left
 * icon and both error dialogs go to the presenter instead of closing the screen directly. Callers
 * must start the screen through getIntent so that the parameters are present under the expected
 * key.
 */
package ru.evnovel.guestapp.ui.activity.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.extensions.showFragment
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.presentation.order.view.CheckOrderView
import com.redmadrobot.plazius.presentation.orderupdating.OrderWaitingPresenter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.dialog.error.ErrorDialog
import com.redmadrobot.plazius.ui.dialog.quitorder.OrderTableErrorDialog
import com.redmadrobot.plazius.ui.view.RippleImageView
import ru.evnovel.meyramgroup.R

class OrderWaitingActivity : BaseActivity(), CheckOrderView, OrderTableErrorDialog.OnErrorAcceptListener, ErrorDialog.OnErrorAcceptListener {
    @InjectPresenter
    internal lateinit var orderWaitingPresenter: OrderWaitingPresenter

    private val params by lazy {
        // Read lazily on first use, which is either when the presenter is provided or in
        // initToolbar. Missing extras throw, and a missing or wrongly typed entry fails the cast.
        this.intent.extras!![KEY_BUNDLE_PARAMS] as OrderWaitingParams
    }

    @ProvidePresenter
    fun provideOrderWaitingPresenter() = OrderWaitingPresenter(params)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initToolbar and initRefresh, because both look up views in
        // it.
        setContentView(R.layout.activity_x_order_waiting)
        initToolbar()
        initRefresh()
    }

    override fun switchToOrderScreen(params: OrderUpdatingParams) {
        val intent = OrderUpdatingActivity.getIntent(this, params);
        // The no-animation flag on the intent, together with the zero transitions after finish,
        // makes the swap to the order screen appear instant.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
        finish()
        overridePendingTransition(0,0)
    }

    override fun switchToCheckScreen(params: CheckParams) {
        startActivity(CheckActivity.getIntent(this, params))
        finish()
    }

    override fun close() {
        finish()
    }

    override fun onBackPressed() {
        // Does not call super, so back never closes the screen by itself; the presenter decides
        // what happens through confirmOrder.
        orderWaitingPresenter.confirmOrder()
    }

    override fun toggleSwipeRefresh(refreshing: Boolean) {
        (findViewById<SwipeRefreshLayout>(ViewIds.order_content)).isRefreshing = refreshing
    }

    override fun showErrorTableDialog(message: String) {
        val dialog = OrderTableErrorDialog.newInstance(
                title = getString(R.string.check_in_dialog_error_title),
                text = message,
                confirmText = getString(R.string.check_in_dialog_error_ok))
        // Not cancelable, so back presses and outside taps cannot dismiss the dialog and it has to
        // be confirmed.
        dialog.isCancelable = false
        showFragment(
                dialog,
                "OrderTableErrorDialog")
    }

    override fun onCheckInTableErrorClicked() {
        // Both error dialog callbacks end in finishOrder on the presenter.
        orderWaitingPresenter.finishOrder()
    }

    override fun showErrorDialog(message: String) {
        showFragment(
                ErrorDialog.factory.newInstance(
                        title = getString(R.string.check_in_dialog_error_title),
                        text = message,
                        confirmText = getString(R.string.check_in_dialog_error_ok)
                ),
                ErrorDialog.factory.tag,
                true
        )
    }

    override fun onErrorClick() {
        orderWaitingPresenter.finishOrder()
    }

    override fun showErrorSnack(message: String) {
        showErrorSnackMessage(this, message)
    }

    override fun switchToSplitOrderScreen(splitOrderParams: SplitOrderParams) {
        startActivity(SplitOrderActivity.getIntent(this, splitOrderParams))
        finish()
    }

    private fun initToolbar() {
        setVisible(findViewById<RippleImageView>(ViewIds.x_view_toolbar_left_icon))
        // The icon click reuses onBackPressed, so it also reaches confirmOrder.
        findViewById<RippleImageView>(ViewIds.x_view_toolbar_left_icon).setOnClickListener {
            onBackPressed()
        }
        // Reading params here forces the lazy lookup during onCreate.
        showOrganizationIcon(params.organizationCheckInInfo.logoImageUrl)
    }

    private fun initRefresh() {
        findViewById<SwipeRefreshLayout>(ViewIds.order_content).setOnRefreshListener {
            orderWaitingPresenter.refreshOrder()
        }
    }

    private fun showOrganizationIcon(url: Url?) {
        findViewById<ImageView>(ViewIds.x_order_organization_icon).visibility = View.VISIBLE
        // A null url is replaced before loading. The same drawable serves as the placeholder while
        // loading and as the error image on failure. The bitmap is delivered through
        // OrganizationLogoTarget with the small logo size.
        Glide.with(this)
                .load(url?.value ?: "")
                .asBitmap()
                .error(R.drawable.placeholder_place_large)
                .placeholder(R.drawable.placeholder_place_large)
                .centerCrop()
                .into(OrganizationLogoTarget(findViewById(ViewIds.x_order_organization_icon), R.dimen.organization_logo_small))
    }

    companion object {
        private const val TAG = "OrderUpdatingActivity"
        /**
         * The extra key is built from TAG, and both getIntent and the params lookup use this key.
         */
        private const val KEY_BUNDLE_PARAMS = "${TAG}.params"

        fun getIntent(context: Context, params: OrderWaitingParams): Intent = Intent(context, OrderWaitingActivity::class.java).apply {
            putExtra(KEY_BUNDLE_PARAMS, params)
        }
    }
}
