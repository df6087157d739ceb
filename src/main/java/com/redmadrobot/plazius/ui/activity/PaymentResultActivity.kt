/*
 * Shows the outcome of a payment as a list of items and lets the user give feedback, review it, or
 * move on to other screens. onCreate registers delegates on a DelegationAdapter, and each delegate
 * forwards user actions to the presenter. The presenter answers through the PaymentResultView
 * methods. These fill the list, toggle the loading overlay, launch other activities or finish this
 * one. The presenter is built from params read lazily from the launch intent, so the activity must
 * be started with the intent from createIntent.
 */
package com.redmadrobot.plazius.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.plazius.R as EvnovelR
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.notifications.EnableNotificationsParams
import com.redmadrobot.evnovel.navigation3.MainTab
import com.redmadrobot.evnovel.model2.TYPageData
import com.redmadrobot.evnovel.params.payment.PaymentResultParams
import com.redmadrobot.evnovel.params.referrer.ReferrerParams
import com.redmadrobot.evnovel.presentation.payment.PaymentResultPresenter
import com.redmadrobot.evnovel.o.b.cardlinking.PaymentResultView
import com.redmadrobot.plazius.ui.activity.campaigns.referral.ReferrerActivity
import com.redmadrobot.evnovel.ui.activity.history.HistoryDetailActivity
import com.redmadrobot.evnovel.ui.activity.notifications.EnableNotificationsActivity
import com.redmadrobot.plazius.ui.paymentresult.CheckBottomDividerDelegate
import com.redmadrobot.plazius.ui.adapter.paymentresult.DialDelegate
import com.redmadrobot.plazius.ui.paymentresult.ExpandableGroupDelegate
import com.redmadrobot.plazius.ui.adapter.paymentresult.ExpandableMoneyListDelegate
import com.redmadrobot.plazius.ui.adapter.paymentresult.FeedbackDelegate
import com.redmadrobot.plazius.ui.paymentresult.GiftItemDelegate
import com.redmadrobot.plazius.ui.adapter.paymentresult.HeaderDelegate
import com.redmadrobot.plazius.ui.adapter.paymentresult.MoneyDelegate
import com.redmadrobot.plazius.ui.paymentresult.OrganizationHistoryDelegate
import com.redmadrobot.plazius.ui.adapter.paymentresult.RefreshDelegate
import com.redmadrobot.evnovel.ui.dialog.check.RatePlayStoreDialog
import com.redmadrobot.view.loading.UploadingViewGroup
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.meyramgroup.R

class PaymentResultActivity : BaseActivity(), PaymentResultView,
    RatePlayStoreDialog.RatePlayStoreDialogListener {

    companion object {
        /**
         * Stores params under the same key that the params property reads back. The two key
         * strings must stay identical, or the lookup returns null and the cast in params fails.
         */
        fun createIntent(context: Context, params: PaymentResultParams): Intent {
            val intent = Intent(context, PaymentResultActivity::class.java)
            intent.putExtra("PaymentResultActivity.params", params)
            return intent
        }
    }

    @InjectPresenter
    lateinit var presenter: PaymentResultPresenter

    /**
     * Evaluated on first access, which happens when the presenter is created. It throws if the
     * intent has no extras, and the cast fails if the stored value is not a PaymentResultParams.
     */
    private val params by lazy {
        intent.extras!!["PaymentResultActivity.params"] as PaymentResultParams
    }

    /**
     * The MVP library calls this to build the presenter, passing it the params taken from the
     * intent.
     */
    @ProvidePresenter
    fun createPresenter(): PaymentResultPresenter = PaymentResultPresenter(params)

    /**
     * Created with the activity. Its delegates are registered in onCreate, before any
     * showPaymentResult call can hand it items.
     */
    private val delegationAdapter = DelegationAdapter<DisplayableItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_result)

        // Each delegate renders one kind of item. Some delegates also pass presenter::getAsMoney
        // so they can format amounts, and ExpandableGroupDelegate and ExpandableMoneyListDelegate
        // both toggle through onExpandableGroupToggled.
        delegationAdapter.addDelegates(
            HeaderDelegate(),
            MoneyDelegate(presenter::getAsMoney),
            ExpandableMoneyListDelegate(
                presenter::onExpandableGroupToggled,
                presenter::getAsMoney
            ),
            FeedbackDelegate(
                mvpDelegate,
                presenter::onFeedbackStateClicked,
                presenter::onFeedbackTagClicked,
                presenter::onFeedbackCommentChanged
            ),
            DialDelegate { presenter.dialPhone(this, it) },
            ExpandableGroupDelegate { presenter.onExpandableGroupToggled() },
            CheckBottomDividerDelegate(),
            RefreshDelegate { presenter.refreshPayment() },
            GiftItemDelegate { presenter.cancelPayment() },
            OrganizationHistoryDelegate { orderId, organizationInfo ->
                presenter.openHistory(orderId, organizationInfo)
            }
        )

        // Layouts come from R, while view ids come from the EvnovelR alias.
        val paymentResultList = findViewById<RecyclerView>(EvnovelR.id.payment_result_list)
        paymentResultList.layoutManager = LinearLayoutManager(this)
        paymentResultList.adapter = delegationAdapter
    }

    override fun showPaymentResult(tyPageData: TYPageData) {
        findViewById<UploadingViewGroup>(EvnovelR.id.payment_result_loading_container).hideLoading()
        // The loading overlay is hidden first, then the new list is applied together with the diff
        // result the presenter supplied.
        delegationAdapter.set(tyPageData.list, tyPageData.diffResult)

        // The listener is replaced on every result so it checks the latest tyPageData. For
        // example, if both hasReviewSection and reviewWasSelected are false, the button calls
        // submitFeedback; if either is true, it calls submitReview.
        findViewById<Button>(EvnovelR.id.button_accept_review).setOnClickListener {
            if (tyPageData.hasReviewSection || tyPageData.reviewWasSelected) {
                presenter.submitReview()
            } else {
                presenter.submitFeedback()
            }
        }
    }

    override fun openDialerScreen(intent: Intent) {
        startActivity(intent)
    }

    override fun showLoading() {
        // The keyboard is closed before the overlay appears, for example while a feedback comment
        // is still being typed.
        KeyboardUtils.hideKeyboard(this)
        findViewById<UploadingViewGroup>(EvnovelR.id.payment_result_loading_container).showLoading()
    }

    override fun hideLoading() {
        findViewById<UploadingViewGroup>(EvnovelR.id.payment_result_loading_container).hideLoading()
    }

    override fun showError(message: String) {
        MessageDisplayDefaults.showErrorSnackbar(this, message)
    }

    /**
     * Back does not finish the activity; it submits feedback instead. In this class, finish is
     * called only from close and closeAndShowReferrerScreen.
     */
    override fun onBackPressed() = presenter.submitFeedback()

    override fun close(openMain: Boolean) {
        if (openMain) {
            // The main screen opens on the PLACES tab through a clear-top intent, and is started
            // before this activity finishes.
            startActivity(Router.getMainScreenClearTopIntent(this, MainTab.PLACES))
        }

        finish()
    }

    override fun closeAndShowReferrerScreen(params: ReferrerParams) {
        startActivity(ReferrerActivity.createIntent(this, params))
        // Finishing right after the start keeps this screen out of the back stack behind the
        // referrer screen.
        finish()
    }

    override fun showEnableNotificationsAlert(params: EnableNotificationsParams) {
        // This screen is not finished here, so it stays beneath the notifications screen.
        startActivity(EnableNotificationsActivity.createIntent(this, params))
    }

    override fun showPlayStoreRateDialog() {
        RatePlayStoreDialog.FACTORY.create()
            .show(supportFragmentManager, "RatePlayStoreDialog")
    }

    override fun onRatePlayStoreDialogClosed() {
        // Closing the rate dialog triggers a reload of the payment result.
        presenter.reloadPaymentResult()
    }

    override fun showFeedbackSentToast() {
        Toast.makeText(this, getString(R.string.feedback_success), Toast.LENGTH_SHORT).show()
    }

    override fun switchToHistoryScreen(params: HistoryDetailParams) {
        // Both screens start as one stack, with the history detail on top of the history list, so
        // Back from the detail returns to the list; this activity is not finished.
        startActivities(
            arrayOf(
                Router.getHistoryListScreenIntent(this),
                HistoryDetailActivity.createIntent(this, params)
            )
        )
    }
}
