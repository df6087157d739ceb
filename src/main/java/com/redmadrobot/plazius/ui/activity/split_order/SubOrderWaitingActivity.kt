/*
 * Holds a waiting layout while SubOrderWaitingPresenter retrieves a sub-order, then replaces
 * itself with whichever screen the presenter picks: order updating, check or split order. The
 * SubOrderParams come from the intent extra that createIntent writes. When the presenter calls
 * showDialog, a SubOrderErrorDialog appears, and the uuid chosen there comes back through
 * onSubOrderIdSelected and goes to loadSubOrder.
 */
package com.redmadrobot.plazius.ui.activity.split_order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.i.split.SubOrderParams
import com.redmadrobot.evnovel.extensions.showFragment
import com.redmadrobot.plazius.presentation.main.di.SubOrderWaitingPresenter
import com.redmadrobot.plazius.presentation.split.CheckoutView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.check.CheckActivity
import com.redmadrobot.evnovel.ui.c.splitorder.SubOrderErrorDialog
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

class SubOrderWaitingActivity : BaseActivity(), CheckoutView,
        SubOrderErrorDialog.SubOrderErrorDialogDialogListener {

    @InjectPresenter
    lateinit var presenter: SubOrderWaitingPresenter

    @ProvidePresenter
    fun createPresenter(): SubOrderWaitingPresenter {
        // Both extras!! and the cast throw if the activity was not started through createIntent or
        // newIntent.
        val subOrderParams = intent.extras!!.get(KEY_BUNDLE_SUB_ORDER_PARAMS) as SubOrderParams
        return SubOrderWaitingPresenter(subOrderParams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is static; all progress is driven by the presenter calling the open methods
        // or showDialog.
        setContentView(R.layout.layout_cheque_retrieving)
    }

    /**
     * Each open method finishes after starting its target, so the waiting screen never stays on
     * the back stack.
     */
    override fun openOrderScreen(params: OrderUpdatingParams) {
        startActivity(Router.getOrderUpdatingScreenIntent(this, params))
        finish()
    }

    override fun openCheckScreen(params: CheckParams) {
        startActivity(CheckActivity.createIntent(this, params))
        finish()
    }

    override fun openSplitScreen(params: SplitOrderParams) {
        startActivity(SplitOrderActivity.createIntent(this, params))
        finish()
    }

    // Back navigation is ignored while the sub-order is being retrieved.
    override fun onBackPressed() {}

    /**
     * Callback from SubOrderErrorDialog. nextUuid may be null and is passed to the presenter
     * unchanged.
     */
    override fun onSubOrderIdSelected(nextUuid: String?) {
        presenter.loadSubOrder(nextUuid)
    }

    override fun showDialog(error: String?, customerOrderUuid: String?) {
        // The error and customer order uuid go into the dialog's arguments through its factory,
        // under a fixed fragment tag.
        showFragment(SubOrderErrorDialog.Factory.newInstance(error, customerOrderUuid), "SubOrderErrorDialog")
    }

    companion object {
        private const val KEY_BUNDLE_SUB_ORDER_PARAMS = "SubOrderWaitingActivity.params"

        /**
         * Same as createIntent and writes the same extra.
         */
        fun newIntent(context: Context, params: SubOrderParams): Intent = createIntent(context = context, params = params)

        fun createIntent(context: Context, params: SubOrderParams): Intent {
            val intent = Intent(context, SubOrderWaitingActivity::class.java)
            intent.putExtra(KEY_BUNDLE_SUB_ORDER_PARAMS, params)
            return intent
        }
    }
}
