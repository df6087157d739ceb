/*
 * Shows the outcome of a payment as a single list whose rows are drawn by type-specific delegates,
 * and forwards every user action in those rows to the presenter. The presenter is built from the
 * params stored in the launching intent. It pushes screen states back through the view callbacks:
 * loading, the list with its diff, errors, and navigation. The list and the accept button are
 * refreshed together each time a new page arrives.
 */
package ru.evnovel.guestapp.ui.activity.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.redmadrobot.evnovel.params.payment.PaymentResultParams
import com.redmadrobot.evnovel.params.referrer.ReferrerParams
import com.redmadrobot.plazius.extensions.KeyboardUtils
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.extensions.setupStatusBarColor
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.notifications.EnableNotificationsParams
import com.redmadrobot.evnovel.navigation3.MainTab
import com.redmadrobot.evnovel.model2.TYPageData
import com.redmadrobot.evnovel.presentation.payment.PaymentResultPresenter
import com.redmadrobot.evnovel.o.b.cardlinking.PaymentResultView
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.evnovel.guestapp.ui.activity.history.HistoryDetailActivity
import com.redmadrobot.evnovel.ui.activity.notifications.EnableNotificationsActivity
import com.redmadrobot.plazius.ui.paymentresult.CheckBottomDividerDelegate
import com.redmadrobot.plazius.ui.paymentresult.ExpandableGroupDelegate
import com.redmadrobot.plazius.ui.paymentresult.PaymentResultRowDelegate as ExpandableSummaryDelegate
import com.redmadrobot.plazius.ui.paymentresult.ReviewDelegate as FeedbackDelegate
import com.redmadrobot.plazius.ui.paymentresult.GiftItemDelegate
import com.redmadrobot.plazius.ui.paymentresult.OrganizationHistoryDelegate
import com.redmadrobot.plazius.ui.paymentresult.PaymentResultTitleDelegate as PaymentHeaderDelegate
import com.redmadrobot.plazius.ui.paymentresult.PreorderPhoneDelegate as PhoneDelegate
import com.redmadrobot.plazius.ui.paymentresult.PaymentResultCardDelegate as PriceDelegate
import com.redmadrobot.plazius.ui.paymentresult.StampsPagerDelegate as RefreshDelegate
import com.redmadrobot.evnovel.ui.dialog.check.RatePlayStoreDialog
import kotlinx.android.synthetic.main.activity_x_payment_result.*
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.campaigns.ReferrerActivity
import ru.evnovel.meyramgroup.R
import java.io.Serializable

class PaymentResultActivity : BaseActivity(), PaymentResultView, RatePlayStoreDialog.RatePlayStoreDialogListener {

    /**
     * Read lazily from the extras written by getIntent. If the extras are missing, or hold
     * something other than PaymentResultParams under KEY_PARAMS, the first access throws.
     */
    private val params: PaymentResultParams by lazy { intent.extras!!.get(KEY_PARAMS) as PaymentResultParams }

    /**
     * Assigned from outside the activity by the presenter binder. The delegate setup in onCreate
     * dereferences it, so it must be bound before that code runs; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    internal lateinit var presenter: PaymentResultPresenter

    private val adapter = DelegationAdapter<DisplayableItem>()

    /**
     * Factory the binder calls to create the presenter, passing along the params taken from the
     * intent.
     */
    fun providePaymentResultPresenter(): PaymentResultPresenter {
        return PaymentResultPresenter(params)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x_payment_result)
        setupStatusBarColor(true) { getColorCompat(R.color.x_green_extra5) }

        // Each delegate draws one kind of row and receives presenter method references or lambdas
        // as callbacks. Row events therefore go straight to the presenter and are never handled
        // here.
        adapter.addDelegates(PaymentHeaderDelegate(), PriceDelegate(presenter::getAsMoney),
                ExpandableSummaryDelegate(presenter::onExpandableGroupToggled, presenter::getAsMoney), CheckBottomDividerDelegate(),
                FeedbackDelegate(mvpDelegate, presenter::onFeedbackStateClicked, presenter::onFeedbackTagClicked, presenter::onFeedbackCommentChanged), PhoneDelegate { presenter.dialPhone(this, it) },
                ExpandableGroupDelegate { presenter.onExpandableGroupToggled() }, RefreshDelegate { presenter.refreshPayment() }, GiftItemDelegate { presenter.cancelPayment() },
                OrganizationHistoryDelegate { orderId: String, organizationInfo: OrganizationInfo -> presenter.openHistory(orderId, organizationInfo) })

        payment_result_list.layoutManager = LinearLayoutManager(this)
        payment_result_list.adapter = adapter
    }

    override fun showPaymentResult(tyPageData: TYPageData) {
        payment_result_loading_container.hideLoading()
        // The listener is replaced on each new page so it captures the latest tyPageData. When the
        // page has no review section, accepting submits plain feedback; otherwise it submits a
        // review.
        button_accept_review.setOnClickListener {
            if (!tyPageData.hasReviewSection) {
                presenter.submitFeedback()
            } else {
                presenter.submitReview()
            }
        }
        // Applies the new items using the diff that was computed beforehand, rather than
        // rebuilding the whole list.
        adapter.set(tyPageData.list, tyPageData.diffResult)
    }

    override fun openDialerScreen(intent: Intent) {
        startActivity(intent)
    }

    override fun showLoading() {
        // Hides the soft keyboard first, which may have been opened by the feedback comment row,
        // so it does not stay over the spinner.
        KeyboardUtils.hideKeyboard(this)
        payment_result_loading_container.showLoading()
    }

    override fun hideLoading() {
        payment_result_loading_container.hideLoading()
    }

    override fun showError(message: String) {
        showErrorSnackMessage(this, message, 3000)
    }

    /**
     * super is not called, so pressing back does not finish the screen directly; it submits
     * feedback instead.
     */
    override fun onBackPressed() {
        presenter.submitFeedback()
    }

    override fun close(shouldOpenMain: Boolean) {
        if (shouldOpenMain) {
            // The main screen opens on the places tab before this activity finishes.
            startActivity(Router.getMainScreenClearTopIntent(this, MainTab.PLACES))
        }
        finish()
    }

    /**
     * The referrer screen is started before finishing, so it replaces this one.
     */
    override fun closeAndShowReferrerScreen(params: ReferrerParams) {
        startActivity(ReferrerActivity.getIntent(this, params))
        finish()
    }

    override fun showEnableNotificationsAlert(params: EnableNotificationsParams) {
        startActivity(EnableNotificationsActivity.getIntent(this, params))
    }

    override fun showPlayStoreRateDialog() {
        RatePlayStoreDialog.createInstance().show(supportFragmentManager, "RatePlayStoreDialog")
    }

    override fun onRatePlayStoreDialogClosed() {
        // Dismissing the rating dialog triggers a fresh load of the payment result.
        presenter.reloadPaymentResult()
    }

    override fun showFeedbackSentToast() {
        Toast.makeText(this, getString(R.string.feedback_success), Toast.LENGTH_SHORT).show()
    }

    override fun switchToHistoryScreen(params: HistoryDetailParams) {
        // startActivities puts the last intent on top: the detail screen shows first and the
        // history list sits beneath it, so back from the detail returns to the list.
        val intents = arrayOf(Router.getHistoryListScreenIntent(this),
                HistoryDetailActivity.getIntent(this, params))
        startActivities(intents)
    }

    companion object {

        private const val TAG = "PaymentResultActivity"
        /**
         * Evaluates to "PaymentResultActivity.params"; the same key is used when writing and
         * reading the params.
         */
        private const val KEY_PARAMS = "$TAG.params"

        fun getIntent(context: Context, params: PaymentResultParams): Intent {
            val intent = Intent(context, PaymentResultActivity::class.java)
            // The explicit cast selects the Serializable overload of putExtra, which matches the
            // cast back in the lazy params getter.
            intent.putExtra(KEY_PARAMS, params as Serializable)
            return intent
        }
    }
}
