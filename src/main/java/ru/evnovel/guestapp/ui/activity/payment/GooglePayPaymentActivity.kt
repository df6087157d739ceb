/*
 * Runs one Google Pay request for an order or for tips and returns the outcome to the activity
 * that started it. The presenter, built from the GPayPaymentParams in the intent, calls
 * requestTokenForOrderPayment or requestTokenForTipsPayment. AutoResolveHelper shows the Google
 * Pay sheet and answers in onActivityResult, where the request code tells order from tips and the
 * result code picks the presenter callback. The presenter ends the flow through a closeWith
 * method, which sets the activity result and finishes.
 */
package ru.evnovel.guestapp.ui.activity.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.redmadrobot.evnovel.checkout2.PaymentResultData
import com.redmadrobot.evnovel.checkout.GPayPaymentParams
import com.redmadrobot.evnovel.ui.activity.BaseActivity

import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.GooglePayPaymentView
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter
import ru.evnovel.guestapp.ui.dialog.order.OnGooglePayTipsListener
import ru.evnovel.meyramgroup.R

class GooglePayPaymentActivity : BaseActivity(), GooglePayPaymentView, OnGooglePayTipsListener {

    companion object {
        private const val TAG = "GooglePayPaymentActivity"
        private const val KEY_BUNDLE_PARAMS = "GooglePayPaymentActivity.params"

        /**
         * putExtra needs GPayPaymentParams to be Parcelable or Serializable, and params reads it
         * back under the same key.
         */
        fun getIntent(context: Context, params: GPayPaymentParams): Intent {
            return Intent(context, GooglePayPaymentActivity::class.java).apply {
                putExtra(KEY_BUNDLE_PARAMS, params)
            }
        }
    }

    /**
     * Read on first use, which is when the binder asks provideGpayPaymentPresenter for a
     * presenter; missing extras throw a NullPointerException there.
     */
    private val params: GPayPaymentParams by lazy { intent.extras!![KEY_BUNDLE_PARAMS] as GPayPaymentParams }

    fun provideGpayPaymentPresenter() = GooglePayPaymentPresenter(params)

    internal lateinit var presenter: GooglePayPaymentPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gpay_payment)
    }

    // Request code 1069 is used for order payment, 1070 for tips payment
    override fun requestTokenForOrderPayment(task: Task<PaymentData>) =
            requestTokenForPayment(1069, task)

    override fun requestTokenForTipsPayment(task: Task<PaymentData>) =
            requestTokenForPayment(1070, task)

    /**
     * onGooglePayFlowStarted is called before the sheet opens and is matched by
     * onGooglePayFlowFinished in onActivityResult.
     */
    private fun requestTokenForPayment(requestCode: Int, task: Task<PaymentData>) {
        presenter.onGooglePayFlowStarted()
        AutoResolveHelper.resolveTask(task, this, requestCode)
    }

    override fun showTipsConfirmationDialog(sumToPay: String?) {
        // A null sum is passed on as an empty string.
        Router.getGooglePayTipsConfirmationDialogFragment(sumToPay.orEmpty())
                .show(supportFragmentManager, "GooglePayTipsConfirmationDialogFragment")
    }

    override fun onConfirmTipsClick() = presenter.onTipsConfirmed()

    override fun onCancelTipsClick() = presenter.onCancelTipsResponse()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the two Google Pay request codes are handled here; any other request code is left
        // to super. For example, code 1070 with RESULT_CANCELED calls onCancelResponse(false), and
        // an unknown result code for 1069 calls onInvalidResponse(true).
        when (requestCode) {
            1069, 1070 -> {
                presenter.onGooglePayFlowFinished()
                val isOrderPayment = requestCode == 1069
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // RESULT_OK with no result intent passes null data; otherwise
                        // PaymentData.getFromIntent parses it.
                        presenter.onSuccessResponse(
                                isForOrder = isOrderPayment,
                                data = if (data != null) PaymentData.getFromIntent(data) else null)
                    }
                    Activity.RESULT_CANCELED -> presenter.onCancelResponse(isOrderPayment)
                    AutoResolveHelper.RESULT_ERROR -> {
                        presenter.onErrorResponse(
                                isForOrder = isOrderPayment,
                                status = AutoResolveHelper.getStatusFromIntent(data))
                    }
                    else -> presenter.onInvalidResponse(isOrderPayment)
                }
            }
        }
    }

    /**
     * The error text travels under "params_gpay_paymen_error_text", so the caller must read that
     * exact key; closeWithCancel sends RESULT_CANCELED with no intent, which is how a plain cancel
     * differs.
     */
    override fun closeWithError(errorText: String?) {
        setResult(Activity.RESULT_CANCELED, Intent().apply {
            putExtra("params_gpay_paymen_error_text", errorText)
        })
        finish()
    }

    override fun closeWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun closeWithPaymentResult(params: PaymentResultData?) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("params_gpay_payment_data", params)
        })
        finish()
    }
}
