/*
 * Lets the user type a message to the waiter for one order. The order and organization ids come
 * from the intent extras that newIntent writes. Pressing the send button passes the current text
 * to CallWaiterPresenter.callWaiter. A text-change subscription keeps the button enabled only for
 * non-empty text and is disposed in onDestroy. When refresh is called through OrderStateView, the
 * activity returns RESULT_OK to its caller and finishes.
 */
package com.redmadrobot.evnovel.ui.activity.checkin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding2.widget.textChanges
import com.redmadrobot.evnovel.extensions.addTo
import com.redmadrobot.plazius.presentation.order.view.OrderStateView
import com.redmadrobot.plazius.presentation.orderupdating.CallWaiterPresenter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_write_message_to_waiter.*
import timber.log.Timber
import ru.evnovel.meyramgroup.R

class WriteMessageToWaiterActivity : BaseActivity(), OrderStateView {

    private val orderId : String by lazy {
        // Read lazily under the key that newIntent writes; both keys must stay in step with the
        // companion.
        intent.getStringExtra("WriteMessageToWaiterActivity.key_bundle_order_id")
    }
    private val organizationId: String by lazy {
        intent.getStringExtra("WriteMessageToWaiterActivity.key_bundle_organization_id")
    }

    private val disposables = CompositeDisposable()

    lateinit var presenter : CallWaiterPresenter
    /**
     * Builds the presenter for the order id read from the intent, which triggers that lazy read.
     */
    fun createPresenter() = CallWaiterPresenter(orderId)

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_message_to_waiter)

        setupToolbar()
        setupTextInput()
    }

    private fun setupToolbar() {
        view_toolbar_text_view_title.text = getString(R.string.waiter_message_title)
        view_toolbar_left_icon.visibility = View.VISIBLE
        view_toolbar_left_icon.setOnClickListener { finish() }
    }

    private fun setupTextInput() {
        activity_write_message_to_waiter_button.setOnClickListener {
            // Sends whatever text is in the field at the moment of the click.
            presenter.callWaiter(activity_write_message_to_waiter_text_input.text.toString())
        }
        // The send button is only enabled while the message is not empty
        activity_write_message_to_waiter_text_input.textChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Each text change is logged at debug level before the button state is updated.
                Timber.tag("WriteMessageToWaiterActivity").d(it.toString())
                activity_write_message_to_waiter_button.isEnabled = it.isNotEmpty()
            }, Consumer { Timber.tag("WriteMessageToWaiterActivity").e(it) })
            .addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the composite ends the text-change subscription, so no callbacks reach the
        // destroyed views.
        disposables.dispose()
    }

    override fun refresh() {
        // RESULT_OK tells a caller that started this screen for a result that the message flow
        // completed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object WriteMessageToWaiterCompanion {

        /**
         * Puts both ids under the keys read by the lazy orderId and organizationId properties.
         */
        fun newIntent(context: Context, orderId: String, organizationId: String): Intent =
            Intent(context, WriteMessageToWaiterActivity::class.java)
                .putExtra("WriteMessageToWaiterActivity.key_bundle_order_id", orderId)
                .putExtra("WriteMessageToWaiterActivity.key_bundle_organization_id", organizationId)
    }
}
