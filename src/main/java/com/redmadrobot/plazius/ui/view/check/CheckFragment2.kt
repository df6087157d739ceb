/*
 * Screen view that holds the activity, order and organization ids, plus an order presenter that is
 * created from the order id.
 */
package com.redmadrobot.plazius.ui.view.check

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.redmadrobot.evnovel.presentation.order.view.ScreenView
import com.redmadrobot.plazius.presentation.orderupdating.OrderPresenter
import com.redmadrobot.evnovel.ui.view.mvp.BaseView

class CheckFragment2 protected constructor(context: Context) : BaseView(context, null, 0), ScreenView {

    var activity: AppCompatActivity? = null
        private set
    var orderId: String? = null
        private set
    var organizationId: String? = null
        private set

    /**
     * This must be assigned before it is read, or it throws.
     */
    internal lateinit var presenter: OrderPresenter

    /**
     * A null orderId becomes an empty string.
     */
    fun createPresenter(): OrderPresenter = OrderPresenter(orderId.orEmpty())
}
